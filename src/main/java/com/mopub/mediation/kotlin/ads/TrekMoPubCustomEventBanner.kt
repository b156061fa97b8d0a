/*
 * Loads a MoPub banner through the Trek service by reading client id, place uid and category from
 * the ad data extras and initializing the Dalvovel service with the client id. Inside that init
 * callback it creates the TrekMediaView and registers a TrekMoPubCustomBannerEventForwarder that
 * holds MoPub's load and interaction listeners and the view. Only after that does it ask the
 * service to apply an ad for the place. getAdView returns that same view, so it only works once
 * the callback has run, and onInvalidate destroys the view.
 */
package com.mopub.mediation.kotlin.ads

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.View
import com.dalvovel.net.trek.DalvovelTrek
import com.dalvovel.net.trek.ads.TrekMediaView
import com.mopub.common.LifecycleListener
import com.mopub.mediation.kotlin.TrekMoPubDataKey
import com.mopub.mobileads.AdData
import com.mopub.mobileads.BaseAd
import com.mopub.mobileads.MoPubErrorCode

class TrekMoPubCustomEventBanner : BaseAd() {
    /**
     * This is assigned only inside the init callback in load. Reading it earlier, from getAdView,
     * throws UninitializedPropertyAccessException; onInvalidate skips a view that was never made.
     */
    private lateinit var trekMediaView: TrekMediaView

    override fun load(context: Context, adData: AdData) {
        // Impressions and clicks are not tracked automatically by MoPub for this ad.
        setAutomaticImpressionAndClickTracking(false)
        try {
            val extras = adData.extras
            // A missing key becomes "", so the isEmpty checks below treat absent and blank values
            // alike; for example, extras without CLIENT_ID give "" and fail the first check.
            val clientId: String = extras[TrekMoPubDataKey.CLIENT_ID] ?: ""
            val placeUid: String = extras[TrekMoPubDataKey.PLACE_UID] ?: ""
            val category: String = extras[TrekMoPubDataKey.CATEGORY] ?: ""
            Log.e("load", extras.toString())

            // Client id is checked before place uid, so when both are missing the exception
            // carries the client id message.
            if (clientId.isEmpty()) {
                throw NullPointerException(NEED_CLIENT_ID_TAG)
            } else {
                if (placeUid.isEmpty()) {
                    throw NullPointerException(NEED_PLACE_UUID_TAG)
                }
                // Everything that needs the service, including creating the view, runs only in
                // this completion callback.
                DalvovelTrek.initDalvovelService(context, clientId) {
                    Log.e("DalvovelTrek", "initDalvovelService finish callback.")
                    // 初始化完成後執行
                    Log.e("Automatic", adData.toString())
                    val trekService = DalvovelTrek.trekService(context)
                    trekMediaView = TrekMediaView(context, null)
                    trekService.setTrekAdStatusListener(
                        TrekMoPubCustomBannerEventForwarder(
                            context,
                            trekService,
                            mLoadListener,
                            mInteractionListener,
                            trekMediaView
                        )
                    )
                    // The listener is registered before applyTrekAd, so results of this request
                    // reach the forwarder; an empty category is passed on as "".
                    trekService.setPlaceUid(placeUid).setCategory(category).applyTrekAd()
                }
            }
        } catch (e: Exception) {
            // The validation exceptions land here: the load listener, if set, gets UNSPECIFIED and
            // then an IllegalArgumentException with a generic message is thrown to the caller.
            Log.e("load", e.toString())
            mLoadListener?.onAdLoadFailed(MoPubErrorCode.UNSPECIFIED)
            throw IllegalArgumentException(ERROR_SERVER_PARAMETER)
        }
    }

    override fun setAutomaticImpressionAndClickTracking(autoTrack: Boolean) {
        super.setAutomaticImpressionAndClickTracking(autoTrack)
    }

    /**
     * No lifecycle listener and an empty network id; checkAndInitializeSdk returns false because
     * the SDK is initialized in load instead.
     */
    override fun getLifecycleListener(): LifecycleListener? {
        return null
    }

    override fun getAdNetworkId(): String {
        return ""
    }

    override fun checkAndInitializeSdk(activity: Activity, adData: AdData): Boolean {
        return false
    }

    override fun getAdView(): View {
        return trekMediaView
    }

    override fun onInvalidate() {
        if (::trekMediaView.isInitialized) trekMediaView.destroy()
        Log.e("onInvalidate", "onInvalidate")
    }

    companion object {
        private const val NEED_PLACE_UUID_TAG = "Not found placeUid or empty string."
        private const val NEED_CLIENT_ID_TAG = "Not found client id or empty string."
        private const val ERROR_SERVER_PARAMETER = "Wrong server parameter."
    }
}
