/*
 * Static bridge from Java billing code to the game's native store controller. initialize keeps the
 * Cocos2dx activity, and each result method queues a Runnable on that activity's GL thread, which
 * calls the matching native method.
 */
package com.brilano.billing.jni;

import android.app.Activity;

import com.brilano.Log.MyLog;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * Hands purchase results to the game's native store controller on the GL thread.
 */
public class StoreControllerBridge
{
    private static final String TAG = "StoreControllerBridge";

    private static Cocos2dxActivity mActivity = null;

    public static void initialize(Activity activity)
    {
        MyLog.i(TAG, "initialize");
        // Throws ClassCastException unless the activity is a Cocos2dxActivity; the result methods
        // need this to have run first.
        mActivity = (Cocos2dxActivity) activity;
    }

    public static void buyProductCompleteAsyc(final String sku, final String receiptId,
            final String userId, final String signature)
    {
        // Returns at once, and the native call runs later on the GL thread; that is why the
        // parameters are final and captured by the Runnable.
        mActivity.runOnGLThread(new Runnable()
        {
            @Override
            public void run()
            {
                nativeBuyProductComplete(sku, receiptId, userId, signature);
            }
        });
    }

    public static void buyProductFailed(final int errorCode)
    {
        mActivity.runOnGLThread(new Runnable()
        {
            @Override
            public void run()
            {
                nativeBuyProductFailed(errorCode);
            }
        });
    }

    private static native void nativeBuyProductComplete(String sku, String receiptId,
            String userId, String signature);

    private static native void nativeBuyProductFailed(int errorCode);
}
