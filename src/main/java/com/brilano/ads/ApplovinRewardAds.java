package com.brilano.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.brilano.Log.MyLog;

import java.util.Map;

/**
 * One shared instance serves as load, reward and display listener for all static state. adState
 * moves 0 to 1 when a preload is issued, 1 to 2 when an ad arrives, and back to 0 after a reward
 * result, a quota response or a load failure.
 */
public class ApplovinRewardAds implements AppLovinAdLoadListener, AppLovinAdRewardListener, AppLovinAdDisplayListener
{
    private static final String TAG = "ApplovinRewardAds";
    /**
     * new Handler() binds to the looper of the thread that first initializes this class; show and
     * preload run on that thread.
     */
    private static Handler mHandler = new Handler();
    private static AppLovinIncentivizedInterstitial myIncentInter;
    private static ApplovinRewardAds rewardListener;
    private static int adState = 0;//0:empty; 1:fetching; 2:filled
    private static String rewardType = "";
    private static String rewardCount = "";
    
    private static Activity activity = null;
    
    public static void OnCreate(Context context)
    {        
        activity = (Activity)context;
        myIncentInter = AppLovinIncentivizedInterstitial.create(context);
        rewardListener = new ApplovinRewardAds();
        
        adState = 0;
    }

    public static void showInterstitial()
    {
        // Any state other than filled ignores the call without notice.
        if (2 == adState)
        {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    //show ads
                    myIncentInter.show(activity, rewardListener, null, rewardListener, null);
                    MyLog.i(TAG, "showInterstitial");
                }
            });
        }
    }
    
    public static void cacheInterstitial()
    {
        // Only the empty state starts a load, so calls while fetching or filled do nothing.
        if (0 == adState)
        {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The state becomes fetching before preload is issued, so an ad that
                    // arrives at once is kept.
                    adState = 1;
                    //load ads
                    myIncentInter.preload(rewardListener);
                    MyLog.i(TAG, "cacheInterstitial");
                }
            });
        }
    }
    
    public static boolean isReady()
    {
        return (adState == 2);
    }
    
    public static boolean isRewardReady()
    {
        // A reward is pending while rewardCount is non-empty; collectReward clears it.
        return (rewardCount.length() > 0);
    }
    
    public static String getRewardType()
    {
        return rewardType;
    }
    
    public static String getRewardCount()
    {
        return rewardCount;
    }
    
    public static void collectReward()
    {
        rewardCount = "";
        rewardType = "";
    }
    
    public static int getStates()
    {
        return adState;
    }
    
    @Override
    public void adReceived(AppLovinAd ad)
    {
        MyLog.i(TAG, "adReceived");
        
        // Only an ad that arrives while fetching marks the state filled; in any other state it
        // stays unchanged.
        if (1 == adState)
        {
            adState = 2;
        }
    }
    
    @Override
    public void failedToReceiveAd(int errorCode)
    {
        MyLog.i(TAG, "failedToReceiveAd " + errorCode);
        adState = 0;
    }
    
    // Called when the user declines to view the ad; the loaded ad stays available.
    @Override
    public void userDeclinedToViewAd(AppLovinAd ad)
    {
        MyLog.i(TAG, "userDeclinedToViewAd " + adState);
        adState = 2;
    }
    
    // Called when the maximum number of ads per user has been exceeded.
    @Override
    public void userOverQuota(AppLovinAd ad, Map response)
    {
        MyLog.i(TAG, "userOverQuota " + adState);
        adState = 0;
    }
    
    // Called when the reward could not be validated with the server.
    @Override
    public void validationRequestFailed(AppLovinAd ad, int responseCode)
    {
        adState = 0;
    }
    
    // Called when the reward was rejected, meaning the user did not receive a reward.
    @Override
    public void userRewardRejected(AppLovinAd ad, Map response)
    {
        adState = 0;
    }
    
    // Called after the user is awarded a currency reward.
    @Override
    public void userRewardVerified(AppLovinAd ad, Map response)
    {
        // Both values are read from the response map by the keys "currency" and "amount" and cast
        // to String.
        rewardType = (String) response.get("currency");
        rewardCount = (String) response.get("amount");
        
        // Returning to empty lets cacheInterstitial load the next ad.
        adState = 0;
    }
    
    @Override
    public void adDisplayed(AppLovinAd ad)
    {
        
    }
    
    @Override
    public void adHidden(AppLovinAd ad)
    {
        
    }
}
