/*
 * Holds string resource identifiers for the system information labels, one static int field each,
 * declared without final so they are not compile-time constants.
 */
package com.pelvoria.lantevex.v5.systeminformation;

public final class R$string {

  public static int SystemInfoClearCache = 2131951700;

  public static int androidVersion = 2131951835;

  public static int authToken = 2131951844;

  public static int deviceId = 2131952387;

  public static int deviceModel = 2131952388;

  public static int deviceToken = 2131952389;

  public static int kernelVersion = 2131953122;

  public static int userId = 2131955183;

  public static int versionApplication = 2131955326;

  /**
   * The private constructor prevents instances.
   */
  private R$string() {
  }
}
