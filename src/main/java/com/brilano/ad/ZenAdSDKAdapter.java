/*
 * Base class for ad SDK adapters: subclasses must implement init and override only the callbacks
 * their SDK needs.
 */
package com.brilano.ad;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * An ad SDK behind ZenAdManager; the lifecycle methods do nothing unless overridden, and the back
 * press is not taken.
 */
public abstract class ZenAdSDKAdapter {
	/**
	 * The config arrives as the base type, so an adapter that needs its own fields casts it, as
	 * the Chartboost adapter does.
	 */
	public abstract void init(ZenAdSDKAdapterConfig aConfig, Activity aActivity);

	public void onCreate(Bundle savedInstanceState) {
	}

	public void onStart() {
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onStop() {
	}

	public void onDestroy() {
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	/**
	 * Returning false lets ZenAdManager go on to the next adapter.
	 */
	public boolean onBackPressed() {
		return false;
	}
}
