// Stand-in for Amazon in-app purchasing's answer to getUserData.
package com.amazon.device.iap.model;

public class UserDataResponse {
	/**
	 * There is no request status here, unlike Amazon's response.
	 */
	private final UserData mUserData;

	public UserDataResponse(UserData userData) {
		mUserData = userData;
	}

	public UserData getUserData() {
		return mUserData;
	}
}
