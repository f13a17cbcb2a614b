package com.zalsafen.lantevex.baseui;

public final class R {
  private R() {}

  public static final class anim {
    public static int fadein = 2130772009;

    public static int fadeout = 2130772010;

    public static int slide_from_left = 2130772032;

    public static int slide_from_right = 2130772033;

    public static int slide_to_bottom = 2130772034;

    public static int slide_to_left = 2130772035;

    public static int slide_to_right = 2130772036;

    private anim() {}
  }

  public static final class attr {
    public static int colorErrorSurface = 2130968919;

    public static int colorInfoSurface = 2130968921;

    public static int colorOnErrorSurface = 2130968927;

    public static int colorOnInfoSurface = 2130968928;

    public static int colorOnSuccessSurface = 2130968938;

    public static int colorOnWarningSurface = 2130968951;

    public static int colorSuccessSurface = 2130968976;

    public static int colorWarningSurface = 2130968993;

    private attr() {}
  }

  public static final class color {
    public static int color_transparent = 2131099756;

    public static int gray_l_2 = 2131100003;

    public static int palette_blue_dark = 2131100873;

    public static int palette_gray = 2131100878;

    public static int palette_red = 2131100901;

    public static int palette_white = 2131100904;

    public static int primaryColor = 2131100937;

    public static int primary_d_1 = 2131100939;

    public static int secondary_commuting = 2131101299;

    public static int secondary_commuting_20_opacity = 2131101300;

    public static int secondary_l_1 = 2131101301;

    public static int secondary_l_3 = 2131101302;

    public static int white = 2131101448;

    private color() {}
  }

  public static final class dimen {
    public static int size24 = 2131166606;

    public static int size8 = 2131166614;

    private dimen() {}
  }

  public static final class drawable {
    public static int banner_border_background = 2131230965;

    public static int button_close_commuting_1 = 2131230982;

    public static int close_draw = 2131231048;

    public static int filled_large_button_background = 2131231269;

    public static int hint_border_background = 2131231378;

    public static int ic_arrow_down_primary = 2131231411;

    public static int ic_benefits_alert = 2131231423;

    public static int ic_benefits_discard = 2131231425;

    public static int ic_benefits_pta = 2131231428;

    public static int ic_close = 2131231460;

    public static int ic_email_action_unread = 2131231490;

    public static int ic_email_action_unread_small = 2131231491;

    public static int ic_favorites = 2131231525;

    public static int ic_icon_3d = 2131231603;

    public static int ic_icon_notes_edit = 2131231608;

    public static int ic_icon_pencil_uikit = 2131231609;

    public static int ic_icon_pencil_uikit_active = 2131231610;

    public static int ic_icon_time_clock_circle = 2131231611;

    public static int ic_icons_bold_3d = 2131231613;

    public static int ic_icons_bold_arrow_price_down = 2131231619;

    public static int ic_icons_bold_arrow_right = 2131231620;

    public static int ic_icons_bold_bathroom_shower_person = 2131231623;

    public static int ic_icons_bold_bathroom_tub_towel = 2131231624;

    public static int ic_icons_bold_bin = 2131231625;

    public static int ic_icons_bold_close_small = 2131231631;

    public static int ic_icons_bold_construction_shovel = 2131231632;

    public static int ic_icons_bold_double_bed = 2131231634;

    public static int ic_icons_bold_ecology_leaf = 2131231636;

    public static int ic_icons_bold_floor_save_area_24dp = 2131231641;

    public static int ic_icons_bold_furnished = 2131231642;

    public static int ic_icons_bold_heater = 2131231645;

    public static int ic_icons_bold_hourglass = 2131231647;

    public static int ic_icons_bold_lift = 2131231650;

    public static int ic_icons_bold_love_it = 2131231654;

    public static int ic_icons_bold_love_it_active = 2131231655;

    public static int ic_icons_bold_love_it_inactive = 2131231656;

    public static int ic_icons_bold_parking = 2131231665;

    public static int ic_icons_bold_pets_paw = 2131231668;

    public static int ic_icons_bold_phone_small = 2131231671;

    public static int ic_icons_bold_pin = 2131231672;

