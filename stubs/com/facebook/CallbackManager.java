// Stand-in for the Facebook SDK's callback manager: logs each activity result it takes.
package com.facebook;

import android.content.Intent;
import android.util.Log;

public class CallbackManager {
	public static class Factory {
		public static CallbackManager create() {
			return new CallbackManager();
		}
	}

	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.i("Facebook", "onActivityResult " + requestCode + " " + resultCode);
		// Always false; Facebook's returns true when it handles the result.
		return false;
	}
}
