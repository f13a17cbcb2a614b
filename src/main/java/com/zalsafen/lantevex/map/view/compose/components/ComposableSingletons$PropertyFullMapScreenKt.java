/*
 * Holds two composable lambdas for the full-screen property map, a toolbar title and a back icon.
 * Each is created once in a static field and handed out by its getter, so every caller shares one
 * instance. Callers invoke a lambda with a Composer and a changed-flags int; the boxed entry
 * unboxes it and forwards to the primitive entry, which either draws or skips. Drawing is wrapped
 * in a start/end trace pair that fires only while tracing is active.
 */
package com.zalsafen.lantevex.map.view.compose.components;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.unit.Dp;

import com.fenlelia.lantevex.ui.components.R;
import com.fenlelia.realestate.theme.RETheme;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class ComposableSingletons$PropertyFullMapScreenKt {

    @NotNull
    public static final ComposableSingletons$PropertyFullMapScreenKt INSTANCE = new ComposableSingletons$PropertyFullMapScreenKt();

    // Toolbar title text
    @NotNull
    private static Function2<Composer, Integer, Unit> lambda1 = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-503387199, false, new Function2<Composer, Integer, Unit>() {
        // Unboxes the flags and forwards them, returning Unit as Function2 requires; the second
        // lambda uses the same bridge.
        @Override
        public Unit invoke(Composer composer, Integer num) {
            invoke(composer, num.intValue());
            return Unit.INSTANCE;
        }

        public final void invoke(Composer composer, int i) {
            // Runs the body unless the low two bits of i equal 2. For example, i = 6 gives 6 & 3 =
            // 2, so the composer may skip, while i = 0 forces drawing.
            if (composer.shouldExecute((i & 3) != 2, i & 1)) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-503387199, i, -1, "com.zalsafen.lantevex.map.view.compose.components.ComposableSingletons$PropertyFullMapScreenKt.lambda$-503387199.<anonymous> (PropertyFullMapScreen.kt:142)");
                }
                // The title text comes from a string resource, colored with the theme's on-surface
                // color and set in its subhead style, both read through the current composer.
                TextKt.Text__4IGK_g(StringResources_androidKt.stringResource(com.zalsafen.lantevex.property.R.string.property_location_map_title, composer, 0), null, RETheme.INSTANCE.getColors(composer, RETheme.$stable).getColorOnSurface_0d7_KjU(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, RETheme.INSTANCE.getTypography(composer, RETheme.$stable).getSubhead(), composer, 0, 0, 65530);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return;
            }
            // When skipped, jumps past this group so the previously emitted content is kept.
            composer.skipToGroupEnd();
        }
    });

    // Back navigation icon
    @NotNull
    private static Function2<Composer, Integer, Unit> lambda2 = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-558245664, false, new Function2<Composer, Integer, Unit>() {
        @Override
        public Unit invoke(Composer composer, Integer num) {
            invoke(composer, num.intValue());
            return Unit.INSTANCE;
        }

        public final void invoke(Composer composer, int i) {
            if (composer.shouldExecute((i & 3) != 2, i & 1)) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-558245664, i, -1, "com.zalsafen.lantevex.map.view.compose.components.ComposableSingletons$PropertyFullMapScreenKt.lambda$-558245664.<anonymous> (PropertyFullMapScreen.kt:151)");
                }
                // Draws the left-arrow drawable at a fixed 24 dp size with the content description
                // "Atrás".
                IconKt.Icon_ww6aTOc_2(PainterResources_androidKt.painterResource(R.drawable.ic_arrow_left, composer, 0), "Atrás", SizeKt.size_3ABfNKs(Modifier.Companion_2, Dp.constructor_impl(24)), 0L, composer, 432, 8);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return;
            }
            composer.skipToGroupEnd();
        }
    });

    @NotNull
    public final Function2<Composer, Integer, Unit> getLambda$_503387199$map_release() {
        return lambda1;
    }

    @NotNull
    public final Function2<Composer, Integer, Unit> getLambda$_558245664$map_release() {
        return lambda2;
    }
}
