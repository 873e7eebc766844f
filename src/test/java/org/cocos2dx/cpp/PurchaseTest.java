/*
 * Tests billing end to end through IAPWra against the BillingClient stub, whose store sells only
 * the products in its JSON resource. Results are read from the native callbacks recorded in
 * GameNative.calls, and heard() filters them by prefix.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.android.billingclient.api.BillingClient;

import org.cocos2dx.game.GameNative;
import org.junit.Before;
import org.junit.Test;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.stream.Collectors;

public class PurchaseTest extends GameTest {

    /** The store sells gold_100, gold_500 and gold_1200, not gems_50. */
    @Before
    public void startBilling() {
        // gems_50 is registered too, so the tests can check that a product the store lacks gets no
        // product data and can't be bought.
        for (String productId : List.of("gold_100", "gold_500", "gold_1200", "gems_50")) {
            IAPWra.addProductItem(productId);
        }
        IAPWra.initAIP();
        GameNative.calls.clear();
    }

    private static List<String> heard(String prefix) {
        return GameNative.calls.stream().filter(call -> call.startsWith(prefix)).collect(Collectors.toList());
    }

    /** Buys the product as a test's own call makes the store's next flow paid, and returns the native's one answer. */
    private static String buyPaid(String productId) {
        GameNative.calls.clear();
        // The flag must be set again before every paid flow, because the stub resets it after each
        // flow.
        BillingClient.payNextFlow();
        IAPWra.launchBilling(productId);
        assertEquals(1, GameNative.calls.size());
        return GameNative.calls.get(0);
    }

    @Test
    public void productsTheStoreSellsAreHandedToTheGame() {
        // gold_100 is now added a second time, yet exactly one product data entry is expected for
        // it, so a repeated ID is reported once.
        IAPWra.addProductItem("gold_100");
        IAPWra.addProductItem("gems_50");
        IAPWra.initAIP();

        assertEquals(List.of("IAPWra.addProductData(gold_100, 100 Gold, A pouch of 100 gold coins., $0.99, 990000, USD)"),
                heard("IAPWra.addProductData(gold_100,"));
        assertEquals(List.of(), heard("IAPWra.addProductData(gems_50,"));
    }

    @Test
    public void purchaseIsCancelledWhenUnpaidCompletedWhenPaidAndFailsWhenOwnedOrUnknown() {
        // Without payNextFlow(), the stub answers USER_CANCELED, which the game hears as
        // onPurchaseCancel().
        IAPWra.launchBilling("gold_100");
        assertEquals(List.of("IAPWra.onPurchaseCancel()"), GameNative.calls);

        String complete = buyPaid("gold_100");
        // Strips the call name and closing parenthesis and splits on ", ", giving the ten
        // arguments in declared order. Index 2 is productId, 3 is purchaseToken, 5 is
        // purchaseState and 9 is encodedJson.
        String[] fields = complete.substring("IAPWra.onPurchaseComplete(".length(), complete.length() - 1).split(", ");
        assertEquals("gold_100", fields[2]);
        assertEquals("1", fields[5]);
        String json = new String(Base64.decode(fields[9], Base64.NO_WRAP), StandardCharsets.UTF_8);
        assertTrue(json.contains("\"productId\":\"gold_100\"") && json.contains(fields[3]));

        // The first gold_100 purchase is still owned, so the paid flow gets ITEM_ALREADY_OWNED and
        // the game hears onPurchaseFail().
        assertEquals("IAPWra.onPurchaseFail()", buyPaid("gold_100"));
        GameNative.calls.clear();
        // gems_50 was registered but not found in the store, so buying it fails.
        IAPWra.launchBilling("gems_50");
        assertEquals(List.of("IAPWra.onPurchaseFail()"), GameNative.calls);
    }

    @Test
    public void restoreReportsOwnedItemsButNoPurchaseTwice() {
        buyPaid("gold_500");
        GameNative.calls.clear();

        // gold_500 was never consumed, so the restore finds it still owned and reports it through
        // itemBuyByProductCode, never as a new onPurchaseComplete.
        IAPWra.setQueryPurchaseAsync();

        assertTrue(GameNative.calls.contains("IAPWra.itemBuyByProductCode(gold_500)"));
        assertEquals(List.of(), heard("IAPWra.onPurchaseComplete("));
    }

    @Test
    public void deliveredItemIsConsumedAndCanBeBoughtAgain() {
        assertTrue(buyPaid("gold_1200").startsWith("IAPWra.onPurchaseComplete("));

        // Consumes the delivered purchase, removing it from the store's owned list, so the next
        // paid flow is not ITEM_ALREADY_OWNED.
        IAPWra.completeRestore("gold_1200");

        assertTrue(buyPaid("gold_1200").startsWith("IAPWra.onPurchaseComplete("));
    }
}
