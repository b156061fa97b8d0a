// Stand-in for the MoPub SDK's BaseNativeAd: keeps the ad's extras and tells the listener that
// MoPub's part sets of impressions and clicks.
package com.mopub.nativeads;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseNativeAd {
  public interface NativeEventListener {
    void onAdImpressed();

    void onAdClicked();
  }

  private final Map<String, Object> extras = new HashMap<>();
  private NativeEventListener nativeEventListener;

  public void setNativeEventListener(NativeEventListener listener) {
    nativeEventListener = listener;
  }

  public final void addExtra(String key, Object value) {
    extras.put(key, value);
  }

  public final Object getExtra(String key) {
    return extras.get(key);
  }

  protected final void notifyAdImpressed() {
    if (nativeEventListener != null) {
      nativeEventListener.onAdImpressed();
    }
  }

  protected final void notifyAdClicked() {
    if (nativeEventListener != null) {
      nativeEventListener.onAdClicked();
    }
  }
}
