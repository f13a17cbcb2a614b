/*
 * String resource ids for the favorites UI: list creation, removal and update feedback, empty
 * states, sorting labels and login prompts. Fields are listed alphabetically, and their values
 * rise in the same order inside the 0x7f13 range. The private constructor keeps the class as a
 * plain holder of static fields.
 */
package com.zalsafen.lantevex.favorites.ui;

public final class R$string {
  /**
   * These fields are public and not final, so they are not compile-time constants. They cannot be
   * used as switch case labels, and any code could reassign them, so callers should only read
   * them.
   */
  public static int cheapest = 0x7f13017b;

  public static int cheapest_m2 = 0x7f13017c;

  public static int create_favorites_list_error_feedback = 0x7f13024c;

  public static int create_favorites_list_success_feedback = 0x7f13024d;

  public static int empty_assignations_favorites_list_warning_feedback = 0x7f1303de;

  public static int favorite_date = 0x7f130452;

  public static int favorite_unassigned_error_feedback = 0x7f13045c;

  public static int favorite_unassigned_success_feedback = 0x7f13045d;

  public static int favorites_create_new_list = 0x7f13045e;

  public static int favorites_create_new_list_button_cancel = 0x7f13045f;

  public static int favorites_create_new_list_button_ok = 0x7f130460;

  public static int favorites_create_new_list_placeholder = 0x7f130461;

  public static int favorites_create_new_list_title = 0x7f130462;

  public static int favorites_create_new_list_validation_text = 0x7f130463;

  /**
   * The value jumps from 0x7f130463 to 0x7f130467 here, so a neighbouring id cannot be found by
   * adding one to a known field.
   */
  public static int favorites_empty_description_bullet_1 = 0x7f130467;

  public static int favorites_empty_description_bullet_2 = 0x7f130468;

  public static int favorites_filtered_list_all_title = 0x7f130469;

  public static int favorites_filtered_list_contacted_title = 0x7f13046a;

  public static int favorites_filtered_list_not_contacted_title = 0x7f13046b;

  public static int favorites_input_name_label_error = 0x7f13046c;

  public static int favorites_list_choose_title = 0x7f130471;

  public static int favorites_list_confirm_save_favorite_assignation = 0x7f130472;

  public static int favorites_list_edit_drop_down_menu_title = 0x7f130473;

  public static int favorites_list_empty_description = 0x7f130474;

  public static int favorites_list_empty_title = 0x7f130476;

  public static int favorites_list_error_feedback = 0x7f130477;

  public static int favorites_list_is_collaborative_label = 0x7f130479;

  public static int favorites_list_name_in_use_error = 0x7f13047b;

  public static int favorites_list_notification_permission_modal_message = 0x7f13047c;

  public static int favorites_list_notification_permission_modal_title = 0x7f13047d;

  public static int favorites_list_share_drop_down_menu_title = 0x7f13047e;

  public static int favorites_list_shared_message = 0x7f13047f;

  public static int favorites_lists_empty_not_logged_title = 0x7f130482;

  public static int favorites_lists_start_new_search = 0x7f130484;

  public static int favorites_my_lists_title = 0x7f130486;

  public static int favorites_suggested_lists_description = 0x7f13048b;

  public static int favorites_suggested_lists_title = 0x7f13048c;

  /**
   * Values follow name order, not topic. less_m2 at 0x7f130606 sits far from more_m2 at
   * 0x7f1307cd, so related labels can have unrelated ids.
   */
  public static int less_m2 = 0x7f130606;

  public static int less_rooms = 0x7f130607;

  public static int list_collaborative_invitation_message = 0x7f13061c;

  public static int login_benefits_lists_alert = 0x7f13063b;

  public static int login_benefits_lists_organise = 0x7f13063c;

  public static int login_benefits_lists_title = 0x7f13063d;

  public static int more_m2 = 0x7f1307cd;

  public static int more_rooms = 0x7f1307cf;

  public static int most_expensive = 0x7f1307ee;

  /**
   * Each error and success pair differs by one only because the names sort next to each other, for
   * example 0x7f130b0a and 0x7f130b0b. Code should not rely on that offset.
   */
  public static int remove_favorites_list_error_feedback = 0x7f130b0a;

  public static int remove_favorites_list_success_feedback = 0x7f130b0b;

  public static int updated_favorites_list_error_feedback = 0x7f130dea;

  public static int updated_favorites_list_success_feedback = 0x7f130deb;

  private R$string() {
  }
}
