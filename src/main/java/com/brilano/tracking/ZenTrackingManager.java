/*
 * Process-wide manager that keeps tracking providers in registration order and passes each
 * activity lifecycle call to all of them in that order.
 */
package com.brilano.tracking;

import android.os.Bundle;

import com.brilano.Log.MyLog;

import java.util.ArrayList;
import java.util.List;

public class ZenTrackingManager {
	private static String TAG = "ZenTrackingManager";
	private static ZenTrackingManager mInstance = new ZenTrackingManager();

	private List<ITrackingProvider> mProviders = new ArrayList<ITrackingProvider>();

	public static ZenTrackingManager getInstance() {
		return mInstance;
	}

	/**
	 * A provider registered after a callback has fired misses it; a Flurry provider added after
	 * onStart opens no session until the next start.
	 */
	public void RegisterTrackingProvider(ITrackingProvider aProvider) {
		mProviders.add(aProvider);
		MyLog.i(TAG, "RegisterTrackingProvider " + aProvider.getClass().getSimpleName());
	}

	public void onCreate(Bundle savedInstanceState) {
		for (ITrackingProvider provider : mProviders) {
			provider.onCreate(savedInstanceState);
		}
	}

	public void onStart() {
		for (ITrackingProvider provider : mProviders) {
			provider.onStart();
		}
	}

	public void onResume() {
		for (ITrackingProvider provider : mProviders) {
			provider.onResume();
		}
	}

	public void onPause() {
		for (ITrackingProvider provider : mProviders) {
			provider.onPause();
		}
	}

	public void onStop() {
		for (ITrackingProvider provider : mProviders) {
			provider.onStop();
		}
	}

	public void onDestroy() {
		for (ITrackingProvider provider : mProviders) {
			provider.onDestroy();
		}
	}
}
