package com.fenrofen;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.fenrofen";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 98;
  public static final String VERSION_NAME = "4.2";
  // Fields from build type: release
  public static final String AES_SECRET_KEY = "yq0fHhJtoDP/i2mV9o/ylPE+fE2qahKNcA32746ETX9=";
  public static final String STAGE_API_SECRET = "Z6hnYN8FLo7Z6gl6p7ght3H+sB4aobJHtQ59401IIZ9=";
}
