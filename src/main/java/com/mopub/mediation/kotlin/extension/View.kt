/*
 * Extension functions that set a View's layout height (and, for banners, its width), each followed
 * by requestLayout so the new size is applied.
 */
package com.mopub.mediation.kotlin.extension

import android.view.View
import kotlin.math.roundToInt

/**
 *  VAST 16s9 ratio
 */
fun View.reSizeForVAST(width: Int) {
    //resize view
    val height = (width * 0.5625f).roundToInt()
    // For example, a width of 1080 gives 607.5, which rounds to 608.
    layoutParams.height = height
    requestLayout()
}

fun View.reSizeForWebView(width: Int, height: Int) {
    val scale = context.resources.displayMetrics.density
    // Converts dp to pixels, rounding half up; 50 at density 2.0 becomes 100.
    val webviewHeight = (height * scale + 0.5f).toInt()
    val webviewWidth = (width * scale + 0.5f).toInt()
    val ratio = webviewHeight.toFloat() / webviewWidth.toFloat()
    // Scales by the view's current laid-out width, so before layout (width 0) the height becomes
    // 0.
    val newHeight = (ratio * this.width).roundToInt()
    layoutParams.height = newHeight
    requestLayout()
}

fun View.reSizeForBanner(width: Int, height: Int) {
    val scale = context.resources.displayMetrics.density
    val bannerHeight = (height * scale + 0.5f).toInt()
    val bannerWidth = (width * scale + 0.5f).toInt()
    // The banner gets its exact pixel size, not a size scaled to the view.
    layoutParams.height = bannerHeight
    layoutParams.width = bannerWidth
    requestLayout()
}
