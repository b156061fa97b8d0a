// Stand-in for the MoPub SDK's listener that waits for a network's set-up.
package com.mopub.common;

public interface OnNetworkInitializationFinishedListener {
}
