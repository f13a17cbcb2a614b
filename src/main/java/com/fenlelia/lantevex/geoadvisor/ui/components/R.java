package com.fenlelia.lantevex.geoadvisor.ui.components;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static int ga_animals = 2131231343;
        public static int ga_children = 2131231344;
        public static int ga_parking = 2131231345;
        public static int ga_parks = 2131231346;
        public static int ga_peacefulness = 2131231347;
        public static int ga_restaurants = 2131231348;
        public static int ga_security = 2131231349;
        public static int ga_sport = 2131231350;
        public static int ga_streetlights = 2131231351;
        public static int ga_transport = 2131231352;
        public static int ga_walk = 2131231353;
        public static int geoadvisor_home_bcn_eixample_shape = 2131231354;
        public static int geoadvisor_home_bcn_horta_guinardo_shape = 2131231355;
        public static int geoadvisor_home_bcn_sant_marti_shape = 2131231356;
        public static int geoadvisor_home_madrid_centro_shape = 2131231357;
        public static int geoadvisor_home_madrid_chamberi_shape = 2131231358;
        public static int geoadvisor_home_madrid_salamanca_shape = 2131231359;
        public static int geoadvisor_home_malaga_carretera_de_cadiz_shape = 2131231360;
        public static int geoadvisor_home_malaga_centro_shape = 2131231361;
        public static int geoadvisor_home_malaga_este_shape = 2131231362;
        public static int geoadvisor_home_sevilla_casco_antiguo_shape = 2131231363;
        public static int geoadvisor_home_sevilla_nervion_shape = 2131231364;
        public static int geoadvisor_home_sevilla_triana_shape = 2131231365;
        public static int geoadvisor_home_valencia_cuitat_vella_shape = 2131231366;
        public static int geoadvisor_home_valencia_poblats_maritims_shape = 2131231367;
        public static int geoadvisor_home_valencia_quatre_carreres_shape = 2131231368;
        public static int geoadvisor_home_zaragoza_casco_historico_shape = 2131231369;
        public static int geoadvisor_home_zaragoza_centro_shape = 2131231370;
        public static int geoadvisor_home_zaragoza_delicias_shape = 2131231371;
        public static int geoadvisor_neighborhood_placeholder = 2131231372;
        public static int ic_chevron_right = 2131231456;
        public static int ic_detail_geoadvisor = 2131231472;
        public static int ic_ga_college = 2131231532;
        public static int ic_ga_college_selected = 2131231533;
        public static int ic_ga_hospital = 2131231534;
        public static int ic_ga_hospital_selected = 2131231535;
        public static int ic_ga_metro = 2131231536;
        public static int ic_ga_metro_selected = 2131231537;
        public static int ic_ga_pharmacy = 2131231538;
        public static int ic_ga_pharmacy_selected = 2131231539;
        public static int ic_ga_supermarket = 2131231540;
        public static int ic_ga_supermarket_selected = 2131231541;
        public static int ic_ga_train = 2131231542;
        public static int ic_ga_train_selected = 2131231543;
        public static int ic_ga_tram = 2131231544;
        public static int ic_ga_tram_selected = 2131231545;
        public static int ic_ga_university = 2131231546;
        public static int ic_ga_university_selected = 2131231547;
        public static int ic_geo_advisor_detail_card = 2131231549;
        public static int ic_geoadvisor_home_currency = 2131231551;
        public static int ic_geoadvisor_home_gallery_picture = 2131231552;
        public static int ic_geoadvisor_home_grocery = 2131231553;
        public static int ic_geoadvisor_home_health = 2131231554;
        public static int ic_geoadvisor_home_properties = 2131231555;
        public static int ic_geoadvisor_home_statistics = 2131231556;
        public static int ic_geoadvisor_home_street_view = 2131231557;
        public static int ic_geoadvisor_home_studies = 2131231558;
        public static int ic_geoadvisor_home_tag = 2131231559;
        public static int ic_geoadvisor_home_transport = 2131231560;
        public static int ic_map_pin = 2131231739;
        public static int ic_search = 2131231944;
        public static int ic_service_time = 2131231955;
        public static int ic_star_big_empty = 2131231963;
        public static int ic_star_big_full = 2131231964;
        public static int ic_star_empty = 2131231965;
        public static int ic_star_full = 2131231966;
        public static int ic_star_half = 2131231967;
        public static int ic_star_medium_empty = 2131231968;
        public static int ic_star_medium_full = 2131231969;
        public static int ic_star_outline = 2131231970;
        public static int ig_review = 2131232053;
        public static int real_estate_action_house_dollar_1 = 2131232385;
        public static int tab_education = 2131232666;
        public static int tab_food = 2131232667;
        public static int tab_health = 2131232668;
        public static int tab_transport = 2131232670;

        private drawable() {
        }
    }

    public static final class plurals {
        public static int geoadvisor_opinions = 2131820558;
        public static int geoadvisor_rating_description = 2131820559;

        private plurals() {
        }
    }

    public static final class string {
        public static int General_Information_seeLess = 2131951660;
        public static int General_information_seeAll = 2131951661;
        public static int geoadvidor_discover_about_zone = 2131952897;
        public static int geoadvidor_rate_dialog_text = 2131952899;
        public static int geoadvidor_rate_dialog_title = 2131952900;
        public static int geoadvidor_rate_neighborhood_rating = 2131952901;
        public static int geoadvidor_rate_send_button = 2131952902;
        public static int geoadvidor_rate_subtitle = 2131952903;
        public static int geoadvidor_rate_your_neighborhood = 2131952904;
        public static int geoadvidor_resident_valoration = 2131952905;
        public static int geoadvidor_service_childcare = 2131952906;
        public static int geoadvidor_service_healthcare = 2131952907;
        public static int geoadvidor_service_hospital = 2131952908;
        public static int geoadvidor_service_market = 2131952909;
        public static int geoadvidor_service_metro = 2131952910;
        public static int geoadvidor_service_pharmacy = 2131952911;
        public static int geoadvidor_service_school = 2131952912;
        public static int geoadvidor_service_supermarket = 2131952913;
        public static int geoadvidor_service_train = 2131952914;
        public static int geoadvidor_service_tram = 2131952915;
        public static int geoadvidor_service_uni = 2131952916;
        public static int geoadvisor_avg_price = 2131952917;
        public static int geoadvisor_be_the_first_rating = 2131952918;
        public static int geoadvisor_description_2 = 2131952919;
        public static int geoadvisor_detail_card_subtitle_rent = 2131952920;
        public static int geoadvisor_detail_card_subtitle_sell = 2131952921;
        public static int geoadvisor_detail_card_title = 2131952922;
        public static int geoadvisor_discover_services_of = 2131952923;
        public static int geoadvisor_header_description1 = 2131952924;
        public static int geoadvisor_header_title = 2131952925;
        public static int geoadvisor_map_aprox_distance = 2131952926;
        public static int geoadvisor_near_price = 2131952927;
        public static int geoadvisor_near_price_1 = 2131952928;
        public static int geoadvisor_near_price_no_rental_value = 2131952929;
        public static int geoadvisor_near_price_no_sell_value = 2131952930;
        public static int geoadvisor_near_title = 2131952931;
        public static int geoadvisor_of_5_stars = 2131952932;
        public static int geoadvisor_photogallery_description = 2131952933;
        public static int geoadvisor_photogallery_title = 2131952934;
        public static int geoadvisor_price_average_rent_title = 2131952935;
        public static int geoadvisor_price_average_sell_title = 2131952936;
        public static int geoadvisor_price_not_enough_data_to_calculate_rent_sell_price = 2131952937;
        public static int geoadvisor_properties_rent = 2131952938;
        public static int geoadvisor_properties_sell = 2131952939;
        public static int geoadvisor_rate_survey_lighting = 2131952940;
        public static int geoadvisor_rate_survey_parking = 2131952941;
        public static int geoadvisor_rate_survey_parks = 2131952942;
        public static int geoadvisor_rate_survey_peacefullness = 2131952943;
        public static int geoadvisor_rate_survey_public_transport = 2131952944;
        public static int geoadvisor_rate_survey_restaurants = 2131952945;
        public static int geoadvisor_rate_survey_security = 2131952946;
        public static int geoadvisor_rate_survey_title = 2131952947;
        public static int geoadvisor_rate_title = 2131952948;
        public static int geoadvisor_rating_children = 2131952949;
        public static int geoadvisor_rating_lighting = 2131952950;
        public static int geoadvisor_rating_park = 2131952951;
        public static int geoadvisor_rating_parking = 2131952952;
        public static int geoadvisor_rating_peacefulness = 2131952953;
        public static int geoadvisor_rating_pets = 2131952954;
        public static int geoadvisor_rating_restaurant = 2131952955;
        public static int geoadvisor_rating_security = 2131952956;
        public static int geoadvisor_rating_sports = 2131952957;
        public static int geoadvisor_rating_title = 2131952958;
        public static int geoadvisor_rating_transport = 2131952959;
        public static int geoadvisor_rating_walk = 2131952960;
        public static int geoadvisor_services_education_title = 2131952961;
        public static int geoadvisor_services_feeding_title = 2131952962;
        public static int geoadvisor_services_health_title = 2131952963;
        public static int geoadvisor_services_time = 2131952964;
        public static int geoadvisor_services_transport_title = 2131952965;
        public static int geoadvisor_streetview_description = 2131952966;
        public static int geoadvisor_streetview_title = 2131952967;
        public static int geoadvisor_suggest_district = 2131952968;
        public static int geoadvisor_suggest_field_placeholder = 2131952969;
        public static int geoadvisor_suggest_neighborhood = 2131952970;
        public static int geoadvisor_suggest_title = 2131952971;
        public static int home_see_more_button_title = 2131953032;

        private string() {
        }
    }
}
