/*
 * Opens in status mode or, when a positive statusReplyId is given, in reply mode with the type
 * list hidden. Typing updates the counter through ContentTextWatcher, and the publish button is
 * handled by PublishClickListener. Both publish paths run the network call on their own thread.
 * Only a result of rs_succ closes the screen; any other result keeps the text for another try.
 */
package com.brasanix.lib.android.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.brasanix.android.model.StatusType;
import com.brasanix.android.service.impl.StatusServiceImpl;
import com.brasanix.android.service.impl.UserApiClient;
import com.brasanix.lib.android.ui.activity.adapter.StatusTypeAdapter;
import com.creamsoft.yierwuyanyu5.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Writes a status of a chosen type, or a reply ("statusRootId" thread, "statusReplyId" status).
 */
public class MCLibPublishStatusActivity extends MCLibAbstractBaseActivity {
	EditText contentEdit;
	TextView wordCountText;
	ImageView waitingImage;
	int wordLimit = 140;
	/**
	 * The types that may be published without words.
	 */
	final int checkInType = 2;
	final int likeType = 3;
	/**
	 * Both start at 1, the id of the first type, which onCreate marks selected; a list click keeps
	 * them equal.
	 */
	int selectedType = 1;
	int typeId = 1;
	/**
	 * 0 means not a reply; here it is only used to hide the type list.
	 */
	int replyId;
	int ownerId;
	/**
	 * Root thread id from statusRootId, or 0 when absent.
	 */
	int parentId;
	Handler handler = new Handler();
	private final List types = new ArrayList();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mc_lib_publish_status);
		contentEdit = (EditText) findViewById(R.id.mcLibPublishContentEdit);
		wordCountText = (TextView) findViewById(R.id.mcLibWordCountText);
		waitingImage = (ImageView) findViewById(R.id.mcLibWaitingImage);
		parentId = getIntent().getIntExtra("statusRootId", 0);
		replyId = getIntent().getIntExtra("statusReplyId", 0);
		ownerId = new UserApiClient(this).getCurrentUserId();
		ContentTextWatcher watcher = new ContentTextWatcher(this);
		contentEdit.addTextChangedListener(watcher);
		// Called once by hand, so the counter shows before the first edit.
		watcher.afterTextChanged(contentEdit.getText());
		String[] names = getResources().getStringArray(R.array.mc_lib_status_types);
		for (int i = 0; i < names.length; i++) {
			// Type ids are 1-based positions in the string array; for example, the third name gets
			// id 3.
			types.add(new StatusType(i + 1, names[i]));
		}
		((StatusType) types.get(0)).setSelected(true);
		final StatusTypeAdapter typeAdapter = new StatusTypeAdapter(this, types);
		ListView typeList = (ListView) findViewById(R.id.mcLibStatusTypeList);
		typeList.setAdapter(typeAdapter);
		typeList.setVisibility(replyId > 0 ? View.GONE : View.VISIBLE);
		typeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Marks only the clicked entry, comparing entries by identity.
				for (Object type : types) {
					((StatusType) type).setSelected(type == types.get(position));
				}
				selectedType = typeId = ((StatusType) types.get(position)).getId();
				typeAdapter.notifyDataSetChanged();
			}
		});
		findViewById(R.id.mcLibPublishBtn).setOnClickListener(new PublishClickListener(this));
	}

	/**
	 * The parentId parameter is not used; passing 0 makes publish take the status path.
	 */
	void publishStatus(String content, int typeId, int ownerId, int parentId) {
		publish(content, typeId, ownerId, 0);
	}

	/**
	 * Uses type 0. publish only takes the reply path when parentId is above 0; otherwise this
	 * publishes a status of type 0.
	 */
	void publishReply(String content, int ownerId, int parentId) {
		publish(content, 0, ownerId, parentId);
	}

	/**
	 * Shows the waiting image while the server takes it, then closes the screen.
	 */
	private void publish(final String content, final int typeId, final int ownerId, final int parentId) {
		waitingImage.setVisibility(View.VISIBLE);
		handler.post(new PublishWaitingImageRunnable(this));
		new Thread() {
			@Override
			public void run() {
				StatusServiceImpl service = new StatusServiceImpl(MCLibPublishStatusActivity.this);
				// The branch depends only on parentId, not on which method called publish.
				final String result = parentId > 0 ? service.publishReply(ownerId, content, parentId)
						: service.publishStatus(ownerId, content, typeId);
				handler.post(new Runnable() {
					@Override
					public void run() {
						waitingImage.setVisibility(View.GONE);
						if ("rs_succ".equals(result)) {
							Toast.makeText(MCLibPublishStatusActivity.this, R.string.mc_lib_pub_succ, Toast.LENGTH_SHORT).show();
							// Closes only after the success toast; on failure the screen stays
							// open with its text.
							finish();
						} else {
							Toast.makeText(MCLibPublishStatusActivity.this, R.string.mc_lib_pub_failed, Toast.LENGTH_SHORT).show();
						}
					}
				});
			}
		}.start();
	}
}
