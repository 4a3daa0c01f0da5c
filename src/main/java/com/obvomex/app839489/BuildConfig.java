package com.obvomex.app839489;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.obvomex.app839489";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "generalchatBasic";

  public static final int VERSION_CODE = 1;

  public static final String VERSION_NAME = "1.0.0";

  public static final String FLAVOR_api = "basic";

  public static final String FLAVOR_chat = "generalchat";
}
