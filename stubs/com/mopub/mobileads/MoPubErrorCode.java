// Stand-in for the MoPub SDK's MoPubErrorCode.
package com.mopub.mobileads;

public enum MoPubErrorCode {
  AD_NOT_AVAILABLE,
  UNSPECIFIED,
  ADAPTER_INITIALIZATION_SUCCESS,
  ADAPTER_CONFIGURATION_ERROR
}
