/*
 * Adds a Spacer overload taking a Dp that fills a square of that size; its inner call passes a
 * Modifier, so Kotlin resolves it to the library Spacer.
 */
@file:JvmName("SpacerKt")

package com.zalsafen.lantevex.base.ui.compose

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

@Composable
fun Spacer(dp: Dp) {
    Spacer(Modifier.size(dp))
}
