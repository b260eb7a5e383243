/*
 * An AdMob ad channel identified by its ad unit id; toString gives the label that ZenAdManager
 * logs.
 */
package com.brilano.ad;

import android.content.Context;

public class ZenSDKAdChannelAdMob extends ZenSDKAdChannel {
	private String mAdUnitId;

	public ZenSDKAdChannelAdMob(Context aContext, String aAdUnitId) {
		mAdUnitId = aAdUnitId;
	}

	@Override
	public String toString() {
		return "AdMob " + mAdUnitId;
	}
}
