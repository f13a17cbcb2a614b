package com.fenlelia.lantevex.favorites.ui.components;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static int ic_invite = 2131231719;
        public static int view_icon = 2131232688;

        private drawable() {
        }
    }

    public static final class string {
        public static int collaborative_favorites_list_edit_modal_invite_button = 2131952011;
        public static int collaborative_favorites_list_edit_modal_member_section_title = 2131952012;
        public static int collaborative_favorites_list_leave_description_body = 2131952014;
        public static int collaborative_favorites_list_leave_description_title = 2131952015;
        public static int collaborative_favorites_list_leave_ok_button = 2131952016;
        public static int collaborative_favorites_list_leave_title = 2131952018;
        public static int collaborative_favorites_lists_leave_list_button = 2131952021;
        public static int collaborative_favorites_lists_remove_member_description_body = 2131952022;
        public static int collaborative_favorites_lists_remove_member_description_title = 2131952023;
        public static int collaborative_favorites_lists_remove_member_ok_button = 2131952024;
        public static int collaborative_favorites_lists_remove_member_title = 2131952025;
        public static int collaborative_favorites_remove_list_description_body = 2131952026;
        public static int collaborative_favorites_remove_list_description_title = 2131952027;
        public static int collaborative_favorites_remove_list_ok_button = 2131952028;
        public static int collaborative_favorites_remove_list_title = 2131952029;
        public static int favorites_edit_list_name_validation_label = 2131952742;
        public static int favorites_list_action_delete = 2131952749;
        public static int favorites_list_action_move = 2131952750;
        public static int favorites_list_action_share = 2131952751;
        public static int favorites_list_modal_edit_title_section_title = 2131952762;
        public static int favorites_lists_cancel_button = 2131952768;
        public static int favorites_lists_delete_list_button = 2131952769;
        public static int favorites_lists_save_button = 2131952771;
        public static int favorites_lists_understood_button = 2131952773;
        public static int favorites_remove_list_confirmation_description = 2131952775;
        public static int favorites_remove_list_confirmation_description_title = 2131952776;
        public static int favorites_remove_list_confirmation_ok_button = 2131952777;
        public static int favorites_remove_list_confirmation_title = 2131952778;
        public static int share_favorites_list_modal_title = 2131954552;
        public static int share_favorites_list_option_1_modal_description = 2131954553;
        public static int share_favorites_list_option_1_modal_title = 2131954554;
        public static int share_favorites_list_option_2_modal_description = 2131954555;
        public static int share_favorites_list_option_2_modal_title = 2131954556;

        private string() {
        }
    }
}
