package com.fenlelia.lantevex.filters.data;

public final class R {
    private R() {
    }

    public static final class raw {
        public static int filter_form_new = 2131886083;

        private raw() {
        }
    }
}
