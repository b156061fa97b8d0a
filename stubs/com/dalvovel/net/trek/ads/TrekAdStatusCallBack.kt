// Stand-in for the Trek SDK's ad status callback.
package com.dalvovel.net.trek.ads

import android.view.View
import com.dalvovel.net.dto.mftc.response.AdData

interface TrekAdStatusCallBack {
    fun onAdLoaded(adData: AdData)
    fun onAdError(message: String)
    fun onAdImpression(view: View)
    fun onAdClicked(adData: AdData)
}
