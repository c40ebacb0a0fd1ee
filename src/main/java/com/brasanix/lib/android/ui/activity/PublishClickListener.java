/*
 * Checks the status text when publish is clicked and then sends it. The checks run in order. Text
 * over the word limit only updates the word count tip. Empty text is refused with a red hint and a
 * toast. A positive replyId publishes a reply, and anything else publishes a status.
 */
package com.brasanix.lib.android.ui.activity;

import android.view.View;
import android.widget.Toast;

import com.creamsoft.yierwuyanyu5.R;
import com.brasanix.lib.android.util.text.StringFormatter;

final class PublishClickListener implements View.OnClickListener
{
	PublishClickListener(MCLibPublishStatusActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		String status = (activity.contentEdit.getText().toString() == null) ? "" : activity.contentEdit.getText().toString();
		// Example: wordLimit 140 with 141 characters gives -1, so the tip naming 140 is shown and
		// nothing is sent. Exactly 140 gives 0 and passes this check.
		if (activity.wordLimit - activity.contentEdit.getText().length() < 0) {
			String[] limitWord = new String[] { activity.wordLimit + "" };
			activity.wordCountText.setText(StringFormatter.format(
				R.string.mc_lib_publish_words_tip, limitWord, activity));
		} else if (status.equals("") &&
			activity.selectedType != activity.checkInType &&
			activity.selectedType != activity.likeType) {
			// Empty text is rejected unless selectedType is checkInType or likeType. Those two may
			// publish with no words.
			activity.contentEdit.setHint(R.string.mc_lib_say_something);
			activity.contentEdit.setHintTextColor(activity.getResources().getColor(R.color.mc_lib_red));
			Toast.makeText(activity, R.string.mc_lib_say_something, Toast.LENGTH_SHORT).show();
		} else if (activity.replyId > 0) {
			activity.publishReply(status, activity.ownerId, activity.parentId);
		} else {
			activity.publishStatus(status, activity.typeId, activity.ownerId, activity.parentId);
		}
	}

	final MCLibPublishStatusActivity activity;
}
