// Stand-in for the AdMob SDK (an ad service, not served here): the state of the SDK once initialized.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
