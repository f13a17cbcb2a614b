/*
 * Composable contract for a card header's commuting-time content, given an index, an address
 * identifier and a click callback for each of morning, afternoon and evening.
 */
package com.zalsafen.lantevex.propertyCard.adapter

import androidx.compose.runtime.Composable

public interface PropertyCardHeaderCommutingTime {
    @Composable
    public fun Content(
        index: Int,
        addressIdentifier: String,
        onClickMorning: () -> Unit,
        onClickAfternoon: () -> Unit,
        onClickEvening: () -> Unit,
    )
}
