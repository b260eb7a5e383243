/*
 * Launches slotssaga3 under Robolectric and checks what the SDK stubs logged, read back per tag
 * with Logs.of as newline-joined text. One test covers the registrations made at setup and the
 * dialog shown at launch. One drives pause, stop, back and destroy through each SDK. One builds
 * payment channels from class names and checks that activity results and new intents reach them,
 * with unclaimed results passed on to Facebook's callback manager.
 */
package com.brilano.slotsoriental;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.brilano.Logs;
import com.brilano.billing.BillingController;
import com.brilano.payment.ZenPaymentChannel;
import com.brilano.payment.ZenPaymentChannelManagerConfig;
import com.brilano.zensdk.ZenSDK;
import com.chartboost.sdk.Chartboost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class slotssaga3Test {
	@Test
	public void launchSetsUpEveryPart() {
		Robolectric.setupActivity(slotssaga3.class);

		assertEquals("google", BillingController.getCurrentAppStore());
		assertTrue(Logs.of("AppLovin").contains("create"));
		String tracking = Logs.of("ZenTrackingManager");
		// These must be adjacent lines in this order: Adjust registers directly before Flurry.
		assertTrue(tracking.contains("RegisterTrackingProvider AdjustTrackingProvider\n"
				+ "RegisterTrackingProvider FlurryTrackingProvider"));
		assertTrue(Logs.of("ZenSocialManager").contains("RegisterSocialManager ZenSocialSDKAdapterFacebook"));
		assertTrue(Logs.of("Facebook").contains("sdkInitialize com.brilano.slotsoriental"));
		assertTrue(Logs.of("ZenAdManager").contains("RegisterAdChannel AdMob placeholder-admob-id weight 100\n"
				+ "RegisterNewAdSDK ZenAdSDKAdapterChartboost"));
		assertTrue(Logs.of("Chartboost").contains(
				"startWithAppId placeholder-chartboost-id placeholder-chartboost-sig\nonCreate"));
		String dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
		System.out.println("Dialog shown: " + dialog);
		assertEquals("Adjust is in SandBox", dialog);
	}

	@Test
	public void lifecycleReachesEverySdkAndBackFinishesWithoutAd() {
		ActivityController<slotssaga3> controller = Robolectric.buildActivity(slotssaga3.class).setup();
		controller.pause().stop();
		// Sets the Chartboost stub's on-screen flag, so the first back press below is taken by the
		// ad and the activity stays open; the second press finds no ad and finishes the activity.
		Chartboost.showInterstitial("lifecycle");
		slotssaga3 activity = controller.get();
		activity.onBackPressed();
		assertFalse(activity.isFinishing());
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
		controller.destroy();

		// The managers keep what every launch in this run registered, so each SDK may log a call more than once.
		assertTrue(Logs.of("Flurry").matches("(?s)onStartSession .*placeholder-flurry-id\n(onEndSession\n)+"));
		assertTrue(Logs.of("Adjust").matches("(onResume\n)+(onPause\n)+"));
		assertTrue(Logs.of("Chartboost").matches("(?s).*onStart\n.*onResume\n.*onPause\n.*onStop\n"
				+ "showInterstitial lifecycle\nonBackPressed true\n(onBackPressed false\n)+(onDestroy\n)+"));
		assertTrue(Logs.of("HockeyApp").contains("CrashManager.register placeholder-hockey-id"));
	}

	@Test
	public void resultsAndNewIntentsReachConfiguredPaymentChannels() {
		ActivityController<slotssaga3> controller = Robolectric.buildActivity(slotssaga3.class).setup();
		ZenPaymentChannelManagerConfig config = new ZenPaymentChannelManagerConfig();
		// An unloadable class name comes first; the test expects the config to go on past it and
		// still add ResultChannel.
		config.channel_class_names.add("com.brilano.payment.NoSuchChannel");
		config.channel_class_names.add(ResultChannel.class.getName());
		ZenSDK.AddPaymentChannelsFromConfig(config);
		Intent data = new Intent();

		// ResultChannel claims 4242, so Facebook's callback manager must not see it; 5 is declined
		// and reaches Facebook, logged as "5 -1" because RESULT_OK is -1.
		activityResult(controller.get(), ResultChannel.REQUEST, data);
		activityResult(controller.get(), 5, data);
		controller.newIntent(data);

		// ZenSDK creates the channel from its class name and the test holds no instance, so it
		// reads what the channel got through static fields.
		assertEquals(data, ResultChannel.handled);
		assertEquals(data, ResultChannel.newIntent);
		assertFalse(Logs.of("Facebook").contains("onActivityResult " + ResultChannel.REQUEST));
		assertTrue(Logs.of("Facebook").contains("onActivityResult 5 -1"));
	}

	/**
	 * Each request gets its own action, so receiveResult can match it to the started intent and
	 * deliver RESULT_OK with data under that request code.
	 */
	private static void activityResult(slotssaga3 activity, int requestCode, Intent data) {
		Intent request = new Intent("request" + requestCode);
		activity.startActivityForResult(request, requestCode);
		shadowOf(activity).receiveResult(request, Activity.RESULT_OK, data);
	}

	public static class ResultChannel extends ZenPaymentChannel {
		static final int REQUEST = 4242;
		static Intent handled;
		static Intent newIntent;

		@Override
		public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
			// Returning false leaves other request codes unhandled; the test expects those to
			// reach Facebook.
			if (requestCode != REQUEST) {
				return false;
			}
			handled = data;
			return true;
		}

		@Override
		public void onNewIntent(Intent intent) {
			newIntent = intent;
		}
	}
}
