// Stand-in for the MoPub SDK's AdLifecycleListener: how an ad reports back to MoPub.
package com.mopub.mobileads;

public interface AdLifecycleListener {
  interface LoadListener {
    void onAdLoaded();

    void onAdLoadFailed(MoPubErrorCode errorCode);
  }

  interface InteractionListener {
    void onAdImpression();

    void onAdClicked();
  }
}
