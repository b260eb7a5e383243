// Stand-in for an AppLovin ad that the incentivized interstitial stand-in loads.
package com.applovin.sdk;

public class AppLovinAd {
}
