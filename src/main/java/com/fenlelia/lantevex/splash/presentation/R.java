package com.fenlelia.lantevex.splash.presentation;

public final class R {
    private R() {}

    public static final class drawable {
        public static int splash_background = 2131232396;

        private drawable() {}
    }

    public static final class raw {
        public static int lantevex_chrismas_easter_egg = 2131886087;

        private raw() {}
    }
}
