/*
 * Wraps android.util.Log: i always writes, while d writes only after setDebuggable(true), because
 * the flag starts out false.
 */
package com.brilano.Log;

import android.util.Log;

/**
 * Info lines are always written; debug lines only when the app is debuggable.
 */
public class MyLog {
	private static boolean mDebuggable = false;

	public static void setDebuggable(boolean aDebuggable) {
		mDebuggable = aDebuggable;
	}

	public static void i(String tag, String msg) {
		Log.i(tag, msg);
	}

	public static void d(String tag, String msg) {
		if (mDebuggable) {
			Log.d(tag, msg);
		}
	}
}
