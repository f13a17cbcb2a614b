/*
 * Holds one composable lambda that draws a sample GenderRadioButton labelled "Non-binary" with a
 * false flag and a remembered no-op click handler. The lambda is built once into a static field
 * and returned by a getter, so every caller gets the same instance; it runs or skips its group
 * according to the changed bits and traces only while tracing is on.
 */
package com.fenlelia.lantevex.profile.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class ComposableSingletons$GenderRadioButtonKt {
    @NotNull
    public static final ComposableSingletons$GenderRadioButtonKt INSTANCE = new ComposableSingletons$GenderRadioButtonKt();

    // Sample unselected radio button with a no-op click handler
    @NotNull
    private static Function2<Composer, Integer, Unit> _lambda$_1364690291 = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-1364690291,
            false, (Function2<Composer, Integer, Unit>) (composer, changed) -> {
        if (composer.shouldExecute(((int) changed & 3) != 2, (int) changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1364690291, (int) changed, -1,
                        "com.fenlelia.lantevex.profile.ui.components.ComposableSingletons$GenderRadioButtonKt.lambda$-1364690291.<anonymous> (GenderRadioButton.kt:46)");
            }
            // The Empty sentinel appears only on first composition, when the no-op handler is
            // created and stored; later passes reuse it, so the button sees the same handler
            // object each time.
            Object onClick = composer.rememberedValue();
            if (onClick == Composer.Companion_2.getEmpty()) {
                onClick = (Function0<Unit>) () -> Unit.INSTANCE;
                composer.updateRememberedValue(onClick);
            }
            // The trailing 1 sets bit 0, so the null first argument takes its default.
            GenderRadioButtonKt.GenderRadioButton(null, false, (Function0) onClick, "Non-binary", composer, 3504, 1);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    });

    @NotNull
    public final Function2<Composer, Integer, Unit> getLambda$_1364690291$ui_components_release() {
        return _lambda$_1364690291;
    }
}
