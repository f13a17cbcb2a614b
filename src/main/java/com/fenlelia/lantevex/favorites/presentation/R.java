package com.fenlelia.lantevex.favorites.presentation;

public final class R {
    private R() {
    }

    public static final class plurals {
        public static int collaborative_favorites_list_other_people_favorite_label = 2131820547;
        public static int collaborative_favorites_list_your_favorite_and_more_label = 2131820548;

        private plurals() {
        }
    }

    public static final class string {
        public static int collaborative_favorites_list_collaborator_label = 2131952009;
        public static int collaborative_favorites_list_creator_label = 2131952010;
        public static int collaborative_favorites_list_its_me_label = 2131952013;
        public static int collaborative_favorites_list_leave_successfull = 2131952017;
        public static int collaborative_favorites_list_modify_member_successfull = 2131952019;
        public static int collaborative_favorites_list_your_favorite_label = 2131952020;
        public static int favorites_list_change_list_error = 2131952752;
        public static int favorites_list_empty_input_title_error = 2131952757;
        public static int favorites_list_generic_action_error = 2131952760;
        public static int favorites_list_name_in_use_error = 2131952763;

        private string() {
        }
    }
}
