/*
 * Runs TrekMoPubCustomEventBanner against ad files in a temporary folder and records every load
 * and interaction callback, in order, as a string in heard. Each test writes the <placeUid>.json
 * that Trek reads for a placeUid, loads it, then asserts the exact callback sequence and the state
 * of the banner's view.
 */
package com.mopub.mediation.kotlin.ads

import android.graphics.Bitmap
import com.dalvovel.net.trek.ads.TrekMediaView
import com.mopub.mobileads.AdData
import com.mopub.mobileads.AdLifecycleListener
import com.mopub.mobileads.MoPubErrorCode
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Loads banners as MoPub does, with the listeners set as MoPub sets them. */
@RunWith(RobolectricTestRunner::class)
class TrekMoPubCustomEventBannerTest {
    @get:Rule
    val ads = TemporaryFolder()
    private val heard = mutableListOf<String>()
    private val banner = TrekMoPubCustomEventBanner().apply {
        mLoadListener = object : AdLifecycleListener.LoadListener {
            override fun onAdLoaded() {
                heard += "loaded"
            }

            override fun onAdLoadFailed(errorCode: MoPubErrorCode) {
                heard += errorCode.name
            }
        }
        mInteractionListener = object : AdLifecycleListener.InteractionListener {
            override fun onAdImpression() {
                heard += "impression"
            }

            override fun onAdClicked() {
                heard += "click"
            }
        }
    }

    @Before
    fun pointTrekAtTheAds() {
        // Trek looks up <placeUid>.json in the folder this property names, so each test's fresh
        // folder is its whole ad server.
        System.setProperty("trek.ads", ads.root.path)
    }

    private fun load(extras: Map<String, String>) = banner.load(RuntimeEnvironment.getApplication(), AdData(extras))

    @Test
    fun loadsTheAdIntoItsViewAndReportsToMoPub() {
        val image = ads.newFile("top.png")
        image.outputStream().use {
            // A real 4x4 PNG is written because TrekMediaView decodes the src URL; an undecodable
            // file would leave the drawable null.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        File(ads.root, "top.json").writeText(
            """{"adType":"BANNER","title":"Top","text":"Text","callToAction":"Go","sponsor":"Sponsored",
               "advertiserName":"Advertiser","imgs":[{"src":"${image.toURI()}"}]}"""
        )
        load(mapOf("clientId" to "client", "placeUid" to "top", "Category" to "news"))

        val view = banner.getAdView() as TrekMediaView
        assertNotNull(view.drawable)
        view.performClick()
        // The impression comes before loaded, so the banner registers its view before it reports
        // the load.
        assertEquals(listOf("impression", "loaded", "click"), heard)
        banner.onInvalidate()
        assertNull(view.drawable)
    }

    @Test
    fun failuresReachMoPubWithTheirCodes() {
        for (extras in listOf(mapOf("placeUid" to "top"), mapOf("clientId" to "client"))) {
            // A missing clientId and a missing placeUid each report UNSPECIFIED to the load
            // listener and then throw; the final list counts both reports.
            assertThrows(IllegalArgumentException::class.java) { load(extras) }
        }
        banner.onInvalidate()
        // No unknown.json exists, so Trek answers with an error, which reaches MoPub as
        // AD_NOT_AVAILABLE.
        load(mapOf("clientId" to "client", "placeUid" to "unknown"))
        assertEquals(listOf("UNSPECIFIED", "UNSPECIFIED", "AD_NOT_AVAILABLE"), heard)
    }
}
