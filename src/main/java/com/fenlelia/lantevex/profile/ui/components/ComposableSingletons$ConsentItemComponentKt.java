/*
 * Holds two composable lambdas that together draw a sample consent row. The inner one builds a
 * ConsentUiModel from fixed Spanish texts and a boolean set to true, remembers two no-op callbacks
 * and passes them all to ConsentItemComponent. The outer one runs the inner lambda as the content
 * of RETheme. Each lambda is built once into a static field and handed out by a getter, so every
 * caller shares one instance. Both first use the changed bits to decide whether to run or skip the
 * group, then open and close a trace section only while tracing is on.
 */
package com.fenlelia.lantevex.profile.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.fenlelia.lantevex.profile.ui.models.ConsentUiModel;
import com.fenlelia.realestate.theme.REThemeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class ComposableSingletons$ConsentItemComponentKt {
    @NotNull
    public static final ComposableSingletons$ConsentItemComponentKt INSTANCE = new ComposableSingletons$ConsentItemComponentKt();

    // Sample consent item with no-op callbacks
    @NotNull
    private static Function2<Composer, Integer, Unit> lambda$1645052920 = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(1645052920,
            false, (Function2<Composer, Integer, Unit>) (composer, changed) -> {
        // The body runs only when shouldExecute agrees, given whether the low two bits of changed
        // differ from 2 and given bit 0; otherwise skipToGroupEnd passes over this group's slots
        // so later groups stay aligned.
        if (composer.shouldExecute(((int) changed & 3) != 2, (int) changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1645052920, (int) changed, -1,
                        "com.fenlelia.lantevex.profile.ui.components.ComposableSingletons$ConsentItemComponentKt.lambda$1645052920.<anonymous> (ConsentItemComponent.kt:119)");
            }
            ConsentUiModel model = new ConsentUiModel("Ofertas para tus anuncios", "Ofertas para tus anuncios", true,
                    "No te pierdas las ofertas para destacar tu anuncio a un precio irrepetible.");
            // On first composition rememberedValue returns the Empty sentinel, so the lambda is
            // created and stored; later compositions get that same object back, and the component
            // is handed an identical callback each time.
            Object onCheckedChange = composer.rememberedValue();
            Composer.Companion companion = Composer.Companion_2;
            if (onCheckedChange == companion.getEmpty()) {
                onCheckedChange = (Function1<Boolean, Unit>) checked -> Unit.INSTANCE;
                composer.updateRememberedValue(onCheckedChange);
            }
            Object onClick = composer.rememberedValue();
            // Remembered values are read back in call order, so this second remember must always
            // follow the first one.
            if (onClick == companion.getEmpty()) {
                onClick = (Function0<Unit>) () -> Unit.INSTANCE;
                composer.updateRememberedValue(onClick);
            }
            // The trailing 2 sets bit 1, so the null second argument takes its default; the
            // callbacks are cast back from Object after being remembered.
            ConsentItemComponentKt.ConsentItemComponent(model, null, (Function1) onCheckedChange, (Function0) onClick,
                    true, composer, 28032, 2);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    });

    // Wraps the sample consent item in the app theme
    @NotNull
    private static Function2<Composer, Integer, Unit> _lambda$_1424513374 = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-1424513374,
            false, (Function2<Composer, Integer, Unit>) (composer, changed) -> {
        if (composer.shouldExecute(((int) changed & 3) != 2, (int) changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1424513374, (int) changed, -1,
                        "com.fenlelia.lantevex.profile.ui.components.ComposableSingletons$ConsentItemComponentKt.lambda$-1424513374.<anonymous> (ConsentItemComponent.kt:118)");
            }
            // The trailing 1 sets bit 0, so the first argument, false here, falls back to its
            // default, and the sample row is drawn inside the theme.
            REThemeKt.RETheme(false, ComposableSingletons$ConsentItemComponentKt.lambda$1645052920, composer, 48, 1);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    });

    /**
     * Returns the one shared themed lambda, created when the class loads.
     */
    @NotNull
    public final Function2<Composer, Integer, Unit> getLambda$_1424513374$ui_components_release() {
        return _lambda$_1424513374;
    }

    @NotNull
    public final Function2<Composer, Integer, Unit> getLambda$1645052920$ui_components_release() {
        return lambda$1645052920;
    }
}
