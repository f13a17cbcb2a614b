package com.fenlelia.lantevex.image.gallery.uicomponents;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static int ic_3d = 2131231380;
        public static int ic_floor_plan = 2131231526;
        public static int ic_photos = 2131231921;
        public static int ic_play = 2131231923;
        public static int ic_pta_image = 2131231930;
        public static int ic_video = 2131231978;

        private drawable() {
        }
    }
}
