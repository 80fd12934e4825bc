package com.galritix.unicornfoodfair;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.crazyailinfood.mermaidicecream";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "VIVO";
  public static final int VERSION_CODE = 13;
  public static final String VERSION_NAME = "1.3";
}
