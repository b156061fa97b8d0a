/*
 * Compound view that inflates view_trek_mopub_media into itself and exposes the TrekMediaView from
 * that layout through view binding.
 */
package com.mopub.mediation.kotlin.ads

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalvovel.net.trek.ads.TrekMediaView
import com.mopub.mediation.kotlin.R
import com.mopub.mediation.kotlin.databinding.ViewTrekMopubMediaBinding

class TrekMoPubMediaView constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) :
    ConstraintLayout(context, attributeSet) {
    private val viewBinding: ViewTrekMopubMediaBinding
    /**
     * Read through the binding on each access, so callers get the layout's own TrekMediaView.
     */
    val mediaView: TrekMediaView
        get() = viewBinding.trekMediaView

    init {
        val root =
            LayoutInflater.from(context).inflate(R.layout.view_trek_mopub_media, this)
        // inflate with this as parent attaches the layout and returns this, so the binding is made
        // over the children just added.
        viewBinding = ViewTrekMopubMediaBinding.bind(root)
    }
}
