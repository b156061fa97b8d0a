/*
 * Connects the network to MoPub's adapter configuration. It reports fixed name and version
 * strings, supplies no bidding token, and initializes the network SDK with the clientId from the
 * server configuration. A missing clientId reports a configuration error at once. Success is
 * reported to the listener only from the SDK's init callback.
 */
package com.mopub.mediation.kotlin.ads

import android.content.Context
import com.dalvovel.net.trek.DalvovelTrek
import com.mopub.common.BaseAdapterConfiguration
import com.mopub.common.OnNetworkInitializationFinishedListener
import com.mopub.mediation.kotlin.TrekMoPubDataKey
import com.mopub.mobileads.MoPubErrorCode

class TrekMoPubAdapterConfiguration : BaseAdapterConfiguration() {

    override fun getAdapterVersion(): String {
        return ADAPTER_VERSION
    }

    override fun getNetworkSdkVersion(): String {
        return NETWORK_SDK_VERSION
    }

    override fun getMoPubNetworkName(): String {
        return NETWORK_NAME
    }

    /**
     * Always null, so the adapter supplies no bidding token.
     */
    override fun getBiddingToken(context: Context): String? {
        return null
    }

    override fun initializeNetwork(
        context: Context,
        configuration: Map<String, String>?,
        onNetworkInitializationFinishedListener: OnNetworkInitializationFinishedListener
    ) {
        // A missing or empty clientId is refused, as both loads refuse it.
        val clientId: String = configuration?.get(TrekMoPubDataKey.CLIENT_ID) ?: ""
        // Returning here means the SDK is never initialized with an empty clientId.
        if (clientId.isEmpty()) {
            onNetworkInitializationFinishedListener.onNetworkInitializationFinished(
                TrekMoPubAdapterConfiguration::class.java,
                MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR
            )
            return
        }
        // The listener hears of success only when the SDK invokes this callback; nothing else in
        // this method reports a result on this path.
        DalvovelTrek.initDalvovelService(context, clientId) {
            onNetworkInitializationFinishedListener.onNetworkInitializationFinished(
                TrekMoPubAdapterConfiguration::class.java,
                MoPubErrorCode.ADAPTER_INITIALIZATION_SUCCESS
            )
        }
    }

    companion object {
        private const val NETWORK_NAME: String = "dalvovel_trek"
        private const val NETWORK_SDK_VERSION: String = "4.0.1"
        private const val ADAPTER_VERSION: String = "1.0.0.0"
    }
}
