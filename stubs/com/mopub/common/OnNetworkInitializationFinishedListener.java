// Stand-in for the MoPub SDK's listener that waits for a network's set-up.
package com.mopub.common;

import com.mopub.mobileads.MoPubErrorCode;

public interface OnNetworkInitializationFinishedListener {
  void onNetworkInitializationFinished(Class<? extends BaseAdapterConfiguration> adapterConfiguration,
      MoPubErrorCode errorCode);
}
