package com.tornerex.qingchuan;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.tornerex.qingchuan";
  public static final String BUILD_TYPE = "release";
  public static final String TENANT_ID = "YTA4MjI=";
  public static final String DOMAIN_SERVICE = "https://cms.media.example:37443/";
  public static final String DOMAIN_WS_SERVICE = "wss://cms.media.example:37443/";
  public static final String DOMAIN_STATIC_SERVICE = "http://kstatic.media.example/";
  public static final String DOMAIN_PRIVACY_SERVICE = "http://privacy.media.example/";
  public static final int VERSION_CODE = 51;
  public static final String VERSION_NAME = "3.1.0";
}
