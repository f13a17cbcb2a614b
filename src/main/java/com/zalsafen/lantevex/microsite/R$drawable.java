/*
 * Maps each drawable name in the microsite package to a public static int identifier; the fields
 * are not final, so any code can reassign them at run time.
 */
package com.zalsafen.lantevex.microsite;

public final class R$drawable {
  public static int agency_place_holder = 2131230953;

  public static int ic_about_email = 2131231381;

  public static int ic_about_phone = 2131231382;

  public static int ic_about_us = 2131231383;

  public static int ic_check = 2131231450;

  public static int ic_clock = 2131231458;

  public static int ic_email = 2131231489;

  public static int ic_link = 2131231724;

  public static int ic_location = 2131231728;

  public static int ic_map = 2131231735;

  public static int ic_messaging = 2131231755;

  public static int ic_phone = 2131231918;

  public static int ic_projects = 2131231927;

  public static int ic_properties = 2131231928;

  public static int ic_team = 2131231971;

  /**
   * The private constructor makes the class a holder of constants with no instances.
   */
  private R$drawable() {
  }
}
