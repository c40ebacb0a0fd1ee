/*
 * Refreshes the words-left label from the content edit. The count left is wordLimit minus the text
 * length, drawn red when negative and black otherwise.
 */
package com.brasanix.lib.android.ui.activity;

import com.creamsoft.yierwuyanyu5.R;
import com.brasanix.lib.android.util.text.StringFormatter;

final class WordCountUpdateRunnable implements Runnable
{
	WordCountUpdateRunnable(ContentTextWatcher host) {
		outer = host;
	}

	@Override
	public final void run() {
		// Example: with a limit of 140, 150 characters gives -10 in red, and 140 characters gives
		// 0 in black.
		int wordCount = outer.activity.wordLimit -
			outer.activity.contentEdit.getText().length();
		if (wordCount < 0)
			outer.activity.wordCountText.setTextColor(
				outer.activity.getResources().getColor(R.color.mc_lib_red));
		else
			outer.activity.wordCountText.setTextColor(
				outer.activity.getResources().getColor(R.color.mc_lib_black));
		String[] wordsLeft = new String[] { wordCount + "" };
		outer.activity.wordCountText.setText(StringFormatter.format(
			R.string.mc_lib_words_left, wordsLeft, outer.activity));
	}

	final ContentTextWatcher outer;
}
