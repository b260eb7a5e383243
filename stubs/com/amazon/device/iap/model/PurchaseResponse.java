// Stand-in for Amazon in-app purchasing's answer to purchase.
package com.amazon.device.iap.model;

public class PurchaseResponse {
	public enum RequestStatus {
		/**
		 * Amazon's enum also has ALREADY_PURCHASED.
		 */
		SUCCESSFUL, FAILED, INVALID_SKU, NOT_SUPPORTED
	}

	private final RequestStatus mStatus;
	private final UserData mUserData;
	private final Receipt mReceipt;

	public PurchaseResponse(RequestStatus status, UserData userData, Receipt receipt) {
		mStatus = status;
		mUserData = userData;
		mReceipt = receipt;
	}

	public RequestStatus getRequestStatus() {
		return mStatus;
	}

	public UserData getUserData() {
		return mUserData;
	}

	public Receipt getReceipt() {
		return mReceipt;
	}
}
