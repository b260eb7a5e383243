// Stand-in for Adjust attribution tracking: logs each resume and pause.
package com.adjust.sdk;

import android.util.Log;

public class Adjust {
	public static void onResume() {
		Log.i("Adjust", "onResume");
	}

	public static void onPause() {
		Log.i("Adjust", "onPause");
	}
}
