package com.pelvoria.lantevex.v3.constants;

public class ConstantsIcons {
    public static final int TIME_SELECT_ICON = 500;
}
