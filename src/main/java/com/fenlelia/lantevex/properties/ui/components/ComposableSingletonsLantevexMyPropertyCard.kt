package com.fenlelia.lantevex.properties.ui.components

import androidx.compose.runtime.Composable

/** Empty first card slot. */
@Composable
private fun myPropertyCardSlotOne() {
}

/** Empty second card slot. */
@Composable
private fun myPropertyCardSlotTwo() {
}

/** Empty third card slot. */
@Composable
private fun myPropertyCardSlotThree() {
}
