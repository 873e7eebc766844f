// Stand-in for Play Billing (it talks only to the Play Store app, which is not here): hears how the connection to the store goes.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
