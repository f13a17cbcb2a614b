package com.pelvoria.lantevex.v3.constants;

import com.zalsafen.lantevex.core.base.repository.datasource.preferences.Enums;
import com.zalsafen.lantevex.core.base.utils.LantevexConstantsCompilation;

/**
 * Build-wide switches.
 */
public class ConstantsCompilation {

    public static final boolean SkipPayProducts = false;

    public static final boolean areProductsTest = false;

    /**
     * Not final, so it can be reassigned at runtime.
     */
    public static Enums.AppPublicity appPublicityType = Enums.AppPublicity.GooglePlay;

    public static void init() {
        // Hands the "release" label to LantevexConstantsCompilation.init.
        LantevexConstantsCompilation.init("release");
    }
}
