/*
 * String keys for native ad extras and for adapter configuration entries such as clientId.
 */
package com.mopub.mediation.kotlin

object TrekMoPubDataKey {
     const val ICON_IMAGE_HD: String = "IconImageHd" // for handling attached hd icon image
     const val ADVERTISER_NAME: String = "AdvertiserName"

     const val BIND_AD_DATA: String = "BindAdData"
     const val CATEGORY = "Category"

    const val CLIENT_ID = "clientId"
    const val PLACE_UID = "placeUid"

}
