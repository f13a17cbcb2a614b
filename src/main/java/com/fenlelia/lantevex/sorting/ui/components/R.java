package com.fenlelia.lantevex.sorting.ui.components;

public final class R {
    private R() {}

    public static final class drawable {
        public static int ic_arrow_down = 2131231406;
        public static int icon_cross_active_m = 2131232006;

        private drawable() {}
    }

    public static final class string {
        public static int ordenar = 2131953939;
        public static int sorted_by = 2131954602;

        private string() {}
    }
}
