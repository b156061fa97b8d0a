// Stand-in for the Trek SDK's TrekAd. Its ad server is the folder named by the system property
// trek.ads: the ad of a placeUid is <placeUid>.json there, holding the fields of AdData.
package com.dalvovel.net.trek.ads

import android.content.Context
import android.view.View
import com.dalvovel.net.dto.mftc.response.AdData
import com.dalvovel.net.dto.mftc.response.Img
import java.io.File
import org.json.JSONObject

class TrekAd {
    private var listener: TrekAdStatusCallBack? = null
    private var placeUid = ""
    private var category = ""

    fun setTrekAdStatusListener(listener: TrekAdStatusCallBack) {
        this.listener = listener
    }

    fun setPlaceUid(placeUid: String) = apply { this.placeUid = placeUid }

    fun setCategory(category: String) = apply { this.category = category }

    fun applyTrekAd() {
        val file = File(System.getProperty("trek.ads", "."), "$placeUid.json")
        if (!file.isFile) {
            listener?.onAdError("No ad for placeUid '$placeUid' in category '$category'")
            return
        }
        val json = JSONObject(file.readText())
        val imgs = json.getJSONArray("imgs")
        listener?.onAdLoaded(
            AdData(
                json.getString("adType"), json.getString("title"), json.getString("text"),
                json.getString("callToAction"), json.getString("sponsor"),
                json.getString("advertiserName"),
                List(imgs.length()) { Img(imgs.getJSONObject(it).getString("src")) }
            )
        )
    }

    /** Reports one impression of the view now, and a click on it each time it is clicked. */
    fun registerNativeAd(context: Context, view: View, adData: AdData) {
        listener?.onAdImpression(view)
        view.setOnClickListener { listener?.onAdClicked(adData) }
    }

    fun registerSuprAd(context: Context, trekMediaView: TrekMediaView, adData: AdData) {
        trekMediaView.show(adData.imgs.firstOrNull()?.src)
        registerNativeAd(context, trekMediaView, adData)
    }
}
