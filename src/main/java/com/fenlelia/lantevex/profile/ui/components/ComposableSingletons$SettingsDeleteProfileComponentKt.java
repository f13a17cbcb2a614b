/*
 * Holds one composable lambda taking a RowScope that draws the text beside the delete-profile
 * checkbox. It pads the start side by 8 dp, reads the text from the delete_checkbox string
 * resource, and takes its color and small-extra typography from RETheme. The lambda is built once
 * into a static field and returned by a getter, so every caller shares one instance.
 */
package com.fenlelia.lantevex.profile.ui.components;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.unit.Dp;

import com.fenlelia.realestate.theme.RETheme;
import com.zalsafen.lantevex.profile.ui.components.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import org.jetbrains.annotations.NotNull;

public final class ComposableSingletons$SettingsDeleteProfileComponentKt {
    @NotNull
    public static final ComposableSingletons$SettingsDeleteProfileComponentKt INSTANCE = new ComposableSingletons$SettingsDeleteProfileComponentKt();

    // Label shown next to the delete-profile checkbox
    @NotNull
    private static Function3<RowScope, Composer, Integer, Unit> _lambda$_1777449947 = (Function3<RowScope, Composer, Integer, Unit>) (Function3) ComposableLambdaKt.composableLambdaInstance(-1777449947,
            false, (Function3<RowScope, Composer, Integer, Unit>) (rowScope, composer, changed) -> {
        // With the RowScope argument first, the test masks changed with 0x11 and compares it with
        // 16, where the two-argument lambdas use 3 and 2; when shouldExecute returns false, the
        // group is skipped.
        if (composer.shouldExecute(((int) changed & 0x11) != 16, (int) changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1777449947, (int) changed, -1,
                        "com.fenlelia.lantevex.profile.ui.components.ComposableSingletons$SettingsDeleteProfileComponentKt.lambda$-1777449947.<anonymous> (SettingsDeleteProfileComponent.kt:50)");
            }
            // The mask 14 sets bits 1 to 3, so the three zeros take their defaults and only the
            // first value, 8 dp, applies.
            Modifier modifier = PaddingKt.padding_qDBjuR0$default(Modifier.Companion_2, Dp.constructor_impl(8), 0.0F,
                    0.0F, 0.0F, 14, null);
            // The string is looked up during composition, so it follows the current locale.
            String text = StringResources_androidKt.stringResource(R.string.delete_checkbox, composer, 0);
            RETheme theme = RETheme.INSTANCE;
            // RETheme.$stable is passed as the changed value to both theme reads below.
            int stable = RETheme.$stable;
            // The mask 65528 is 0xFFF8, with bits 3 to 15 set, so the zero, false and null
            // placeholders in those positions take defaults. The text, modifier, color and final
            // typography style are used as passed.
            TextKt.Text__4IGK_g(text, modifier, theme.getColors(composer, stable).getColorOnBackground_0d7_KjU(), 0L, null,
                    null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    theme.getTypography(composer, stable).getSmallExtra(), composer, 48, 0, 65528);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    });

    @NotNull
    public final Function3<RowScope, Composer, Integer, Unit> getLambda$_1777449947$ui_components_release() {
        return _lambda$_1777449947;
    }
}
