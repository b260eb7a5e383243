/*
 * Starts the Facebook SDK in init and passes activity results to the callback manager it creates
 * there.
 */
package com.brilano.social.facebook;

import android.app.Activity;
import android.content.Intent;

import com.brilano.social.ZenSocialSDKAdapter;
import com.brilano.social.ZenSocialSDKAdapterConfig;
import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;

/**
 * Initializes the Facebook SDK; activity results go to its callback manager.
 */
public class ZenSocialSDKAdapterFacebook extends ZenSocialSDKAdapter {
	private CallbackManager mCallbackManager;

	@Override
	public void init(ZenSocialSDKAdapterConfig aConfig, Activity aActivity) {
		FacebookSdk.sdkInitialize(aActivity.getApplicationContext());
		mCallbackManager = CallbackManager.Factory.create();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Throws NullPointerException if init has not run, because mCallbackManager is set only
		// there.
		mCallbackManager.onActivityResult(requestCode, resultCode, data);
	}
}
