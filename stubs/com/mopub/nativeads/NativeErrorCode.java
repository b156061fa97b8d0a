// Stand-in for the MoPub SDK's NativeErrorCode.
package com.mopub.nativeads;

public enum NativeErrorCode {
  UNSPECIFIED,
  NETWORK_NO_FILL,
  IMAGE_DOWNLOAD_FAILURE
}
