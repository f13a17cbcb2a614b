/*
 * Declares one public static, non-final int identifier per string name used by the my properties
 * screens, sorted by name. Uppercase names come first because of that ordering, and the rest fall
 * into prefix groups such as ad_confirmation_, insurance_promo_, my_properties_ and
 * property_statistics_. Nothing here reads the fields.
 */
package com.zalsafen.lantevex.myproperties;

public final class R$string {
  /**
   * The three uppercase names keep their mixed capitalization and sort ahead of all lowercase
   * names.
   */
  public static int DialogManagementDeleteConfirm = 2131951652;

  public static int DialogManagementDeleteErrorTitle = 2131951653;

  public static int ManagementAreaDeleteError = 2131951672;

  /**
   * The ad_confirmation_ group has one title and three state messages: moderation, pending_payment
   * and published.
   */
  public static int ad_confirmation_moderation = 2131951744;

  public static int ad_confirmation_pending_payment = 2131951745;

  public static int ad_confirmation_published = 2131951746;

  public static int ad_confirmation_title = 2131951747;

  public static int go_to_edition = 2131952972;

  public static int insurance_promo_button = 2131953101;

  public static int insurance_promo_description = 2131953102;

  public static int insurance_promo_title = 2131953103;

  /**
   * assessment, need_help and insurance_promo each come as a body or description, a button and a
   * title.
   */
  public static int my_properties_assessment_body = 2131953757;

  public static int my_properties_assessment_button = 2131953758;

  public static int my_properties_assessment_title = 2131953759;

  /**
   * The card_info entries form a three by three grid: link, message and title, each in denied,
   * draft and in_review variants, so a new state needs all three fields.
   */
  public static int my_properties_card_info_link_denied = 2131953760;

  public static int my_properties_card_info_link_draft = 2131953761;

  public static int my_properties_card_info_link_in_review = 2131953762;

  public static int my_properties_card_info_message_denied = 2131953763;

  public static int my_properties_card_info_message_draft = 2131953764;

  public static int my_properties_card_info_message_in_review = 2131953765;

  public static int my_properties_card_info_title_denied = 2131953766;

  public static int my_properties_card_info_title_draft = 2131953767;

  public static int my_properties_card_info_title_in_review = 2131953768;

  public static int my_properties_message_more_complete_info_better = 2131953772;

  public static int my_properties_message_two_free_ads = 2131953773;

  public static int my_properties_need_help_body = 2131953774;

  public static int my_properties_need_help_button = 2131953775;

  public static int my_properties_need_help_title = 2131953776;

  public static int my_properties_no_published_adverts = 2131953777;

  public static int my_properties_publish_free_advert = 2131953783;

  public static int my_properties_publish_other_ad = 2131953784;

  public static int my_properties_tittle = 2131953788;

  public static int my_properties_user_support_title = 2131953790;

  public static int my_properties_valuation_tool_entry_point_title = 2131953791;

  /**
   * The property_statistics_ group has six names: leads, placeholder, position, subtitle, title
   * and views.
   */
  public static int property_statistics_leads = 2131954318;

  public static int property_statistics_placeholder = 2131954319;

  public static int property_statistics_position = 2131954320;

  public static int property_statistics_subtitle = 2131954321;

  public static int property_statistics_title = 2131954322;

  public static int property_statistics_views = 2131954323;

  private R$string() {
  }
}
