package com.fenlelia.lantevex.geoadvisor.presentation;

public final class R {
    private R() {
    }

    public static final class id {
        public static int contentComposeView = 2131362316;
        public static int removeConfirmationComposeDialog = 2131363596;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_geoadvisor = 2131558433;

        private layout() {
        }
    }
}
