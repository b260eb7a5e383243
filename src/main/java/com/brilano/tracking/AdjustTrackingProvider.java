/*
 * Tracking provider that reports activity resume and pause to Adjust and keeps a map from game
 * event names to Adjust token keys; its other callbacks are empty.
 */
package com.brilano.tracking;

import android.app.Activity;
import android.os.Bundle;

import com.adjust.sdk.Adjust;

import java.util.Map;

/**
 * Tells Adjust when the activity resumes and pauses. The map keys game event names to Adjust
 * event-token keys.
 */
public class AdjustTrackingProvider implements ITrackingProvider {
	private Map<String, String> mEventTokenMap;

	public AdjustTrackingProvider(Activity aActivity, Map<String, String> aEventTokenMap) {
		mEventTokenMap = aEventTokenMap;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onResume() {
		// Runs from ZenTrackingManager.onResume, so each forwarded resume reaches Adjust.
		Adjust.onResume();
	}

	@Override
	public void onPause() {
		Adjust.onPause();
	}

	@Override
	public void onStop() {
	}

	@Override
	public void onDestroy() {
	}
}
