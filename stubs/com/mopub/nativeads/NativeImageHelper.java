// Stand-in for the MoPub SDK's NativeImageHelper: reads each image URL (java.net.URL, so file:
// URLs work offline) into a cache, then shows cached images in image views.
package com.mopub.nativeads;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class NativeImageHelper {
  public interface ImageListener {
    void onImagesCached();

    void onImagesFailedToCache(NativeErrorCode errorCode);
  }

  private static final Map<String, Bitmap> cache = new HashMap<>();

  private NativeImageHelper() {
  }

  public static void preCacheImages(Context context, List<String> imageUrls,
      ImageListener listener) {
    for (String url : imageUrls) {
      try (InputStream in = new URL(url).openStream()) {
        cache.put(url, BitmapFactory.decodeStream(in));
      } catch (IOException e) {
        listener.onImagesFailedToCache(NativeErrorCode.IMAGE_DOWNLOAD_FAILURE);
        return;
      }
    }
    listener.onImagesCached();
  }

  public static void loadImageView(String url, ImageView imageView) {
    if (imageView != null) {
      imageView.setImageBitmap(cache.get(url));
    }
  }
}
