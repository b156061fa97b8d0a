// Stand-in for the MoPub SDK's BaseAdapterConfiguration: what MoPub asks of an adapter's network.
package com.mopub.common;

import android.content.Context;
import java.util.Map;

public abstract class BaseAdapterConfiguration {
  public abstract String getAdapterVersion();

  public abstract String getNetworkSdkVersion();

  public abstract String getMoPubNetworkName();

  public abstract String getBiddingToken(Context context);

  public abstract void initializeNetwork(Context context, Map<String, String> configuration,
      OnNetworkInitializationFinishedListener listener);
}
