// Stand-in for Amazon in-app purchasing's answer to a product data request.
package com.amazon.device.iap.model;

import java.util.Map;
import java.util.Set;

/**
 * Its getters return the status, product map and unavailable SKUs just as they were passed in,
 * with no checks.
 */
public class ProductDataResponse {
	public enum RequestStatus {
		SUCCESSFUL, FAILED, NOT_SUPPORTED
	}

	private final RequestStatus mStatus;
	private final Map<String, Product> mProductData;
	private final Set<String> mUnavailableSkus;

	public ProductDataResponse(RequestStatus status, Map<String, Product> productData,
			Set<String> unavailableSkus) {
		mStatus = status;
		mProductData = productData;
		mUnavailableSkus = unavailableSkus;
	}

	public RequestStatus getRequestStatus() {
		return mStatus;
	}

	public Map<String, Product> getProductData() {
		return mProductData;
	}

	public Set<String> getUnavailableSkus() {
		return mUnavailableSkus;
	}
}
