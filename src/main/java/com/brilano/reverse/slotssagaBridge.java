/*
 * Static holder for the activity handed to initialize, which also logs the call.
 */
package com.brilano.reverse;

import android.app.Activity;

import com.brilano.Log.MyLog;

public class slotssagaBridge {
	private static String TAG = "slotssagaBridge";
	private static Activity mActivity = null;

	public static void initialize(Activity aActivity) {
		MyLog.i(TAG, "initialize");
		mActivity = aActivity;
	}
}
