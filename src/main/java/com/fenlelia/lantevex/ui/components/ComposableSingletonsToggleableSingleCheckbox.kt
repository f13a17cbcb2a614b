/*
 * Stores composable lambdas as object fields that render ToggleableSingleCheckbox previews, each
 * checked state paired with its own trailing-content lambda. themedCheckedPreview runs
 * checkedPreview inside RETheme.
 */
package com.fenlelia.lantevex.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fenlelia.realestate.theme.RETheme

// Preview content for ToggleableSingleCheckbox in both checked states.
object ComposableSingletonsToggleableSingleCheckbox {
  /**
   * Both trailing lambdas render the same TrailingContentPreview. They are separate values so that
   * each preview refers to its own field.
   */
  val trailingContentUnchecked: @Composable() (RowScope.() -> Unit) = { TrailingContentPreview() }

  /**
   * The checked value is a fresh MutableState, created each time this lambda runs and starting at
   * false. The RETheme colors resolve against whatever theme encloses the caller, since this
   * lambda installs none.
   */
  val uncheckedPreview: @Composable() (() -> Unit) = {
    ToggleableSingleCheckbox(
       modifier = Modifier.padding(top = 24.dp).background(RETheme.colors.colorBackground),
       checked = mutableStateOf(false),
       checkedColor = RETheme.colors.colorPrimary,
       uncheckedColor = RETheme.colors.colorOnSurface,
       trailingContent = ComposableSingletonsToggleableSingleCheckbox.trailingContentUnchecked)
  }

  val trailingContentChecked: @Composable() (RowScope.() -> Unit) = { TrailingContentPreview() }

  val checkedPreview: @Composable() (() -> Unit) = {
    ToggleableSingleCheckbox(
       modifier = Modifier.padding(top = 24.dp).background(RETheme.colors.colorBackground),
       checked = mutableStateOf(true),
       checkedColor = RETheme.colors.colorPrimary,
       uncheckedColor = RETheme.colors.colorOnSurface,
       trailingContent = ComposableSingletonsToggleableSingleCheckbox.trailingContentChecked)
  }

  /**
   * Only the checked variant is wrapped in RETheme here, so the color reads in checkedPreview
   * resolve against that theme.
   */
  val themedCheckedPreview: @Composable() (() -> Unit) = {
    RETheme(
       content = ComposableSingletonsToggleableSingleCheckbox.checkedPreview)
  }

}
