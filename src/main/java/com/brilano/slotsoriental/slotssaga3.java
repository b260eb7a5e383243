/*
 * Hosts the game as a Cocos2dxActivity that loads the native "game" library and wires platform
 * services around it. onCreate sets up logging, billing and reward ads, then gives ZenSDK the
 * tracking providers, social adapters and ad SDKs built by the Create* helpers, and only then
 * initializes the native bridges and local notifications. Each later lifecycle callback forwards
 * to BillingController, LocalNotification and ZenSDK in a fixed order. The helpers read their
 * settings from manifest meta-data and string resources, and build adapter configs by reflection
 * from JSON objects in createObjectFromJson.
 */
package com.brilano.slotsoriental;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;

import com.brilano.Log.MyLog;
import com.brilano.ad.ZenAdSDKAdapter;
import com.brilano.ad.ZenAdSDKAdapterConfig;
import com.brilano.ad.ZenSDKAdChannelAdMob;
import com.brilano.ads.RewardAdsJavaInterface;
import com.brilano.billing.BillingController;
import com.brilano.billing.jni.StoreControllerBridge;
import com.brilano.localnotification.LocalNotification;
import com.brilano.reverse.slotssagaBridge;
import com.brilano.social.ZenSocialSDKAdapter;
import com.brilano.social.ZenSocialSDKAdapterConfig;
import com.brilano.tracking.AdjustTrackingProvider;
import com.brilano.tracking.FlurryTrackingProvider;
import com.brilano.tracking.ITrackingProvider;
import com.brilano.zensdk.ZenGameListener;
import com.brilano.zensdk.ZenSDK;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.hockeyapp.android.CrashManager;
import net.hockeyapp.android.UpdateManager;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONObject;

/**
 * The activity is also the ZenGameListener passed to ZenSDK.Initialize, so work sent through
 * ZenSDK.AsyncRun ends up in runOnJavaThread below.
 */
public class slotssaga3 extends Cocos2dxActivity implements ZenGameListener {
	// ===========================================================
	// Fields
	// ===========================================================

	private static String TAG = "Slotssaga Activity";
	/*
	 * Hockey IDs are maintained in the string_values.xml of values
	 */

	static {
		// The library loads in the static initializer, so native code is available before any
		// instance or bridge call runs; if the library cannot be found, class initialization fails
		// with UnsatisfiedLinkError.
		System.loadLibrary("game");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// -------------------------------------------------------------
		// Setup MyLog
		// -------------------------------------------------------------
		MyLog.setDebuggable((0 != (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE)));
		MyLog.i(TAG, "=====onCreate()");

		// -------------------------------------------------------------
		// Setup BillingController
		// -------------------------------------------------------------
		BillingController.initBillingController(this, this, "google");

		// -------------------------------------------------------------
		// Setup ZenAdSDK and Reward Video
		// -------------------------------------------------------------
		RewardAdsJavaInterface.OnCreate(this);

		// -------------------------------------------------------------
		// Setup Zen SDK and child components
		// -------------------------------------------------------------
		boolean isSandboxMode = isInSandBoxMode();

		// ZenSDK.Initialize must run first because it stores the activity, which ZenSDK uses to
		// read manifest meta-data, and the listener that AsyncRun needs. The Add* calls then
		// register components into ZenSDK's singleton managers. ZenSDK.onCreate runs after all of
		// them, so the managers already hold their components when it fires.
		ZenSDK.Initialize(getApplicationContext(), this, this);
		ZenSDK.AddTrackingProviders(CreateTrackingProviders(isSandboxMode));
		ZenSDK.AddSocialManagers(CreateSocialManagers());
		ZenSDK.AddAdSDKs(CreateAdSDKs());
		ZenSDK.onCreate(savedInstanceState);

		// -------------------------------------------------------------
		// Setup bridges
		// -------------------------------------------------------------
		StoreControllerBridge.initialize(this);
		slotssagaBridge.initialize(this);

		// -------------------------------------------------------------
		// Setup Local notification
		// -------------------------------------------------------------
		LocalNotification.onCreate(this);

		// Sandbox mode is true only when the GameEnvironment meta-data equals "sandbox". The
		// dialog can be dismissed with OK or with back.
		if (isSandboxMode) {
			AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());
			dialog.setMessage("Adjust is in SandBox");
			dialog.setPositiveButton("OK", null);
			dialog.setCancelable(true);
			dialog.create().show();
		}

