/*
 * Robolectric tests of the Amazon billing path. Each test starts slotssaga3 with billing set to
 * amazon. It then checks the lines logged under the "game" tag, which carry the results sent to
 * the game, and under the "AmazonIAP" tag, which carry the calls sent to the purchasing service.
 */
package com.brilano.billing;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.amazon.device.iap.PurchasingListener;
import com.amazon.device.iap.PurchasingService;
import com.amazon.device.iap.model.ProductDataResponse;
import com.amazon.device.iap.model.PurchaseResponse;
import com.amazon.device.iap.model.PurchaseUpdatesResponse;
import com.amazon.device.iap.model.Receipt;
import com.amazon.device.iap.model.UserData;
import com.brilano.Logs;
import com.brilano.slotsoriental.slotssaga3;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AmazonBillingTest
{
    private slotssaga3 activity;

    @Before
    public void launchOnAmazon()
    {
        activity = Robolectric.setupActivity(slotssaga3.class);
        // Runs before every test, so a helper already exists; the second and third tests also
        // build their own.
        BillingController.initBillingController(activity, activity, "amazon");
    }

    @Test
    public void purchaseReachesTheGameAndVerifiedReceiptIsFulfilled()
    {
        // onStart plus idle let the helper register and fetch the user before the log is cleared.
        BillingController.onStart();
        idle();
        ShadowLog.clear();

        BillingController.requestPurchase("gems");
        idle();
        // Only coins gets this pay call, and only the coins request completes; gems, requested
        // first, fails with code 1.
        PurchasingService.pay("coins");
        BillingController.requestPurchase("coins");
        idle();

        String[] game = Logs.of("game").split("\n");
        assertEquals("buyProductFailed 1", game[0]);
        // The receipt id is made at run time, so it is read as the third word of the second game
        // line.
        String receiptId = game[1].split(" ")[2];
        // The test expects the receipt id in the signature position as well.
        assertEquals("buyProductCompleteAsyc coins " + receiptId + " sandbox-user " + receiptId, game[1]);
        // Fulfillment is sent only after this call, which is why notifyFulfillment is the last
        // AmazonIAP line.
        BillingController.onServerVerifiedItem(receiptId);
        assertEquals("purchase gems\npurchase coins\nnotifyFulfillment " + receiptId + " FULFILLED\n",
                Logs.of("AmazonIAP"));
    }

    @Test
    public void canceledReceiptsAndFailedStatusesReachTheGameAsFailures()
    {
        // The private listener is taken out by reflection so that responses can be fed to it
        // directly.
        PurchasingListener listener = (PurchasingListener) field(new AmazonBillingHelper(activity),
                "mPurchasingListener");
        UserData user = new UserData("u1");

        // Receipts built with true come back as failures and the one with false as a completion;
        // every non-successful status, including a failed product-data request, also reports code
        // 1.
        listener.onPurchaseResponse(new PurchaseResponse(PurchaseResponse.RequestStatus.SUCCESSFUL,
                user, new Receipt("r1", "coins", true)));
        listener.onPurchaseUpdatesResponse(new PurchaseUpdatesResponse(
                PurchaseUpdatesResponse.RequestStatus.SUCCESSFUL, user,
                Arrays.asList(new Receipt("r2", "coins", true), new Receipt("r3", "gems", false)), false));
        listener.onPurchaseResponse(new PurchaseResponse(PurchaseResponse.RequestStatus.INVALID_SKU,
                user, null));
        listener.onPurchaseUpdatesResponse(new PurchaseUpdatesResponse(
                PurchaseUpdatesResponse.RequestStatus.NOT_SUPPORTED, user, null, false));
        listener.onProductDataResponse(new ProductDataResponse(
                ProductDataResponse.RequestStatus.FAILED, null, null));
        idle();

        assertEquals("buyProductFailed 1\nbuyProductFailed 1\nbuyProductCompleteAsyc gems r3 u1 r3\n"
                + "buyProductFailed 1\nbuyProductFailed 1\nbuyProductFailed 1\n", Logs.of("game"));
    }

    @Test
    public void startKeepsTheUserIdAndPagesPurchaseUpdates()
    {
        AmazonBillingHelper helper = new AmazonBillingHelper(activity);
        helper.onStart();
        idle();
        assertEquals("sandbox-user", ((AmazonBillingHelper.User) field(helper, "mUser")).getUserId());

        ((PurchasingListener) field(helper, "mPurchasingListener")).onPurchaseUpdatesResponse(
                new PurchaseUpdatesResponse(PurchaseUpdatesResponse.RequestStatus.SUCCESSFUL,
                        new UserData("u2"), new ArrayList<Receipt>(), true));
        // The user from a response replaces the stored one at once, before any idle.
        assertEquals("u2", ((AmazonBillingHelper.User) field(helper, "mUser")).getUserId());
        idle();

        // The response that reports more pages leads to a second getPurchaseUpdates call, logged
        // with false after the first call's true.
        assertEquals("registerListener\ngetUserData\ngetPurchaseUpdates true\ngetPurchaseUpdates false\n",
                Logs.of("AmazonIAP"));
    }

    private static void idle()
    {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Object field(AmazonBillingHelper helper, String name)
    {
        try
        {
            Field field = AmazonBillingHelper.class.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(helper);
        }
        catch (ReflectiveOperationException e)
        {
            // Wrapping in AssertionError turns a renamed or missing field into a test failure and
            // keeps checked exceptions out of the tests.
            throw new AssertionError(e);
        }
    }
}
