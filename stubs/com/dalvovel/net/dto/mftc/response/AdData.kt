// Stand-in for the Trek SDK's ad data: what its ad server answers for one placeUid.
package com.dalvovel.net.dto.mftc.response

data class AdData(
    val adType: String,
    val title: String,
    val text: String,
    val callToAction: String,
    val sponsor: String,
    val advertiserName: String,
    val imgs: List<Img>
)

data class Img(val src: String)
