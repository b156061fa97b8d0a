/*
 * Renders MoPub static native ads for the network and registers them with the network SDK so they
 * respond to interaction. MoPub calls createAdView to inflate the binder's layout and then
 * renderAdView. renderAdView caches a view holder for each view, fills the holder's text and image
 * views from the ad, and then reads the BindAdDataDto extra to pick a registration path by ad
 * type. supports limits this renderer to TrekMoPubStaticNativeAd instances.
 */
package com.mopub.mediation.kotlin.ads

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dalvovel.net.dto.mftc.response.AdData
import com.dalvovel.net.trek.ads.TrekAd
import com.mopub.mediation.kotlin.BindAdDataDto
import com.mopub.mediation.kotlin.TrekMoPubAdType
import com.mopub.mediation.kotlin.TrekMoPubDataKey
import com.mopub.nativeads.BaseNativeAd
import com.mopub.nativeads.MoPubAdRenderer
import com.mopub.nativeads.NativeImageHelper
import com.mopub.nativeads.NativeRendererHelper
import java.util.WeakHashMap

class TrekMoPubAdRenderer(private val trekMoPubViewBinder: TrekMoPubViewBinder) :
    MoPubAdRenderer<TrekMoPubStaticNativeAd> {
    /**
     * Keys are held weakly by the ad view, so a recycled view reuses its holder while discarded
     * views can still be garbage-collected.
     */
    private val viewHolderMap = WeakHashMap<View, TrekMoPubStaticNativeViewHolder>()

    override fun createAdView(context: Context, viewGroup: ViewGroup?): View {
        return LayoutInflater.from(context)
            .inflate(trekMoPubViewBinder.layoutId, viewGroup, false)
    }

    override fun supports(baseNativeAd: BaseNativeAd): Boolean {
        return baseNativeAd is TrekMoPubStaticNativeAd
    }

    override fun renderAdView(view: View, trekMoPubStaticNativeAd: TrekMoPubStaticNativeAd) {
        // The holder is built from the binder on the first render of a given view and reused on
        // later renders of that same view.
        var viewHolder: TrekMoPubStaticNativeViewHolder? = viewHolderMap[view]
        if (viewHolder == null) {
            viewHolder = TrekMoPubStaticNativeViewHolder()
            viewHolder.fromViewBinder(view, trekMoPubViewBinder)
            viewHolderMap[view] = viewHolder
        }
        updateView(viewHolder, trekMoPubStaticNativeAd)

        // The safe cast yields null when the extra is absent or has another type; in that case the
        // ad is drawn but never registered.
        val bindAdDataDto: BindAdDataDto? =
            trekMoPubStaticNativeAd.getExtra(TrekMoPubDataKey.BIND_AD_DATA) as? BindAdDataDto

        bindAdDataDto?.let {
            val adData = it.adData
            val trekAd = it.trekAd

            //You can choose based on adType to render your media element
            val adType = adData.adType
            // NATIVE registers the whole ad view and SUPR_AD registers only the holder's media
            // view; any other type, BANNER included, gets no registration.
            if (adType == TrekMoPubAdType.NATIVE.value) {
                registerNativeAdView(view, adData, trekAd)
            } else if (adType == TrekMoPubAdType.SUPR_AD.value) {
                registerSuprAdView(viewHolder.trekMoPubMediaView, adData, trekAd)
            }
        }
    }

    /**
     * When the holder is null, nothing is drawn. Extras that are missing or are not strings fall
     * back to an empty string before being passed on.
     */
    private fun updateView(
        viewHolder: TrekMoPubStaticNativeViewHolder?,
        nativeAd: TrekMoPubStaticNativeAd
    ) {

        if (viewHolder != null) {
            NativeRendererHelper.addTextView(viewHolder.titleView, nativeAd.title)
            NativeRendererHelper.addTextView(viewHolder.textView, nativeAd.text)
            NativeRendererHelper.addTextView(viewHolder.callToActionView, nativeAd.callToAction)
            NativeImageHelper.loadImageView(
                nativeAd.mainImageUrl,
                viewHolder.mainImageView
            )

            NativeImageHelper.loadImageView(
                nativeAd.iconImageUrl,
                viewHolder.iconImageView
            )

            // The HD icon comes from an extra rather than from a field of the ad, so it goes to
            // its own image view next to the regular icon.
            run {
                val iconImageHd = nativeAd.getExtra(TrekMoPubDataKey.ICON_IMAGE_HD) as? String
                    ?: ""
                NativeImageHelper.loadImageView(
                    iconImageHd,
                    viewHolder.iconImageHdView
                )
            }
            NativeRendererHelper.addPrivacyInformationIcon(
                viewHolder.privacyInformationIconImageView,
                nativeAd.privacyInformationIconImageUrl,
                nativeAd.privacyInformationIconClickThroughUrl
            )

            run {
                val advertiserName =
                    nativeAd.getExtra(TrekMoPubDataKey.ADVERTISER_NAME) as? String
                        ?: ""
                NativeRendererHelper.addTextView(
                    viewHolder.advertiserNameView,
                    advertiserName
                )
            }
            run {
                NativeRendererHelper.addTextView(
                    viewHolder.sponsoredTextView,
                    nativeAd.sponsored
                )
            }
            run {
                NativeRendererHelper.addTextView(
                    viewHolder.textView,
                    nativeAd.text
                )
            }
            Log.e("updateView", "updateView finished.")
        }
    }

    /**
     * Register views for interaction.
     */
    private fun registerNativeAdView(
        view: View,
        adData: AdData,
        trekAd: TrekAd
    ) {
        trekAd.registerNativeAd(view.context, view, adData)
    }

    private fun registerSuprAdView(
        trekMoPubMediaView: TrekMoPubMediaView?,
        adData: AdData,
        trekAd: TrekAd
    ) {
        // If the binder gives no media view, the SUPR_AD ad is left unregistered and no error is
        // raised.
        trekMoPubMediaView?.let { mediaView ->
            trekAd.registerSuprAd(mediaView.context, mediaView.mediaView, adData)
        }
    }
}
