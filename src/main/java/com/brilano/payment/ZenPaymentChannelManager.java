/*
 * Process-wide manager that builds payment channels from class names in a config and forwards the
 * activity's lifecycle, activity results and new intents to them in config order.
 * createChannelsFromConfig must run before the callbacks the channels should see, and calling it
 * again appends a second set.
 */
package com.brilano.payment;

import android.content.Intent;
import android.os.Bundle;

import com.brilano.Log.MyLog;

import java.util.ArrayList;
import java.util.List;

public class ZenPaymentChannelManager {
	private static String TAG = "ZenPaymentChannelManager";
	private static ZenPaymentChannelManager mInstance = new ZenPaymentChannelManager();

	private List<ZenPaymentChannel> mChannels = new ArrayList<ZenPaymentChannel>();

	public static ZenPaymentChannelManager getInstance() {
		return mInstance;
	}

	/**
	 * A class that cannot be created is logged and passed over; the others are kept.
	 */
	public void createChannelsFromConfig(ZenPaymentChannelManagerConfig aConfig) {
		for (String className : aConfig.channel_class_names) {
			try {
				// Class.forName loads the class and newInstance calls its no-argument constructor;
				// a class that is not a ZenPaymentChannel fails the cast. For names A, a missing
				// one and B, the list ends up as A, B.
				mChannels.add((ZenPaymentChannel) Class.forName(className).newInstance());
				MyLog.i(TAG, "createChannelsFromConfig " + className);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void onCreate(Bundle savedInstanceState) {
		for (ZenPaymentChannel channel : mChannels) {
			channel.onCreate(savedInstanceState);
		}
	}

	public void onStart() {
		for (ZenPaymentChannel channel : mChannels) {
			channel.onStart();
		}
	}

	public void onResume() {
		for (ZenPaymentChannel channel : mChannels) {
			channel.onResume();
		}
	}

	public void onPause() {
		for (ZenPaymentChannel channel : mChannels) {
			channel.onPause();
		}
	}

	public void onStop() {
		for (ZenPaymentChannel channel : mChannels) {
			channel.onStop();
		}
	}

	public void onDestory() {
		for (ZenPaymentChannel channel : mChannels) {
			channel.onDestroy();
		}
	}

	/**
	 * True when a channel handled the result; the first one that does ends the search.
	 */
	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		for (ZenPaymentChannel channel : mChannels) {
			if (channel.onActivityResult(requestCode, resultCode, data)) {
				return true;
			}
		}
		return false;
	}

	public void onNewIntent(Intent intent) {
		for (ZenPaymentChannel channel : mChannels) {
			channel.onNewIntent(intent);
		}
	}
}
