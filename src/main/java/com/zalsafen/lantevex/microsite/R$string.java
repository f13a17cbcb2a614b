/*
 * Declares one public static, non-final int identifier per string name, mostly under the
 * microsite_ prefix and ending with a block of services_ names. Nothing here reads the fields or
 * checks that values stay distinct. Field order follows the names alphabetically, not meaning, so
 * related entries sit apart. The private constructor blocks instantiation.
 */
package com.zalsafen.lantevex.microsite;

public final class R$string {
  public static int microsite_about_us = 2131953551;

  /**
   * Month fields run in alphabetical order (april, august, december, february, and so on), not
   * calendar order, so code that needs calendar order must build it itself rather than follow the
   * declarations.
   */
  public static int microsite_april = 2131953552;

  public static int microsite_august = 2131953553;

  public static int microsite_december = 2131953554;

  public static int microsite_discover_agency = 2131953555;

  public static int microsite_february = 2131953556;

  /**
   * Weekday fields are spread alphabetically among the others; saturday and sunday exist only
   * under _plural names, while the other five days have no suffix.
   */
  public static int microsite_friday = 2131953557;

  public static int microsite_january = 2131953558;

  public static int microsite_july = 2131953559;

  public static int microsite_june = 2131953560;

  /**
   * The languages_ group has nine entries named after a language, plus single, multiple and
   * multiple_e, which are distinct fields with separate values.
   */
  public static int microsite_languages_catalan = 2131953561;

  public static int microsite_languages_deutsch = 2131953562;

  public static int microsite_languages_english = 2131953563;

  public static int microsite_languages_euskera = 2131953564;

  public static int microsite_languages_french = 2131953565;

  public static int microsite_languages_galician = 2131953566;

  public static int microsite_languages_italian = 2131953567;

  public static int microsite_languages_multiple = 2131953568;

  public static int microsite_languages_multiple_e = 2131953569;

  public static int microsite_languages_portuguese = 2131953570;

  public static int microsite_languages_single = 2131953571;

  public static int microsite_languages_spanish = 2131953572;

  public static int microsite_march = 2131953573;

  public static int microsite_may = 2131953574;

  public static int microsite_meet_agency = 2131953575;

  public static int microsite_monday = 2131953576;

  public static int microsite_november = 2131953577;

  public static int microsite_october = 2131953578;

  public static int microsite_our_services = 2131953579;

  public static int microsite_projects = 2131953580;

  public static int microsite_properties = 2131953581;

  public static int microsite_properties_title = 2131953582;

  public static int microsite_saturday_plural = 2131953584;

  /**
   * The schedule_ pieces are and, second, single and to; each is a separate identifier, and
   * nothing here shows how they are combined.
   */
  public static int microsite_schedule_and = 2131953585;

  public static int microsite_schedule_second = 2131953586;

  public static int microsite_schedule_single = 2131953587;

  public static int microsite_schedule_to = 2131953588;

  /**
   * see_less and see_more form a pair of separate identifiers for the two states of an expand
   * toggle.
   */
  public static int microsite_see_less = 2131953589;

  public static int microsite_see_more = 2131953590;

  public static int microsite_september = 2131953591;

  public static int microsite_since = 2131953592;

  public static int microsite_sunday_plural = 2131953594;

  public static int microsite_team = 2131953595;

  public static int microsite_thursday = 2131953596;

  public static int microsite_toolbar_title = 2131953597;

  public static int microsite_tuesday = 2131953598;

  public static int microsite_wednesday = 2131953599;

  public static int microsite_where_we_are = 2131953600;

  /**
   * The services_ names sit at the end because of alphabetical order; all nine share that prefix
   * and take no microsite_ prefix.
   */
  public static int services_administrative_management = 2131954541;

  public static int services_documentation = 2131954542;

  public static int services_financial_search = 2131954543;

  public static int services_legal_advice = 2131954544;

  public static int services_negotiation = 2131954545;

  public static int services_property_advertising = 2131954546;

  public static int services_rent_issues_management = 2131954547;

  public static int services_virtual_tour = 2131954548;

  public static int services_visits_management = 2131954549;

  private R$string() {
  }
}
