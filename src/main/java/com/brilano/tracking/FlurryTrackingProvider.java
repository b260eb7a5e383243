/*
 * Tracking provider that opens a Flurry session with the stored key when the activity starts and
 * closes it when the activity stops; its other callbacks are empty.
 */
package com.brilano.tracking;

import android.content.Context;
import android.os.Bundle;

import com.flurry.android.FlurryAgent;

/**
 * A Flurry session runs from onStart to onStop.
 */
public class FlurryTrackingProvider implements ITrackingProvider {
	private Context mContext;
	private String mKey;

	public FlurryTrackingProvider(Context aContext, String aKey) {
		mContext = aContext;
		mKey = aKey;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
	}

	@Override
	public void onStart() {
		// Uses the key from the constructor at every start.
		FlurryAgent.onStartSession(mContext, mKey);
	}

	@Override
	public void onResume() {
	}

	@Override
	public void onPause() {
	}

	@Override
	public void onStop() {
		FlurryAgent.onEndSession(mContext);
	}

	@Override
	public void onDestroy() {
	}
}
