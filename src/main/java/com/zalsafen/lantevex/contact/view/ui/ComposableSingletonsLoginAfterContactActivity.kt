/*
 * Holds one empty composable lambda whose parameter type is Nothing, created once and shared.
 */
package com.zalsafen.lantevex.contact.view.ui

import androidx.compose.runtime.Composable

internal object ComposableSingletonsLoginAfterContactActivity {
  internal val emptySlotLambda: @Composable (Nothing) -> Unit = {
  }
}
