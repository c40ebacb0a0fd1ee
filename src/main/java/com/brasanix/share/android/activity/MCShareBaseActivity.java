package com.brasanix.share.android.activity;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.creamsoft.yierwuyanyu5.R;

/**
 * Base of the share screens: their handler and their loading box.
 */
public abstract class MCShareBaseActivity extends Activity {
	RelativeLayout loadingBox;
	TextView loadingText;
	ProgressBar progressBar;

	public abstract Handler getHandler();

	/**
	 * Call after setContentView with a layout holding the loading box.
	 */
	protected final void initBaseViews() {
		loadingBox = (RelativeLayout) findViewById(R.id.mcShareLoadingBox);
		loadingText = (TextView) findViewById(R.id.mcSharePlsWaitTextView);
		progressBar = (ProgressBar) findViewById(R.id.mcShareProgressBar);
	}

	/**
	 * Shows the loading box with the wait text, or with a message and no spinner.
	 */
	final void showLoading(int textResId, boolean busy) {
		loadingText.setText(textResId);
		progressBar.setVisibility(busy ? View.VISIBLE : View.GONE);
		loadingBox.setVisibility(View.VISIBLE);
	}
}
