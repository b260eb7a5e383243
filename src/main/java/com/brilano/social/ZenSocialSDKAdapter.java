/*
 * Base class for social SDK adapters: subclasses implement init and override only the callbacks
 * they need.
 */
package com.brilano.social;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * A social SDK behind ZenSocialManager; the lifecycle methods do nothing unless overridden.
 */
public abstract class ZenSocialSDKAdapter {
	/**
	 * Receives the base config type; an adapter that needs its own settings casts it.
	 */
	public abstract void init(ZenSocialSDKAdapterConfig aConfig, Activity aActivity);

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

	public void onNewIntent(Intent intent) {
	}
}
