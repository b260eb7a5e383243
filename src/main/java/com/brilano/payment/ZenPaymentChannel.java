/*
 * Base class for payment channels, which ZenPaymentChannelManager creates by reflection, so a
 * subclass needs an accessible no-argument constructor.
 */
package com.brilano.payment;

import android.content.Intent;
import android.os.Bundle;

/**
 * A payment channel behind ZenPaymentChannelManager; the lifecycle methods do nothing unless
 * overridden, and no activity result is handled.
 */
public abstract class ZenPaymentChannel {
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

	/**
	 * Returning true stops the manager from asking later channels.
	 */
	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}

	public void onNewIntent(Intent intent) {
	}
}
