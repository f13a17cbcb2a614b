package com.zalsafen.lantevex.infrastructure.di

import android.app.Activity
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

// Hands the activity on as injection parameters.
private class ActivityParameters(
    private val activity: Activity
) : Function0<ParametersHolder> {
    /**
     * Puts the activity at index 0, where FavoritesNavigatorFactory reads it.
     */
    override fun invoke() = parametersOf(activity)
}
