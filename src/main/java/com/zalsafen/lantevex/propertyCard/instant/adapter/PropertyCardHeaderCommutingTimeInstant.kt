/*
 * Implements the commuting-time card header with a composable that emits nothing. The position,
 * transport label and edit, remove and see-map callbacks are never shown or invoked.
 */
package com.zalsafen.lantevex.propertyCard.instant.adapter

import androidx.compose.runtime.Composable
import com.zalsafen.lantevex.propertyCard.adapter.PropertyCardHeaderCommutingTime

class PropertyCardHeaderCommutingTimeInstant: PropertyCardHeaderCommutingTime {

    @Composable
    override fun Content(
        position: Int,
        commutingTransport: String,
        onEditCommutingTimePressed: () -> Unit,
        onRemoveCommutingTime: () -> Unit,
        onSeeMapClicked: () -> Unit
    ) {

    }


}
