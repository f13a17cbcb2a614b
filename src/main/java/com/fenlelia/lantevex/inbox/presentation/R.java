package com.fenlelia.lantevex.inbox.presentation;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static int ic_bin = 2131231430;
        public static int ic_block_user = 2131231431;
        public static int ic_channel_image_placeholder = 2131231448;
        public static int ic_chat_bubble = 2131231449;
        public static int ic_copy = 2131231467;
        public static int ic_double_check = 2131231484;
        public static int ic_double_check_green = 2131231485;
        public static int ic_edit = 2131231487;
        public static int ic_error = 2131231495;
        public static int ic_intersect = 2131231718;
        public static int ic_messaging_close = 2131231756;
        public static int ic_more = 2131231758;
        public static int ic_reply = 2131231941;
        public static int ic_send = 2131231952;
        public static int ic_unblock_user = 2131231973;
        public static int messaging_empty_view = 2131232215;
        public static int noconection = 2131232291;
        public static int user_blocked_indicator = 2131232683;
        public static int user_not_logged = 2131232684;
        public static int user_writing_dots = 2131232685;

        private drawable() {
        }
    }

    public static final class string {
        public static int attached_image = 2131951843;
        public static int block = 2131951892;
        public static int block_profile = 2131951893;
        public static int block_profile_confirmation = 2131951894;
        public static int block_user = 2131951895;
        public static int blocked_profile = 2131951896;
        public static int blocked_profile_message = 2131951897;
        public static int blocked_profiles = 2131951898;
        public static int blocked_user_indicator_description = 2131951899;
        public static int blocked_user_indicator_title = 2131951900;
        public static int blocked_user_state = 2131951901;
        public static int button_see = 2131951916;
        public static int cancel = 2131951934;
        public static int close = 2131952001;
        public static int connected = 2131952114;
        public static int conversation_deleted_description = 2131952182;
        public static int conversation_deleted_title = 2131952183;
        public static int conversation_message_deleted = 2131952184;
        public static int delete = 2131952221;
        public static int delete_conversation = 2131952232;
        public static int delete_conversations_bulk = 2131952233;
        public static int delete_conversations_empty = 2131952234;
        public static int delivered_message = 2131952246;
        public static int disconnected = 2131952582;
        public static int generic_error_description = 2131952892;
        public static int generic_error_title = 2131952895;
        public static int inbox_messages = 2131953052;
        public static int last_message = 2131953125;
        public static int mark_all_as_read = 2131953319;
        public static int message_error_sent = 2131953536;
        public static int message_in_progress = 2131953537;
        public static int message_options_copy = 2131953538;
        public static int message_options_delete = 2131953539;
        public static int message_options_edit = 2131953540;
        public static int message_options_reply = 2131953541;
        public static int messaging_connected = 2131953543;
        public static int messaging_today = 2131953547;
        public static int messaging_yesterday = 2131953548;
        public static int more_options = 2131953614;
        public static int new_messages = 2131953810;
        public static int no_blocked_profiles_bullet_1 = 2131953826;
        public static int no_blocked_profiles_bullet_2 = 2131953827;
        public static int no_blocked_profiles_title = 2131953828;
        public static int no_messages_bullet_2 = 2131953829;
        public static int no_messages_title = 2131953830;
        public static int no_messagest_bullet_1 = 2131953831;
        public static int notification_permission_banner_inbox_text = 2131953880;
        public static int play_video = 2131954033;
        public static int price_to_consult = 2131954077;
        public static int profile_blocked_success = 2131954081;
        public static int profile_unblocked_success = 2131954083;
        public static int remove_conversation = 2131954440;
        public static int remove_conversations = 2131954441;
        public static int select_messages = 2131954503;
        public static int send_message = 2131954532;
        public static int tab_chat = 2131955108;
        public static int tab_news = 2131955112;
        public static int today = 2131955142;
        public static int unblock_button = 2131955168;
        public static int unblock_profiles = 2131955169;
        public static int unblock_user = 2131955170;
        public static int unblocked_profile = 2131955171;
        public static int unblocked_profile_message = 2131955172;
        public static int unsopported_attachment = 2131955175;
        public static int user_not_logged_bullet_1 = 2131955187;
        public static int user_not_logged_bullet_2 = 2131955188;
        public static int user_not_logged_title = 2131955189;
        public static int video_attached = 2131955331;
        public static int yesterday = 2131955367;

        private string() {
        }
    }
}
