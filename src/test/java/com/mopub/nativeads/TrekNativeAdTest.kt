/*
 * Loads native ads through TrekMoPubCustomEventNative from JSON files that each test writes into a
 * temporary folder, and collects what reaches the MoPub listener in loaded and failed. One
 * renderer, bound to the example_native_ad layout, turns the loaded ads into views. The tests then
 * check which view Trek registers for each adType, and that impressions and clicks get back to
 * MoPub. Every test starts with empty lists, since JUnit creates a new instance for each test.
 */
package com.mopub.nativeads

import android.graphics.Bitmap
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.mopub.mediation.kotlin.BindAdDataDto
import com.mopub.mediation.kotlin.R
import com.mopub.mediation.kotlin.ads.TrekMoPubAdRenderer
import com.mopub.mediation.kotlin.ads.TrekMoPubCustomEventNative
import com.mopub.mediation.kotlin.ads.TrekMoPubMediaView
import com.mopub.mediation.kotlin.ads.TrekMoPubStaticNativeAd
import com.mopub.mediation.kotlin.ads.TrekMoPubViewBinder
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Loads, renders and tracks native ads as MoPub does, with ads that each test serves. */
@RunWith(RobolectricTestRunner::class)
class TrekNativeAdTest {
    @get:Rule
    val ads = TemporaryFolder()
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Filled by the listener while loadNativeAd runs; the tests read it right after load, so loads
     * must report before returning.
     */
    private val loaded = mutableListOf<BaseNativeAd>()
    private val failed = mutableListOf<NativeErrorCode>()
    private val listener = object : CustomEventNative.CustomEventNativeListener {
        override fun onNativeAdLoaded(nativeAd: BaseNativeAd) {
            loaded += nativeAd
        }

        override fun onNativeAdFailed(errorCode: NativeErrorCode) {
            failed += errorCode
        }
    }
    /**
     * Binds every field the renderer fills, including the TrekMoPubMediaView that SUPR_AD ads are
     * shown in.
     */
    private val renderer = TrekMoPubAdRenderer(
        TrekMoPubViewBinder().Builder(R.layout.example_native_ad)
            .titleId(R.id.example_title).textId(R.id.example_text)
            .callToActionId(R.id.example_call_to_action).mainImageId(R.id.example_main_image)
            .iconImageId(R.id.example_icon).iconImageHdId(R.id.example_icon_hd)
            .privacyInformationIconImageId(R.id.example_privacy_icon)
            .sponsoredTextId(R.id.example_sponsored).advertiserNameId(R.id.example_advertiser)
            .trekMoPubMediaViewId(R.id.example_media).build()
    )

    @Before
    fun pointTrekAtTheAds() {
        System.setProperty("trek.ads", ads.root.path)
    }

