// Stand-in for Play Billing (it talks only to the Play Store app, which is not here): the client and the store behind
// it. The store sells the products in billing-products.json and keeps what was bought, for every client, until it is
// consumed. A purchase flow answers unpaid (USER_CANCELED) unless a test's own call to payNextFlow() came before it.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class BillingClient {

    public @interface BillingResponseCode {
        int OK = 0;
        int USER_CANCELED = 1;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    public @interface SkuType {
        String INAPP = "inapp";
    }

    private static final List<Purchase> owned = new ArrayList<>();
    private static boolean nextFlowPaid = false;
    private static int orderCount = 0;

    private final Context context;
    private final PurchasesUpdatedListener listener;
    private boolean ready = false;

    private BillingClient(Context context, PurchasesUpdatedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** For tests only: the next purchase flow is paid. */
    public static void payNextFlow() {
        nextFlowPaid = true;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        /**
         * Neither a listener nor enablePendingPurchases() is required here, whereas Play Billing's
         * build() throws without them.
         */
        public BillingClient build() {
            return new BillingClient(context, listener);
        }
    }

    public void startConnection(BillingClientStateListener stateListener) {
        // Setup reports OK at once, on the caller's thread. Play Billing binds to the store
        // service and reports later.
        ready = true;
        stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
    }

    public boolean isReady() {
        return ready;
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        List<SkuDetails> found = new ArrayList<>();
        try (InputStream in = BillingClient.class.getResourceAsStream("/billing-products.json")) {
            JSONArray products = new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            for (int i = 0; i < products.length(); i++) {
                JSONObject product = products.getJSONObject(i);
                if (params.skus.contains(product.getString("productId"))) {
                    found.add(new SkuDetails(product));
                }
            }
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("billing-products.json can't be read", e);
        }
        responseListener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK), found);
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        String productId = params.skuDetails.getSku();
        List<Purchase> bought = null;
        int code = BillingResponseCode.USER_CANCELED;
        if (owned.stream().anyMatch(purchase -> purchase.getSkus().contains(productId))) {
            code = BillingResponseCode.ITEM_ALREADY_OWNED;
        } else if (nextFlowPaid) {
            Purchase purchase = new Purchase(new JSONObject(Map.of(
                    "orderId", "GPA.0000-" + (++orderCount),
                    "packageName", context.getPackageName(),
                    "productId", productId,
                    "purchaseTime", System.currentTimeMillis(),
                    "purchaseState", Purchase.PurchaseState.PURCHASED,
                    "purchaseToken", UUID.randomUUID().toString(),
                    "quantity", 1)), "");
            owned.add(purchase);
            bought = List.of(purchase);
            code = BillingResponseCode.OK;
        }
        nextFlowPaid = false;
        BillingResult result = new BillingResult(code);
        // The listener hears the outcome before this method returns. In Play Billing, the flow
        // returns first and the listener hears the outcome after the purchase screen.
        listener.onPurchasesUpdated(result, bought);
        return result;
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener responseListener) {
        boolean consumed = owned.removeIf(purchase -> purchase.getPurchaseToken().equals(params.purchaseToken));
        int code = consumed ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED;
        responseListener.onConsumeResponse(new BillingResult(code), params.purchaseToken);
    }

    public void queryPurchasesAsync(String skuType, PurchasesResponseListener responseListener) {
        // skuType is ignored, and this listener runs before the call returns, unlike Play
        // Billing's asynchronous callbacks.
        responseListener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK), new ArrayList<>(owned));
    }
}