    public static int ic_icons_bold_real_estate_dimensions_block = 2131231677;

    public static int ic_icons_bold_rolling_brush = 2131231678;

    public static int ic_icons_bold_search_small = 2131231684;

    public static int ic_icons_bold_weather_app_sun_location = 2131231705;

    public static int ic_icons_bold_weather_cloud_hail = 2131231706;

    public static int ic_list_mode = 2131231727;

    public static int ic_map_poi_light = 2131231741;

    public static int ic_map_poi_selected_light = 2131231743;

    public static int ic_maps_pin = 2131231745;

    public static int ic_meeting_camera = 2131231752;

    public static int ic_pin = 2131231922;

    public static int ic_profile_messaging = 2131231926;

    public static int ic_share_android = 2131231957;

    public static int ic_translate = 2131231972;

    public static int icon_cross = 2131232005;

    public static int icon_cross_active_m = 2131232006;

    public static int icon_open_map = 2131232030;

    public static int icon_pin_location_home = 2131232033;

    public static int icon_search_small = 2131232046;

    public static int icon_share_alert = 2131232048;

    public static int icon_share_android = 2131232049;

    public static int illustration_error = 2131232062;

    public static int illustration_without_photo = 2131232077;

    public static int illustrations_error_404_bis = 2131232079;

    public static int illustrations_no_connection = 2131232081;

    public static int img_app_update_downloading = 2131232086;

    public static int img_app_update_error = 2131232087;

    public static int link_background = 2131232119;

    public static int logo_lantevex_new_home = 2131232124;

    public static int notification_icon = 2131232299;

    private drawable() {}
  }

  public static final class id {
    public static int bannerContentIconView = 2131361973;

    public static int bannerContentTextView = 2131361974;

    public static int bannerContentTittleTextView = 2131361975;

    public static int bannerLeftButton = 2131361977;

    public static int bannerRightButton = 2131361978;

    public static int dialog_cross = 2131362422;

    public static int dialog_title = 2131362423;

    public static int hintViewComponentMessage = 2131362693;

    public static int property_photo_image = 2131363556;

    private id() {}
  }

  public static final class layout {
    public static int dialog_header = 2131558537;

    public static int property_photo_item = 2131559006;

    public static int view_hint = 2131559158;

    public static int view_material_banner = 2131559167;

    private layout() {}
  }

  public static final class plurals {
    public static int filters_description_bathrooms = 2131820556;

    public static int filters_description_rooms = 2131820557;

    private plurals() {}
  }

  public static final class string {
    public static int AddUserPassword = 2131951620;

    public static int ConatactMessageAdvertiserCall = 2131951625;

    public static int ConatactMessageAskDirection = 2131951626;

    public static int ConatactMessageAskZone = 2131951627;

    public static int ConatactMessageNOPrice = 2131951628;

    public static int ConatactMessageNoPhoto = 2131951629;

    public static int ConatactMessagePriceLowered = 2131951630;

    public static int ConatactMessageStandard = 2131951631;

    public static int ContactBtnSend = 2131951632;

    public static int ContactMessageCounterOffer = 2131951633;

    public static int ContactSendMessageKO = 2131951634;

    public static int ContactSendMessageKO0 = 2131951635;

    public static int ContactValidateCommentEmpty = 2131951638;

    public static int ContactValidateMail = 2131951639;

    public static int ContactValidateMailEmpty = 2131951640;

    public static int ContactValidatePhone = 2131951641;

    public static int DetailContactTitle = 2131951644;

    public static int DialogAddDemandBtn1 = 2131951649;

    public static int DialogManagementBtn1 = 2131951650;

    public static int DialogManagementBtn2 = 2131951651;

    public static int Image = 2131951662;

    public static int ImageRowList = 2131951663;

    public static int ListTitle = 2131951669;

    public static int SharedSocialNetworkTitle = 2131951696;

    public static int SuggestSearchText = 2131951699;

    public static int action_settings = 2131951739;

    public static int back = 2131951852;

    public static int banner_feedback_error_dismiss_button = 2131951876;

    public static int banner_feedback_error_message = 2131951877;

    public static int banner_feedback_no_thankyou_button = 2131951878;

