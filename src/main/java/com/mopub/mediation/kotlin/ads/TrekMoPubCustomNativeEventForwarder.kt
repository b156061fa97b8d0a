/*
 * Bridges Trek ad status callbacks to a MoPub native listener for one load. For a loaded ad, its
 * image URLs are first pre-cached through NativeImageHelper. Only after they are cached is the ad
 * data copied into the single TrekMoPubStaticNativeAd, which is given a BindAdDataDto extra and
 * delivered. Trek errors map to NETWORK_NO_FILL, cache failures pass their own code, and
 * impressions and clicks go to MoPub through that same ad object.
 */
package com.mopub.mediation.kotlin.ads

import android.content.Context
import android.util.Log
import android.view.View
import com.dalvovel.net.dto.mftc.response.AdData
import com.dalvovel.net.trek.ads.TrekAd
import com.dalvovel.net.trek.ads.TrekAdStatusCallBack
import com.mopub.mediation.kotlin.BindAdDataDto
import com.mopub.mediation.kotlin.TrekMoPubDataKey
import com.mopub.nativeads.CustomEventNative.CustomEventNativeListener
import com.mopub.nativeads.NativeErrorCode
import com.mopub.nativeads.NativeImageHelper
import com.mopub.nativeads.NativeImageHelper.ImageListener

class TrekMoPubCustomNativeEventForwarder(
    private val context: Context,
    private val trekService: TrekAd,
    private val customEventNativeListener: CustomEventNativeListener
) : TrekAdStatusCallBack {
    /**
     * One ad object per forwarder; it is delivered on success and later receives the impression
     * and click notifications.
     */
    private val trekMoPubStaticNativeAd: TrekMoPubStaticNativeAd = TrekMoPubStaticNativeAd()

    override fun onAdLoaded(adData: AdData) {
        // URL order is kept, which matters because setNativeData picks main image, icon and HD
        // icon by position.
        val imagesList = adData.imgs.map { it.src }
        preCacheImages(context, imagesList, adData)
    }

    override fun onAdError(message: String) {
        Log.e("onAdError", "onAdError: $message")
        // The Trek message is only logged; MoPub always sees NETWORK_NO_FILL.
        customEventNativeListener.onNativeAdFailed(NativeErrorCode.NETWORK_NO_FILL)
    }


    override fun onAdImpression(view: View) {
        trekMoPubStaticNativeAd.notifyAdImpressedToMoPub()
    }

    override fun onAdClicked(adData: AdData) {
        trekMoPubStaticNativeAd.notifyAdClickedToMoPub()
    }

    private fun preCacheImages(context: Context, imageUrls: List<String>, adData: AdData) {
        NativeImageHelper.preCacheImages(
            context,
            imageUrls,
            object : ImageListener {
                override fun onImagesCached() {
                    trekMoPubStaticNativeAd.setNativeData(adData)
                    // Puts the ad data together with the service that loaded it under the
                    // BIND_AD_DATA extra.
                    val bindAdDataDto = BindAdDataDto(adData, trekService)
                    trekMoPubStaticNativeAd.addExtra(TrekMoPubDataKey.BIND_AD_DATA, bindAdDataDto)
                    customEventNativeListener.onNativeAdLoaded(trekMoPubStaticNativeAd)
                    Log.e("onAdLoaded", "onAdLoaded success.")
                }

                // The helper's error code is passed through unchanged and the ad is never
                // delivered.
                override fun onImagesFailedToCache(errorCode: NativeErrorCode) {
                    customEventNativeListener.onNativeAdFailed(errorCode)
                }
            }
        )
    }
}
