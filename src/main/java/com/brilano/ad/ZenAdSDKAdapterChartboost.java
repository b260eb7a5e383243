/*
 * Bridges Chartboost to the adapter contract: init starts the SDK and keeps the activity, and
 * every later callback passes that kept activity to the matching Chartboost call.
 */
package com.brilano.ad;

import android.app.Activity;
import android.os.Bundle;

import com.chartboost.sdk.Chartboost;

/**
 * Starts Chartboost with the config's app id and signature and hands it the activity's lifecycle
 * and the back press.
 */
public class ZenAdSDKAdapterChartboost extends ZenAdSDKAdapter {
	private Activity mActivity;

	@Override
	public void init(ZenAdSDKAdapterConfig aConfig, Activity aActivity) {
		// Throws ClassCastException unless the config is a ZenAdSDKAdapterConfigChartboost.
		ZenAdSDKAdapterConfigChartboost config = (ZenAdSDKAdapterConfigChartboost) aConfig;
		// Kept because the lifecycle callbacks receive no activity; if init has not run they pass
		// null.
		mActivity = aActivity;
		Chartboost.startWithAppId(aActivity, config.app_id, config.app_signature);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Chartboost.onCreate(mActivity);
	}

	@Override
	public void onStart() {
		Chartboost.onStart(mActivity);
	}

	@Override
	public void onResume() {
		Chartboost.onResume(mActivity);
	}

	@Override
	public void onPause() {
		Chartboost.onPause(mActivity);
	}

	@Override
	public void onStop() {
		Chartboost.onStop(mActivity);
	}

	@Override
	public void onDestroy() {
		Chartboost.onDestroy(mActivity);
	}

	@Override
	public boolean onBackPressed() {
		// Chartboost's answer is returned as is, so ZenAdManager stops at this adapter when it is
		// true.
		return Chartboost.onBackPressed();
	}
}
