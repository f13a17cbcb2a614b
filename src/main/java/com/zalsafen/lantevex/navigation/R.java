package com.zalsafen.lantevex.navigation;

public final class R {
    private R() {
    }

    public static final class anim {
        private anim() {
        }

        public static int slide_from_bottom = 0x7f01003f;
        public static int stay = 0x7f010046;
    }
}
