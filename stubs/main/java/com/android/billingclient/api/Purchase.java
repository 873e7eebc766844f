// Stand-in for Play Billing (it talks only to the Play Store app, which is not here): a purchase, read from the JSON the store wrote.
// Two purchases are equal when their JSON and signature are.
package com.android.billingclient.api;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Objects;

public class Purchase {

    public @interface PurchaseState {
        int PURCHASED = 1;
    }

    private final JSONObject json;
    private final String originalJson;
    private final String signature;

    Purchase(JSONObject json, String signature) {
        this.json = json;
        this.originalJson = json.toString();
        this.signature = signature;
    }

    public String getOrderId() {
        return json.optString("orderId");
    }

    public String getPackageName() {
        return json.optString("packageName");
    }

    public ArrayList<String> getSkus() {
        ArrayList<String> skus = new ArrayList<>();
        skus.add(json.optString("productId"));
        return skus;
    }

    public String getPurchaseToken() {
        return json.optString("purchaseToken");
    }

    public long getPurchaseTime() {
        return json.optLong("purchaseTime");
    }

    public int getPurchaseState() {
        return json.optInt("purchaseState");
    }

    public int getQuantity() {
        return json.optInt("quantity");
    }

    public boolean isAcknowledged() {
        // A purchase without an acknowledged key reads false here, while Play Billing defaults
        // that key to true.
        return json.optBoolean("acknowledged");
    }

    public String getSignature() {
        return signature;
    }

    public String getOriginalJson() {
        return originalJson;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Purchase && originalJson.equals(((Purchase) other).originalJson)
                && signature.equals(((Purchase) other).signature);
    }

    @Override
    public int hashCode() {
        return Objects.hash(originalJson, signature);
    }
}
