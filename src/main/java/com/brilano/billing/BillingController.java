/*
 * Static entry point for in-app billing. initBillingController records the store name and, for
 * amazon, creates the AmazonBillingHelper that the lifecycle and purchase calls then forward to.
 * For one purchase the game calls requestPurchase first and onServerVerifiedItem later with that
 * purchase's receipt id.
 */
package com.brilano.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.brilano.Log.MyLog;

/**
 * Keeps the app store that the build runs on. Only "amazon" has a billing helper here; for any
 * other store the calls that would reach the helper do nothing.
 */
public class BillingController
{
    private static final String TAG = "BillingController";

    private static String mAppStore = "";

    private static AmazonBillingHelper mAmazonHelper = null;

    public static void initBillingController(Context context, Activity activity,
            String store)
    {
        MyLog.i(TAG, "initBillingController " + store);
        mAppStore = store;
        // Reset first, so a second init with another store drops an earlier amazon helper instead
        // of keeping it.
        mAmazonHelper = null;
        // Comparing from the literal's side means a null store leaves no helper instead of
        // throwing.
        if ("amazon".equals(store))
        {
            mAmazonHelper = new AmazonBillingHelper(context);
        }
    }

    public static String getCurrentAppStore()
    {
        return mAppStore;
    }

    public static void onStart()
    {
        // Stores other than amazon get no helper, so each forwarding method checks for null and
        // otherwise does nothing.
        if (mAmazonHelper != null)
        {
            mAmazonHelper.onStart();
        }
    }

    public static void onResume()
    {
        if (mAmazonHelper != null)
        {
            mAmazonHelper.onResume();
        }
    }

    public static void onDestroy()
    {
    }

    /**
     * No store here takes activity results, so the caller always handles them itself.
     */
    public static boolean onActivityResult(int requestCode, int resultCode, Intent data)
    {
        return false;
    }

    /**
     * Called by the game's store controller.
     */
    public static void requestPurchase(String sku)
    {
        if (mAmazonHelper != null)
        {
            mAmazonHelper.requestPurchase(sku);
        }
    }

    /**
     * Called by the game's store controller once its server verified the receipt.
     */
    public static void onServerVerifiedItem(String receiptId)
    {
        if (mAmazonHelper != null)
        {
            mAmazonHelper.onServerVerifiedItem(receiptId);
        }
    }
}
