package com.fenlelia.lantevex.theme;

public final class R {
    private R() {}

    public static final class font {
        public static int roboto_bold = 2131296275;
        public static int roboto_regular = 2131296280;

        private font() {}
    }
}
