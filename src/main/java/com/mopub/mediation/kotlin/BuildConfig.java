package com.mopub.mediation.kotlin;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String LIBRARY_PACKAGE_NAME = "com.mopub.mediation.kotlin";

  public static final String BUILD_TYPE = "release";

  public static final String ADAPTER_VERSION = "1.0.0.0";

  public static final String NETWORK_NAME = "dalvovel_trek";

  public static final String NETWORK_SDK_VERSION = "4.0.1";
}
