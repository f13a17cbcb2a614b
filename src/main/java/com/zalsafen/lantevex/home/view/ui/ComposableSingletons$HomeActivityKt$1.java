/*
 * A stateless Function2 over a Composer and change flags. The boxed invoke unboxes the Integer and
 * calls the primitive overload. That overload either skips the group or resolves the string, reads
 * theme typography and colors, and emits one Text, wrapped in trace events only while tracing is
 * on.
 */
package com.zalsafen.lantevex.home.view.ui;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.TextStyle;

import com.fenlelia.realestate.theme.RETheme;
import com.zalsafen.lantevex.home.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Composable body that shows the invalid password message text.
final class ComposableSingletons$HomeActivityKt$1 implements Function2<Composer, Integer, Unit> {
    /**
     * One shared instance, handed to composableLambdaInstance by
     * ComposableSingletons$HomeActivityKt.
     */
    public static final ComposableSingletons$HomeActivityKt$1 INSTANCE = new ComposableSingletons$HomeActivityKt$1();

    ComposableSingletons$HomeActivityKt$1() {
    }

    @Override
    public Unit invoke(Composer $composer, Integer $changed) {
        // Unboxing with intValue throws NullPointerException if $changed is null.
        invoke($composer, $changed.intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer $composer, int $changed) {
        // Skips only when the low two bits of $changed equal 2 and the composer allows skipping.
        // For example, $changed 2 while skipping jumps to skipToGroupEnd, while $changed 0 always
        // composes.
        if ((($changed & 3) != 2) || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                // Uses the same integer key as the composableLambdaInstance call in
                // ComposableSingletons$HomeActivityKt.
                ComposerKt.traceEventStart(-1490807134, $changed, -1, "com.zalsafen.lantevex.home.view.ui.ComposableSingletons$HomeActivityKt.lambda-1.<anonymous> (HomeActivity.kt:499)");
            }
            String text = StringResources_androidKt.stringResource(R.string.credential_manager_invalid_pwd_body, $composer, 0);
            TextStyle body = RETheme.INSTANCE.getTypography($composer, RETheme.$stable).getBody();
            TextKt.Text__4IGK_g(text, null, RETheme.INSTANCE.getColors($composer, RETheme.$stable).getColorOnBackground_0d7_KjU(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, body, $composer, 0, 0, 65530);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return;
            }
            return;
        }
        $composer.skipToGroupEnd();
    }
}
