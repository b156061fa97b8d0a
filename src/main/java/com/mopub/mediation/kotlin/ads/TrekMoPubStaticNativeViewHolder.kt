package com.mopub.mediation.kotlin.ads

import android.view.View
import android.widget.ImageView
import android.widget.TextView

/**
 *
 * This class contains references to the sub views within the native ad template.
 *
 *
 * Some native ads have certain optional views. In those circumstances you can leave the view out of
 * the ViewBinder and it won't be added to this class.
 *
 */
class TrekMoPubStaticNativeViewHolder {
    internal var mainView: View? = null
    internal var titleView: TextView? = null
    internal var textView: TextView? = null
    internal var callToActionView: TextView? = null
    internal var mainImageView: ImageView? = null
    internal var iconImageView: ImageView? = null
    internal var iconImageHdView: ImageView? = null
    internal var privacyInformationIconImageView: ImageView? = null
    internal var sponsoredTextView: TextView? = null
    internal var advertiserNameView: TextView? = null
    internal var trekMoPubMediaView: TrekMoPubMediaView? = null

    /**
     * Returns this same holder so calls can be chained. mainView is set before the lookups, so it
     * stays set even if a later cast fails.
     */
    fun fromViewBinder(view: View, trekMoPubViewBinder: TrekMoPubViewBinder): TrekMoPubStaticNativeViewHolder {
        mainView = view
        try {
            // An ID left at View.NO_ID makes findViewById return null, so omitted views stay
            // null. Lookups run in this order, so a cast failure keeps every field assigned above
            // it.
            titleView = view.findViewById(trekMoPubViewBinder.titleId)
            textView = view.findViewById(trekMoPubViewBinder.textId)
            callToActionView = view.findViewById(trekMoPubViewBinder.callToActionId)
            mainImageView = view.findViewById(trekMoPubViewBinder.mainImageId)
            iconImageView = view.findViewById(trekMoPubViewBinder.iconImageId)
            iconImageHdView = view.findViewById(trekMoPubViewBinder.iconImageHdId)
            privacyInformationIconImageView = view.findViewById(trekMoPubViewBinder.privacyInformationIconImageId)
            sponsoredTextView = view.findViewById(trekMoPubViewBinder.sponsoredTextId)
            advertiserNameView = view.findViewById(trekMoPubViewBinder.advertiserNameId)
            trekMoPubMediaView = view.findViewById(trekMoPubViewBinder.trekMoPubMediaViewId)
        } catch (exception: ClassCastException) {
            // A view of an unexpected type leaves the remaining references unset.
        }
        return this
    }
}
