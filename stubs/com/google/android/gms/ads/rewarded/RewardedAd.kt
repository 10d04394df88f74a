// Stand-in for Google Mobile Ads' rewarded ad types (only named by the reporting listener).
package com.google.android.gms.ads.rewarded

class RewardedAd

class RewardItem(val amount: Int, val type: String)
