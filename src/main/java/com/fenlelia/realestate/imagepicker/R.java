package com.fenlelia.realestate.imagepicker;

public final class R {

  private R() {
  }

  public static final class string {

    public static int gallery_picker_error_camera_permission = 2131952884;

    public static int gallery_picker_error_storage_permission = 2131952885;

    public static int init_folder_name = 2131953057;

    public static int label_album = 2131953123;

    public static int label_camera = 2131953124;

    public static int message_selected_exceed = 2131953542;

    public static int permissions_close_button = 2131953971;

    public static int permissions_settings_button = 2131953972;

    public static int preview_title_image = 2131954072;

    public static int preview_title_video = 2131954073;

    public static int tab_item_all = 2131955109;

    public static int tab_item_image = 2131955110;

    public static int tab_item_video = 2131955111;

    public static int text_asset_select = 2131955128;

    public static int text_deselect_all = 2131955129;

    public static int text_done = 2131955130;

    public static int text_gif = 2131955131;

    public static int text_select_all = 2131955132;

    public static int text_select_button = 2131955133;

    public static int text_select_tip = 2131955134;

    public static int this_directory_is_empty = 2131955138;

    private string() {
    }
  }
}
