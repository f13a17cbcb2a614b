/*
 * Contract for the sort control composable; implementations can resolve Koin dependencies.
 */
package com.zalsafen.lantevex.properties.secondarybar.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import org.koin.core.component.KoinComponent

interface SortingPropertiesViewComponent: KoinComponent {
    /**
     * The expanded flag is mutable state owned by the caller.
     */
    @Composable
    fun GetComposable(text: String?, expanded: MutableState<Boolean>)
}
