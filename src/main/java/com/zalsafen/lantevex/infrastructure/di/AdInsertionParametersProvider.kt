/*
 * Wraps an Android Context as a lazy Koin parameter supplier, so the navigator lookup receives
 * that Context when it is resolved.
 */
package com.zalsafen.lantevex.infrastructure.di

import android.content.Context
import kotlin.jvm.functions.Function0
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

internal class AdInsertionParametersProvider(private val context: Context) : Function0<ParametersHolder> {
    override fun invoke(): ParametersHolder {
        return parametersOf(context)
    }
}
