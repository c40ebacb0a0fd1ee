/*
 * Signs in with the typed account and password. The network call runs on a background thread and
 * the outcome comes back through a handler made on the click's thread. On success the dialog
 * closes and the screen that opened it refreshes its UI. On failure a toast appears and the dialog
 * stays open for another try.
 */
package com.brasanix.lib.android.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.brasanix.android.service.impl.UserApiClient;
import com.brasanix.lib.android.ui.activity.MCLibUIBaseActivity;
import com.creamsoft.yierwuyanyu5.R;

/**
 * Signs in as another account; the screen's header then shows it.
 */
public final class ChangeAccountDialog extends Dialog implements View.OnClickListener {
	/**
	 * Keeps the context exactly as passed, because getContext() on a Dialog can return a themed
	 * wrapper that would fail the MCLibUIBaseActivity check below.
	 */
	private final Context screen;
	private EditText accountEdit;
	private EditText passwordEdit;

	public ChangeAccountDialog(Context context, boolean cancelable) {
		super(context);
		screen = context;
		setCancelable(cancelable);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.mc_lib_change_account);
		setContentView(R.layout.mc_lib_change_account_dialog);
		accountEdit = (EditText) findViewById(R.id.mcLibAccountEdit);
		passwordEdit = (EditText) findViewById(R.id.mcLibPasswordEdit);
		findViewById(R.id.mcLibSignInBtn).setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		// Made in onClick on the main thread, so the result runnable posted to it runs there too.
		final Handler handler = new Handler();
		// Only the account is trimmed; the password is sent as typed.
		final String account = accountEdit.getText().toString().trim();
		final String password = passwordEdit.getText().toString();
		new Thread() {
			@Override
			public void run() {
				// The sign-in call blocks, so it runs here and not on the main thread.
				final boolean signedIn = new UserApiClient(getContext()).signIn(account, password);
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (!signedIn) {
							Toast.makeText(getContext(), R.string.mc_lib_login_fail, Toast.LENGTH_SHORT).show();
							return;
						}
						dismiss();
						// A screen of any other type is not refreshed.
						if (screen instanceof MCLibUIBaseActivity) {
							((MCLibUIBaseActivity) screen).refreshUi();
						}
					}
				});
			}
		}.start();
	}
}
