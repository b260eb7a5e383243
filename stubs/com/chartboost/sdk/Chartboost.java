// Stand-in for the Chartboost ad SDK: logs each call; the back press closes an ad of its that is
// on screen.
package com.chartboost.sdk;

import android.app.Activity;
import android.util.Log;

public class Chartboost {
	private static final String TAG = "Chartboost";
	private static boolean sAdOnScreen = false;

	public static void startWithAppId(Activity activity, String appId, String appSignature) {
		Log.i(TAG, "startWithAppId " + appId + " " + appSignature);
	}

	public static void onCreate(Activity activity) {
		Log.i(TAG, "onCreate");
	}

	public static void onStart(Activity activity) {
		Log.i(TAG, "onStart");
	}

	public static void onResume(Activity activity) {
		Log.i(TAG, "onResume");
	}

	public static void onPause(Activity activity) {
		Log.i(TAG, "onPause");
	}

	public static void onStop(Activity activity) {
		Log.i(TAG, "onStop");
	}

	public static void onDestroy(Activity activity) {
		Log.i(TAG, "onDestroy");
	}

	public static void showInterstitial(String location) {
		Log.i(TAG, "showInterstitial " + location);
		// No ad is loaded or displayed; this only sets the flag that onBackPressed reads.
		sAdOnScreen = true;
	}

	public static boolean onBackPressed() {
		boolean wasOnScreen = sAdOnScreen;
		sAdOnScreen = false;
		Log.i(TAG, "onBackPressed " + wasOnScreen);
		return wasOnScreen;
	}
}
