package com.fenlelia.lantevex.suggest.presentation;

public final class R {
    private R() {}

    public static final class string {
        public static int suggest_hint = 2131955081;

        private string() {}
    }
}
