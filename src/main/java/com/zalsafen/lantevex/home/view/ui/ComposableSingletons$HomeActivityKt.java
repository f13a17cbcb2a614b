/*
 * Builds one composable lambda at class initialization from the shared body instance. It exposes
 * that lambda both as the static lambda_1 field and through getLambda_1$home_release.
 */
package com.zalsafen.lantevex.home.view.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableSingletons$HomeActivityKt {

    public static final ComposableSingletons$HomeActivityKt INSTANCE = new ComposableSingletons$HomeActivityKt();

    /**
     * The false argument creates the lambda untracked, and its key matches the one traced in the
     * body.
     */
    public static Function2<Composer, Integer, Unit> lambda_1 = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-1490807134, false, ComposableSingletons$HomeActivityKt$1.INSTANCE);

    public final Function2<Composer, Integer, Unit> getLambda_1$home_release() {
        return lambda_1;
    }
}
