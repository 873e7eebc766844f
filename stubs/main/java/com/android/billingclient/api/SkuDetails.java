// Stand-in for Play Billing (it talks only to the Play Store app, which is not here): a product the store sells, read from its JSON.
package com.android.billingclient.api;

import org.json.JSONObject;

public class SkuDetails {

    private final JSONObject json;

    SkuDetails(JSONObject json) {
        this.json = json;
    }

    public String getSku() {
        return json.optString("productId");
    }

    public String getTitle() {
        return json.optString("title");
    }

    public String getDescription() {
        return json.optString("description");
    }

    public String getPrice() {
        return json.optString("price");
    }

    public long getPriceAmountMicros() {
        return json.optLong("price_amount_micros");
    }

    public String getPriceCurrencyCode() {
        return json.optString("price_currency_code");
    }

    public String getOriginalJson() {
        return json.toString();
    }
}
