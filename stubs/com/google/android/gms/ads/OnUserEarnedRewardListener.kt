// Stand-in for Google Mobile Ads' reward callback (not served here).
package com.google.android.gms.ads

import com.google.android.gms.ads.rewarded.RewardItem

fun interface OnUserEarnedRewardListener {
    fun onUserEarnedReward(item: RewardItem)
}
