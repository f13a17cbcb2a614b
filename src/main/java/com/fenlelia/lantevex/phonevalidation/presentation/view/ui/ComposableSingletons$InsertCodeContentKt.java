/*
 * Supplies preview content for the insert-code screen as two composable lambdas kept in static
 * fields, which are built once when the class loads. The outer lambda wraps the inner one in
 * RETheme. The inner lambda builds a sample InsertCode state for an SMS code, remembers four
 * mutable state holders and four no-op callbacks, and passes them all to InsertCodeContent.
 * Callers reach both lambdas through INSTANCE and the two getters.
 */
package com.fenlelia.lantevex.phonevalidation.presentation.view.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.fenlelia.lantevex.phonevalidation.presentation.view.viewmodels.PhoneValidationState;
import com.fenlelia.lantevex.phonevalidation.ui.components.LantevexCountries;
import com.fenlelia.realestate.phonevalidation.presentation.model.PhoneValidationCodeMethod;
import com.fenlelia.realestate.phonevalidation.presentation.model.PhoneValidationPresentationModel;
import com.fenlelia.realestate.phonevalidation.ui.components.PhoneInputUiModel;
import com.fenlelia.realestate.theme.REThemeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class ComposableSingletons$InsertCodeContentKt {
    /**
     * The single shared instance; the getters are instance methods, so callers go through it to
     * read the static fields.
     */
    @NotNull
    public static final ComposableSingletons$InsertCodeContentKt INSTANCE = new ComposableSingletons$InsertCodeContentKt();
    /**
     * Inner preview body, wrapped once with composableLambdaInstance under its own key, so the
     * outer lambda runs the same composable object each time.
     */
    @NotNull
    private static Function2<Composer, Integer, Unit> lambda$1478909834 = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(1478909834,
            false, (Function2<Composer, Integer, Unit>) (composer, changed) -> {
        // When shouldExecute rejects the changed flags, the body is skipped and the else branch
        // keeps the earlier output.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1478909834, changed, -1,
                        "com.fenlelia.lantevex.phonevalidation.presentation.view.ui.ComposableSingletons$InsertCodeContentKt.lambda$1478909834.<anonymous> (InsertCodeContent.kt:145)");
            }
            // Sample state rebuilt on each run: phone 666123456 with the available countries list,
            // shown number 600 11 22 33, and SMS as the code method.
            PhoneValidationState.InsertCode state = new PhoneValidationState.InsertCode(new PhoneValidationPresentationModel.InsertCode(new PhoneInputUiModel("666123456",
                    LantevexCountries.INSTANCE.getAvailableCountries(), null, null, 12, null), "600 11 22 33",
                    PhoneValidationCodeMethod.SMS));
            // Each preview value is remembered across recompositions
            Object codeNotReceivedEnabled = composer.rememberedValue();
            // Fetched once and reused for the Empty check of every remembered value below.
            Composer.Companion companion = Composer.Companion;
            // On first composition rememberedValue yields Empty, so the state is created and
            // stored; later runs get the stored object back. These read and store pairs are
            // matched by position, so their order must stay fixed.
            if (codeNotReceivedEnabled == companion.getEmpty()) {
                // Starts false, so the preview opens with this flag off.
                codeNotReceivedEnabled = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(codeNotReceivedEnabled);
            }
            Object phoneErrorMessage = composer.rememberedValue();
            if (phoneErrorMessage == companion.getEmpty()) {
                // Starts with a Spanish message saying the code is not valid.
                phoneErrorMessage = SnapshotStateKt.mutableStateOf("El c\u00f3digo no es v\u00e1lido.", SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(phoneErrorMessage);
            }
            Object expirationOrRemaingAttemptsEnabled = composer.rememberedValue();
            if (expirationOrRemaingAttemptsEnabled == companion.getEmpty()) {
                // Also starts false, paired with the attempts-exhausted message below.
                expirationOrRemaingAttemptsEnabled = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(expirationOrRemaingAttemptsEnabled);
            }
            Object expirationOrRemainingAttemptsErrorMessage = composer.rememberedValue();
            if (expirationOrRemainingAttemptsErrorMessage == companion.getEmpty()) {
                expirationOrRemainingAttemptsErrorMessage = SnapshotStateKt.mutableStateOf("Has agotado todos los intentos", SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(expirationOrRemainingAttemptsErrorMessage);
            }
            Object onValidationRequested = composer.rememberedValue();
            if (onValidationRequested == companion.getEmpty()) {
                // Each callback does nothing and returns Unit, so interactions in the preview have
                // no effect; remembering it passes the same instance on every run.
                onValidationRequested = (Function2<String, PhoneValidationPresentationModel.InsertCode, Unit>) (code, model) -> Unit.INSTANCE;
                composer.updateRememberedValue(onValidationRequested);
            }
            Object onPhoneValidationMethodRequested = composer.rememberedValue();
            if (onPhoneValidationMethodRequested == companion.getEmpty()) {
                onPhoneValidationMethodRequested = (Function1<PhoneInputUiModel, Unit>) it -> Unit.INSTANCE;
                composer.updateRememberedValue(onPhoneValidationMethodRequested);
            }
            Object onOpenPhoneDialerRequested = composer.rememberedValue();
            if (onOpenPhoneDialerRequested == companion.getEmpty()) {
                onOpenPhoneDialerRequested = (Function1<PhoneInputUiModel, Unit>) it -> Unit.INSTANCE;
                composer.updateRememberedValue(onOpenPhoneDialerRequested);
            }
            Object onExpirationTimerCountFinished = composer.rememberedValue();
            if (onExpirationTimerCountFinished == companion.getEmpty()) {
                onExpirationTimerCountFinished = (Function0<Unit>) () -> Unit.INSTANCE;
                composer.updateRememberedValue(onExpirationTimerCountFinished);
            }
            // Remembered values come back as Object, so each is cast to MutableState or a function
            // type here; true, false, the sent-code text and null fill the remaining positions
            // before the composer and its integer flags.
            InsertCodeContentKt.InsertCodeContent(state, (MutableState) codeNotReceivedEnabled, (MutableState) phoneErrorMessage,
                    (MutableState) expirationOrRemaingAttemptsEnabled, (MutableState) expirationOrRemainingAttemptsErrorMessage, true,
                    (Function2) onValidationRequested, (Function1) onPhoneValidationMethodRequested,
                    (Function1) onOpenPhoneDialerRequested, (Function0) onExpirationTimerCountFinished, false, "C\u00f3digo enviado", null, composer,
                    PhoneValidationPresentationModel.InsertCode.$stable | 0x36db6db0, 54, 4096);
            // Ends the trace event only when a trace is running, matching the guarded start above.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    });
    /**
     * Outer preview entry, which wraps the inner body in the app theme.
     */
    @NotNull
    private static Function2<Composer, Integer, Unit> _lambda$_2026733644 = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-2026733644,
            false, (Function2<Composer, Integer, Unit>) (composer, changed) -> {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2026733644, changed, -1,
                        "com.fenlelia.lantevex.phonevalidation.presentation.view.ui.ComposableSingletons$InsertCodeContentKt.lambda$-2026733644.<anonymous> (InsertCodeContent.kt:144)");
            }
            // Reads the inner lambda from its static field each time this runs and passes it to
            // RETheme as content, with false as the first argument.
            REThemeKt.RETheme(false, ComposableSingletons$InsertCodeContentKt.lambda$1478909834, composer, 48, 1);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    });

    /**
     * Returns the stored outer lambda, the same object on every call.
     */
    @NotNull
    public final Function2<Composer, Integer, Unit> getLambda$_2026733644$presentation_release() {
        return _lambda$_2026733644;
    }

    /**
     * Returns the stored inner lambda, the one the outer lambda places inside RETheme.
     */
    @NotNull
    public final Function2<Composer, Integer, Unit> getLambda$1478909834$presentation_release() {
        return lambda$1478909834;
    }
}
