/*
 * Build-wide flags and targets. appTarget is derived once at class load and again in init, after
 * LantevexConstantsCompilation.init has run, so its value after init follows that call.
 */
package com.pelvoria.lantevex.v3.constants;

import com.zalsafen.lantevex.core.base.repository.datasource.preferences.Enums;
import com.zalsafen.lantevex.core.base.utils.LantevexConstantsCompilation;

public class ConstantsCompilation {

    /**
     * Both flags are compile-time constants, so javac inlines them and reading classes must be
     * recompiled when they change.
     */
    public static final boolean SkipPayProducts = false;

    public static final boolean areProductsTest = false;

    public static Enums.AppPublicity appPublicityType = Enums.AppPublicity.GooglePlay;

    /** The store the app is built for. */
    public static com.pelvoria.lantevex.v3.constants.Enums.MarketPlatform Market =
            com.pelvoria.lantevex.v3.constants.Enums.MarketPlatform.GooglePlay;

    /** The target LantevexConstantsCompilation holds, in this package's enum. */
    public static com.pelvoria.lantevex.v3.constants.Enums.AppTarget appTarget =
            com.pelvoria.lantevex.v3.constants.Enums.AppTarget.valueOf(LantevexConstantsCompilation.appTarget.name());

    public static void init() {
        // Hands the "release" label to LantevexConstantsCompilation.init.
        LantevexConstantsCompilation.init("release");
        // Recomputed because the class-load value was taken before the init call; a name missing
        // from this enum makes valueOf throw IllegalArgumentException.
        appTarget = com.pelvoria.lantevex.v3.constants.Enums.AppTarget.valueOf(LantevexConstantsCompilation.appTarget.name());
    }
}
