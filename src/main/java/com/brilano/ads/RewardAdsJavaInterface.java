/*
 * Gives callers a store-aware front to the AppLovin rewarded-ad code. Each method checks the
 * current app store again and forwards to ApplovinRewardAds unless the store is "amazon" in any
 * letter case. On Amazon, actions do nothing and queries return neutral values: 0, or an empty
 * string. Yes/no answers come back as 1 or 0 rather than as a boolean.
 */
package com.brilano.ads;

import android.content.Context;

import com.brilano.billing.BillingController;

public class RewardAdsJavaInterface
{
	public static void OnCreate(Context context)
	{
		if (!BillingController.getCurrentAppStore().equalsIgnoreCase("amazon"))
		{
        	ApplovinRewardAds.OnCreate(context);
		}
    }
	
	public static void showInterstitial()
	{
		if (!BillingController.getCurrentAppStore().equalsIgnoreCase("amazon"))
		{
			ApplovinRewardAds.showInterstitial();
		}
	}
	
	public static void cacheInterstitial()
	{
		if (!BillingController.getCurrentAppStore().equalsIgnoreCase("amazon"))
		{
			ApplovinRewardAds.cacheInterstitial();
		}
	}
	
	/**
	 * Returns 1 only when a filled ad exists on a non-Amazon store; every other case, Amazon
	 * included, gives 0.
	 */
	public static int isReady(String place)
	{
		boolean ret = false;
		if (!BillingController.getCurrentAppStore().equalsIgnoreCase("amazon"))
		{
			ret = ApplovinRewardAds.isReady();
		}
		return ret ? 1 : 0;
	}
	
	public static int isRewardReady(String place)
	{
		boolean ret = false;
		if (!BillingController.getCurrentAppStore().equalsIgnoreCase("amazon"))
		{
			ret = ApplovinRewardAds.isRewardReady();
		}
		return ret ? 1 : 0;
	}
	
	public static String getRewardType()
	{
		String ret = "";
		if (!BillingController.getCurrentAppStore().equalsIgnoreCase("amazon"))
		{
			ret = ApplovinRewardAds.getRewardType();
		}
		return ret;
	}
	
	public static String getRewardCount()
	{
		String ret = "";
		if (!BillingController.getCurrentAppStore().equalsIgnoreCase("amazon"))
		{
			ret = ApplovinRewardAds.getRewardCount();
		}
		return ret;
	}
	
	public static void collectReward()
	{
		if (!BillingController.getCurrentAppStore().equalsIgnoreCase("amazon"))
		{
			ApplovinRewardAds.collectReward();
		}
	}
	
	public static int getStates()
	{
		// The default 0 matches the empty state code, so Amazon builds look as if no ad is loaded.
		int ret = 0;
		if (!BillingController.getCurrentAppStore().equalsIgnoreCase("amazon"))
		{
			ret = ApplovinRewardAds.getStates();
		}
		return ret;
	}
}
