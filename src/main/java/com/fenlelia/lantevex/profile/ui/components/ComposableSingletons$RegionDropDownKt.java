/*
 * Holds one composable lambda that draws a sample RegionDropDown listing two region names with
 * index 0 as the third argument. The lambda is built once into a static field and returned by a
 * getter, so all callers share it. It passes no theme of its own, so the drop-down uses whatever
 * theme surrounds the caller. As elsewhere, the changed bits decide whether the body runs or the
 * group is skipped.
 */
package com.fenlelia.lantevex.profile.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class ComposableSingletons$RegionDropDownKt {
    @NotNull
    public static final ComposableSingletons$RegionDropDownKt INSTANCE = new ComposableSingletons$RegionDropDownKt();

    // Sample drop-down with two regions, the first one selected
    @NotNull
    private static Function2<Composer, Integer, Unit> lambda$1736425514 = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(1736425514,
            false, (Function2<Composer, Integer, Unit>) (composer, changed) -> {
        // When shouldExecute returns false, nothing is composed and skipToGroupEnd moves past the
        // group's stored slots.
        if (composer.shouldExecute(((int) changed & 3) != 2, (int) changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1736425514, (int) changed, -1,
                        "com.fenlelia.lantevex.profile.ui.components.ComposableSingletons$RegionDropDownKt.lambda$1736425514.<anonymous> (RegionDropDown.kt:113)");
            }
            // 0 picks the first of the two names. The trailing 9 leaves the null first and fourth
            // arguments to their defaults.
            RegionDropDownKt.RegionDropDown(null, CollectionsKt.listOf(new String[]{"Andaluc\u00eda", "Extremadura"}),
                    0, null, composer, 432, 9);
            // Closes the trace section opened above, and only when tracing is on, so start and end
            // stay paired.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    });

    /**
     * Returns the single shared lambda instance, built when the class loads.
     */
    @NotNull
    public final Function2<Composer, Integer, Unit> getLambda$1736425514$ui_components_release() {
        return lambda$1736425514;
    }
}
