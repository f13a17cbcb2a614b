package com.zalsafen.lantevex.notifications;

public final class R {

    private R() {
    }

    public static final class plurals {
        private plurals() {
        }
        public static int demands_notification_message = 0x7f110006;
    }

    public static final class string {
        private string() {
        }
        public static int NotificationsReceiving = 0x7f13003d;
        public static int demands_notification_message_title_zero_matches = 0x7f1302b7;
        public static int demands_notification_message_with_zero_matches = 0x7f1302b8;
        public static int demands_notification_title = 0x7f1302bb;
        public static int new_message_description = 0x7f130890;
        public static int new_message_title = 0x7f130891;
        public static int notif_channel_chat_description = 0x7f1308ce;
        public static int notif_channel_chat_name = 0x7f1308cf;
        public static int notif_channel_default_description = 0x7f1308d0;
        public static int notif_channel_default_name = 0x7f1308d1;
        public static int notif_channel_demands_description = 0x7f1308d2;
        public static int notif_channel_demands_name = 0x7f1308d3;
        public static int notif_channel_marketing_description = 0x7f1308d4;
        public static int notif_channel_marketing_name = 0x7f1308d5;

    }
}