    public static int banner_feedback_understood_button = 2131951879;

    public static int cancel = 2131951934;

    public static int close = 2131952001;

    public static int connectionInternetFailed = 2131952115;

    public static int connectionInternetFailedTitle = 2131952116;

    public static int contact_no_phone_messsage = 2131952160;

    public static int contact_no_phone_messsage_button_ok = 2131952161;

    public static int contact_send_ok = 2131952163;

    public static int continue_next = 2131952179;

    public static int continue_with_email = 2131952180;

    public static int create_account = 2131952189;

    public static int detail_feature_basic_topic_lift_topic = 2131952375;

    public static int detail_feature_basic_topic_orientation_topic = 2131952376;

    public static int detail_feature_show_all_features = 2131952377;

    public static int detail_show_energy_label = 2131952385;

    public static int discarded_properties_add_error = 2131952576;

    public static int discarded_property_detail_message = 2131952579;

    public static int discarded_property_recover = 2131952580;

    public static int edit = 2131952593;

    public static int enter_label = 2131952610;

    public static int enter_or_register_in_lantevex = 2131952611;

    public static int error_generic_description = 2131952624;

    public static int error_generic_title = 2131952625;

    public static int error_not_valid_address = 2131952629;

    public static int error_property_no_found_action = 2131952631;

    public static int error_property_no_found_description = 2131952632;

    public static int error_property_no_found_title = 2131952633;

    public static int error_unauthorized = 2131952635;

    public static int error_unauthorized_action = 2131952636;

    public static int favorite_empty_assignation_success_feedback = 2131952723;

    public static int favorite_multiple_assignations_success_feedback = 2131952727;

    public static int favorite_property_error_change_status = 2131952728;

    public static int favorite_single_assignation_success_feedback = 2131952731;

    public static int filters_description_range_from = 2131952826;

    public static int filters_description_range_to = 2131952827;

    public static int filters_description_surface = 2131952828;

    public static int help_facebook_login_title = 2131953013;

    public static int help_facebook_login_url = 2131953014;

    public static int in_app_updates_app_up_to_date = 2131953045;

    public static int in_app_updates_continue_without_update = 2131953046;

    public static int in_app_updates_downloading = 2131953047;

    public static int in_app_updates_error_description = 2131953048;

    public static int in_app_updates_error_occurred = 2131953049;

    public static int in_app_updates_try_again = 2131953050;

    public static int login_benefits_alert_frequency = 2131953202;

    public static int login_benefits_alert_receive_news = 2131953203;

    public static int login_benefits_alert_title = 2131953204;

    public static int login_benefits_alerts_alert = 2131953205;

    public static int login_benefits_alerts_organise = 2131953206;

    public static int login_benefits_alerts_title = 2131953207;

    public static int login_benefits_discard_can_recover = 2131953208;

    public static int login_benefits_discard_hidden_in_results = 2131953209;

    public static int login_benefits_discard_title = 2131953210;

    public static int login_benefits_lists_alert = 2131953211;

    public static int login_benefits_lists_organise = 2131953212;

    public static int login_benefits_lists_title = 2131953213;

    public static int login_benefits_pta_free_ads = 2131953214;

    public static int login_benefits_pta_max_difusion = 2131953215;

    public static int login_benefits_pta_title = 2131953216;

    public static int new_construction = 2131953805;

    public static int no = 2131953824;

    public static int no_results = 2131953832;

    public static int not_logged_favorites_save_your_favourite_ads = 2131953859;

    public static int not_logged_messages_chat_actions = 2131953861;

    public static int not_logged_messages_chat_follow_conversation = 2131953862;

    public static int not_logged_messages_chat_with_advertisers = 2131953863;

    public static int not_logged_my_ads_first_add_free = 2131953864;

    public static int not_logged_my_ads_sell_or_rent = 2131953865;

    public static int not_logged_my_ads_thousands_will_see = 2131953866;

    public static int ogt_description = 2131953903;

    public static int ogt_no_thanks = 2131953906;

    public static int ogt_request = 2131953910;

    public static int ogt_what_is_question = 2131953911;

    public static int ordenar = 2131953939;

