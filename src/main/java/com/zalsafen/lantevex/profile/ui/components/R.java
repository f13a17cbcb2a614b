package com.zalsafen.lantevex.profile.ui.components;

public final class R {

    private R() {
    }

    public static final class drawable {
        private drawable() {
        }
        public static int arrow_down = 0x7f0800ea;
        public static int icon_error_colored_m = 0x7f08050d;
        public static int view_off = 0x7f0807b1;
        public static int view_on = 0x7f0807b2;
    }

    public static final class string {
        private string() {
        }
        public static int changed_succesfully_banner = 0x7f130177;
        public static int consents_title = 0x7f1301f8;
        public static int date_of_birth = 0x7f130254;
        public static int delete_button = 0x7f130266;
        public static int delete_checkbox = 0x7f130267;
        public static int delete_description_1 = 0x7f130273;
        public static int delete_description_2 = 0x7f130274;
        public static int delete_title = 0x7f130275;
        public static int email_field_placeholer = 0x7f1303d4;
        public static int error_empty_username = 0x7f1303ef;
        public static int error_mandatory_pwd = 0x7f1303f3;
        public static int error_old_pwd = 0x7f1303f6;
        public static int forgot_password = 0x7f1304d1;
        public static int gender = 0x7f1304f8;
        public static int gender_female = 0x7f1304f9;
        public static int gender_male = 0x7f1304fa;
        public static int how_we_manage_your_data = 0x7f13058d;
        public static int how_we_manage_your_data_cta = 0x7f13058e;
        public static int how_we_manage_your_data_description = 0x7f13058f;
        public static int menu_preferences_change_password = 0x7f130775;
        public static int menu_preferences_comms_and_ads = 0x7f130776;
        public static int menu_preferences_download_data = 0x7f130778;
        public static int menu_preferences_modify_personal_data = 0x7f130779;
        public static int messaging_conversation_header_url = 0x7f13078a;
        public static int modify_phone_button = 0x7f1307c6;
        public static int modify_phone_description = 0x7f1307c7;
        public static int modify_phone_title = 0x7f1307c8;
        public static int more_info = 0x7f1307cc;
        public static int my_alerts = 0x7f130858;
        public static int my_alerts_button = 0x7f130859;
        public static int my_alerts_description = 0x7f13085a;
        public static int name_field_placeholder = 0x7f130885;
        public static int new_pwd_placeholder = 0x7f130893;
        public static int old_pwd_placeholder = 0x7f1308f8;
        public static int requirements_invalid_password_error = 0x7f130b28;
        public static int requirements_password_same_old_password_error = 0x7f130b29;
        public static int save_changes = 0x7f130b34;
        public static int save_changes_button = 0x7f130b35;
        public static int server_error_text = 0x7f130b6b;
        public static int takeout_button = 0x7f130daf;
        public static int takeout_description = 0x7f130db0;
        public static int takeout_error = 0x7f130db1;
        public static int takeout_expired = 0x7f130db2;
        public static int takeout_in_progress = 0x7f130db3;
        public static int takeout_in_progress_description = 0x7f130db4;
        public static int takeout_title = 0x7f130db5;
        public static int your_phone = 0x7f130eac;
    }
}
