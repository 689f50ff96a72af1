package com.app.choumei.hairstyle;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.app.choumei.hairstyle";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "baidushoujizhushou";
  public static final int VERSION_CODE = 96;
  public static final String VERSION_NAME = "6.0.2";
}
