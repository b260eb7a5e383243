// Stand-in for HockeyApp's update checks: logs the registration.
package net.hockeyapp.android;

import android.app.Activity;
import android.util.Log;

public class UpdateManager {
	public static void register(Activity activity, String appIdentifier) {
		Log.i("HockeyApp", "UpdateManager.register " + appIdentifier);
	}
}
