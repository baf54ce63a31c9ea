/*
 * Holds the ad and reward switches read from a JSON config; each defaults to "no" when left out in
 * Kotlin.
 */
package com.dordaren.top10live

import com.google.gson.annotations.SerializedName

data class AdSettings(
    @SerializedName("mobile_ad") val mobileAd: String? = "no",
    @SerializedName("tv_ad") val tvAd: String? = "no",
    @SerializedName("mobile_reward") val mobileReward: String? = "no",
    @SerializedName("tv_reward") val tvReward: String? = "no"
)
