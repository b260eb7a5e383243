// Stand-in for Amazon in-app purchasing's fulfilment results.
package com.amazon.device.iap.model;

public enum FulfillmentResult {
	/**
	 * Amazon's enum also has UNAVAILABLE.
	 */
	FULFILLED
}
