package com.brilano.ad;

import android.content.Context;

public class ZenSDKAdChannelAdMob extends ZenSDKAdChannel {
	private Context mContext;
	private String mAdUnitId;

	public ZenSDKAdChannelAdMob(Context aContext, String aAdUnitId) {
		mContext = aContext;
		mAdUnitId = aAdUnitId;
	}

	@Override
	public String toString() {
		return "AdMob " + mAdUnitId;
	}
}
