/*
 * Static helpers shared by the screen tests. They reset the servers to their seeded state, launch
 * an activity with extras, and read texts, the latest toast, started intents and background
 * resource ids through Robolectric shadows. await polls the main looper until work from worker
 * threads has landed.
 */
package com.creamsoft.yierwuyanyu5;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.example.standin.CommunityStandIn;
import com.example.standin.StandIns;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Test helpers: the stand-ins, screens, waiting for their worker threads. */
public final class Screens {

	/** Starts the stand-ins in their seeded state. */
	public static void standIns() throws Exception {
		StandIns.start();
		CommunityStandIn.reset();
	}

	/** Runs the main looper, 50 ms of fake time a round, until the condition holds. */
	public static void await(BooleanSupplier condition) throws InterruptedException {
		// At most 200 rounds: about 10 s of fake looper time and 4 s of real sleep. The real sleep
		// gives worker threads time to post their results, and the final assert fails the test on
		// a timeout.
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			Thread.sleep(20);
		}
		assertTrue(condition.getAsBoolean());
	}

	public static <T extends Activity> T open(Class<T> screen, Object... extras) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
		// extras alternate key and value, e.g. open(X.class, "id", 5, "name", "a"). An odd count
		// throws ArrayIndexOutOfBoundsException on the missing value. Any value that is not an
		// Integer, Long or Boolean is cast to String, so a Double would throw ClassCastException.
		for (int i = 0; i < extras.length; i += 2) {
			if (extras[i + 1] instanceof Integer) {
				intent.putExtra((String) extras[i], (Integer) extras[i + 1]);
			} else if (extras[i + 1] instanceof Long) {
				intent.putExtra((String) extras[i], (Long) extras[i + 1]);
			} else if (extras[i + 1] instanceof Boolean) {
				intent.putExtra((String) extras[i], (Boolean) extras[i + 1]);
			} else {
				intent.putExtra((String) extras[i], (String) extras[i + 1]);
			}
		}
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	public static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	public static String toast() {
		return ShadowToast.getTextOfLatestToast() == null ? "" : ShadowToast.getTextOfLatestToast().toString();
	}

	/** The next screen started, or null. */
	public static Intent started() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	public static int drawable(View view) {
		Drawable background = view.getBackground();
		// Gives 0 when the view has no background; otherwise the resource id that the shadow
		// records for the drawable.
		return background == null ? 0 : shadowOf(background).getCreatedFromResId();
	}
}
