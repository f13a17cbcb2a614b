/*
 * Holds string resource IDs as static ints, one per text resource, for code that resolves text by
 * ID through Android resources. Each field name matches its resource name, and the int value is
 * what resource lookups receive. The class has no behaviour of its own: it is only a set of
 * constants. The private constructor keeps it from being instantiated.
 */
package com.zalsafen.lantevex.suggest;

public final class R$string {
  public static int SuggestGPS2 = 2131951698;

  public static int airport = 2131951821;

  public static int area = 2131951840;

  public static int atm = 2131951842;

  public static int autonomous_community = 2131951847;

  public static int beach = 2131951885;

  public static int bullring = 2131951914;

  public static int cape = 2131951935;

  public static int city = 2131951998;

  public static int country = 2131952188;

  public static int district = 2131952583;

  public static int fp = 2131952880;

  public static int golf = 2131952973;

  public static int healthcare_center = 2131953009;

  public static int hospital_2 = 2131953035;

  public static int industrial_estate = 2131953056;

  /**
   * Each ID below is an opaque key; code should pass it to resource lookups and never depend on
   * its numeric value.
   */
  public static int location_permission_denied_feedback = 2131953187;

  public static int metro = 2131953549;

  public static int mountain_pass = 2131953647;

  public static int mountain_peak = 2131953648;

  public static int municipality = 2131953749;

  public static int museum = 2131953750;

  public static int neighbourhood = 2131953804;

  public static int nursery_school = 2131953887;

  public static int other_schools = 2131953951;

  public static int park = 2131953957;

  public static int parking = 2131953958;

  public static int pharmacy = 2131953982;

  public static int police_station = 2131954036;

  public static int primary_school = 2131954078;

  public static int province = 2131954345;

  public static int recreation_area = 2131954408;

  public static int region = 2131954409;

  public static int secondary_school = 2131954495;

  public static int service_station = 2131954540;

  public static int shopping_centre = 2131954566;

  public static int ski_resort = 2131954592;

  public static int sports_centre = 2131954605;

  public static int stadium = 2131954606;

  public static int suburban = 2131955076;

  /**
   * The fields with the suggest_ prefix are grouped here only by their names; resolving any of
   * them needs a Context's resources.
   */
  public static int suggest_generic_error = 2131955079;

  public static int suggest_minutes = 2131955083;

  public static int suggest_no_location_available_error = 2131955084;

  public static int suggest_ok = 2131955085;

  public static int suggest_search_latest_search = 2131955086;

  public static int suggest_search_placeholder = 2131955090;

  public static int suggest_search_text_no_result = 2131955092;

  public static int suggest_title = 2131955093;

  public static int tourist_attraction = 2131955154;

  public static int train_2 = 2131955156;

  public static int tram_2 = 2131955157;

  public static int undefined_poi = 2131955173;

  public static int university_2 = 2131955174;

  /**
   * Private, so no instance exists and every field is read statically.
   */
  private R$string() {
  }
}
