/*
 * Reads and writes app_info rows keyed by package name for PushManager and AlarmService. Each
 * method opens the database through the shared helper and closes it before returning, while
 * close() releases the helper itself. A row's state is 1 after the app is marked started and 0
 * after markFinished records its end and usage time.
 */
package com.jm.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.jm.model.AppRecord;

public final class AppInfoStore
{
  private AppInfoDbHelper helper; //操作数据库的帮助类

  public AppInfoStore(Context context)
  {
    this.helper = new AppInfoDbHelper(context);
  }

  public final void close()
  {
    this.helper.close();
  }

  /**
   * Sets only the start time, state and name, so endtime, asktime and intraveltime take their
   * column defaults; nothing here stops a second row from being added for the same name.
   */
  public final void insertAppInfo(AppRecord record)
  {
    SQLiteDatabase db = helper.getWritableDatabase() ;
    db.execSQL("insert into app_info(starttime,state,name) values (?,?,?)" , new Object[]{record.startTime, record.state, record.appName});
    db.close();
  }

  /**
   * Updates every row whose name matches; a name with no row changes nothing.
   */
  public final void markStarted(String starttime ,String name){
	  SQLiteDatabase db = this.helper.getReadableDatabase();
	  db.execSQL("update app_info set starttime=? , state=? where name=? ", new Object[]{starttime,1,name});
	  db.close();
  }

  public final void markFinished(String endtime ,String intraveltime ,String name){
	  SQLiteDatabase db = this.helper.getReadableDatabase();
	  db.execSQL("update app_info set endtime=? ,intraveltime=?, state=? where name=? ", new Object[]{endtime,intraveltime,0,name});
	  db.close();
  }

  /**
   * Returns true when no row has this name, and also when the lookup throws, so a failing database
   * counts as a new app.
   */
  public final boolean isNewApp(String appName)
  {
     Cursor cursor = null;
     boolean result = false;

     try
         {
           SQLiteDatabase db = this.helper.getReadableDatabase();
           cursor = 	db.rawQuery("select * from app_info where name = ?", new String[]{appName});
           cursor.moveToFirst();
           result = ( 0 == cursor.getCount());
           cursor.close();
           db.close();
      }
     catch (Exception e)
     {
        result = true;
     }
   finally
    {
      if( cursor !=null)
         cursor.close();
    }
   return result;
  }

  /**
   * A row for appName must exist, which is why callers check isNewApp first; with duplicate rows,
   * the first one is read.
   */
  public final AppRecord queryAppInfo(String appName)
  {
    SQLiteDatabase db = this.helper.getReadableDatabase();
    Cursor cursor = db.rawQuery("select starttime, endtime, asktime,intraveltime,name,state from app_info where name=?", new String[]{appName});
    cursor.moveToFirst();
    AppRecord record = new AppRecord();
    record.startTime = cursor.getString(0);
    record.endTime = cursor.getString(1);
    record.askTime = cursor.getString(2);
    record.intravelTime = cursor.getString(3);
    record.appName = cursor.getString(4);
    record.state = cursor.getInt(5);
    cursor.close();
    db.close();

    return record;
  }
}
