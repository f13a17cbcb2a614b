/*
 * Supplies preview content for the insert-phone screen as two composable lambdas in static fields,
 * built once at class load. The outer lambda runs the inner one inside RETheme. The inner lambda
 * builds a sample InsertPhone state, remembers an error flag, an error message and two no-op
 * callbacks, and passes them to InsertPhoneContent. INSTANCE and the two getters expose the stored
 * lambdas.
 */
package com.fenlelia.lantevex.phonevalidation.presentation.view.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.fenlelia.lantevex.phonevalidation.presentation.view.viewmodels.PhoneValidationState;
import com.fenlelia.lantevex.phonevalidation.ui.components.LantevexCountries;
import com.fenlelia.realestate.phonevalidation.presentation.model.PhoneValidationPresentationModel;
import com.fenlelia.realestate.phonevalidation.ui.components.PhoneInputUiModel;
import com.fenlelia.realestate.theme.REThemeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class ComposableSingletons$InsertPhoneContentKt {
    /**
     * Shared instance through which callers reach the getters.
     */
    @NotNull
    public static final ComposableSingletons$InsertPhoneContentKt INSTANCE = new ComposableSingletons$InsertPhoneContentKt();
    /**
     * Inner preview body, wrapped once with composableLambdaInstance so every run of the outer
     * lambda uses the same composable object.
     */
    @NotNull
    private static Function2<Composer, Integer, Unit> lambda$1855339822 = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(1855339822,
            false, (Function2<Composer, Integer, Unit>) (composer, changed) -> {
        // Runs the body only when shouldExecute accepts the changed flags; otherwise the else
        // branch keeps the earlier output.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1855339822, changed, -1,
                        "com.fenlelia.lantevex.phonevalidation.presentation.view.ui.ComposableSingletons$InsertPhoneContentKt.lambda$1855339822.<anonymous> (InsertPhoneContent.kt:117)");
            }
            // Sample state rebuilt on each run, holding phone 666123456 with the available
            // countries list.
            PhoneValidationState.InsertPhone phone = new PhoneValidationState.InsertPhone(new PhoneValidationPresentationModel.InsertPhone(new PhoneInputUiModel("666123456",
                    LantevexCountries.INSTANCE.getAvailableCountries(), null, null, 12, null)));
            // Each preview value is remembered across recompositions
            Object phoneErrorVisible = composer.rememberedValue();
            // Used for the Empty check of each remembered value below.
            Composer.Companion companion = Composer.Companion;
            // Empty on first composition, so the flag is created as false and stored; later runs
            // reuse it. The read and store pairs match by position, so their order must not
            // change.
            if (phoneErrorVisible == companion.getEmpty()) {
                phoneErrorVisible = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(phoneErrorVisible);
            }
            Object phoneErrorMessage = composer.rememberedValue();
            if (phoneErrorMessage == companion.getEmpty()) {
                // The error message starts as an empty string, alongside the error flag set to
                // false.
                phoneErrorMessage = SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(phoneErrorMessage);
            }
            Object onValidationRequested = composer.rememberedValue();
            if (onValidationRequested == companion.getEmpty()) {
                // No-op callback, remembered so the same instance is passed on every run.
                onValidationRequested = (Function1<PhoneInputUiModel, Unit>) it -> Unit.INSTANCE;
                composer.updateRememberedValue(onValidationRequested);
            }
            Object onValueChanged = composer.rememberedValue();
            if (onValueChanged == companion.getEmpty()) {
                onValueChanged = (Function1<PhoneInputUiModel, Unit>) it -> Unit.INSTANCE;
                composer.updateRememberedValue(onValueChanged);
            }
            // Remembered values are cast from Object back to MutableState or Function1; true and
            // null fill the other positions before the composer and its integer flags.
            InsertPhoneContentKt.InsertPhoneContent(phone, (MutableState) phoneErrorVisible, (MutableState) phoneErrorMessage, true,
                    (Function1) onValidationRequested, (Function1) onValueChanged, null,
                    composer, PhoneValidationPresentationModel.InsertPhone.$stable | 0x36db0, 64);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    });
    /**
     * Outer preview entry, which places the inner body inside the app theme.
     */
    @NotNull
    private static Function2<Composer, Integer, Unit> lambda$186317528 = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(186317528,
            false, (Function2<Composer, Integer, Unit>) (composer, changed) -> {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(186317528, changed, -1,
                        "com.fenlelia.lantevex.phonevalidation.presentation.view.ui.ComposableSingletons$InsertPhoneContentKt.lambda$186317528.<anonymous> (InsertPhoneContent.kt:116)");
            }
            // Reads the inner lambda from its static field when this runs and gives it to RETheme
            // as content, with false first.
            REThemeKt.RETheme(false, ComposableSingletons$InsertPhoneContentKt.lambda$1855339822, composer, 48, 1);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    });

    /**
     * Returns the stored inner lambda, the same object each time.
     */
    @NotNull
    public final Function2<Composer, Integer, Unit> getLambda$1855339822$presentation_release() {
        return lambda$1855339822;
    }

    /**
     * Returns the stored outer lambda, the entry that applies the theme.
     */
    @NotNull
    public final Function2<Composer, Integer, Unit> getLambda$186317528$presentation_release() {
        return lambda$186317528;
    }
}
