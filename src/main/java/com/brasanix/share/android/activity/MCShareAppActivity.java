/*
 * Shares the app's text with the user's bound sites. onCreate loads the user's sites on a
 * background thread using the stored language, or the device's language when none is stored.
 * showSites then records the bound ones in the static boundSites list and names them on screen.
 * Send posts the edited text to those sites on another thread. A toast reports the outcome through
 * the handler made with the activity.
 */
package com.brasanix.share.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.brasanix.android.model.SiteModel;
import com.brasanix.android.model.UserSettingModel;
import com.brasanix.android.service.impl.ShareServiceImpl;
import com.creamsoft.yierwuyanyu5.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Shares the app: the "shareContent" extra, editable, goes to the user's bound sites.
 */
public class MCShareAppActivity extends MCShareBaseActivity {
	/**
	 * The sites bound to, in this process; null until the first is known.
	 */
	public static List boundSites;
	/**
	 * Created with the activity on the main thread, so posted runnables update views there.
	 */
	private final Handler handler = new Handler();
	/**
	 * -1 when the starting intent has no "uid" extra.
	 */
	int uid;
	String appKey;
	private EditText contentEdit;
	private TextView sitesText;

	@Override
	public final Handler getHandler() {
		return handler;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.mc_share_app);
		initBaseViews();
		uid = getIntent().getIntExtra("uid", -1);
		appKey = getIntent().getStringExtra("appKey");
		contentEdit = (EditText) findViewById(R.id.mcShareContentEdit);
		contentEdit.setText(getIntent().getStringExtra("shareContent"));
		sitesText = (TextView) findViewById(R.id.mcShareBoundSitesText);
		findViewById(R.id.mcShareBackBtn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		findViewById(R.id.mcShareMoreInfoBtn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				startActivity(new Intent(MCShareAppActivity.this, MCShareMoreInfoActivity.class).putExtra("appKey", appKey));
			}
		});
		findViewById(R.id.mcShareSendBtn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				send(contentEdit.getText().toString());
			}
		});
		// The loading box stays up until showSites hides it or replaces it with the failure
		// message.
		showLoading(R.string.mc_share_pls_wait, true);
		new Thread() {
			@Override
			public void run() {
				ShareServiceImpl service = new ShareServiceImpl(MCShareAppActivity.this);
				UserSettingModel setting = service.getUserSetting(uid);
				// A stored setting counts only when it exists and its language is not empty.
				boolean stored = setting != null && !"".equals(setting.getLanguage());
				// Without a stored setting, the device's language is sent with an empty country.
				// With one, the country loses its underscores, so "x_y" becomes "xy".
				final List sites = service.getSites(uid, appKey, getString(R.string.mc_share_domain_url),
						stored ? setting.getLanguage() : Locale.getDefault().getLanguage(),
						stored ? setting.getCountry().replace("_", "") : "");
				handler.post(new Runnable() {
					@Override
					public void run() {
						showSites(sites);
					}
				});
			}
		}.start();
	}

	/**
	 * Keeps the bound ones of the user's sites in boundSites and names them.
	 */
	private void showSites(List sites) {
		// A null list means the load failed. The box shows the failure text without a spinner, and
		// boundSites keeps its previous value.
		if (sites == null) {
			showLoading(R.string.mc_lib_connection_fail, false);
			return;
		}
		loadingBox.setVisibility(View.GONE);
		// Replaced on every successful load. Being static, it is also what the bind screen and the
		// site adapter update.
		boundSites = new ArrayList();
		StringBuilder names = new StringBuilder();
		for (Object site : sites) {
			if (((SiteModel) site).isBound()) {
				boundSites.add(site);
				// Names are joined with ", ", so bound sites A and B read "A, B".
				names.append(names.length() == 0 ? "" : ", ").append(((SiteModel) site).getName());
			}
		}
		sitesText.setText(boundSites.isEmpty() ? getString(R.string.mc_share_no_bound_sites)
				: getString(R.string.mc_share_to_sites, names));
	}

	private void send(final String content) {
		// Blocks sending before the sites are known or when none is bound.
		if (boundSites == null || boundSites.isEmpty()) {
			Toast.makeText(this, R.string.mc_share_no_bound_sites, Toast.LENGTH_SHORT).show();
			return;
		}
		new Thread() {
			@Override
			public void run() {
				// Sends to boundSites as it stands when this thread runs, including changes made
				// on the bind screen.
				final String result = new ShareServiceImpl(MCShareAppActivity.this).share(uid, appKey, content, boundSites);
				handler.post(new Runnable() {
					@Override
					public void run() {
						// Any answer other than "rs_succ", including null, shows the
						// connection-failure text.
						Toast.makeText(MCShareAppActivity.this, "rs_succ".equals(result) ? R.string.mc_share_sent
								: R.string.mc_lib_connection_fail, Toast.LENGTH_SHORT).show();
					}
				});
			}
		}.start();
	}
}
