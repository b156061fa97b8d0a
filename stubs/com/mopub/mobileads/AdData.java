// Stand-in for the MoPub SDK's AdData: the extras MoPub hands a banner's load.
package com.mopub.mobileads;

import java.util.Map;

public class AdData {
  private final Map<String, String> extras;

  public AdData(Map<String, String> extras) {
    this.extras = extras;
  }

  public Map<String, String> getExtras() {
    return extras;
  }
}
