// Stand-in for the Trek SDK's entry point: keeps the clientId and hands out TrekAd services.
package com.dalvovel.net.trek

import android.content.Context
import com.dalvovel.net.trek.ads.TrekAd

object DalvovelTrek {
    var clientId: String? = null
        private set

    fun initDalvovelService(context: Context, clientId: String, onReady: () -> Unit) {
        this.clientId = clientId
        onReady()
    }

    fun trekService(context: Context): TrekAd = TrekAd()
}
