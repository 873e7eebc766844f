// Stand-in for the AdMob SDK (an ad service, not served here): the reward that a rewarded ad gives.
package com.google.android.gms.ads.rewarded;

public class RewardItem {
}
