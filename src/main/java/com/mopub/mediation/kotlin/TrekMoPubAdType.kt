/*
 * Ad type names that the renderer compares with an ad's adType string.
 */
package com.mopub.mediation.kotlin

sealed class TrekMoPubAdType(val value: String) {
    object NATIVE : TrekMoPubAdType("NATIVE")
    object SUPR_AD : TrekMoPubAdType("SUPR_AD")
    object BANNER : TrekMoPubAdType("BANNER")
}
