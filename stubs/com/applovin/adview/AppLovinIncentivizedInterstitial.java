// Stand-in for AppLovin's reward video: preload fills an ad later, show displays it, verifies a
// reward and hides it. Each answer is posted on the main looper, as the SDK answers later.
package com.applovin.adview;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;

import java.util.HashMap;
import java.util.Map;

public class AppLovinIncentivizedInterstitial {
	private static final String TAG = "AppLovin";
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private AppLovinAd mAd = null;

	public static AppLovinIncentivizedInterstitial create(Context context) {
		Log.i(TAG, "create");
		return new AppLovinIncentivizedInterstitial();
	}

	public void preload(final AppLovinAdLoadListener loadListener) {
		Log.i(TAG, "preload");
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				mAd = new AppLovinAd();
				// Loading always succeeds; failedToReceiveAd is never called, unlike AppLovin.
				loadListener.adReceived(mAd);
			}
		});
	}

	public void show(Activity activity, final AppLovinAdRewardListener rewardListener,
			AppLovinAdVideoPlaybackListener playbackListener,
			final AppLovinAdDisplayListener displayListener, AppLovinAdClickListener clickListener) {
		Log.i(TAG, "show");
		final AppLovinAd ad = mAd;
		mAd = null;
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				// No video plays; the playback and click listeners are ignored, and the reward is
				// always the same.
				displayListener.adDisplayed(ad);
				Map<String, String> reward = new HashMap<String, String>();
				reward.put("currency", "coins");
				reward.put("amount", "100");
				rewardListener.userRewardVerified(ad, reward);
				displayListener.adHidden(ad);
			}
		});
	}
}
