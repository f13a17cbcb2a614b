package com.pelvoria.lantevex;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.pelvoria.lantevex";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "_GooglePlay";
  public static final int VERSION_CODE = 127;
  public static final String VERSION_NAME = "5.70";
  public static final String PLATFORM_ID = "4";
  public static final String OLAP_ORIGIN_ID = "109";
  public static final String APPSFLYER_KEY = "YOUR_APPSFLYER_KEY";
  public static final String APPTIMIZE_KEY = "YOUR_APPTIMIZE_KEY";
  public static final String SWRVE_APIKEY = "YOUR_SWRVE_API_KEY";
  public static final int SWRVE_APPID = 0;
  public static final int XITI_SITEID = 0;
  public static final String GCM_SENDERID = "YOUR_GCM_SENDER_ID";
}
