// Stand-in for the MoPub SDK's BaseAd, the type a banner adapter extends. MoPub sets the two
// listeners and calls load; they and load are public here so that MoPub's part reaches them.
package com.mopub.mobileads;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import com.mopub.common.LifecycleListener;

public abstract class BaseAd {
  public AdLifecycleListener.LoadListener mLoadListener;
  public AdLifecycleListener.InteractionListener mInteractionListener;
  private boolean automaticImpressionAndClickTracking = true;

  public abstract void load(Context context, AdData adData);

  protected void setAutomaticImpressionAndClickTracking(boolean autoTrack) {
    automaticImpressionAndClickTracking = autoTrack;
  }

  protected abstract LifecycleListener getLifecycleListener();

  protected abstract String getAdNetworkId();

  protected abstract boolean checkAndInitializeSdk(Activity activity, AdData adData);

  public View getAdView() {
    return null;
  }

  public abstract void onInvalidate();
}
