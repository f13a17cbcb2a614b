/*
 * Holds static int view IDs for the map module, one field per ID, so view lookups can refer to
 * them by name. Names such as bottomBar, lantevex_map_container and map_button_prices match the
 * IDs that ActivityMapBinding reads through R.id, and bottom_map_view_container matches the one
 * read by BottomMapViewBinding. The private constructor stops instances from being made.
 */
package com.zalsafen.lantevex.map;

public final class R$id {
  public static int badge_container = 2131361971;

  public static int badge_text = 2131361972;

  public static int bottomBar = 2131361994;

  public static int bottom_map_view_container = 2131362002;

  public static int dialog_compose_view = 2131362421;

  public static int filtersBar = 2131362602;

  public static int lantevex_map_container = 2131362636;

  public static int lantevex_map_container_compose = 2131362637;

  public static int fragment_map = 2131362640;

  /**
   * The heatmap_ fields form one group by name, as the map_mini_detail_ fields below form another;
   * this class keeps no other grouping or order.
   */
  public static int heatmap_cheap = 2131362682;

  public static int heatmap_expensive = 2131362683;

  public static int heatmap_no_results = 2131362684;

  public static int heatmap_range_img = 2131362685;

  public static int heatmap_range_txt = 2131362686;

  public static int imageview_prices_range_close = 2131362759;

  public static int mapBannerFeedback = 2131362891;

  public static int mapBannerFeedbackCompose = 2131362892;

  public static int mapBottomSheetCompose = 2131362893;

  public static int mapHintFeedback = 2131362894;

  public static int map_ad_list = 2131362895;

  public static int map_ad_title = 2131362896;

  public static int map_bottom_view = 2131362897;

  public static int map_button_draw_polygon = 2131362898;

  public static int map_button_my_position = 2131362899;

  public static int map_button_prices = 2131362900;

  public static int map_commuting_time_flow = 2131362901;

  public static int map_icon_create_alert = 2131362903;

  public static int map_linear_progress_bar = 2131362904;

  public static int map_mini_detail_contact_bar = 2131362906;

  public static int map_mini_detail_features = 2131362907;

  public static int map_mini_detail_gallery = 2131362908;

  public static int map_mini_detail_gallery_indicator = 2131362909;

  public static int map_mini_detail_gallery_layout = 2131362910;

  public static int map_mini_detail_icon_discard = 2131362911;

  public static int map_mini_detail_icon_favorite = 2131362912;

  public static int map_mini_detail_item_info = 2131362913;

  public static int map_mini_detail_price = 2131362914;

  public static int map_mini_detail_price_down = 2131362915;

  public static int map_mini_detail_price_periodicity = 2131362916;

  public static int map_mini_detail_products_right = 2131362917;

  public static int map_mini_detail_video_tag = 2131362918;

  public static int map_mini_detail_virtual_tour_tag = 2131362919;

  public static int map_paint_polygon_layout = 2131362920;

  public static int map_prices_range_view = 2131362921;

  public static int map_progress_bar = 2131362922;

  public static int map_result_count_badge = 2131362923;

  public static int map_tooltip_draw = 2131362925;

  /**
   * Mixed naming styles, camelCase here and snake_case elsewhere, are kept as they stand because
   * each binding looks up these exact names.
   */
  public static int removeConfirmationComposeDialog = 2131363596;

  public static int searchToolbar = 2131363668;

  public static int snackbar_container = 2131363724;

  public static int tear_counter = 2131363850;

  public static int tear_image = 2131363851;

  public static int toolbar_bottom_line = 2131364007;

  private R$id() {
  }
}
