/*
 * Extension functions that set a View's layout height (and, for banners, width) from the given
 * sizes, then call requestLayout so the change takes effect.
 */
package com.dalvovel.net.extension

import android.view.View
import kotlin.math.roundToInt

// Sets the height for a 16:9 aspect ratio at the given width.
fun View.reSizeForVAST(width: Int) {
    val height = (width * 0.5625F).roundToInt()
    this.layoutParams.height = height
    this.requestLayout()
}

fun View.reSizeForWebView(width: Int, height: Int) {
    val scale: Float = context.resources.displayMetrics.density
    val h: Int = (height * scale + 0.5f).toInt()
    val w: Int = (width * scale + 0.5f).toInt()
    // Both sides are scaled by the same density, so the ratio is nearly that of the inputs; e.g.
    // 300x250 gives about 0.833.
    val proportion: Float = h.toFloat() / w.toFloat()
    // Uses the view's current pixel width, so a 1080 px wide view becomes 900 px tall.
    val newHeight = (this.width * proportion).roundToInt()
    this.layoutParams.height = newHeight
    this.requestLayout()
}

fun View.reSizeForBanner(width: Int, height: Int) {
    val scale: Float = context.resources.displayMetrics.density
    // Converts dp to px with +0.5 rounding; e.g. 320x50 at density 2.0 gives 640x100.
    val h: Int = (height * scale + 0.5f).toInt()
    val w: Int = (width * scale + 0.5f).toInt()
    this.layoutParams.height = h
    this.layoutParams.width = w
    this.requestLayout()
}
