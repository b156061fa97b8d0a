/*
 * Pairs the ad data with the SDK ad object that registers it for interaction.
 */
package com.mopub.mediation.kotlin

import com.dalvovel.net.dto.mftc.response.AdData
import com.dalvovel.net.trek.ads.TrekAd

data class BindAdDataDto(
    val adData: AdData,
    val trekAd: TrekAd
)
