/*
 * Opens the SQLite file that holds one app_info table of usage rows, one per package name; the
 * table is created on first open at schema version 1, and upgrades leave it unchanged.
 */
package com.jm.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class AppInfoDbHelper
  extends SQLiteOpenHelper
{
  public AppInfoDbHelper(Context context)
  {
	//第一个参数是上下文，第二个是DB的名称，第三个是CursorFactory，第四个是版本号

    super(context, "apppush.db", null, 1);
  }

  @Override
  public final void onCreate(SQLiteDatabase db)
  {
    // Every column except state is char, so times are stored as text; a row inserted without
    // asktime gets 18, which AlarmService compares with the current hour.
    db.execSQL("create table app_info(_id integer PRIMARY KEY AUTOINCREMENT, starttime char default 0, endtime char default 0, asktime char default 18, intraveltime char default 0, name char default 0 ,state int default 0)");
  }

  @Override
  public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
  {

  }
}
