/*
 * Collects a text, shows how many characters are left as the user types, and hands a non-empty
 * text within the limit to the PublishDelegate. The dialog does not close itself. The delegate
 * dismisses it after a successful send, so the caller must give the delegate this dialog through
 * setDialog.
 */
package com.brasanix.lib.android.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.brasanix.lib.android.ui.delegate.PublishDelegate;
import com.brasanix.lib.android.util.text.StringFormatter;
import com.creamsoft.yierwuyanyu5.R;

/**
 * Asks for a text of at most maxWords and hands it to the publisher.
 */
public final class PublishDialog extends Dialog implements View.OnClickListener, TextWatcher {
	private final int titleResId;
	private final PublishDelegate publisher;
	private final int maxWords;
	private EditText contentEdit;
	private TextView wordsText;

	/**
	 * maxWords is compared with the text's character count, not a count of words.
	 */
	public PublishDialog(Context context, int titleResId, PublishDelegate publisher, int maxWords) {
		super(context);
		this.titleResId = titleResId;
		this.publisher = publisher;
		this.maxWords = maxWords;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(titleResId);
		setContentView(R.layout.mc_lib_publish_dialog);
		contentEdit = (EditText) findViewById(R.id.mcLibPublishEdit);
		wordsText = (TextView) findViewById(R.id.mcLibPublishWordsText);
		contentEdit.addTextChangedListener(this);
		// Fills in the counter for the starting text, since the watcher fires only on later edits.
		afterTextChanged(contentEdit.getText());
		findViewById(R.id.mcLibPublishBtn).setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		// Length is checked after trimming, while the counter counts the untrimmed text, so spaces
		// at the ends count toward the counter but not here.
		String content = contentEdit.getText().toString().trim();
		// Over the limit, the counter line shows the limit tip and nothing is sent.
		if (content.length() > maxWords) {
			wordsText.setText(StringFormatter.format(R.string.mc_lib_publish_words_tip, new String[]{String.valueOf(maxWords)},
					getContext()));
		} else if (content.length() == 0) {
			// A text that is empty or only spaces shows a toast instead of sending.
			Toast.makeText(getContext(), R.string.mc_lib_say_something, Toast.LENGTH_SHORT).show();
		} else {
			publisher.publish(content);
		}
	}

	@Override
	public void afterTextChanged(Editable text) {
		// Goes negative past the limit. For example, maxWords 140 with 150 characters shows -10.
		wordsText.setText(StringFormatter.format(R.string.mc_lib_words_left,
				new String[]{String.valueOf(maxWords - text.length())}, getContext()));
	}

	@Override
	public void beforeTextChanged(CharSequence text, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence text, int start, int before, int count) {
	}
}
