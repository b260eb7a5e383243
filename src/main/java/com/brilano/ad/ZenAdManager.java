/*
 * Holds one process-wide instance that collects ad SDK adapters and weighted ad channels. The host
 * activity forwards each lifecycle callback, activity result and back press here, and the manager
 * passes it to every adapter in registration order. An adapter registered after a callback has
 * fired misses that call.
 */
package com.brilano.ad;

import android.content.Intent;
import android.os.Bundle;

import com.brilano.Log.MyLog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ZenAdManager {
	private static String TAG = "ZenAdManager";
	private static ZenAdManager mInstance = new ZenAdManager();

	private List<ZenAdSDKAdapter> mAdapters = new ArrayList<ZenAdSDKAdapter>();
	/**
	 * LinkedHashMap keeps channels in registration order; registering the same channel object
	 * again replaces its weight without moving it.
	 */
	private Map<ZenSDKAdChannel, Integer> mChannelWeights = new LinkedHashMap<ZenSDKAdChannel, Integer>();

	public static ZenAdManager getInstance() {
		return mInstance;
	}

	/**
	 * Adding the same adapter twice makes it receive every forwarded call twice.
	 */
	public void RegisterNewAdSDK(ZenAdSDKAdapter aAdapter) {
		mAdapters.add(aAdapter);
		MyLog.i(TAG, "RegisterNewAdSDK " + aAdapter.getClass().getSimpleName());
	}

	public void RegisterAdChannel(ZenSDKAdChannel aAdChannel, int iWeight) {
		mChannelWeights.put(aAdChannel, iWeight);
		MyLog.i(TAG, "RegisterAdChannel " + aAdChannel + " weight " + iWeight);
	}

	public void onCreate(Bundle savedInstanceState) {
		for (ZenAdSDKAdapter adapter : mAdapters) {
			adapter.onCreate(savedInstanceState);
		}
	}

	public void onStart() {
		for (ZenAdSDKAdapter adapter : mAdapters) {
			adapter.onStart();
		}
	}

	public void onResume() {
		for (ZenAdSDKAdapter adapter : mAdapters) {
			adapter.onResume();
		}
	}

	public void onPause() {
		for (ZenAdSDKAdapter adapter : mAdapters) {
			adapter.onPause();
		}
	}

	public void onStop() {
		for (ZenAdSDKAdapter adapter : mAdapters) {
			adapter.onStop();
		}
	}

	public void onDestory() {
		for (ZenAdSDKAdapter adapter : mAdapters) {
			adapter.onDestroy();
		}
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		for (ZenAdSDKAdapter adapter : mAdapters) {
			adapter.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * True when an adapter took the press; the first one that does ends the search.
	 */
	public boolean onBackPressed() {
		// With no adapters registered the loop is skipped and the press is reported as not taken.
		for (ZenAdSDKAdapter adapter : mAdapters) {
			if (adapter.onBackPressed()) {
				return true;
			}
		}
		return false;
	}
}
