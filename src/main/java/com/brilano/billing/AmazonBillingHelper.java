/*
 * Connects Amazon's in-app purchasing service to the store controller. onStart registers the
 * listener before asking for user data and purchase updates, so their replies reach it. Purchase
 * and subscription requests both just start a purchase for the SKU. Replies arrive on the inner
 * listener, which keeps the current Amazon user id in a shared User object and hands each
 * completed, non-canceled receipt to StoreControllerBridge, or reports failure with code 1. After
 * the server has checked an item, onServerVerifiedItem tells Amazon that the receipt is fulfilled.
 */
package com.brilano.billing;

import android.content.Context;

import com.amazon.device.iap.PurchasingListener;
import com.amazon.device.iap.PurchasingService;
import com.amazon.device.iap.model.FulfillmentResult;
import com.amazon.device.iap.model.Product;
import com.amazon.device.iap.model.ProductDataResponse;
import com.amazon.device.iap.model.PurchaseResponse;
import com.amazon.device.iap.model.PurchaseUpdatesResponse;
import com.amazon.device.iap.model.Receipt;
import com.amazon.device.iap.model.UserDataResponse;
import com.brilano.Log.MyLog;
import com.brilano.billing.jni.StoreControllerBridge;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AmazonBillingHelper
{
    private static final String TAG = "AmazonBilling";

    // An object that will listen for callbacks from PurchasingService
    private PurchasingListener mPurchasingListener;

    private Context mContext;

    private User mUser;

    /**
     * Creates one listener per helper; it is registered with the service only when onStart runs,
     * so no replies are handled before that.
     */
    public AmazonBillingHelper(Context context)
    {
        mContext = context;

        mUser = new User();

        mPurchasingListener = new AmazonPurchasingListener();
    }

    public boolean checkBillingSupported()
    {
        return true;
    }

    public boolean checkSubscriptionSupported()
    {
        return true;
    }

    public void onStart()
    {
        // Register the listener for PurchasingService events
        PurchasingService.registerListener(mContext, mPurchasingListener);

        // Get user data and pending purchase updates
        PurchasingService.getUserData();
        // Passing true asks for the full receipt history rather than only the changes since the
        // last request, so earlier purchases are reported again on every start.
        PurchasingService.getPurchaseUpdates(true);
    }

    public void onResume()
    {
    }

    public void requestPurchase(String skuId, boolean consumable,
            String developerPayload)
    {
        // Only the SKU reaches Amazon; the result comes back later through onPurchaseResponse.
        PurchasingService.purchase(skuId);
    }

    public void requestPurchase(String skuId)
    {
        PurchasingService.purchase(skuId);
    }

    public void requestSubscription(String skuId, boolean consumable,
            String developerPayload)
    {
        PurchasingService.purchase(skuId);
    }

    public void requestSubscription(String skuId)
    {
        PurchasingService.purchase(skuId);
    }

    public void restoreTransactions()
    {
    }

    public void onServerVerifiedItem(String receiptId)
    {
        // Tells Amazon the receipt was delivered, using the receipt id that the listener passed on
        // to the store controller.
        PurchasingService.notifyFulfillment(receiptId,
                FulfillmentResult.FULFILLED);
    }

    /**
     * Holds the Amazon user id last seen in a reply; it reads "unknown" until the first user-data,
     * purchase or purchase-update reply sets it.
     */
    public class User
    {
        private String userId = "unknown";

        public String getUserId()
        {
            return userId;
        }

        public void setUserId(String userId)
        {
            this.userId = userId;
        }
    }

    /**
     * The purchase callbacks switch on the request status; statuses that are not listed fall to
     * default and are ignored.
     */
    private class AmazonPurchasingListener implements PurchasingListener
    {
        @Override
        public void onProductDataResponse(ProductDataResponse response)
        {
            // Product data is only logged here; on FAILED or NOT_SUPPORTED the store controller
            // gets the same failure code 1 as for a failed purchase.
            final ProductDataResponse.RequestStatus status = response
                    .getRequestStatus();
            switch (status)
            {
            case SUCCESSFUL:
                // Received products data from Amazon services
                Iterator<String> iter;
                final Map<String, Product> productData = response
                        .getProductData();
                iter = productData.keySet().iterator();
                while (iter.hasNext())
                {
                    String availableSku = iter.next();
                    MyLog.d(TAG, "availableSku: " + availableSku);
                }

                final Set<String> unavailableSkus = response
                        .getUnavailableSkus();
                iter = unavailableSkus.iterator();
                while (iter.hasNext())
                {
                    String unavailableSku = iter.next();
                    MyLog.d(TAG, "unavailableSku: " + unavailableSku);
                }

                break;
            case FAILED:
            case NOT_SUPPORTED:
                // Report failed the storeController
                StoreControllerBridge.buyProductFailed(1);
                break;
            default:
                break;
            }
        }

        @Override
        public void onPurchaseResponse(PurchaseResponse response)
        {
            final PurchaseResponse.RequestStatus status = response
                    .getRequestStatus();
            switch (status)
            {
            case SUCCESSFUL:
                // Report the purchased receipt to the storeController
                final Receipt receipt = response.getReceipt();
                final String userId = response.getUserData().getUserId();

                // Keeps the shared user id equal to the account named in this reply.
                if (!userId.equals(mUser.getUserId()))
                {
                    mUser.setUserId(userId);
                }

                final String receiptId = receipt.getReceiptId();

                // A canceled receipt is reported as a failed purchase instead of being delivered;
                // for a live one the receipt id is passed twice, as the second and the fourth
                // argument.
                if (!receipt.isCanceled())
                {
                    StoreControllerBridge.buyProductCompleteAsyc(receipt.getSku(), receiptId, userId,
                            receiptId);
                    MyLog.d(TAG, "Purchase " + receipt.getSku()
                            + " successfully!");
                }
                else
                {
                    MyLog.d(TAG, "Purchase " + receipt.getSku()
                            + " was canceled!");
                    // Report failed the storeController
                    StoreControllerBridge.buyProductFailed(1);
                }
                break;
            case FAILED:
            case INVALID_SKU:
            case NOT_SUPPORTED:
                // Report failed the storeController
                StoreControllerBridge.buyProductFailed(1);
                break;
            default:
                break;
            }
        }

        @Override
        public void onPurchaseUpdatesResponse(PurchaseUpdatesResponse response)
        {
            final PurchaseUpdatesResponse.RequestStatus status = response
                    .getRequestStatus();
            switch (status)
            {
            case SUCCESSFUL:
                // Report each received receipt to the storeController
                final String userId = response.getUserData().getUserId();

                if (!userId.equals(mUser.getUserId()))
                {
                    mUser.setUserId(userId);
                }

                final List<Receipt> receipts = response.getReceipts();
                // Each receipt is reported on its own, so a page with three receipts, one of them
                // canceled, produces two completion calls and one failure call.
                for (Receipt receipt : receipts)
                {
                    if (!receipt.isCanceled())
                    {
                        StoreControllerBridge.buyProductCompleteAsyc(receipt.getSku(),
                                receipt.getReceiptId(), userId, receipt.getReceiptId());
                        MyLog.d(TAG, "Purchase " + receipt.getSku()
                                + " successfully!");
                    }
                    else
                    {
                        MyLog.d(TAG, "Purchase " + receipt.getSku()
                                + " was canceled!");

                        // Report failed the storeController
                        StoreControllerBridge.buyProductFailed(1);
                    }
                }

                // Receipts come in pages; asking again with false fetches the next page instead of
                // restarting from the beginning, and this repeats until hasMore is false.
                if (response.hasMore())
                {
                    PurchasingService.getPurchaseUpdates(false);
                }
                break;
            case FAILED:
            case NOT_SUPPORTED:
                // Report failed the storeController
                StoreControllerBridge.buyProductFailed(1);
                break;
            default:
                break;
            }
        }

        @Override
        public void onUserDataResponse(UserDataResponse response)
        {
            // Overwrites the stored user id with the one in this reply.
            String userId = response.getUserData().getUserId();

            mUser.setUserId(userId);
        }
    }
}
