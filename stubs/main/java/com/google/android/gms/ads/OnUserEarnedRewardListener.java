// Stand-in for the AdMob SDK (an ad service, not served here): hears that the user earned the reward of an ad.
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem rewardItem);
}
