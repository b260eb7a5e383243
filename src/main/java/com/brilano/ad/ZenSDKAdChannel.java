package com.brilano.ad;

/**
 * An ad channel that ZenAdManager keeps with its weight.
 */
public abstract class ZenSDKAdChannel {
}
