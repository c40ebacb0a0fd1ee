package com.brasanix.lib.android.ui.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.os.Bundle;

import com.brasanix.android.util.ActivityStack;

/**
 * Root of the community screens: tracks them in ActivityStack and holds the message receiver,
 * which is unregistered while the screen is paused.
 */
public abstract class MCLibAbstractBaseActivity extends Activity {
	protected BroadcastReceiver msgReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityStack.getActivityList().add(this);
	}

	/**
	 * Registers msgReceiver; screens without one have nothing to register.
	 */
	protected void registerMsgReceiver() {
	}

	@Override
	protected void onPause() {
		if (msgReceiver != null) {
			try {
				unregisterReceiver(msgReceiver);
			} catch (IllegalArgumentException e) {
				// paused before its resume registered it
			}
		}
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		ActivityStack.getActivityList().remove(this);
		super.onDestroy();
	}
}