    public static int periodicity_day = 2131953965;

    public static int periodicity_fortnight = 2131953966;

    public static int periodicity_month = 2131953967;

    public static int periodicity_season = 2131953968;

    public static int periodicity_week = 2131953969;

    public static int periodicity_year = 2131953970;

    public static int phoneCall = 2131953983;

    public static int please_check_email_is_ok = 2131954034;

    public static int property_basic_extras_title = 2131954096;

    public static int property_common_area_extras_title = 2131954108;

    public static int property_dev_state_finished = 2131954124;

    public static int property_dev_state_wip = 2131954125;

    public static int property_exterior_extras_title = 2131954127;

    public static int property_extras_title = 2131954128;

    public static int property_extras_type_24_hour_CCTV = 2131954129;

    public static int property_extras_type_24_hour_access_every_day = 2131954130;

    public static int property_extras_type_TV = 2131954131;

    public static int property_extras_type_access = 2131954132;

    public static int property_extras_type_air_conditioning = 2131954133;

    public static int property_extras_type_alarm = 2131954134;

    public static int property_extras_type_balcony = 2131954135;

    public static int property_extras_type_box_room = 2131954136;

    public static int property_extras_type_boxroom_with = 2131954137;

    public static int property_extras_type_camera_intercom = 2131954138;

    public static int property_extras_type_carpet = 2131954139;

    public static int property_extras_type_cellar = 2131954140;

    public static int property_extras_type_ceramic_tiles = 2131954141;

    public static int property_extras_type_childrens_play_area = 2131954142;

    public static int property_extras_type_community_area = 2131954143;

    public static int property_extras_type_community_garage = 2131954144;

    public static int property_extras_type_community_swimming_pool = 2131954145;

    public static int property_extras_type_concierge = 2131954147;

    public static int property_extras_type_court = 2131954148;

    public static int property_extras_type_cupboards = 2131954151;

    public static int property_extras_type_designer_furniture = 2131954152;

    public static int property_extras_type_domotics = 2131954153;

    public static int property_extras_type_dryer = 2131954154;

    public static int property_extras_type_electrical_appliances = 2131954155;

    public static int property_extras_type_floor_material = 2131954156;

    public static int property_extras_type_fully_equipped_kitchen = 2131954159;

    public static int property_extras_type_furnished = 2131954160;

    public static int property_extras_type_garden = 2131954161;

    public static int property_extras_type_guest_bath = 2131954163;

    public static int property_extras_type_guest_house = 2131954164;

    public static int property_extras_type_gym = 2131954165;

    public static int property_extras_type_heat_pump = 2131954166;

    public static int property_extras_type_heating = 2131954167;

    public static int property_extras_type_home_theater = 2131954168;

    public static int property_extras_type_hot_water = 2131954169;

    public static int property_extras_type_individual_alarm_box_room = 2131954170;

    public static int property_extras_type_internal_lift = 2131954171;

    public static int property_extras_type_internet = 2131954172;

    public static int property_extras_type_jacuzzi = 2131954173;

    public static int property_extras_type_kitchen_office = 2131954174;

    public static int property_extras_type_kitchen_style = 2131954175;

    public static int property_extras_type_laundry = 2131954176;

    public static int property_extras_type_laundry_room = 2131954177;

    public static int property_extras_type_lift = 2131954178;

    public static int property_extras_type_loading_unloading_zone = 2131954179;

    public static int property_extras_type_microwave = 2131954181;

    public static int property_extras_type_mountain = 2131954183;

    public static int property_extras_type_oven = 2131954187;

    public static int property_extras_type_parquet = 2131954188;

    public static int property_extras_type_personal_access_code_box_room = 2131954189;

    public static int property_extras_type_personnel_room = 2131954190;

    public static int property_extras_type_pets_are_allowed = 2131954192;

    public static int property_extras_type_porch = 2131954193;

    public static int property_extras_type_power_door = 2131954194;

    public static int property_extras_type_private_garage = 2131954195;

    public static int property_extras_type_private_surveillance = 2131954196;

    public static int property_extras_type_refrigerator = 2131954197;

    public static int property_extras_type_satellite = 2131954198;

