/*
 * Packs a Context into a Koin ParametersHolder on each call, for the
 * FavoritePropertyDetailNavigator lookup in the favorite detail presenter factory.
 */
package com.zalsafen.lantevex.infrastructure.di

import android.content.Context

import kotlin.jvm.functions.Function0

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

internal class FavoriteDetailContextParameters(private val context: Context) : Function0<ParametersHolder> {
    override fun invoke(): ParametersHolder {
        return parametersOf(context)
    }
}
