/*
 * Builds a Material 3 card elevation with all six values (default, pressed, focused, hovered,
 * dragged, disabled) set to zero.
 */
package com.zalsafen.lantevex.base.ui.compose.extensions

import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CardElevation
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

@Composable
fun CardDefaults.cardElevationNone(): CardElevation = cardElevation(0.dp, 0.dp, 0.dp, 0.dp, 0.dp, 0.dp)
