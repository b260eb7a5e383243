/*
 * Process-wide manager that holds social SDK adapters and a game listener. It forwards the
 * activity's lifecycle calls, activity results and new intents to every adapter in registration
 * order.
 */
package com.brilano.social;

import android.content.Intent;
import android.os.Bundle;

import com.brilano.Log.MyLog;
import com.brilano.zensdk.ZenGameListener;

import java.util.ArrayList;
import java.util.List;

public class ZenSocialManager {
	private static String TAG = "ZenSocialManager";
	private static ZenSocialManager mInstance = new ZenSocialManager();

	/**
	 * Stays null until setGameListener is called.
	 */
	private ZenGameListener mListener = null;
	private List<ZenSocialSDKAdapter> mAdapters = new ArrayList<ZenSocialSDKAdapter>();

	public static ZenSocialManager getInstance() {
		return mInstance;
	}

	public void setGameListener(ZenGameListener aListener) {
		mListener = aListener;
	}

	/**
	 * Adding the same adapter twice sends it every call twice.
	 */
	public void RegisterSocialManager(ZenSocialSDKAdapter aAdapter) {
		mAdapters.add(aAdapter);
		MyLog.i(TAG, "RegisterSocialManager " + aAdapter.getClass().getSimpleName());
	}

	public void onCreate(Bundle savedInstanceState) {
		for (ZenSocialSDKAdapter adapter : mAdapters) {
			adapter.onCreate(savedInstanceState);
		}
	}

	public void onStart() {
		for (ZenSocialSDKAdapter adapter : mAdapters) {
			adapter.onStart();
		}
	}

	public void onResume() {
		for (ZenSocialSDKAdapter adapter : mAdapters) {
			adapter.onResume();
		}
	}

	public void onPause() {
		for (ZenSocialSDKAdapter adapter : mAdapters) {
			adapter.onPause();
		}
	}

	public void onStop() {
		for (ZenSocialSDKAdapter adapter : mAdapters) {
			adapter.onStop();
		}
	}

	public void onDestroy() {
		for (ZenSocialSDKAdapter adapter : mAdapters) {
			adapter.onDestroy();
		}
	}

	/**
	 * There is no return value: every adapter sees every result, not only the first one that
	 * handles it as in the ad and payment managers.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		for (ZenSocialSDKAdapter adapter : mAdapters) {
			adapter.onActivityResult(requestCode, resultCode, data);
		}
	}

	public void onNewIntent(Intent intent) {
		for (ZenSocialSDKAdapter adapter : mAdapters) {
			adapter.onNewIntent(intent);
		}
	}
}
