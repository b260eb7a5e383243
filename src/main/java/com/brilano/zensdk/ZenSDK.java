/*
 * Acts as a static facade that keeps the context, activity and ZenGameListener passed to
 * Initialize and fans work out to the tracking, social, ad and payment manager singletons. Callers
 * must call Initialize first. They then register components either from ready-made lists through
 * the Add* methods or from a JSON config through InitWithJsonConfig, and forward each activity
 * lifecycle event through the matching on* method. All methods share this static state, so calls
 * made before Initialize see null fields, and several of them fall back to empty results or logged
 * no-ops.
 */
package com.brilano.zensdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;

import com.brilano.ad.ZenAdManager;
import com.brilano.ad.ZenAdSDKAdapter;
import com.brilano.ad.ZenSDKAdChannel;
import com.brilano.ad.ZenSDKAdChannelAdMob;
import com.brilano.payment.ZenPaymentChannelManager;
import com.brilano.payment.ZenPaymentChannelManagerConfig;
import com.brilano.social.ZenSocialManager;
import com.brilano.social.ZenSocialSDKAdapter;
import com.brilano.tracking.FlurryTrackingProvider;
import com.brilano.tracking.ITrackingProvider;
import com.brilano.tracking.ZenTrackingManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ZenSDK {
	private static Context mContext = null;
	private static Activity mActivity = null;
	
	private static ZenGameListener mListener = null;
	/**
	 * Computed once in Initialize from manifest meta-data and not read again afterwards.
	 */
	private static boolean mIsInSandBoxMode = false;
	// ------------------------------------------------------------
	// Constants
	// ------------------------------------------------------------
	private static String TAG = "ZenSDK";

	/**
	 * Returns "" instead of null when Initialize has not yet stored a context.
	 */
	public static String GetAndroidId() {
		if (null != mContext) {
			return Settings.Secure.getString(mContext.getContentResolver(),
					Settings.Secure.ANDROID_ID);
		} else {
			return "";
		}
	}
	
	private static boolean isInSandBoxMode() {
		String gameEnv = getManifestMetaDataString("GameEnvironment");
		Log.d(TAG, "Game environment is: " + gameEnv);
		return "sandbox".equals(gameEnv);
	}

	/**
	 * Reads through mActivity. Before Initialize, the NullPointerException catch turns the lookup
	 * into null, and a missing meta-data bundle takes the same path.
	 */
	private static String getManifestMetaDataString(String aKey) {
		try {
			ApplicationInfo ai = mActivity.getPackageManager()
					.getApplicationInfo(mActivity.getPackageName(),
							PackageManager.GET_META_DATA);
			Bundle bundle = ai.metaData;
			return bundle.getString(aKey);
		} catch (PackageManager.NameNotFoundException e) {
			Log.e(TAG,
					"Failed to load meta-data, NameNotFound: " + e.getMessage());

		} catch (NullPointerException e) {
			Log.e(TAG,
					"Failed to load meta-data, NullPointer: " + e.getMessage());
		}
		return null;
	}

	public static boolean Initialize(
			Context aContext,
			Activity aActivity, 
			ZenGameListener aListener ) {
		mContext = aContext;
		mActivity = aActivity;
		
		mListener = aListener;
		// Must come after mActivity is assigned above, because the meta-data read goes through it.
		// The listener is also passed to the social manager singleton.
		mIsInSandBoxMode = isInSandBoxMode();
		
		ZenSocialManager.getInstance().setGameListener(aListener);
		return true;
	}

	/**
	 * Returns null when there is no context or the package lookup fails. VersionCode holds the
	 * integer as text, so versionCode 42 becomes "42".
	 */
	public static ZenPackageInfo FetchPackageInfo() {
		ZenPackageInfo rPackageInfo = null;
		if (null == mContext) {
			Log.e(TAG, "FetchPackageInfo needs mContext to be valid!");
			return rPackageInfo;
		}

		rPackageInfo = new ZenPackageInfo();
		try {
			PackageInfo pInfo = mContext.getPackageManager().getPackageInfo(
					mContext.getPackageName(), 0);
			rPackageInfo.VersionCode = "" + pInfo.versionCode;
			rPackageInfo.VersionName = pInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			rPackageInfo = null;
		}
		return rPackageInfo;
	}

	/**
	 * Expects an object such as
	 * {"tracking":{"flurry":{"key":"k"}},"adchannel":{"admob":{"app_unit_id":"u","weight":100}}}.
	 * If "tracking" is missing, get throws JSONException before any ad channel is read. Parse
	 * errors are only printed, so the returned value says nothing about whether registration
	 * succeeded.
	 */
	public static boolean InitWithJsonConfig(String aJsonContent) {
		try {
			JSONObject jsonObject = new JSONObject(aJsonContent);
			JSONObject jsonTrackingSDKList = (JSONObject) jsonObject
					.get("tracking");
			RegisterTrackingSDKs(jsonTrackingSDKList);

			JSONObject jsonAdChannelList = (JSONObject) jsonObject
					.get("adchannel");
			RegisterAdChannels(jsonAdChannelList);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return true;
	}

	/**
	 * Only a "flurry" object entry creates a provider; other object entries are ignored silently,
	 * and non-object entries are logged. Each entry has its own try, so a missing or empty "key"
	 * drops that entry alone, and the providers are built with mContext.
	 */
	private static boolean RegisterTrackingSDKs(JSONObject aJsonTrackingSDKs) {
		if (aJsonTrackingSDKs == null) {
			Log.e(TAG,
					"Failed to register tracking sdk, for no config for tracking");
			return false;
		}

		List<ITrackingProvider> aTrackingProviders = new ArrayList<ITrackingProvider>();
		Iterator<?> keys = aJsonTrackingSDKs.keys();
		while (keys.hasNext()) {
			String key = (String) keys.next();
			try {
				if (aJsonTrackingSDKs.get(key) instanceof JSONObject) {
					JSONObject loopTrackingSDK = (JSONObject) aJsonTrackingSDKs
							.get(key);
					if (key.equals("flurry")) {
						String api_key = loopTrackingSDK.getString("key");
						if (null == api_key || 0 == api_key.length())
							throw new Exception(
									"config file does not contain key for flurry segment");

						aTrackingProviders.add(new FlurryTrackingProvider(
								mContext, api_key));
					}

				} else {
					Log.e(TAG, "Failed to parse tracking sdk: " + key);
				}

			} catch (JSONException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// Registration happens once, after every entry has been read, and the list may be empty.
		if (!AddTrackingProviders(aTrackingProviders)) {
			return false;
		}

		return true;
	}

	/**
	 * Only an "admob" object entry creates a channel, and it needs both app_unit_id and an integer
	 * weight. A missing field makes getString or getInt throw, and an empty id throws too; each
	 * failure is caught for that entry alone. Returns false only for a null argument.
	 */
	private static boolean RegisterAdChannels(JSONObject aJsonAdChannels) {
		if (aJsonAdChannels == null) {
			Log.e(TAG,
					"Failed to register adchannels, for no config for adchannel");
			return false;
		}

		Iterator<?> keys = aJsonAdChannels.keys();
		while (keys.hasNext()) {
			String key = (String) keys.next();
			try {
				if (aJsonAdChannels.get(key) instanceof JSONObject) {
					JSONObject loopAdChannel = (JSONObject) aJsonAdChannels
							.get(key);
					if (key.equals("admob")) {
						String app_unit_id = loopAdChannel
								.getString("app_unit_id");
						int iWeight = loopAdChannel.getInt("weight");
						if (null == app_unit_id || 0 == app_unit_id.length())
							throw new Exception(
									"config file does not contain app_unit_id for admob segment");

						if (ZenSDK.AddAdChannel(
								new ZenSDKAdChannelAdMob(mContext, app_unit_id),
								iWeight)) {
							Log.i(TAG, "Add AdChannelAdMob succeessfully!");
						} else {
							Log.e(TAG, "Failed to add Ad Channel AdMob");
						}
					} 
					if (key.equals("chartboost")) {

					}

				} else {
					Log.e(TAG, "Failed to parse tracking sdk: " + key);
				}

			} catch (JSONException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return true;
	}

	/**
	 * Registers each provider in list order with the tracking manager singleton, with no filtering
	 * of duplicates.
	 */
	public static boolean AddTrackingProviders(
			List<ITrackingProvider> aTrackingProviders) {
		Iterator<ITrackingProvider> iter_provider = aTrackingProviders
				.iterator();
		while (iter_provider.hasNext()) {
			ZenTrackingManager.getInstance().RegisterTrackingProvider(
					iter_provider.next());
		}
		return true;
	}

	/**
	 * Registers each adapter in list order with the social manager singleton.
	 */
	public static boolean AddSocialManagers(List<ZenSocialSDKAdapter> aSocialSDKs) {
		Iterator<ZenSocialSDKAdapter> iter_social_sdk = aSocialSDKs.iterator();
		while (iter_social_sdk.hasNext()) {
			ZenSocialManager.getInstance().RegisterSocialManager(
					iter_social_sdk.next());
		}
		return true;
	}

	/**
	 * Registers each adapter in list order with the ad manager singleton.
	 */
	public static boolean AddAdSDKs(List<ZenAdSDKAdapter> aAdSDKs) {
		Iterator<ZenAdSDKAdapter> iter_ad_sdk = aAdSDKs.iterator();
		while (iter_ad_sdk.hasNext()) {
			ZenAdManager.getInstance().RegisterNewAdSDK(iter_ad_sdk.next());
		}
		return true;
	}

	/**
	 * Leaves channel creation entirely to the payment manager, driven by the config.
	 */
	public static boolean AddPaymentChannelsFromConfig(
			ZenPaymentChannelManagerConfig aConfig) {
		ZenPaymentChannelManager.getInstance().createChannelsFromConfig(aConfig);
		return true;
	}

	/**
	 * The weight goes to the ad manager with the channel. slotssaga3 passes 100, and the JSON path
	 * reads the value from "weight".
	 */
	public static boolean AddAdChannel(ZenSDKAdChannel aAdChannel, int iWeight) {
		ZenAdManager.getInstance().RegisterAdChannel(aAdChannel, iWeight);
		return true;
	}

	/**
	 * Before Initialize, the runnable is dropped with an error log instead of being queued. After
	 * Initialize, the listener decides which thread runs it; in slotssaga3 that is its Handler.
	 */
	public static void AsyncRun(Runnable aRunnable) {
		if(null==mListener) {
			Log.e(TAG, "ZenSDK is not initialized correctly, no ZenGameListener exist!");
			return;
		}
		mListener.runOnJavaThread(aRunnable);
	}

	/**
	 * Uses the same guard as AsyncRun but sends the runnable to the listener's GL-thread runner.
	 */
	public static void AsyncRunOnGLThread(Runnable aRunnable) {
		if(null==mListener) {
			Log.e(TAG, "ZenSDK is not initialized correctly, no ZenGameListener exist!");
			return;
		}
		mListener.runOnGLThread(aRunnable);
	}

	/**
	 * Calls the managers in the order tracking, social, ad, payment, all inside one try, so a
	 * manager that throws stops delivery to the ones after it. For example, an exception in the
	 * social manager's onCreate means the ad and payment managers get no onCreate.
	 */
	public static void onCreate(Bundle savedInstanceState) {
		try {
			ZenTrackingManager.getInstance().onCreate(savedInstanceState);
			ZenSocialManager.getInstance().onCreate(savedInstanceState);
			ZenAdManager.getInstance().onCreate(savedInstanceState);
			ZenPaymentChannelManager.getInstance().onCreate(savedInstanceState);
		} catch (Exception e) {
			if (null != e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * slotssaga3.onDestroy calls this after BillingController.onDestroy. It uses the same order
	 * and single try as onCreate.
	 */
	public static void onDestory() {
		try {
			ZenTrackingManager.getInstance().onDestroy();
			ZenSocialManager.getInstance().onDestroy();
			ZenAdManager.getInstance().onDestory();
			ZenPaymentChannelManager.getInstance().onDestory();
		} catch (Exception e) {
			if (null != e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Uses the same order and single try as onCreate; slotssaga3 calls it after super.onPause.
	 */
	public static void onPause() {
		try {
			ZenTrackingManager.getInstance().onPause();
			ZenSocialManager.getInstance().onPause();
			ZenAdManager.getInstance().onPause();
			ZenPaymentChannelManager.getInstance().onPause();
		} catch (Exception e) {
			if (null != e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Uses the same order and single try; slotssaga3 calls it after BillingController.onResume and
	 * before the CrashManager registration.
	 */
	public static void onResume() {
		try {
			ZenTrackingManager.getInstance().onResume();
			ZenSocialManager.getInstance().onResume();
			ZenAdManager.getInstance().onResume();
			ZenPaymentChannelManager.getInstance().onResume();
		} catch (Exception e) {
			if (null != e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Uses the same order and single try; slotssaga3 calls it after cancelling local
	 * notifications.
	 */
	public static void onStart() {
		try {
			ZenTrackingManager.getInstance().onStart();
			ZenSocialManager.getInstance().onStart();
			ZenAdManager.getInstance().onStart();
			ZenPaymentChannelManager.getInstance().onStart();
		} catch (Exception e) {
			if (null != e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Uses the same order and single try; slotssaga3 calls it after scheduling local
	 * notifications.
	 */
	public static void onStop() {
		try {
			ZenTrackingManager.getInstance().onStop();
			ZenSocialManager.getInstance().onStop();
			ZenAdManager.getInstance().onStop();
			ZenPaymentChannelManager.getInstance().onStop();
		} catch (Exception e) {
			if (null != e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Does not return whether any manager handled the result, so slotssaga3 decides on
	 * super.onActivityResult from billing's answer alone.
	 */
	public static void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		try {
			// payment channels get the result first; others only if unhandled
			if (!ZenPaymentChannelManager.getInstance().onActivityResult(
					requestCode, resultCode, data)) {
				ZenSocialManager.getInstance().onActivityResult(requestCode,
						resultCode, data);
				ZenAdManager.getInstance().onActivityResult(requestCode, resultCode,
						data);
			}

		} catch (Exception e) {
			if (null != e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Asks only the ad manager; a true result tells slotssaga3 to skip the default back handling.
	 */
	public static boolean onBackPressed() {
		// TODO: there should be a better handling here
		return ZenAdManager.getInstance().onBackPressed();
	}

	/**
	 * Only the social and payment managers receive new intents; the tracking and ad managers are
	 * not told.
	 */
	public static void onNewIntent(Intent intent) {
		try {
			ZenSocialManager.getInstance().onNewIntent(intent);
			
			ZenPaymentChannelManager.getInstance().onNewIntent(intent);
		
		} catch (Exception e) {
			if (null != e) {
				e.printStackTrace();
			}

		}

	}

}