		// This check is independent of sandbox mode, so a debuggable sandbox build shows both
		// dialogs, one on top of the other.
		if (0 != (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE)) {
			AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());
			dialog.setMessage("Deubg Flag is true");
			dialog.setPositiveButton("OK", null);
			dialog.setCancelable(true);
			dialog.create().show();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();

		// -------------------------------------------------------------
		// Life cycle onStart for sub-components
		// -------------------------------------------------------------
		BillingController.onStart();
		// Pending local notifications are cancelled while the game is in the foreground; onStop
		// schedules them again.
		LocalNotification.unScheduleNotification(this);
		ZenSDK.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// -------------------------------------------------------------
		// Life cycle onResume for sub-components
		// -------------------------------------------------------------
		BillingController.onResume();
		ZenSDK.onResume();

		// CrashManager and UpdateManager are registered on every resume, not just once, and both
		// use the hockey_id string resource.
		CrashManager.register(this,
				getString(R.string.hockey_id));
		UpdateManager.register(this,
				getString(R.string.hockey_id));
	}

	@Override
	protected void onPause() {
		super.onPause();

		// -------------------------------------------------------------
		// Life cycle onPause for sub-components
		// -------------------------------------------------------------
		ZenSDK.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();

		// -------------------------------------------------------------
		// Life cycle onStop for sub-components
		// -------------------------------------------------------------
		LocalNotification.scheduleNotificationToLogicMan();
		ZenSDK.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// -------------------------------------------------------------
		// Life cycle onDestroy for sub-components
		// -------------------------------------------------------------
		BillingController.onDestroy();
		ZenSDK.onDestory();
	}

	@Override
	public void onBackPressed() {
		// A true result from ZenSDK means the press was consumed, and the default back handling is
		// skipped.
		if (!ZenSDK.onBackPressed()) {
			super.onBackPressed();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		MyLog.d(TAG, "onActivityResult(" + requestCode + "," + resultCode + ","
				+ data);

		// -------------------------------------------------------------
		// Life cycle onActivityResult for sub-components
		// -------------------------------------------------------------
		if (!BillingController.onActivityResult(requestCode, resultCode, data)) {
			// Billing sees the result first. When it claims the request as its own, the activity's
			// default handling is skipped.
			super.onActivityResult(requestCode, resultCode, data);
		} else {
			MyLog.d(TAG, "onActivityResult handled by IABUtil.");
		}
		// ZenSDK receives every result whatever billing answered, and routes it on to its own
		// managers.
		ZenSDK.onActivityResult(requestCode, resultCode, data);

	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		ZenSDK.onNewIntent(intent);
	}

	/**
	 * Returns null when the store is amazon, when the AdjustAppToken meta-data is absent or empty,
	 * or when anything in the block throws; the caller treats null as no provider. The map pairs
	 * each game event name with a token string handed to AdjustTrackingProvider, so tracking a new
	 * event means adding a pair here.
	 */
	private ITrackingProvider TryCreateAdjustTrackingProvider(
			boolean isSandboxMode) {
		AdjustTrackingProvider adjust_provider = null;

		if (!isAmazon()) {
			try {
				String adjustToken = getManifestMetaDataString("AdjustAppToken");

				if (null != adjustToken && 0 != adjustToken.length()) {
					Map<String, String> eventTokenMap = new HashMap<String, String>();
					eventTokenMap.put("social_login", "ADJUST_EVENT_TOKEN_SOCIAL_LOGIN");
					eventTokenMap.put("Purchase", "ADJUST_EVENT_TOKEN_PURCHASE");
					eventTokenMap.put("level5_achieved", "ADJUST_EVENT_TOKEN_LEVEL5");
					eventTokenMap.put("level10_achieved", "ADJUST_EVENT_TOKEN_LEVEL10");
					eventTokenMap.put("level15_achieved", "ADJUST_EVENT_TOKEN_LEVEL15");
					eventTokenMap.put("level20_achieved", "ADJUST_EVENT_TOKEN_LEVEL20");
					eventTokenMap.put("level30_achieved", "ADJUST_EVENT_TOKEN_LEVEL30");
					eventTokenMap.put("level50_achieved", "ADJUST_EVENT_TOKEN_LEVEL50");
					eventTokenMap.put("level80_achieved", "ADJUST_EVENT_TOKEN_LEVEL80");
					eventTokenMap.put("level100_achieved", "ADJUST_EVENT_TOKEN_LEVEL100");
					adjust_provider = new AdjustTrackingProvider(this,
							eventTokenMap);
				}
			} catch (Exception e) {
				if (null != e)
					e.printStackTrace();
			}
		}

		return adjust_provider;
	}

	private List<ITrackingProvider> CreateTrackingProviders(
			boolean isSandboxMode) {
		List<ITrackingProvider> aTrackingProviders = new ArrayList<ITrackingProvider>();

		// The AdjustTrackingProvider is optional and goes first. The FlurryTrackingProvider is
		// added unconditionally with the flurry_id resource, so the list holds one or two entries.
		ITrackingProvider adjust_provider = TryCreateAdjustTrackingProvider(isSandboxMode);
		if (adjust_provider != null)
			aTrackingProviders.add(adjust_provider);

		aTrackingProviders.add(new FlurryTrackingProvider(this,
				getString(R.string.flurry_id)));

		return aTrackingProviders;
	}

	/**
	 * Built through createObjectFromJson, so the named class must expose a public device_id field.
	 * Any failure returns null; CreateSocialManagers then throws when it reads adapter_class_name,
	 * and its catch leaves the list empty.
	 */
	protected ZenSocialSDKAdapterConfig createFacebookConfig() {
		ZenSocialSDKAdapterConfig facebook_config = null;
		try {
			JSONObject jObject = new JSONObject();
			jObject.put("class",
					"com.brilano.social.facebook.ZenSocialSDKAdapterConfigFacebook");
			jObject.put("device_id", androidId());

			facebook_config = (ZenSocialSDKAdapterConfig) createObjectFromJson(jObject);
		} catch (Exception e) {

		}
		return facebook_config;

	}

	protected List<ZenSocialSDKAdapter> CreateSocialManagers() {
		List<ZenSocialSDKAdapter> aSocialManagers = new ArrayList<ZenSocialSDKAdapter>();
		try {
			// create fb
			ZenSocialSDKAdapterConfig fbconfig = createFacebookConfig();
			// The config names the adapter class to create, which needs a public no-argument
			// constructor. A failure anywhere in this block leaves the returned list empty instead
			// of aborting onCreate.
			ZenSocialSDKAdapter fb_adapter = (ZenSocialSDKAdapter) Class
					.forName(fbconfig.adapter_class_name).newInstance();
			fb_adapter.init(fbconfig, this);

			aSocialManagers.add(fb_adapter);
		} catch (Exception e) {
			if (null != e)
				e.printStackTrace();
		}

		return aSocialManagers;
	}

	/**
	 * Uses the default id and signature resources, or their _amazon variants when the billing
	 * store is amazon. The sandbox flag goes into the JSON as a Boolean, and reflection unboxes it
	 * into the config's sandbox_mode field.
	 */
	protected ZenAdSDKAdapterConfig createChartboostConfig() {
		ZenAdSDKAdapterConfig config = null;
		try {
			JSONObject jObject = new JSONObject();
			jObject.put("class",
					"com.brilano.ad.ZenAdSDKAdapterConfigChartboost");
			String app_id = getString(R.string.chartboost_id);
			String app_sig = getString(R.string.chartboost_sig);
			if (isAmazon()) {
				app_id = getString(R.string.chartboost_id_amazon);
				app_sig = getString(R.string.chartboost_sig_amazon);
			}
			jObject.put("app_id", app_id);
			jObject.put("app_signature", app_sig);
			jObject.put("device_id", androidId());
			jObject.put("sandbox_mode", isInSandBoxMode());
			config = (ZenAdSDKAdapterConfig) createObjectFromJson(jObject);
		} catch (Exception e) {

		}
		return config;

	}

	protected List<ZenAdSDKAdapter> CreateAdSDKs() {
		List<ZenAdSDKAdapter> aAdManagers = new ArrayList<ZenAdSDKAdapter>();
		try {
			// create charboost here
			ZenAdSDKAdapterConfig charboost_config = createChartboostConfig();
			// Follows the same reflective pattern as the social adapter. Because both share one
			// try block, an exception during chartboost setup also skips the admob channel below.
			ZenAdSDKAdapter chartboost_adapter = (ZenAdSDKAdapter) Class
					.forName(charboost_config.adapter_class_name)
					.newInstance();
			chartboost_adapter.init(charboost_config, this);

			aAdManagers.add(chartboost_adapter);
			
			//admob only if not in amazon
			if (!isAmazon()) {
				// The admob channel is registered directly with weight 100 instead of through the
				// returned list. It therefore reaches ZenSDK before AddAdSDKs registers that list.
				ZenSDKAdChannelAdMob admob = new ZenSDKAdChannelAdMob(this,
						getString(R.string.admob_id));
				ZenSDK.AddAdChannel(admob, 100);
			}
		} catch (Exception e) {
			if (null != e)
				e.printStackTrace();
		}

		return aAdManagers;
	}
	
	
	private boolean isInSandBoxMode() {
		String gameEnv = getManifestMetaDataString("GameEnvironment");
		MyLog.d(TAG, "Game environment is: " + gameEnv);
		return "sandbox".equals(gameEnv);
	}
	
	private boolean isAmazon() {
		// Relies on BillingController already being initialized; onCreate does that before any
		// helper calls this method.
		return BillingController.getCurrentAppStore().equals("amazon");
	}

	/**
	 * Returns the string meta-data for aKey, or null when the key is missing or the package lookup
	 * fails. A missing meta-data bundle also gives null, through the NullPointerException catch.
	 */
	private String getManifestMetaDataString(String aKey) {
		try {
			ApplicationInfo ai = getPackageManager().getApplicationInfo(
					getPackageName(), PackageManager.GET_META_DATA);
			Bundle bundle = ai.metaData;
			return bundle.getString(aKey);
		} catch (PackageManager.NameNotFoundException e) {
			MyLog.d(TAG, "Failed to load meta-data, NameNotFound: "
					+ e.getMessage());
		} catch (NullPointerException e) {
			MyLog.d(TAG, "Failed to load meta-data, NullPointer: "
					+ e.getMessage());
		}
		return null;
	}

	/**
	 * Creates an instance of the class named by the "class" entry with its no-argument
	 * constructor. For example, {"class":"a.B","device_id":"x"} yields a new a.B whose device_id
	 * field is "x". A missing class, a missing or non-public field, or a value the field's type
	 * cannot take all throw, and the partly filled object is discarded in favour of null.
	 */
	protected Object createObjectFromJson(JSONObject jObject) {
		Object object = null;
		try {
			String className = (String) jObject.get("class");

			object = Class.forName(className).newInstance();
			Class cls = object.getClass();

			// every key except "class" is copied into the public field of the same name
			Iterator<?> keys = jObject.keys();
			while (keys.hasNext()) {
				String key = (String) keys.next();
				if (!"class".equals(key)) {
					Object value = jObject.get(key);
					Field field = cls.getField(key);
					field.set(object, value);
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
			object = null;
		}
		return object;

	}

	/**
	 * Static so it can be called without an instance. It reads ANDROID_ID through the content
	 * resolver of the context returned by getContext().
	 */
	public static String androidId() {
		return Settings.Secure.getString(
				getContext().getContentResolver(), Settings.Secure.ANDROID_ID);

	}
	
	/**
	 * Created when the class loads, so it is bound to the looper of whichever thread loads
	 * slotssaga3.
	 */
	static Handler mHandler = new Handler();

	/**
	 * The runnable is queued on mHandler's thread and runs later, never inline within this call.
	 */
	@Override
	public void runOnJavaThread(Runnable aRunnable) {
		mHandler.post(aRunnable);
	}


}
