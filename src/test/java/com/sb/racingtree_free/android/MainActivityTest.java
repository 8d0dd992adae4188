/*
 * Drives MainActivity under Robolectric from the launcher intent and checks its tree images, timer
 * texts, start popup, settings screen and interstitial reloads. Each test saves string settings in
 * the default shared preferences, starts the activity with start, sends touch events through press
 * or touch, then advances the main looper with idle so that delayed steps run at set simulated
 * milliseconds. nextLight counts those milliseconds until the tree image changes, so the timing
 * asserts compare exact counts. The tree state is read as the resource id its drawable was created
 * from.
 */
package com.sb.racingtree_free.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * idleFor moves this looper's clock forward and runs whatever falls due, which is how every
	 * test steps simulated time.
	 */
	private final ShadowLooper looper = shadowOf(Looper.getMainLooper());
	/**
	 * The same default store the activity reads its settings from, so values written here before
	 * start or before a restart reach it.
	 */
	private final SharedPreferences prefs =
			PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	private ActivityController<MainActivity> controller;
	private MainActivity activity;

	/** Starts the app as the launcher does, after the given settings (key, value, ...) are saved. */
	private void start(String... settings) {
		SharedPreferences.Editor editor = prefs.edit();
		// Settings must come as key and value pairs; an odd count makes settings[i + 1] throw.
		for (int i = 0; i < settings.length; i += 2) {
			editor.putString(settings[i], settings[i + 1]);
		}
		// commit writes at once, so the activity built next already sees the values.
		editor.commit();
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.sb.racingtree_free.android");
		// setup runs the full create-to-resume sequence; a second start in one test replaces
		// controller and activity with a new instance.
		controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
		activity = controller.get();
	}

	private static void touch(View view, int action) {
		// The views react to DOWN and UP separately, as the trans brake test shows, so each event
		// is sent on its own.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
	}

	private void press(int id) {
		touch(activity.findViewById(id), MotionEvent.ACTION_DOWN);
		touch(activity.findViewById(id), MotionEvent.ACTION_UP);
	}

	private String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private int tree() {
		ImageView tree = activity.findViewById(R.id.imgTree);
		// Compared against R.drawable ids such as treeoff or treeyellow1.
		return shadowOf(tree.getDrawable()).getCreatedFromResId();
	}

	/** Waits for the tree to change and returns how many ms that took. */
	private long nextLight() {
		int before = tree();
		long waited = 0;
		// Stepping 1 ms at a time makes the count equal the delay in ms; the 10000 cap ends the
		// loop when the tree never changes.
		while (tree() == before && waited < 10000) {
			idle(1);
			waited++;
		}
		return waited;
	}

	private void idle(long ms) {
		looper.idleFor(Duration.ofMillis(ms));
	}

	@Test
	public void startShowsTheMainScreen() {
		start();
		assertEquals(R.drawable.treeoff, tree());
		assertEquals("---", text(R.id.textRT));
		// The default vehicle timer of .300 is why a launch shows its result 300 ms later in the
		// launch tests.
		assertEquals(".300", text(R.id.textVehicleTimer));
		assertEquals(".000", text(R.id.textDelayTimer));
		assertEquals("Sport .500", text(R.id.textRaceType));
		assertEquals("Release", text(R.id.textUseTransBrake));
		TextView link = activity.findViewById(R.id.textOpenPrefs);
		assertEquals("Settings Menu", link.getText().toString());
		// 13 is the length of "Settings Menu", so one underline must cover the whole link.
		assertEquals(1, ((Spanned) link.getText()).getSpans(0, 13, UnderlineSpan.class).length);
		assertEquals("Stage", text(R.id.buttonStage));
		assertEquals("Go", text(R.id.buttonGo));
		LinearLayout ads = activity.findViewById(R.id.layoutAds);
		assertEquals("Ad", ((TextView) ads.getChildAt(0)).getText().toString());
	}

	@Test
	public void startPopupShowsOnceInTwoHours() {
		start();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		long shown = prefs.getLong("appLastStartPopup", 0);
		assertTrue(System.currentTimeMillis() - shown < 60000);
		// The popup button closes it on release, not on the first touch.
		touch(dialog.findViewById(R.id.Button01), MotionEvent.ACTION_DOWN);
		assertTrue(dialog.isShowing());
		touch(dialog.findViewById(R.id.Button01), MotionEvent.ACTION_UP);
		assertFalse(dialog.isShowing());

		// Neither a restart of the same activity nor a fresh start within two hours shows the
		// popup again, so the count stays at 1.
		controller.pause().stop().restart().start().resume();
		start();
		assertEquals(1, ShadowDialog.getShownDialogs().size());

		// Backdating by exactly 7,200,000 ms (two hours) makes the next start show it again.
		prefs.edit().putLong("appLastStartPopup", shown - 2 * 60 * 60 * 1000).commit();
		start();
		assertEquals(2, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void stageCyclesPrestageStagedAndClear() {
		start();
		press(R.id.buttonStage);
		assertEquals(R.drawable.treeprestage, tree());
		press(R.id.buttonStage);
		assertEquals(R.drawable.treestage, tree());
		long delay = nextLight();
		// Only a 1000 to 3000 ms range is checked for staged to first yellow, so the test does not
		// depend on an exact wait.
		assertTrue(delay + " ms", delay >= 1000 && delay <= 3000);
		assertEquals(R.drawable.treeyellow1, tree());
		press(R.id.buttonStage);
		assertEquals(R.drawable.treeoff, tree());
		assertEquals("---", text(R.id.textRT));
		assertEquals("Stage", text(R.id.buttonStage));
		// After a clear, no pending light step may still fire.
		idle(5000);
		assertEquals(R.drawable.treeoff, tree());
	}

	@Test
	public void sportTreeLightsThreeYellowsThenGreen() {
		start();
		press(R.id.buttonStage);
		press(R.id.buttonStage);
		nextLight();
		assertEquals(R.drawable.treeyellow1, tree());
		// Sport .500 means 500 ms between each yellow and the next light.
		assertEquals(500, nextLight());
		assertEquals(R.drawable.treeyellow2, tree());
		assertEquals(500, nextLight());
		assertEquals(R.drawable.treeyellow3, tree());
		assertEquals(500, nextLight());
		assertEquals(R.drawable.treegreenwithvehicle, tree());
		// Green stays unchanged for the whole 10000 ms window.
		assertEquals(10000, nextLight());
	}

	@Test
	public void proTreeLightsYellowThreeThenGreen() {
		// The string "true" for treeRaceType selects Pro: only the third yellow, then green.
		start("treeRaceType", "true");
		press(R.id.buttonStage);
		press(R.id.buttonStage);
		nextLight();
		assertEquals(R.drawable.treeyellow3, tree());
		assertEquals(500, nextLight());
		assertEquals(R.drawable.treegreenwithvehicle, tree());
	}

	@Test
	public void launchAfterGreenShowsTheReactionTime() {
		start();
		press(R.id.buttonStage);
		press(R.id.buttonStage);
		// Four changes: three yellows, then green.
		for (int light = 0; light < 4; light++) {
			nextLight();
		}
		press(R.id.buttonGo);
		// At 299 ms the result is still hidden; it appears at 300, the vehicle timer.
		idle(299);
		assertEquals("---", text(R.id.textRT));
		idle(1);
		// Digits, a dot, then exactly three decimals.
		assertTrue(text(R.id.textRT), text(R.id.textRT).matches("\\d*\\.\\d{3}"));
		assertEquals(R.drawable.treegreennovehicle, tree());
		assertEquals("Reset", text(R.id.buttonStage));
	}

	@Test
	public void launchBeforeGreenShowsRedAndStopsTheTree() {
		start();
		press(R.id.buttonStage);
		press(R.id.buttonStage);
		// Going while only staged is before green, so red shows after 300 ms and the tree then
		// stays red with no result.
		press(R.id.buttonGo);
		idle(300);
		assertEquals(R.drawable.treered, tree());
		assertEquals("Reset", text(R.id.buttonStage));
		idle(10000);
		assertEquals(R.drawable.treered, tree());
		assertEquals("---", text(R.id.textRT));
	}

	@Test
	public void goLaunchesOnReleaseWithTheTransBrakeAndOnPressWithout() {
		start();
		press(R.id.buttonStage);
		press(R.id.buttonStage);
		// With the trans brake on by default, touching down does nothing and release launches.
		touch(activity.findViewById(R.id.buttonGo), MotionEvent.ACTION_DOWN);
		idle(300);
		assertEquals(R.drawable.treestage, tree());
		touch(activity.findViewById(R.id.buttonGo), MotionEvent.ACTION_UP);
		idle(300);
		assertEquals(R.drawable.treered, tree());

		// With the trans brake off, touching down launches.
		start("vehUseTransBrake", "false");
		assertEquals("Press", text(R.id.textUseTransBrake));
		press(R.id.buttonStage);
		press(R.id.buttonStage);
		touch(activity.findViewById(R.id.buttonGo), MotionEvent.ACTION_DOWN);
		idle(300);
		assertEquals(R.drawable.treered, tree());
	}

	@Test
	public void menuAndLinkOpenTheSettings() {
		start();
		// The PopupMenu only supplies a Menu instance for onCreateOptionsMenu to fill.
		Menu menu = new PopupMenu(activity, null).getMenu();
		activity.onCreateOptionsMenu(menu);
		MenuItem item = menu.findItem(R.id.menuPrefs);
		assertEquals("Settings", item.getTitle().toString());
		activity.onOptionsItemSelected(item);
		assertEquals(Prefs.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		activity.findViewById(R.id.textOpenPrefs).performClick();
		Intent opened = shadowOf(activity).getNextStartedActivity();
		assertEquals(Prefs.class.getName(), opened.getComponent().getClassName());
		Prefs settings = Robolectric.buildActivity(Prefs.class, opened).setup().get();
		String[] keys = {"vehDelay", "boxDelay", "treeTimer", "treeRaceType", "vehUseTransBrake"};
		assertEquals(keys.length, settings.getPreferenceScreen().getPreferenceCount());
		for (String key : keys) {
			assertNotNull(key, settings.findPreference(key));
		}
	}

	@Test
	public void savedSettingsShowOnReturnAndTimeTheNextRun() {
		start();
		// vehDelay "abc" does not parse and shows as .000; treeTimer 0.4 becomes 400 ms between
		// lights.
		prefs.edit().putString("treeTimer", "0.4").putString("treeRaceType", "true")
				.putString("boxDelay", "0.1").putString("vehDelay", "abc").commit();
		controller.pause().stop().restart().start().resume();
		assertEquals("Pro .400", text(R.id.textRaceType));
		assertEquals(".100", text(R.id.textDelayTimer));
		assertEquals(".000", text(R.id.textVehicleTimer));

		press(R.id.buttonStage);
		press(R.id.buttonStage);
		nextLight();
		assertEquals(R.drawable.treeyellow3, tree());
		assertEquals(400, nextLight());
		assertEquals(R.drawable.treegreenwithvehicle, tree());
		press(R.id.buttonGo);
		// The result appears at 100 ms, consistent with the launch delay being vehicle timer plus
		// delay timer: 0 + 100 here, 300 + 0 by default.
		idle(99);
		assertEquals("---", text(R.id.textRT));
		idle(1);
		assertEquals("Reset", text(R.id.buttonStage));
	}

	@Test
	public void interstitialShowsOnClearOncePerLoadAndReloadsAfterFourMinutes() throws Exception {
		start();
		// setup idles the looper, so the load posted at start has already reported success.
		assertTrue(activity.interstitialReady);
		press(R.id.buttonStage);
		press(R.id.buttonStage);
		assertTrue(activity.interstitialReady);
		// The clear shows the interstitial, which uses up the loaded ad.
		press(R.id.buttonStage);
		assertFalse(activity.interstitialReady);
		// Another prestage, stage and clear with no ad loaded leaves the flag false.
		for (int press = 0; press < 3; press++) {
			press(R.id.buttonStage);
		}
		looper.idle();
		// The reload comes exactly 240000 ms (four minutes) after the ad closed, not a ms sooner.
		idle(240000 - 1);
		assertFalse(activity.interstitialReady);
		idle(1);
		assertTrue(activity.interstitialReady);

		// Reflection reaches the private interstitial and its private listener to report a failed
		// load directly.
		Field interstitial = MainActivity.class.getDeclaredField("interstitial");
		interstitial.setAccessible(true);
		Object ad = interstitial.get(activity);
		Field listener = ad.getClass().getDeclaredField("listener");
		listener.setAccessible(true);
		((AdListener) listener.get(ad)).onAdFailedToLoad(0);
		// A failed load clears the flag and retries after the same four minutes.
		assertFalse(activity.interstitialReady);
		idle(240000 - 1);
		assertFalse(activity.interstitialReady);
		idle(1);
		assertTrue(activity.interstitialReady);

		// Closed, then the screen is left: no reload is left pending for it.
		for (int press = 0; press < 3; press++) {
			press(R.id.buttonStage);
		}
		looper.idle();
		// Once the activity is destroyed, the reload left from the last close must not run.
		controller.pause().stop().destroy();
		idle(240000);
		assertFalse(activity.interstitialReady);
	}
}
