// Stand-in for the game's C++ side (not in this project): what it hears from IAPWra.
package org.cocos2dx.game;

import org.cocos2dx.cpp.IAPWra;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Under Robolectric, each IAPWra method below only calls GameNative.record and keeps no state of
 * its own; arguments become text through String.valueOf, so a null shows as "null".
 */
@Implements(IAPWra.class)
public class ShadowIAPWra {

    @Implementation
    protected static void onPurchaseCancel() {
        GameNative.record("IAPWra.onPurchaseCancel");
    }

    @Implementation
    protected static void onPurchaseFail() {
        GameNative.record("IAPWra.onPurchaseFail");
    }

    @Implementation
    protected static void addProductData(String productId, String title, String description,
                                         String price, String microPrice, String currencyCode) {
        GameNative.record("IAPWra.addProductData", productId, title, description, price, microPrice, currencyCode);
    }

    @Implementation
    protected static void onPurchaseComplete(String orderId, String packageName, String productId,
                                             String purchaseToken, String purchaseTime, int purchaseState,
                                             int quantity, boolean acknowledged, String signature,
                                             String encodedJson) {
        GameNative.record("IAPWra.onPurchaseComplete", orderId, packageName, productId, purchaseToken,
                purchaseTime, purchaseState, quantity, acknowledged, signature, encodedJson);
    }

    @Implementation
    protected static void itemBuyByProductCode(String productId) {
        GameNative.record("IAPWra.itemBuyByProductCode", productId);
    }
}
