// Stand-in for the AdMob SDK (an ad service, not served here): an error reported by an ad.
package com.google.android.gms.ads;

public class AdError {
}
