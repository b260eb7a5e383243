/*
 * Each test runs after a fresh launch of slotssaga3. The tests feed ZenSDK JSON configs and check
 * the registrations that get logged. They check that its async helpers post to the main looper and
 * run in posting order, along with the Android id and the package info it reads.
 */
package com.brilano.zensdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;

import com.brilano.Logs;
import com.brilano.slotsoriental.slotssaga3;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ZenSDKTest {
	private slotssaga3 activity;

	@Before
	public void launch() {
		activity = Robolectric.setupActivity(slotssaga3.class);
	}

	@Test
	public void jsonConfigRegistersFlurryAndWeightedAdMob() {
		// Flurry logs its key only when onStart opens the session, so onStart is called after the
		// config is loaded.
		ZenSDK.InitWithJsonConfig("{\"tracking\": {\"flurry\": {\"key\": \"json-key\"}},"
				+ " \"adchannel\": {\"admob\": {\"app_unit_id\": \"json-unit\", \"weight\": 7}}}");
		ZenSDK.onStart();

		assertTrue(Logs.of("Flurry").contains("onStartSession json-key"));
		assertTrue(Logs.of("ZenAdManager").contains("RegisterAdChannel AdMob json-unit weight 7"));
	}

	@Test
	public void jsonConfigWithoutTrackingOrAdMobWeightAddsNoChannel() {
		// Neither config may add a channel: the first has no tracking section, and the second has
		// no AdMob weight.
		ZenSDK.InitWithJsonConfig("{\"adchannel\": {\"admob\": {\"app_unit_id\": \"no-tracking\", \"weight\": 1}}}");
		ZenSDK.InitWithJsonConfig("{\"tracking\": {}, \"adchannel\": {\"admob\": {\"app_unit_id\": \"no-weight\"}}}");

		String channels = Logs.of("ZenAdManager");
		assertFalse(channels.contains("no-tracking"));
		assertFalse(channels.contains("no-weight"));
	}

	@Test
	public void idsPackageInfoAndAsyncRuns() {
		Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "device-42");
		final List<String> ran = new ArrayList<String>();

		ZenSDK.AsyncRun(new Runnable() {
			@Override
			public void run() {
				ran.add("java");
			}
		});
		ZenSDK.AsyncRunOnGLThread(new Runnable() {
			@Override
			public void run() {
				ran.add("gl");
			}
		});
		// Both runnables are posted rather than run inline, so nothing has run until the main
		// looper is idled; after that they run in posting order.
		assertTrue(ran.isEmpty());
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals("[java, gl]", ran.toString());
		// The id comes from the secure setting written at the start of this test.
		assertEquals("device-42", ZenSDK.GetAndroidId());
		ZenPackageInfo info = ZenSDK.FetchPackageInfo();
		assertEquals("1", info.VersionCode);
		assertEquals("1.0", info.VersionName);
	}
}
