package com.mopub.mediation.kotlin.ads

import android.util.Log
import com.dalvovel.net.dto.mftc.response.AdData
import com.mopub.mediation.kotlin.TrekMoPubDataKey
import com.mopub.nativeads.StaticNativeAd

/**
 * StaticNativeAd filled from Trek ad data.
 */
class TrekMoPubStaticNativeAd : StaticNativeAd() {
    fun setNativeData(adData: AdData) {
        this.callToAction = adData.callToAction
        this.title = adData.title
        this.text = adData.text
        // Images are read by position: 0 is the main image, 1 the icon, 2 the HD icon extra. A
        // position the list doesn't reach gives "".
        this.mainImageUrl = adData.imgs.getOrNull(0)?.src.orEmpty()
        this.iconImageUrl = adData.imgs.getOrNull(1)?.src.orEmpty()
        this.sponsored = adData.sponsor
        addExtra(TrekMoPubDataKey.ADVERTISER_NAME, adData.advertiserName)
        addExtra(TrekMoPubDataKey.ICON_IMAGE_HD, adData.imgs.getOrNull(2)?.src.orEmpty())
    }

    /**
     * These public wrappers let the forwarder report clicks and impressions.
     */
    fun notifyAdClickedToMoPub() {
        Log.e("MoPub", "notifyAdClickedToMoPub")
        super.notifyAdClicked()
    }

    fun notifyAdImpressedToMoPub() {
        Log.e("MoPub", "notifyAdImpressedToMoPub")
        super.notifyAdImpressed()
    }
}
