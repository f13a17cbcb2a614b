/*
 * Holds two composable lambdas for a sample password form. The inner one remembers two mutable
 * error states that start as null, plus a no-op value-change callback taking two strings and a
 * no-op success callback, then passes all four to UpdatePasswordComponent. The outer one runs the
 * inner lambda as the content of RETheme. Each lambda is built once into a static field and
 * returned by a getter, so callers share one instance. The four remember calls must keep their
 * order, because remembered values are matched to slots by call position.
 */
package com.fenlelia.lantevex.profile.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.fenlelia.realestate.theme.REThemeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class ComposableSingletons$UpdatePasswordComponentKt {
    @NotNull
    public static final ComposableSingletons$UpdatePasswordComponentKt INSTANCE = new ComposableSingletons$UpdatePasswordComponentKt();

    // Sample password form without errors and with no-op callbacks
    @NotNull
    private static Function2<Composer, Integer, Unit> _lambda$_1272792618 = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-1272792618,
            false, (Function2<Composer, Integer, Unit>) (composer, changed) -> {
        if (composer.shouldExecute(((int) changed & 3) != 2, (int) changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1272792618, (int) changed, -1,
                        "com.fenlelia.lantevex.profile.ui.components.ComposableSingletons$UpdatePasswordComponentKt.lambda$-1272792618.<anonymous> (UpdatePasswordComponent.kt:214)");
            }
            // The Empty sentinel appears only on first composition; after that the same
            // MutableState object comes back, so any error the component writes into it survives
            // recomposition.
            Object oldPasswordError = composer.rememberedValue();
            Composer.Companion companion = Composer.Companion_2;
            if (oldPasswordError == companion.getEmpty()) {
                // The mask 2 sets bit 1, so only the first argument, null, is used as the initial
                // value and the second takes its default.
                oldPasswordError = SnapshotStateKt.mutableStateOf$default(null, null, 2, null);
                composer.updateRememberedValue(oldPasswordError);
            }
            Object newPasswordError = composer.rememberedValue();
            if (newPasswordError == companion.getEmpty()) {
                newPasswordError = SnapshotStateKt.mutableStateOf$default(null, null, 2, null);
                composer.updateRememberedValue(newPasswordError);
            }
            // The two string parameters are ignored and Unit is returned, so edits in the sample
            // form reach no other code.
            Object onValueChanged = composer.rememberedValue();
            if (onValueChanged == companion.getEmpty()) {
                onValueChanged = (Function2<String, String, Unit>) (oldPassword, newPassword) -> Unit.INSTANCE;
                composer.updateRememberedValue(onValueChanged);
            }
            Object onUpdatePasswordSuccess = composer.rememberedValue();
            if (onUpdatePasswordSuccess == companion.getEmpty()) {
                onUpdatePasswordSuccess = (Function0<Unit>) () -> Unit.INSTANCE;
                composer.updateRememberedValue(onUpdatePasswordSuccess);
            }
            // No default mask is passed, so all four remembered values are used as given.
            UpdatePasswordComponentKt.UpdatePasswordComponent((MutableState) oldPasswordError,
                    (MutableState) newPasswordError, (Function2) onValueChanged, (Function0) onUpdatePasswordSuccess,
                    composer, 3510);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    });

    // Wraps the sample password form in the app theme
    @NotNull
    private static Function2<Composer, Integer, Unit> lambda$1114551552 = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(1114551552,
            false, (Function2<Composer, Integer, Unit>) (composer, changed) -> {
        if (composer.shouldExecute(((int) changed & 3) != 2, (int) changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1114551552, (int) changed, -1,
                        "com.fenlelia.lantevex.profile.ui.components.ComposableSingletons$UpdatePasswordComponentKt.lambda$1114551552.<anonymous> (UpdatePasswordComponent.kt:213)");
            }
            // The trailing 1 makes the false first argument take its default; the inner lambda is
            // read from its static field when this body runs.
            REThemeKt.RETheme(false, ComposableSingletons$UpdatePasswordComponentKt._lambda$_1272792618, composer, 48,
                    1);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    });

    /**
     * Returns the shared unthemed form lambda, the same instance that the themed lambda wraps.
     */
    @NotNull
    public final Function2<Composer, Integer, Unit> getLambda$_1272792618$ui_components_release() {
        return _lambda$_1272792618;
    }

    @NotNull
    public final Function2<Composer, Integer, Unit> getLambda$1114551552$ui_components_release() {
        return lambda$1114551552;
    }
}
