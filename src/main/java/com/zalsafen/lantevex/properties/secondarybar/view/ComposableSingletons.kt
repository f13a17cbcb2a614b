/*
 * Holds composable lambdas as shared single instances. One renders the sort-order dialog with
 * seven fixed entries, the dialog open and the first entry preselected. The other draws the cross
 * icon.
 */
package com.zalsafen.lantevex.properties.secondarybar.view

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.res.painterResource
import com.zalsafen.lantevex.baseui.R
import com.zalsafen.lantevex.properties.view.adapter.SortByPropertiesAdapter.SortByItem.Plain

/**
 * Each lambda is created once, when the object is first accessed, and is shared by every caller
 * after that.
 */
object ComposableSingletons {
    // Preview content of the order dialog
    private val lambda_626569287: @Composable () -> Unit = {
        OrderDialogComposeContent(
            items = listOf<Plain>(
                Plain("Fecha de favorito", 1),
                Plain("Más baratos", 2),
                Plain("Más caros", 3),
                Plain("Más grandes (más m2)", 4),
                Plain("Más pequeños (menos m2)", 5),
                Plain("Más habitaciones", 6),
                Plain("Menos habitaciones", 7)
            ),
            isSortListOpenedState = mutableStateOf(true),
            tempItemSelectedToSortByState = mutableStateOf(
                Plain("Fecha de favorito", 1)
            ),
            onSelectItemChanged = {}
        )
    }

    /**
     * With a null content description, accessibility services treat the icon as decorative, so any
     * label must come from the control that hosts it.
     */
    internal val lambda_145494391: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.icon_cross_active_m),
            contentDescription = null
        )
    }
}
