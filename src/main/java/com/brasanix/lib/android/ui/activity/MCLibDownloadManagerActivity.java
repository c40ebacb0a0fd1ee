/*
 * Queries every download the system DownloadManager knows and turns each into a row of title and
 * state text. The rows are shown in a plain list view. The cursor is read once in onCreate and
 * closed before the list is shown.
 */
package com.brasanix.lib.android.ui.activity;

import android.app.DownloadManager;
import android.database.Cursor;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * The downloads handed to the system's DownloadManager, with their state.
 */
public class MCLibDownloadManagerActivity extends MCLibAbstractBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		List<String> rows = new ArrayList<String>();
		Cursor cursor = ((DownloadManager) getSystemService(DOWNLOAD_SERVICE)).query(new DownloadManager.Query());
		// Indexed by DownloadManager status flags: 1 pending, 2 running, 4 paused, 8 successful.
		// The failed flag, 16, lies past the end and falls to "failed".
		String[] states = {"", "pending", "running", "", "paused", "", "", "", "done"};
		while (cursor.moveToNext()) {
			int state = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
			rows.add(cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_TITLE)) + "  "
					+ (state < states.length ? states[state] : "failed"));
		}
		cursor.close();
		ListView listView = new ListView(this);
		listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
		setContentView(listView);
	}
}
