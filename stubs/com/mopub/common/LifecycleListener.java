// Stand-in for the MoPub SDK's activity lifecycle listener.
package com.mopub.common;

public interface LifecycleListener {
}
