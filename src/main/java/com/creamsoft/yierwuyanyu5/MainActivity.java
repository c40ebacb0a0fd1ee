/*
 * Builds the start screen in code: the app name, an AdView started with the ad app id from
 * resources, and a button that opens MCLibUserBundleActivity; PushManager is touched once on
 * create and once on destroy.
 */
package com.creamsoft.yierwuyanyu5;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brasanix.lib.android.ui.activity.MCLibUserBundleActivity;
import com.jm.manager.PushManager;
import com.meltavex.sdk.AdView;

/**
 * The app's start: records the start and use time for the push part, shows the ad view and opens
 * the community screens.
 */
public class MainActivity extends Activity {

	AdView adView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The PushManager is created before any view exists and is not stored; the only later use
		// is the static recordElapsed call in onDestroy.
		new PushManager(this);
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		TextView title = new TextView(this);
		title.setText(R.string.app_name);
		root.addView(title);
		adView = new AdView(this);
		root.addView(adView);
		adView.startService(getString(R.string.ad_app_id), true, this);
		Button community = new Button(this);
		community.setText(R.string.open_community);
		community.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				startActivity(new Intent(MainActivity.this, MCLibUserBundleActivity.class));
			}
		});
		root.addView(community);
		setContentView(root);
	}

	@Override
	protected void onDestroy() {
		// Runs before super.onDestroy(), while the activity's own teardown has not yet started.
		PushManager.recordElapsed(this);
		super.onDestroy();
	}
}
