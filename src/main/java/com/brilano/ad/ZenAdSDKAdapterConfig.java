/*
 * Base config for ad adapters; subclasses add SDK fields and set the class name.
 */
package com.brilano.ad;

/**
 * adapter_class_name names the ZenAdSDKAdapter that this config sets up.
 */
public class ZenAdSDKAdapterConfig {
	public String adapter_class_name;
}