    private fun image(name: String): String {
        val file = ads.newFile("$name.png")
        file.outputStream().use {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        // The file URI is both the src Trek receives and the URL the ad should expose, so the
        // tests compare against it.
        return file.toURI().toString()
    }

    private fun serve(placeUid: String, adType: String, imgs: List<String>) {
        // Each URI becomes an imgs entry in the given order, which fixes which image ends up as
        // the main image, the icon and the HD icon.
        val srcs = imgs.joinToString(",") { """{"src":"$it"}""" }
        File(ads.root, "$placeUid.json").writeText(
            """{"adType":"$adType","title":"Title $placeUid","text":"Text","callToAction":"Install",
               "sponsor":"Sponsored","advertiserName":"Advertiser","imgs":[$srcs]}"""
        )
    }

    /**
     * The cast routes the call through CustomEventNative, whose Java protected loadNativeAd is
     * reachable from this package; Category goes in the local extras, clientId and placeUid in the
     * server extras.
     */
    private fun load(serverExtras: Map<String, String>) {
        (TrekMoPubCustomEventNative() as CustomEventNative)
            .loadNativeAd(context, listener, mapOf("Category" to "games"), serverExtras)
    }

    /**
     * A load with both required server extras present.
     */
    private fun load(placeUid: String) = load(mapOf("clientId" to "client", "placeUid" to placeUid))

    private fun loadAd(adType: String): TrekMoPubStaticNativeAd {
        // The adType doubles as the placeUid, so each ad type gets its own file and its own
        // images.
        serve(adType, adType, listOf(image("main$adType"), image("icon$adType"), image("hd$adType")))
        load(adType)
        return loaded.last() as TrekMoPubStaticNativeAd
    }

    private fun render(ad: TrekMoPubStaticNativeAd): View {
        // Each loaded TrekMoPubStaticNativeAd must be accepted by supports before it is rendered.
        assertTrue(renderer.supports(ad))
        return renderer.createAdView(context, FrameLayout(context)).also { renderer.renderAdView(it, ad) }
    }

    @Test
    fun servedAdReachesMoPubFilledFromTrek() {
        val imgs = listOf(image("main"), image("icon"), image("hd"))
        serve("home", "NATIVE", imgs)
        load("home")

        val ad = loaded.single() as TrekMoPubStaticNativeAd
        assertEquals(
            listOf("Title home", "Text", "Install", "Sponsored", imgs[0], imgs[1]),
            listOf(ad.title, ad.text, ad.callToAction, ad.sponsored, ad.mainImageUrl, ad.iconImageUrl)
        )
        // The third image travels as the IconImageHd extra, and the whole Trek response as
        // BindAdData.
        assertEquals(imgs[2], ad.getExtra("IconImageHd"))
        assertEquals("Advertiser", ad.getExtra("AdvertiserName"))
        assertEquals("Title home", (ad.getExtra("BindAdData") as BindAdDataDto).adData.title)

        serve("two", "NATIVE", imgs.take(2))
        load("two")
        val twoImages = loaded.last() as TrekMoPubStaticNativeAd
        // With two images the icon is still the second one, and the missing HD icon comes out as
        // an empty string, not null.
        assertEquals(listOf(imgs[1], ""), listOf(twoImages.iconImageUrl, twoImages.getExtra("IconImageHd")))
    }

    @Test
    fun failuresReachMoPubWithTheirCodes() {
        serve("home", "NATIVE", listOf(image("main"), image("icon"), image("hd")))
        serve("broken", "NATIVE", listOf(File(ads.root, "missing.png").toURI().toString()))
        // Server extras without clientId, then without placeUid, each fail with UNSPECIFIED. A
        // placeUid with no file gives NETWORK_NO_FILL, and an image URL to a file never written
        // gives IMAGE_DOWNLOAD_FAILURE. All four failures arrive through the listener in call
        // order, and no ad loads.
        load(mapOf("placeUid" to "home"))
        load(mapOf("clientId" to "client"))
        load("unknown")
        load("broken")

        assertEquals(
            listOf(
                NativeErrorCode.UNSPECIFIED, NativeErrorCode.UNSPECIFIED,
                NativeErrorCode.NETWORK_NO_FILL, NativeErrorCode.IMAGE_DOWNLOAD_FAILURE
            ),
            failed
        )
        assertTrue(loaded.isEmpty())
    }

    @Test
    fun rendererShowsTheAdAndRegistersTheViewOfItsAdType() {
        val native = render(loadAd("NATIVE"))
        mapOf(
            R.id.example_title to "Title NATIVE", R.id.example_text to "Text",
            R.id.example_call_to_action to "Install", R.id.example_sponsored to "Sponsored",
            R.id.example_advertiser to "Advertiser"
        ).forEach { (id, text) -> assertEquals(text, native.requireViewById<TextView>(id).text.toString()) }
        for (id in listOf(R.id.example_main_image, R.id.example_icon, R.id.example_icon_hd)) {
            assertNotNull(native.requireViewById<ImageView>(id).drawable)
        }
        // The privacy icon is hidden in the view rendered for a Trek ad.
        assertEquals(View.GONE, native.requireViewById<View>(R.id.example_privacy_icon).visibility)
        // A click listener on the root shows that Trek registered the whole view for NATIVE.
        assertTrue(native.hasOnClickListeners())
        // The renderer refuses an arbitrary BaseNativeAd.
        assertFalse(renderer.supports(object : BaseNativeAd() {}))

        val suprAd = render(loadAd("SUPR_AD"))
        val mediaView = suprAd.requireViewById<TrekMoPubMediaView>(R.id.example_media).mediaView
        // For SUPR_AD, Trek registers the TrekMediaView inside TrekMoPubMediaView and shows the
        // first image in it.
        assertFalse(suprAd.hasOnClickListeners())
        assertTrue(mediaView.hasOnClickListeners())
        assertNotNull(mediaView.drawable)

        val banner = render(loadAd("BANNER"))
        // A BANNER ad rendered natively gets no registered view: neither the root nor the media
        // view takes clicks.
        assertFalse(banner.hasOnClickListeners())
        assertFalse(banner.requireViewById<TrekMoPubMediaView>(R.id.example_media).mediaView.hasOnClickListeners())
    }

    @Test
    fun impressionAndClickOnTheRegisteredViewReachMoPub() {
        val ad = loadAd("NATIVE")
        val events = mutableListOf<String>()
        ad.setNativeEventListener(object : BaseNativeAd.NativeEventListener {
            override fun onAdImpressed() {
                events += "impression"
            }

            override fun onAdClicked() {
                events += "click"
            }
        })
        // Rendering registers the view and reports the impression, and the click follows, so the
        // listener must be set before render.
        render(ad).performClick()
        assertEquals(listOf("impression", "click"), events)
    }
}
