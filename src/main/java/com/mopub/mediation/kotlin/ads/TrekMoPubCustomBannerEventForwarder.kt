/*
 * Forwards a Trek ad SDK's status callbacks to MoPub banner lifecycle listeners. On load it
 * registers the ad data with the media view through the Trek service, then reports success. Errors
 * become AD_NOT_AVAILABLE load failures, and impressions and clicks go to the interaction
 * listener. Either listener may be null, in which case its events are skipped.
 */
package com.mopub.mediation.kotlin.ads

import android.content.Context
import android.util.Log
import android.view.View
import com.dalvovel.net.dto.mftc.response.AdData
import com.dalvovel.net.trek.ads.TrekAd
import com.dalvovel.net.trek.ads.TrekAdStatusCallBack
import com.dalvovel.net.trek.ads.TrekMediaView
import com.mopub.mobileads.AdLifecycleListener
import com.mopub.mobileads.MoPubErrorCode

class TrekMoPubCustomBannerEventForwarder(
    private val context: Context,
    private val trekService: TrekAd,
    private val loadListener: AdLifecycleListener.LoadListener?,
    private val interactionListener: AdLifecycleListener.InteractionListener?,
    private var trekMediaView: TrekMediaView
) : TrekAdStatusCallBack {

    override fun onAdLoaded(adData: AdData) {
        // Registration runs before the load listener is notified, so the view already holds the ad
        // data when MoPub hears of the load.
        trekService.registerSuprAd(context, trekMediaView, adData)
        if(loadListener != null) {
            loadListener.onAdLoaded()
        }
        Log.e("BannerEventForwarder", "onAdLoaded")
    }

    override fun onAdError(message: String) {
        Log.e("BannerEventForwarder", "onAdError: $message")

        if(loadListener != null) {
            // Every Trek error maps to this one MoPub code; the message text reaches only the log.
            loadListener.onAdLoadFailed(MoPubErrorCode.AD_NOT_AVAILABLE)
        }
    }

    override fun onAdImpression(view: View) {
        if(interactionListener != null) {
            interactionListener.onAdImpression()
            Log.e("BannerEventForwarder", "onAdImpression")
        }
    }

    override fun onAdClicked(adData: AdData) {
        if(interactionListener != null) {
            interactionListener.onAdClicked()
            Log.e("BannerEventForwarder", "onAdClicked")
        }
    }
}
