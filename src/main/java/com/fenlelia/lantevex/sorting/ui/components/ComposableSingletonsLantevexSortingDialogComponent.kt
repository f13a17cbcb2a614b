/*
 * Keeps two composable lambdas as properties: one draws a cross icon and one shows
 * LantevexSortingDialogComponent filled with fixed sample sorting options and hard-coded state.
 */
package com.fenlelia.lantevex.sorting.ui.components

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.res.painterResource

import com.fenlelia.lantevex.sorting.ui.components.model.SortingDialogItemUiModel

object `ComposableSingletons$LantevexSortingDialogComponentKt` {

    /**
     * A null content description gives the cross icon no spoken label for accessibility services.
     */
    internal val `lambda$786759623`: @Composable () -> Unit = {
        Icon(
            painterResource(
                R.drawable.icon_cross_active_m
            ),
            contentDescription = null
        )
    }

    /**
     * Passes seven labelled options with ids 1 to 7, a state holding true, a state holding the
     * first option's label and id, and a callback that does nothing.
     */
    internal val `lambda$827161561`: @Composable () -> Unit = {
        val items = listOf(
            SortingDialogItemUiModel("Fecha de favorito", 1),
            SortingDialogItemUiModel("Más baratos", 2),
            SortingDialogItemUiModel("Más caros", 3),
            SortingDialogItemUiModel("Más grandes (más m2)", 4),
            SortingDialogItemUiModel("Más pequeños (menos m2)", 5),
            SortingDialogItemUiModel("Más habitaciones", 6),
            SortingDialogItemUiModel("Menos habitaciones", 7)
        )
        LantevexSortingDialogComponent(
            items,
            mutableStateOf(true),
            mutableStateOf(SortingDialogItemUiModel("Fecha de favorito", 1)),
            { }
        )
    }
}
