// Stand-in for AppLovin's click listener, which the project passes as null.
package com.applovin.sdk;

/**
 * Empty here; AppLovin's declares adClicked.
 */
public interface AppLovinAdClickListener {
}
