/*
 * Robolectric tests that launch slotssaga3 and drive reward video through RewardAdsJavaInterface
 * and ApplovinRewardAds, running queued main-looper tasks before each check. The asserted states
 * are 0 with no ad, 1 after a cache request before its fill, and 2 with an ad ready to show.
 */
package com.brilano.ads;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;

import com.brilano.Logs;
import com.brilano.billing.BillingController;
import com.brilano.slotsoriental.slotssaga3;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class RewardAdsTest
{
    private slotssaga3 activity;

    @Before
    public void launch()
    {
        activity = Robolectric.setupActivity(slotssaga3.class);
    }

    @Test
    public void cacheShowAndCollectAReward()
    {
        RewardAdsJavaInterface.cacheInterstitial();
        idle();
        assertEquals(1, RewardAdsJavaInterface.isReady("lobby"));
        assertEquals(2, RewardAdsJavaInterface.getStates());

        RewardAdsJavaInterface.showInterstitial();
        idle();
        assertEquals(1, RewardAdsJavaInterface.isRewardReady("lobby"));
        assertEquals("coins 100", RewardAdsJavaInterface.getRewardType() + " "
                + RewardAdsJavaInterface.getRewardCount());
        // Showing spends the ad, so the state falls to 0 while the reward stays collectable until
        // collectReward.
        assertEquals(0, RewardAdsJavaInterface.getStates());

        RewardAdsJavaInterface.collectReward();
        assertEquals(0, RewardAdsJavaInterface.isRewardReady("lobby"));
        assertEquals("", RewardAdsJavaInterface.getRewardType());
    }

    @Test
    public void stateRules()
    {
        ApplovinRewardAds listener = new ApplovinRewardAds();
        RewardAdsJavaInterface.cacheInterstitial();
        // Runs only the first queued task, which leaves the request at state 1 so the failure can
        // arrive before the fill.
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertEquals(1, ApplovinRewardAds.getStates());
        listener.failedToReceiveAd(204);
        assertEquals(0, ApplovinRewardAds.getStates());
        idle();
        assertEquals("a fill that comes while empty is dropped", 0, ApplovinRewardAds.getStates());

        RewardAdsJavaInterface.cacheInterstitial();
        idle();
        // Over quota and a failed validation drop the state to 0, a decline puts the ad back at 2,
        // and a rejected reward leaves 0 with no reward.
        listener.userOverQuota(null, null);
        assertEquals(0, ApplovinRewardAds.getStates());
        listener.userDeclinedToViewAd(null);
        assertEquals(2, ApplovinRewardAds.getStates());
        listener.validationRequestFailed(null, 500);
        assertEquals("a spent ad whose reward fails validation is not shown again", 0,
                ApplovinRewardAds.getStates());
        listener.userDeclinedToViewAd(null);
        listener.userRewardRejected(null, null);
        assertEquals(0, ApplovinRewardAds.getStates());
        assertEquals(false, ApplovinRewardAds.isRewardReady());
    }

    @Test
    public void anAdThatArrivesAtOnceIsKept() throws Exception
    {
        Field inter = ApplovinRewardAds.class.getDeclaredField("myIncentInter");
        inter.setAccessible(true);
        // Swaps in an interstitial whose preload reports the ad before preload returns; the test
        // checks that such an early fill still counts as ready.
        inter.set(null, new AppLovinIncentivizedInterstitial() {
            @Override
            public void preload(AppLovinAdLoadListener loadListener)
            {
                loadListener.adReceived(new AppLovinAd());
            }
        });
        RewardAdsJavaInterface.cacheInterstitial();
        idle();
        assertEquals(1, RewardAdsJavaInterface.isReady("lobby"));
    }

    @Test
    public void amazonStoreTurnsRewardVideoOff()
    {
        RewardAdsJavaInterface.cacheInterstitial();
        idle();
        BillingController.initBillingController(activity, activity, "amazon");
        // Cleared after the switch to amazon, so only lines from the calls below are checked.
        ShadowLog.clear();

        RewardAdsJavaInterface.showInterstitial();
        RewardAdsJavaInterface.cacheInterstitial();
        idle();

        assertEquals("", Logs.of("AppLovin"));
        // On amazon the interface reports nothing ready and no state, while ApplovinRewardAds
        // still holds the ad cached earlier at 2.
        assertEquals(0, RewardAdsJavaInterface.isReady("lobby") + RewardAdsJavaInterface.getStates());
        assertEquals(2, ApplovinRewardAds.getStates());
    }

    private static void idle()
    {
        // Runs every task queued on the main looper, so posted callbacks finish before the
        // assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
