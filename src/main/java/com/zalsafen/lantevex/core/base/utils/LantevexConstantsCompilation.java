/*
 * Stores the build-wide app target that ConstantsWs reads to choose its endpoints. Until init is
 * called, the target stays PRO; init maps a build-type string to a target and overwrites the
 * static field.
 */
package com.zalsafen.lantevex.core.base.utils;

import com.zalsafen.lantevex.core.base.repository.datasource.preferences.Enums;

/**
 * Constants for compilation.
 */
public class LantevexConstantsCompilation {

    /**
     * App target used for compilation.
     */
    public static Enums.AppTarget appTarget = Enums.AppTarget.PRO;

    /**
     * Convert type of build to App Target.
     */
    private static Enums.AppTarget getAPPTargetFromBuildType(String buildType) {
        // Exact, case-sensitive matching. "debug", "release" and any unrecognised string all yield
        // PRO, and PRE and PRE2 are never produced here. A null buildType throws
        // NullPointerException on the first equals call.
        return buildType.equals("debug_local") ? Enums.AppTarget.LOCAL :
                buildType.equals("debug_wil") ? Enums.AppTarget.WIL :
                        buildType.equals("debug_raul") ? Enums.AppTarget.RAUL :
                                buildType.equals("debug_dev") ? Enums.AppTarget.DEV :
                                        buildType.equals("debug") ? Enums.AppTarget.PRO :
                                                buildType.equals("debug_integra") ? Enums.AppTarget.INTEGRA :
                                                        buildType.equals("debug_calabash") ? Enums.AppTarget.CALABASH :
                                                                buildType.equals("release") ? Enums.AppTarget.PRO : Enums.AppTarget.PRO;
    }

    /**
     * Init APP.
     */
    public static void init(String buildType) {
        // Must run before the ConstantsWs getters are used, or they keep returning PRO URLs.
        appTarget = getAPPTargetFromBuildType(buildType);
    }
}
