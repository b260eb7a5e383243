/*
 * Interface for tracking providers; it has no default methods, so every provider implements all
 * six callbacks.
 */
package com.brilano.tracking;

import android.os.Bundle;

/**
 * The activity lifecycle that ZenTrackingManager forwards to each provider.
 */
public interface ITrackingProvider {
	public void onCreate(Bundle savedInstanceState);

	public void onStart();

	public void onResume();

	public void onPause();

	public void onStop();

	public void onDestroy();
}
