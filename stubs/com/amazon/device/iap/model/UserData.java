// Stand-in for Amazon in-app purchasing's user data.
package com.amazon.device.iap.model;

public class UserData {
	/**
	 * Amazon's UserData also has a marketplace.
	 */
	private final String mUserId;

	public UserData(String userId) {
		mUserId = userId;
	}

	public String getUserId() {
		return mUserId;
	}
}
