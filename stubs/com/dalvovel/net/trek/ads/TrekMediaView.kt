// Stand-in for the Trek SDK's TrekMediaView: an ImageView that shows an ad's main image.
package com.dalvovel.net.trek.ads

import android.content.Context
import android.graphics.BitmapFactory
import android.util.AttributeSet
import android.widget.ImageView
import java.net.URL

class TrekMediaView(context: Context, attrs: AttributeSet?) : ImageView(context, attrs) {
    internal fun show(src: String?) {
        setImageBitmap(src?.let { runCatching { URL(it).openStream().use(BitmapFactory::decodeStream) }.getOrNull() })
    }

    fun destroy() {
        setImageDrawable(null)
    }
}
