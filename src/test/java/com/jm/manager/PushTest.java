/*
 * Robolectric tests of usage tracking and push in com.jm.manager. MainActivity keeps start, end,
 * time used and state in the app_info table, and the activity and BootBroadCastReceiver schedule
 * AlarmService every 20 minutes. AlarmService picks a pushType from the stored record, posts a
 * form to PushStandIn and turns a held message into a notification. Each test starts with
 * PushStandIn's messages and requests cleared. Helpers write the record straight into app_info and
 * poll in real time, because requests and notifications show up only after a delay.
 */
package com.jm.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;

import com.creamsoft.yierwuyanyu5.MainActivity;
import com.example.standin.PushStandIn;
import com.example.standin.StandIns;
import com.jm.db.AppInfoDbHelper;
import com.jm.db.AppInfoStore;
import com.jm.model.AppRecord;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
	/**
	 * The app's own package: it is the appName of the record and the installed package that the
	 * launch test expects.
	 */
	private static final String PKG = "com.creamsoft.yierwuyanyu5";
	private Application app;

	@Before
	public void setUp() throws Exception {
		StandIns.start();
		PushStandIn.messages.clear();
		PushStandIn.requests.clear();
		app = RuntimeEnvironment.getApplication();
	}

	private ShadowAlarmManager alarms() {
		return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
	}

	/**
	 * Polls in real time without idling the looper: at most 200 × 50 ms, about 10 s, then asserts
	 * so that a timeout fails the test.
	 */
	private static void awaitTrue(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			Thread.sleep(50);
		}
		assertTrue(condition.getAsBoolean());
	}

	/**
	 * Local time now minus millis, e.g. ago(10 * 60 * 1000L) is ten minutes ago and ago(0) is now.
	 */
	private static String ago(long millis) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - millis));
	}

	/** Sets the stored record; the ask hour is one that is not now unless given. */
	private void store(String endTime, String intravelTime, String askTime, int state) {
		AppRecord record = new AppRecord();
		record.appName = PKG;
		record.startTime = ago(0);
		new AppInfoStore(app).insertAppInfo(record);
		// The default ask hour is the next hour, with 23 wrapping to 0. It therefore never equals
		// the current hour unless a test passes that hour on purpose.
		String hour = askTime != null ? askTime : String.valueOf((Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + 1) % 24);
		SQLiteDatabase db = new AppInfoDbHelper(app).getWritableDatabase();
		// There is no where clause, so every row in app_info gets these values. The bound
		// parameters go in the order endtime, intraveltime, asktime, state.
		db.execSQL("update app_info set endtime=?, intraveltime=?, asktime=?, state=?", new Object[]{endTime, intravelTime, hour, state});
		db.close();
	}

	private AlarmService startAlarmService() {
		// Each call builds a fresh service with create() and then one start command (flags 0,
		// start id 1), so its pushType reflects the record as it stands at that moment.
		return Robolectric.buildService(AlarmService.class).create().startCommand(0, 1).get();
	}

	@Test
	public void startRecordsStartOnceAndSchedulesEveryTwentyMinutes() {
		ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
		AppRecord record = new AppInfoStore(app).queryAppInfo(PKG);
		assertEquals(1, record.state);
		assertNotEquals("0", record.startTime);
		ShadowAlarmManager.ScheduledAlarm alarm = alarms().getNextScheduledAlarm();
		// 20 * 60 * 1000 = 1,200,000 ms is the repeat interval. The alarm's saved intent must
		// target AlarmService.
		assertEquals(20 * 60 * 1000, alarm.getIntervalMs());
		assertEquals(AlarmService.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

		// Destroying the activity sets state back to 0, and a second launch sets it to 1 again.
		// The count query then proves the row was reused, with no second row inserted.
		first.pause().stop().destroy();
		assertEquals(0, new AppInfoStore(app).queryAppInfo(PKG).state);
		Robolectric.buildActivity(MainActivity.class).setup();
		assertEquals(1, new AppInfoStore(app).queryAppInfo(PKG).state);
		SQLiteDatabase db = new AppInfoDbHelper(app).getReadableDatabase();
		Cursor rows = db.rawQuery("select count(*) from app_info", null);
		rows.moveToFirst();
		assertEquals(1, rows.getInt(0));
		rows.close();
		db.close();
	}

	@Test
	public void finishRecordsEndTimeAndTimeUsed() {
		Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
		AppRecord record = new AppInfoStore(app).queryAppInfo(PKG);
		assertNotEquals("0", record.endTime);
		// parseLong throws if the stored time used is not an integer string, which fails the test.
		assertTrue(Long.parseLong(record.intravelTime) >= 0);
		assertEquals(0, record.state);
	}

	@Test
	public void bootSchedulesAndConnectivitySchedulesOnlyWhileUp() {
		BootBroadCastReceiver receiver = new BootBroadCastReceiver();
		ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, a connectivity broadcast must not schedule anything.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		receiver.onReceive(app, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		assertNull(alarms().getNextScheduledAlarm());

		receiver.onReceive(app, new Intent("android.intent.action.BOOT_COMPLETED"));
		assertEquals(20 * 60 * 1000, alarms().getNextScheduledAlarm().getIntervalMs());
		// getNextScheduledAlarm hands out the alarm it returns, so a null on the second call shows
		// that boot scheduled exactly one alarm.
		assertNull(alarms().getNextScheduledAlarm());

		// A connected Wi-Fi network makes the same broadcast schedule AlarmService.
		shadowOf(connectivity).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(
				android.net.NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true));
		receiver.onReceive(app, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		assertEquals(AlarmService.class.getName(),
				shadowOf(alarms().getNextScheduledAlarm().operation).getSavedIntent().getComponent().getClassName());
	}

	@Test
	public void alarmServicePicksPushTypeFromTheRecord() throws Exception {
		// With no stored record, pushType is 0.
		assertEquals(0, startAlarmService().pushType);
		store("0", "0", null, 1);
		assertEquals(0, startAlarmService().pushType);
		// An end six days ago gives 3, even with state 1.
		store(ago(6 * 24 * 3600 * 1000L), "60", null, 1);
		assertEquals(3, startAlarmService().pushType);
		// An ask hour equal to the current hour gives 1, even with end time "0".
		store("0", "0", String.valueOf(Calendar.getInstance().get(Calendar.HOUR_OF_DAY)), 1);
		assertEquals(1, startAlarmService().pushType);
		// An end ten minutes ago with 60 used and state 0 gives 2. The same record with 3600 used,
		// or with state 1, gives 0.
		store(ago(10 * 60 * 1000L), "60", null, 0);
		assertEquals(2, startAlarmService().pushType);
		store(ago(10 * 60 * 1000L), "3600", null, 0);
		assertEquals(0, startAlarmService().pushType);
		store(ago(10 * 60 * 1000L), "60", null, 1);
		assertEquals(0, startAlarmService().pushType);
		// The 3 requests match the three runs with a nonzero pushType; the runs with 0 are
		// expected to send none.
		awaitTrue(() -> PushStandIn.requests.size() == 3);
	}

	@Test
	public void nextAlarmAfterTheAppStartsAgainPushesNothing() throws Exception {
		Map<String, Object> message = new HashMap<>();
		message.put("name", "Come back");
		message.put("operate", 2);
		message.put("url", "http://push.example/page");
		// Holds a message for PKG that the next push answer carries; operate 2 with a url leads to
		// a notification that views the url.
		PushStandIn.hold(PKG, message);
		store(ago(10 * 60 * 1000L), "60", null, 0);
		ServiceController<AlarmService> service =
				Robolectric.buildService(AlarmService.class).create().startCommand(0, 1);
		awaitNotification();
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// Clears the first notification, so any notification seen later can only come from the
		// second start command.
		manager.cancelAll();

		// A new PushManager is expected to mark the app as started again, so the next alarm's
		// pushType is 0.
		new PushManager(app);
		service.startCommand(0, 2);
		assertEquals(0, service.get().pushType);
		// A fixed wait, because this checks for an absence: there is still only the first request
		// and no new notification.
		Thread.sleep(500);
		assertEquals(1, PushStandIn.requests.size());
		assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
	}

	private Notification awaitNotification() throws InterruptedException {
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		awaitTrue(() -> !shadowOf(manager).getAllNotifications().isEmpty());
		// The first notification, once any has been posted.
		return shadowOf(manager).getAllNotifications().get(0);
	}

	@Test
	public void pushPostsTheFormAndOpensTheUrl() throws Exception {
		Map<String, Object> message = new HashMap<>();
		message.put("type", 3);
		message.put("name", "Come back");
		message.put("content", "News");
		message.put("operate", 2);
		message.put("url", "http://push.example/page");
		PushStandIn.hold(PKG, message);
		// The six-day-old end gives type 3, and the form's time comes from the stored "60".
		store(ago(6 * 24 * 3600 * 1000L), "60", null, 1);
		startAlarmService();

		awaitTrue(() -> !PushStandIn.requests.isEmpty());
		Map<String, String> form = PushStandIn.requests.get(0);
		assertEquals(PKG, form.get("packageName"));
		assertEquals("3", form.get("type"));
		assertEquals("60", form.get("time"));
		assertTrue(form.containsKey("imei") && form.containsKey("version"));
		// The notification's content intent must be an ACTION_VIEW of the held url.
		Intent opened = shadowOf(awaitNotification().contentIntent).getSavedIntent();
		assertEquals(Intent.ACTION_VIEW, opened.getAction());
		assertEquals("http://push.example/page", opened.getDataString());
	}

	@Test
	public void pushLaunchesTheFirstInstalledPackage() throws Exception {
		Map<String, Object> message = new HashMap<>();
		message.put("name", "Play");
		message.put("operate", 1);
		// Candidates are separated by semicolons. The first is not installed, so the intent must
		// target the second, PKG.
		message.put("packageName", "absent.app;" + PKG);
		PushStandIn.hold(PKG, message);
		store(ago(6 * 24 * 3600 * 1000L), "60", null, 1);
		startAlarmService();
		assertEquals(PKG, shadowOf(awaitNotification().contentIntent).getSavedIntent().getComponent().getPackageName());
	}

	@Test
	public void noHeldMessageOrNothingToOpenShowsNoNotification() throws Exception {
		store(ago(6 * 24 * 3600 * 1000L), "60", null, 1);
		AlarmService service = startAlarmService();
		// A non-null serverResponse means the push request finished. Result 1 with nothing held
		// must show no notification.
		awaitTrue(() -> service.serverResponse != null);
		assertEquals(1, service.serverResponse.result);
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		assertTrue(shadowOf(manager).getAllNotifications().isEmpty());

		Map<String, Object> message = new HashMap<>();
		message.put("name", "Play");
		message.put("operate", 1);
		// The only candidate is not installed, so there is nothing to open and no notification,
		// even though a message is held.
		message.put("packageName", "absent.app");
		PushStandIn.hold(PKG, message);
		AlarmService again = startAlarmService();
		awaitTrue(() -> again.serverResponse != null);
		// An extra real wait lets a late notification appear before the absence is checked.
		Thread.sleep(300);
		assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
	}
}
