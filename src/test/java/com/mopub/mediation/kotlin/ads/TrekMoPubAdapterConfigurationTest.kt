/*
 * Checks that initializing the Trek network reports to MoPub once per call and passes the clientId
 * on to DalvovelTrek. initialize returns the codes heard right after initializeNetwork, so each
 * expected list also requires the callback to fire before the call returns.
 */
package com.mopub.mediation.kotlin.ads

import com.dalvovel.net.trek.DalvovelTrek
import com.mopub.common.BaseAdapterConfiguration
import com.mopub.common.OnNetworkInitializationFinishedListener
import com.mopub.mobileads.MoPubErrorCode
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TrekMoPubAdapterConfigurationTest {
    private fun initialize(configuration: Map<String, String>?): List<MoPubErrorCode> {
        val heard = mutableListOf<MoPubErrorCode>()
        TrekMoPubAdapterConfiguration().initializeNetwork(
            RuntimeEnvironment.getApplication(), configuration,
            object : OnNetworkInitializationFinishedListener {
                override fun onNetworkInitializationFinished(
                    adapterConfiguration: Class<out BaseAdapterConfiguration>,
                    errorCode: MoPubErrorCode
                ) {
                    // Every report must name TrekMoPubAdapterConfiguration as its source.
                    assertEquals(TrekMoPubAdapterConfiguration::class.java, adapterConfiguration)
                    heard += errorCode
                }
            }
        )
        return heard
    }

    @Test
    fun initializeNetworkStartsTrekWithTheClientIdAndTellsMoPub() {
        assertEquals(listOf(MoPubErrorCode.ADAPTER_INITIALIZATION_SUCCESS), initialize(mapOf("clientId" to "client-1")))
        assertEquals("client-1", DalvovelTrek.clientId)
        // With no clientId in the map, a single ADAPTER_CONFIGURATION_ERROR is expected instead of
        // success.
        assertEquals(listOf(MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR), initialize(emptyMap()))
    }
}
