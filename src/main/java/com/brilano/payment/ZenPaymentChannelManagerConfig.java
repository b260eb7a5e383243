/*
 * Config that lists fully qualified payment channel class names, in the order the manager creates
 * them.
 */
package com.brilano.payment;

import java.util.ArrayList;
import java.util.List;

/**
 * channel_class_names names the ZenPaymentChannel classes that the manager creates.
 */
public class ZenPaymentChannelManagerConfig {
	public List<String> channel_class_names = new ArrayList<String>();
}
