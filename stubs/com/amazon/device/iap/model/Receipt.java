// Stand-in for Amazon in-app purchasing's receipt.
package com.amazon.device.iap.model;

/**
 * Holds only a receipt ID, a SKU and a canceled flag.
 */
public class Receipt {
	private final String mReceiptId;
	private final String mSku;
	private final boolean mCanceled;

	public Receipt(String receiptId, String sku, boolean canceled) {
		mReceiptId = receiptId;
		mSku = sku;
		mCanceled = canceled;
	}

	public String getReceiptId() {
		return mReceiptId;
	}

	public String getSku() {
		return mSku;
	}

	public boolean isCanceled() {
		return mCanceled;
	}
}
