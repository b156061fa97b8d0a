// Stand-in for the MoPub SDK's NativeRendererHelper: fills the views of a native ad.
package com.mopub.nativeads;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class NativeRendererHelper {
  private NativeRendererHelper() {
  }

  public static void addTextView(TextView textView, String text) {
    if (textView != null) {
      textView.setText(text);
    }
  }

  /** Hides the icon when the ad has none, else shows it. */
  public static void addPrivacyInformationIcon(ImageView imageView, String imageUrl,
      String clickThroughUrl) {
    if (imageView != null) {
      imageView.setVisibility(imageUrl == null ? View.GONE : View.VISIBLE);
    }
  }
}
