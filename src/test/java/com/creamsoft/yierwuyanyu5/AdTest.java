/*
 * Tests the ad view that MainActivity hosts: loading its config and showing it, the permission
 * check, the reports it sends, the AdReporter thread, config retries, and pausing and ending with
 * the window and view lifecycle. launch builds the activity with a VisibilityCallback that counts
 * showings in shown, and windowShown feeds window visibility changes through ViewRootImpl. Reports
 * are read from AdStandIn.reports by their kind string. Reporter threads are tracked by counting
 * live threads named AdHandler. setUp resets AdStandIn before each test so the counts start at
 * zero.
 */
package com.creamsoft.yierwuyanyu5;

import static org.junit.Assert.assertEquals;
import static com.creamsoft.yierwuyanyu5.Screens.await;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.example.standin.AdStandIn;
import com.example.standin.StandIns;
import com.meltavex.sdk.VisibilityCallback;
import com.meltavex.sdk.ads.AdReporter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AdTest {
	/**
	 * Kept so tests can drive the lifecycle (pause, stop, start, destroy) after launch.
	 */
	private ActivityController<MainActivity> controller;
	/**
	 * Counts onShown calls across all launches in a test; a relaunch does not reset it.
	 */
	private int shown;

	@Before
	public void setUp() throws Exception {
		StandIns.start();
		AdStandIn.reset();
	}

	/** The launcher, with a callback set right after startService, as an app would. */
	private MainActivity launch() {
		controller = Robolectric.buildActivity(MainActivity.class).create();
		// The callback is set after create and before start, so it is in place before the activity
		// starts.
		controller.get().adView.setCallback(new VisibilityCallback() {
			public void onShown() {
				shown++;
			}

			public void onHidden() {
			}
		});
		controller.start().postCreate(null).resume().visible();
		return controller.get();
	}

	/** What the window manager does when the app's window shows or hides. */
	private void windowShown(boolean visible) {
		// Delivers the visibility change through the view root, then advances the main looper by
		// 50 ms so work posted in response can run.
		controller.get().getWindow().getDecorView().getViewRootImpl().dispatchAppVisibility(visible);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
	}

	private static long adHandlerThreads() {
		// Counts every live thread named AdHandler, so a drop of one shows that a reporter thread
		// has ended.
		return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().equals("AdHandler")).count();
	}

	private static int reports(String kind) {
		// Kinds never reported count as 0 instead of null.
		return AdStandIn.reports.getOrDefault(kind, 0);
	}

	@Test
	public void startServiceLoadsTheConfigAndShowsTheAd() throws Exception {
		MainActivity activity = launch();
		await(() -> shown == 1);
		assertEquals(View.VISIBLE, activity.adView.getVisibility());
		// A shown ad view holds two children.
		assertEquals(2, activity.adView.getChildCount());
	}

	@Test
	public void startServiceWithoutAPermissionStartsNothing() throws Exception {
		// Removing WRITE_EXTERNAL_STORAGE from the requested permissions must stop the start. The
		// sleep and idle give any background work time to run; still no config is requested and
		// the view stays GONE.
		PackageInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
		info.requestedPermissions = Arrays.stream(info.requestedPermissions)
				.filter(p -> !p.equals("android.permission.WRITE_EXTERNAL_STORAGE")).toArray(String[]::new);
		MainActivity activity = launch();
		Thread.sleep(500);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, AdStandIn.configRequests.get());
		assertEquals(View.GONE, activity.adView.getVisibility());
	}

	@Test
	public void reportsReachTheReportBase() throws Exception {
		MainActivity activity = launch();
		// Launch alone reports kinds 1 and 3. A click on the first child reports 2 and starts an
		// activity with the ad's URL; the window being shown reports 9, and pause and stop report
		// 10.
		await(() -> reports("1") == 1 && reports("3") == 1);
		activity.adView.getChildAt(0).performClick();
		await(() -> reports("2") == 1);
		assertEquals("http://adserver.example/ad", shadowOf(activity.getApplication()).getNextStartedActivity().getDataString());
		windowShown(true);
		await(() -> reports("9") == 1);
		controller.pause().stop();
		await(() -> reports("10") == 1);
	}

	@Test
	public void aWakeBeforeTheWaitReleasesItAndAWakeAfterTheEndIsIgnored() throws Exception {
		launch();
		await(() -> reports("3") == 1);
		// The thread count is taken once the launcher's reporter is running. A wake before the
		// wait event must not hold up the later click, and the end event must stop the new
		// reporter's thread. The final wake, sent after the end, must not throw.
		long reporters = adHandlerThreads();
		AdReporter reporter = new AdReporter();
		reporter.start();
		reporter.wakeWaiter();
		reporter.dispatchEvent(5); // wait
		reporter.dispatchEvent(2); // click
		await(() -> reports("2") == 1);
		reporter.dispatchEvent(4); // end
		await(() -> adHandlerThreads() == reporters);
		reporter.wakeWaiter();
	}

	@Test
	public void aFailedConfigIsRetriedAtOnceThreeTimesThenAfterTheInterval() throws Exception {
		// The first three config requests fail and are retried at once, and then no fourth request
		// follows within 300 ms.
		AdStandIn.failConfigs = 3;
		launch();
		await(() -> AdStandIn.configRequests.get() == 3);
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(3, AdStandIn.configRequests.get());
		// Advancing the main looper by 18 seconds passes the retry interval; the fourth request
		// succeeds and the ad is shown.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(18));
		await(() -> shown == 1);
		assertEquals(4, AdStandIn.configRequests.get());
	}

	@Test
	public void theAdPausesAndResumesWhileAttachedAndEndsWhenRemoved() throws Exception {
		MainActivity activity = launch();
		await(() -> shown == 1);
		// Shown reports 9 and a stop reports 10. Hiding the window reports another 10, and a
		// restart with the window shown reports a second 9.
		windowShown(true);
		await(() -> reports("9") == 1);
		controller.pause().stop();
		await(() -> reports("10") == 1);
		windowShown(false);
		await(() -> reports("10") == 2);
		controller.start();
		windowShown(true);
		await(() -> reports("9") == 2);

		long reporters = adHandlerThreads();
		((ViewGroup) activity.adView.getParent()).removeView(activity.adView);
		assertEquals(View.GONE, activity.adView.getVisibility());
		await(() -> adHandlerThreads() == reporters - 1);
		int background = reports("10");
		controller.pause().stop();
		Thread.sleep(300);
		assertEquals(background, reports("10"));
	}

	@Test
	public void aLauncherStartedAgainReportsOneBackgroundPerStop() throws Exception {
		// The launcher is started four times, and each new activity adds one to shown. Each stop
		// must report exactly one 10 even though earlier activities have also existed; the 300 ms
		// sleep catches any late extra report before destroy.
		for (int start = 1; start <= 4; start++) {
			launch();
			int ads = start;
			await(() -> shown == ads);
			int background = reports("10");
			controller.pause().stop();
			await(() -> reports("10") > background);
			Thread.sleep(300);
			assertEquals(background + 1, reports("10"));
			controller.destroy();
		}
	}
}
