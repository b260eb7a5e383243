/*
 * Base config for social adapters; subclasses set the class name.
 */
package com.brilano.social;

/**
 * adapter_class_name names the ZenSocialSDKAdapter that this config sets up.
 */
public class ZenSocialSDKAdapterConfig {
	public String adapter_class_name;
}
