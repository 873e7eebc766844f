// Stand-in for Play Billing (it talks only to the Play Store app, which is not here): hears how a consume ended.
package com.android.billingclient.api;

public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
