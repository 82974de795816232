/*
 * Robolectric tests that launch UnityPlayerActivity from the package's own launch intent and check
 * what it hands to UnityPlayer, whose calls land in the log under the tag "Unity". Each test reads
 * those lines through unity(), which also clears the log, so tests call it once after start() to
 * drop the start-up lines before acting. Billing, gift, device and support calls are checked by
 * the UICommunicator message they send or by the intent the activity starts.
 */
package com.ixdelin.Runningzombies.egame;

import static android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN;
import static android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityTest {
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Set only by start(), so tests that drive further lifecycle steps must call start() first.
	 */
	private ActivityController<UnityPlayerActivity> controller;

	/** Starts the game as Android's launcher does. */
	private UnityPlayerActivity start() {
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// Proves the manifest's launcher entry is this activity; with no launcher entry, launch
		// would be null and this line would throw.
		assertEquals(UnityPlayerActivity.class.getName(), launch.getComponent().getClassName());
		// setup() runs create, start, postCreate, resume and makes the activity visible.
		controller = Robolectric.buildActivity(UnityPlayerActivity.class, launch).setup();
		return controller.get();
	}

	/** What the Unity stand-in received since the last call. */
	private static List<String> unity() {
		List<String> lines = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity"))
			lines.add(item.msg);
		// Clears every tag, not just "Unity", so a later GameLog check sees only entries made
		// after this call.
		ShadowLog.clear();
		return lines;
	}

	private static void assertSent(String line) {
		// Matches the whole line that UnitySendMessage logs: object, method and message separated
		// by single spaces.
		assertTrue(unity().contains("UnitySendMessage UICommunicator " + line));
	}

	private static void assertStarted(UnityPlayerActivity activity, String action, String uri) {
		// Pops the oldest started intent; if none was started this gives null and the next line
		// throws.
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(action, started.getAction());
		assertEquals(Uri.parse(uri), started.getData());
	}

	@Test
	public void startShowsThePlayerFullScreenAndKeptOn() {
		UnityPlayerActivity activity = start();
		ViewGroup content = activity.findViewById(android.R.id.content);
		assertSame(activity.mUnityPlayer, content.getChildAt(0));
		assertTrue(activity.mUnityPlayer.isFocused());
		int both = FLAG_FULLSCREEN | FLAG_KEEP_SCREEN_ON;
		// Masks with both flags so that any other window flags do not affect the check.
		assertEquals(both, activity.getWindow().getAttributes().flags & both);
	}

	@Test
	public void lifecycleReachesThePlayer() {
		start();
		unity();
		controller.pause().resume();
		// A copy with landscape orientation, so the configuration really changes.
		Configuration turned = new Configuration(app.getResources().getConfiguration());
		turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
		controller.configurationChange(turned).windowFocusChanged(false).pause().stop().destroy();
		List<String> lines = unity();
		// stop() logs nothing, so the six lines are pause, resume, configurationChanged,
		// windowFocusChanged, pause and quit; any lines after the sixth go unchecked.
		assertEquals(List.of("pause", "resume"), lines.subList(0, 2));
		assertTrue(lines.get(2).startsWith("configurationChanged"));
		assertEquals(List.of("windowFocusChanged false", "pause", "quit"), lines.subList(3, 6));
	}

	@Test
	public void inputReachesThePlayer() {
		UnityPlayerActivity activity = start();
		unity();
		long now = SystemClock.uptimeMillis();
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A));
		// This constructor builds an ACTION_MULTIPLE event carrying the text "ab".
		activity.dispatchKeyEvent(new KeyEvent(now, "ab", 0, 0));
		activity.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
		activity.onGenericMotionEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_HOVER_MOVE, 1, 1, 0));
		List<String> lines = unity();
		// Exactly one injectEvent per event, in order; each event's toString names its action,
		// which is what the loop matches.
		assertEquals(5, lines.size());
		String[] kinds = {"ACTION_DOWN", "ACTION_UP", "ACTION_MULTIPLE", "ACTION_DOWN", "ACTION_HOVER_MOVE"};
		for (int i = 0; i < kinds.length; i++)
			assertTrue(lines.get(i), lines.get(i).startsWith("injectEvent") && lines.get(i).contains(kinds[i]));
	}

	@Test
	public void orderComesBackUnpaid() {
		start().Order(7);
		// GamePurchase.order reports a null order id and index "7", and the expected message joins
		// them as null@7.
		assertSent("OnBillingFinish null@7");
	}

	@Test
	public void giftSendsIdAndAmount() {
		start().GameActGift(5, 2);
		// Gift id 5 and amount 2, joined by a colon.
		assertSent("ActivityGift 5:2");
	}

	@Test
	public void phoneDetailsAreSentOrDroppedWhole() {
		UnityPlayerActivity activity = start();
		TelephonyManager phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(phone).setDeviceId("861234567890123");
		shadowOf(phone).setSubscriberId("460001234567890");
		unity();
		activity.PhoneBasicInformation();
		// Comma-joined fields: device id, subscriber id, MAC address, "1" and "channel0".
		assertSent("PhoneBaseInformation 861234567890123,460001234567890,02:00:00:00:00:00,1,channel0");

		shadowOf(phone).setReadPhoneStatePermission(false);
		// Without READ_PHONE_STATE, reading the device id throws SecurityException; the test
		// expects one GameLog entry and no message at all, so no partial line is sent.
		activity.PhoneBasicInformation();
		assertFalse(ShadowLog.getLogsForTag("GameLog").isEmpty());
		assertTrue(unity().isEmpty());
	}

	@Test
	public void versionIsTheManifestsVersionCode() {
		assertEquals("1", start().VersionCode());
	}

	@Test
	public void aboutHasFourLines() {
		// split drops trailing empty strings, so a trailing newline does not count as a fifth
		// line.
		String[] about = start().AboutInfo().split("\n");
		assertEquals(4, about.length);
		assertTrue(about[1].endsWith("1.0.0"));
	}

	@Test
	public void complaintByPhoneStartsACall() {
		UnityPlayerActivity activity = start();
		assertEquals(0, activity.TouShuPhoneUI());
		assertStarted(activity, Intent.ACTION_CALL, "tel:4000000001");
	}

	@Test
	public void complaintByQQOpensTheChat() {
		UnityPlayerActivity activity = start();
		assertEquals(0, activity.TouShuQQUI());
		assertStarted(activity, Intent.ACTION_VIEW, "mqqwpa://im/chat?chat_type=wpa&uin=10000001");
	}

	@Test
	public void complaintsGiveZeroWhenNoAppTakesThem() {
		UnityPlayerActivity activity = start();
		// From here on, starting an intent that no activity resolves throws
		// ActivityNotFoundException; both calls must still return 0 and record nothing.
		shadowOf(app).checkActivities(true);
		assertEquals(0, activity.TouShuPhoneUI());
		assertEquals(0, activity.TouShuQQUI());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void quitEndsTheGame() {
		UnityPlayerActivity activity = start();
		activity.QuitGame();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void firstStartSendsAnEmptyPayload() {
		start().FirstGameStart();
		// The trailing space shows the message itself is empty.
		assertSent("SetBuyInfo_Start ");
	}
}