    public static int property_extras_type_sauna = 2131954199;

    public static int property_extras_type_security_door = 2131954202;

    public static int property_extras_type_smoke_vent = 2131954203;

    public static int property_extras_type_solar_energy = 2131954204;

    public static int property_extras_type_sports_area = 2131954205;

    public static int property_extras_type_suite_bath = 2131954207;

    public static int property_extras_type_surveillance = 2131954208;

    public static int property_extras_type_swimming_pool = 2131954209;

    public static int property_extras_type_terrace = 2131954211;

    public static int property_extras_type_unfurnished = 2131954212;

    public static int property_extras_type_value_comuntaria = 2131954213;

    public static int property_extras_type_value_covered = 2131954214;

    public static int property_extras_type_value_free = 2131954215;

    public static int property_extras_type_value_privada = 2131954216;

    public static int property_extras_type_value_privado = 2131954217;

    public static int property_extras_type_views_first_line = 2131954218;

    public static int property_extras_type_views_sea = 2131954220;

    public static int property_extras_type_vídeo = 2131954221;

    public static int property_extras_type_washing_machine = 2131954222;

    public static int property_extras_value_access = 2131954224;

    public static int property_extras_value_alarm = 2131954225;

    public static int property_extras_value_personal_code = 2131954228;

    public static int property_extras_value_with_views = 2131954229;

    public static int property_heating_extras_title = 2131954232;

    public static int property_interior_extras_title = 2131954234;

    public static int property_multimedia_type_video = 2131954258;

    public static int property_offer_type_for_rent = 2131954259;

    public static int property_offer_type_for_rent_with_to_buy_option = 2131954260;

    public static int property_offer_type_holiday_rental = 2131954261;

    public static int property_offer_type_on_sale = 2131954262;

    public static int property_offer_type_share = 2131954263;

    public static int property_security_extras_title = 2131954312;

    public static int property_subtype_apartment = 2131954324;

    public static int property_subtype_attic = 2131954325;

    public static int property_subtype_countryhouse = 2131954326;

    public static int property_subtype_duplex = 2131954327;

    public static int property_subtype_flat = 2131954328;

    public static int property_subtype_groundfloor = 2131954329;

    public static int property_subtype_house = 2131954330;

    public static int property_subtype_house_chalet = 2131954331;

    public static int property_subtype_industrialnave = 2131954332;

    public static int property_subtype_land = 2131954333;

    public static int property_subtype_loft = 2131954334;

    public static int property_subtype_noturbanizable = 2131954335;

    public static int property_subtype_residential = 2131954336;

    public static int property_subtype_semidetached = 2131954337;

    public static int property_subtype_solar = 2131954338;

    public static int property_subtype_study = 2131954339;

    public static int property_subtype_title = 2131954340;

    public static int property_subtype_urbanizable = 2131954341;

    public static int property_views_extras_title = 2131954343;

    public static int read_more = 2131954400;

    public static int register_error_min_password_length = 2131954413;

    public static int register_label = 2131954420;

    public static int search = 2131954489;

    public static int title_activity_contact = 2131955139;

    public static int title_create_your_account = 2131955141;

    public static int tour_property_multimedia_type_3d = 2131955153;

    public static int transaction_type_holiday = 2131955158;

    public static int transaction_type_option_to_buy = 2131955159;

    public static int transaction_type_rent = 2131955160;

    public static int transaction_type_sale = 2131955161;

    public static int transaction_type_share = 2131955162;

    public static int transaction_type_transfer = 2131955163;

    public static int we_will_let_you_know_if_the_price_drops = 2131955358;

    public static int we_will_let_you_know_new_photos = 2131955359;

    public static int welcome_back = 2131955363;

    public static int yes = 2131955366;

    public static int you_must_accept_legal_notice = 2131955369;

    public static int your_favourite_adverts_at_hand = 2131955371;

    private string() {}
  }

  public static final class style {
    public static int Theme_Splashscreen_NoLogo = 2132018458;

    public static int ToolTipStyle = 2132018581;

    public static int UiKitTheme = 2132018585;

    public static int lantevexDialog = 2132019091;

    private style() {}
  }
}
