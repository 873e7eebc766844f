/*
 * Static in-app purchase methods that forward to the shared IAPSingleton, paired with native
 * callbacks that carry the results back to the game. In the tests, products are added first and
 * then initAIP() queries the store. The outcome of launchBilling(), setQueryPurchaseAsync() or
 * completeRestore() then comes back through these callbacks, which show up as text in
 * GameNative.calls.
 */
package org.cocos2dx.cpp;

public class IAPWra {

    private static final String TAG = "";

    public static void addProductItem(String itemID) {
        IAPSingleton.getInstance().addProductItem(itemID);
    }

    public static void initAIP() {
        IAPSingleton.getInstance().initAIP();
    }

    public static void launchBilling(String itemID) {
        IAPSingleton.getInstance().launchBilling(itemID);
    }

    public static void setQueryPurchaseAsync() {
        IAPSingleton.getInstance().setQueryPurchaseAsync();
    }

    public static void completeRestore(String productId) {
        IAPSingleton.getInstance().completeRestore(productId);
    }


    // IAP Callbacks
    public static native void onPurchaseCancel();

    public static native void onPurchaseFail();

    /**
     * Called once for each product the store sells. microPrice is the price in millionths as text,
     * e.g. 990000 for $0.99 in the tests.
     */
    public static native void addProductData(String productId, String title, String description,
                                             String price, String microPrice, String currencyCode);

    /**
     * encodedJson is the purchase JSON Base64-encoded without line wraps. The tests decode it and
     * find productId and the purchaseToken in it.
     */
    public static native void onPurchaseComplete(String orderId, String packageName, String productId,
                                                 String purchaseToken, String purchaseTime, int purchaseState,
                                                 int quantity, boolean acknowledged, String signature,
                                                 String encodedJson);

    public static native void itemBuyByProductCode(String productId);

}
