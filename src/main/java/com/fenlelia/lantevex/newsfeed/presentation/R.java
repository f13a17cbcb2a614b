package com.fenlelia.lantevex.newsfeed.presentation;

public final class R {
  private R() {
  }

  public static final class drawable {
    public static int illustration_newsfeed_empty = 2131232070;

    private drawable() {
    }
  }

  public static final class plurals {
    public static int newsfeed_card_novelty_days = 2131820575;

    private plurals() {
    }
  }

  public static final class string {
    public static int newsfeed_card_novelty_last_24h = 2131953812;

    public static int newsfeed_empty_button = 2131953813;

    public static int newsfeed_empty_description_1 = 2131953814;

    public static int newsfeed_empty_description_2 = 2131953815;

    public static int newsfeed_empty_title = 2131953816;

    public static int newsfeed_error_retry = 2131953817;

    public static int newsfeed_subtitle = 2131953818;

    public static int newsfeed_tab_title = 2131953819;

    public static int newsfeed_title = 2131953820;

    public static int newsfeed_zero_result_message = 2131953821;

    public static int newsfeed_zero_results_title = 2131953822;

    private string() {
    }
  }
}
