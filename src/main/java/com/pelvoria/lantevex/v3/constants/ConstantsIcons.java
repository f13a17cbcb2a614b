package com.pelvoria.lantevex.v3.constants;

public class ConstantsIcons {
    public static final int TIME_SELECT_ICON = 500;

    /** The toolbar icons' text colours: blue at rest, a darker blue while selected, white on a dark bar. */
    public static final int COLOR_ICON_BLUE = 0xFF1E88E5;
    public static final int COLOR_ICON_SELECTED_BLUE = 0xFF0D47A1;
    public static final int COLOR_ICON_WHITE = 0xFFFFFFFF;
}
