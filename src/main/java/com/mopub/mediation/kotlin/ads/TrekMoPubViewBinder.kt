package com.mopub.mediation.kotlin.ads

import android.view.View
import java.util.HashMap

/**
 *
 * This class gathers the view IDs that will be used for rendering ad assets (main image, title,
 * etc.) with the [TrekMoPubStaticNativeViewHolder] class.
 *
 *
 * You construct an instance of this class using the [TrekMoPubViewBinder.Builder] class.
 *
 */
class TrekMoPubViewBinder {
    /**
     * View.NO_ID marks a view that was never assigned, so lookups on it return null.
     */
    internal var layoutId = View.NO_ID
    internal var titleId = View.NO_ID
    internal var textId = View.NO_ID
    internal var callToActionId = View.NO_ID
    internal var mainImageId = View.NO_ID
    internal var iconImageId = View.NO_ID
    internal var iconImageHdId = View.NO_ID
    internal var privacyInformationIconImageId = View.NO_ID
    internal var sponsoredTextId = View.NO_ID
    internal var advertiserNameId = View.NO_ID
    internal var trekMoPubMediaViewId = View.NO_ID

    internal var extras: HashMap<String, Int> = HashMap()

    /**
     *
     * This class should be used during the construction of a [TrekMoPubViewBinder].
     * The constructor of this class takes the layout ID, and all other IDs should be assigned using
     * the builder pattern. Any views that are not defined in your layout should simply be omitted.
     *
     *
     * After all the IDs are assigned, the [Builder.build] method will return
     * the [TrekMoPubViewBinder].
     *
     */
    inner class Builder(layoutId: Int) {
        // As an inner class, a Builder is created from a binder instance, as
        // TrekMoPubViewBinder().Builder(layoutId), and every setter writes straight into that
        // instance.
        init {
            this@TrekMoPubViewBinder.layoutId = layoutId
        }

        fun titleId(titleId: Int): Builder {
            this@TrekMoPubViewBinder.titleId = titleId
            return this
        }

        fun textId(textId: Int): Builder {
            this@TrekMoPubViewBinder.textId = textId
            return this
        }

        fun callToActionId(callToActionId: Int): Builder {
            this@TrekMoPubViewBinder.callToActionId = callToActionId
            return this
        }

        fun mainImageId(mainImageId: Int): Builder {
            this@TrekMoPubViewBinder.mainImageId = mainImageId
            return this
        }

        fun iconImageId(iconImageId: Int): Builder {
            this@TrekMoPubViewBinder.iconImageId = iconImageId
            return this
        }

        fun iconImageHdId(iconImageHdId: Int): Builder {
            this@TrekMoPubViewBinder.iconImageHdId = iconImageHdId
            return this
        }

        fun privacyInformationIconImageId(privacyInformationIconImageId: Int): Builder {
            this@TrekMoPubViewBinder.privacyInformationIconImageId = privacyInformationIconImageId
            return this
        }

        fun sponsoredTextId(sponsoredTextId: Int): Builder {
            this@TrekMoPubViewBinder.sponsoredTextId = sponsoredTextId
            return this
        }

        fun advertiserNameId(advertiserNameId: Int): Builder {
            this@TrekMoPubViewBinder.advertiserNameId = advertiserNameId
            return this
        }

        fun trekMoPubMediaViewId(trekMoPubMediaViewId: Int): Builder {
            this@TrekMoPubViewBinder.trekMoPubMediaViewId = trekMoPubMediaViewId
            return this
        }

        // Replaces the whole map with a copy of resourceIds, so entries added earlier with
        // addExtra are dropped. Call this before addExtra.
        fun addExtras(resourceIds: Map<String, Int>?): Builder {
            this@TrekMoPubViewBinder.extras = HashMap<String, Int>(resourceIds)
            return this
        }

        // Adds to the current map. A repeated key overwrites its earlier resource ID.
        fun addExtra(key: String, resourceId: Int): Builder {
            this@TrekMoPubViewBinder.extras.put(key, resourceId)
            return this
        }

        // Returns the same binder the builder writes into, so setters called after build still
        // change it.
        fun build(): TrekMoPubViewBinder {
            return this@TrekMoPubViewBinder
        }

    }
}
