/*
 * Wraps an Activity in a zero-argument function that packs it into a Koin ParametersHolder, ready
 * to pass to a scope lookup.
 */
package com.zalsafen.lantevex.infrastructure.di

import android.app.Activity

import kotlin.jvm.functions.Function0

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

internal class ActivityParameters(private val activity: Activity) : Function0<ParametersHolder> {
    override fun invoke(): ParametersHolder {
        return parametersOf(activity)
    }
}
