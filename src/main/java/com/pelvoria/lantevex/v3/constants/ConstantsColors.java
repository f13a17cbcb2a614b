package com.pelvoria.lantevex.v3.constants;

public class ConstantsColors {
    /** The product badges' backgrounds, as Color.parseColor reads them: new development, opportunity, highlighted. */
    public static final String colorAzul = "#1E88E5";
    public static final String colorRojo = "#E53935";
    public static final String colorAmarillo = "#FDD835";
}
