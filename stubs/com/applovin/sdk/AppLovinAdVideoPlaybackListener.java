// Stand-in for AppLovin's playback listener, which the project passes as null.
package com.applovin.sdk;

/**
 * Empty here; AppLovin's declares playback began and ended callbacks.
 */
public interface AppLovinAdVideoPlaybackListener {
}
