package com.fenlelia.lantevex.lists.filtered.presentation;

public final class R {

  private R() {
  }

  public static final class drawable {

    public static int illustration_all_empty_list = 2131232058;

    public static int illustration_contacted_empty_list = 2131232061;

    public static int illustration_not_contacted_empty_list = 2131232073;

    private drawable() {
    }
  }

  public static final class string {

    public static int contact_message_error_sent__feedback_title = 2131952156;

    public static int contact_message_error_sent_feedback_description = 2131952158;

    public static int filtered_list_all_empty_description_1 = 2131952801;

    public static int filtered_list_all_empty_description_2 = 2131952802;

    public static int filtered_list_all_empty_title = 2131952803;

    public static int filtered_list_all_title = 2131952804;

    public static int filtered_list_card_action_add_favorite = 2131952805;

    public static int filtered_list_card_action_delete_favorite = 2131952806;

    public static int filtered_list_card_action_share = 2131952807;

    public static int filtered_list_contacted_empty_button_text = 2131952808;

    public static int filtered_list_contacted_empty_description = 2131952809;

    public static int filtered_list_contacted_empty_title = 2131952810;

    public static int filtered_list_contacted_title = 2131952811;

    public static int filtered_list_generic_action_error = 2131952812;

    public static int filtered_list_no_contacted_empty_description = 2131952813;

    public static int filtered_list_no_contacted_empty_title = 2131952814;

    public static int filtered_list_not_contacted_title = 2131952815;

    public static int filtered_list_sort_cheapest = 2131952816;

    public static int filtered_list_sort_cheapest_m2 = 2131952817;

    public static int filtered_list_sort_favorite_date = 2131952818;

    public static int filtered_list_sort_lead = 2131952819;

    public static int filtered_list_sort_less_m2 = 2131952820;

    public static int filtered_list_sort_more_m2 = 2131952821;

    public static int filtered_list_sort_most_expensive = 2131952822;

    public static int filtered_lists_start_new_search = 2131952823;

    private string() {
    }
  }
}
