/*
 * Runs the same sizing checks on this module's View extensions and on the Trek SDK's, which must
 * give equal results at density 2.625 (420 dpi over 160).
 */
package com.mopub.mediation.kotlin.extension

import android.view.View
import android.view.ViewGroup
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import com.dalvovel.net.extension.reSizeForBanner as trekReSizeForBanner
import com.dalvovel.net.extension.reSizeForVAST as trekReSizeForVAST
import com.dalvovel.net.extension.reSizeForWebView as trekReSizeForWebView

/** Both extension files size views alike, at density 2.625. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "420dpi")
class ViewSizingTest {
    private class Sizing(
        val vast: View.(Int) -> Unit,
        val webView: View.(Int, Int) -> Unit,
        val banner: View.(Int, Int) -> Unit
    )

    @Test
    fun resizesForVastWebViewAndBanner() {
        for (sizing in listOf(
            Sizing(View::reSizeForVAST, View::reSizeForWebView, View::reSizeForBanner),
            Sizing(View::trekReSizeForVAST, View::trekReSizeForWebView, View::trekReSizeForBanner)
        )) {
            val view = View(RuntimeEnvironment.getApplication())
            // The extensions write into layoutParams, which a new View does not have yet.
            view.layoutParams = ViewGroup.LayoutParams(0, 0)
            sizing.webView(view, 320, 50)
            assertEquals(0, view.layoutParams.height) // not laid out yet: width 0
            view.layout(0, 0, 1080, 100)
            sizing.vast(view, 1000)
            // 1000 × 0.5625 = 562.5, which roundToInt takes up to 563.
            assertEquals(563, view.layoutParams.height)
            sizing.webView(view, 320, 50)
            // 50 dp gives 131 px and 320 dp gives 840 px, so the ratio 131/840 times the width
            // 1080 is 168.43, rounded to 168.
            assertEquals(168, view.layoutParams.height)
            sizing.banner(view, 321, 50)
            // 321 × 2.625 + 0.5 = 843.125 and 50 × 2.625 + 0.5 = 131.75, both truncated.
            assertEquals(843 to 131, view.layoutParams.width to view.layoutParams.height)
        }
    }
}
