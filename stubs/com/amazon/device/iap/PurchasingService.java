// Stand-in for Amazon in-app purchasing. It answers unpaid: a purchase fails unless a test has
// marked its sku paid with pay(sku). Answers are posted on the main looper, as the store answers
// later.
package com.amazon.device.iap;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.amazon.device.iap.model.FulfillmentResult;
import com.amazon.device.iap.model.PurchaseResponse;
import com.amazon.device.iap.model.PurchaseUpdatesResponse;
import com.amazon.device.iap.model.Receipt;
import com.amazon.device.iap.model.UserData;
import com.amazon.device.iap.model.UserDataResponse;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class PurchasingService {
	private static final String TAG = "AmazonIAP";
	private static final UserData USER = new UserData("sandbox-user");
	private static final Handler sHandler = new Handler(Looper.getMainLooper());
	private static final Set<String> sPaidSkus = new HashSet<String>();
	private static final List<Receipt> sReceipts = new ArrayList<Receipt>();
	private static final Set<String> sFulfilled = new HashSet<String>();
	private static PurchasingListener sListener = null;

	/** Test only: the store takes the next purchases of this sku as paid. */
	public static void pay(String sku) {
		sPaidSkus.add(sku);
	}

	public static void registerListener(Context context, PurchasingListener listener) {
		Log.i(TAG, "registerListener");
		sListener = listener;
	}

	public static void getUserData() {
		Log.i(TAG, "getUserData");
		final PurchasingListener listener = sListener;
		sHandler.post(new Runnable() {
			@Override
			public void run() {
				listener.onUserDataResponse(new UserDataResponse(USER));
			}
		});
	}

	/** Answers the receipts not yet fulfilled, on one page. */
	public static void getPurchaseUpdates(boolean reset) {
		// reset is only logged; in Amazon's service, true asks again for the whole purchase
		// history.
		Log.i(TAG, "getPurchaseUpdates " + reset);
		final PurchasingListener listener = sListener;
		final List<Receipt> receipts = new ArrayList<Receipt>();
		for (Receipt receipt : sReceipts) {
			if (!sFulfilled.contains(receipt.getReceiptId())) {
				receipts.add(receipt);
			}
		}
		sHandler.post(new Runnable() {
			@Override
			public void run() {
				listener.onPurchaseUpdatesResponse(new PurchaseUpdatesResponse(
						PurchaseUpdatesResponse.RequestStatus.SUCCESSFUL, USER, receipts, false));
			}
		});
	}

	public static void purchase(final String sku) {
		Log.i(TAG, "purchase " + sku);
		final PurchasingListener listener = sListener;
		Receipt receipt = null;
		if (sPaidSkus.contains(sku)) {
			receipt = new Receipt("receipt-" + (sReceipts.size() + 1), sku, false);
			sReceipts.add(receipt);
		}
		final PurchaseResponse response = new PurchaseResponse(receipt == null
				? PurchaseResponse.RequestStatus.FAILED : PurchaseResponse.RequestStatus.SUCCESSFUL,
				USER, receipt);
		sHandler.post(new Runnable() {
			@Override
			public void run() {
				listener.onPurchaseResponse(response);
			}
		});
	}

	public static void notifyFulfillment(String receiptId, FulfillmentResult result) {
		Log.i(TAG, "notifyFulfillment " + receiptId + " " + result);
		// Only hides the receipt from later getPurchaseUpdates answers; the result is logged, not
		// sent on as Amazon's service does.
		sFulfilled.add(receiptId);
	}
}
