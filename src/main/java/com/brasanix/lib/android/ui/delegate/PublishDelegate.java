package com.brasanix.lib.android.ui.delegate;

import android.app.Activity;
import android.widget.Toast;

import com.brasanix.android.service.impl.UserApiClient;
import com.brasanix.lib.android.ui.dialog.PublishDialog;
import com.creamsoft.yierwuyanyu5.R;

/**
 * Sends what a PublishDialog's user wrote, off the main thread, then closes the dialog.
 */
public abstract class PublishDelegate {
	protected final Activity activity;
	private PublishDialog dialog;

	protected PublishDelegate(Activity activity) {
		this.activity = activity;
	}

	public final void setDialog(PublishDialog dialog) {
		this.dialog = dialog;
	}

	/**
	 * The server's answer: "rs_succ", an error code, or null when the connection failed.
	 */
	protected abstract String send(int userId, String content);

	/**
	 * Runs on the main thread after a successful send.
	 */
	protected void onPublished() {
	}

	public final void publish(final String content) {
		new Thread() {
			@Override
			public void run() {
				final String result = send(new UserApiClient(activity).getCurrentUserId(), content);
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						boolean published = "rs_succ".equals(result);
						Toast.makeText(activity, published ? R.string.mc_lib_pub_succ : R.string.mc_lib_pub_failed,
								Toast.LENGTH_SHORT).show();
						if (published) {
							dialog.dismiss();
							onPublished();
						}
					}
				});
			}
		}.start();
	}
}
