/*
 * Builds a fixed pair of sample tabs, one selected and one unselected RETabItem. Each tab has a
 * hard-coded Text label and a click handler that does nothing.
 */
package com.fenlelia.lantevex.ui.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.zalsafen.realestate.ui.components.RETabItem

internal object ComposableSingletonsLantevexTabRow {
  /**
   * The label text is a literal string rather than a string resource, so it is not localized.
   */
  val firstTabLabelLambda: @Composable () -> Unit = {
    Text("Tab 1")
  }

  /**
   * Selected tab labelled by firstTabLabelLambda. Clicking it does nothing.
   */
  val selectedTabLambda: @Composable () -> Unit = {
    RETabItem(selected = true, onClick = {  }, content = firstTabLabelLambda)
  }

  val secondTabLabelLambda: @Composable () -> Unit = {
    Text("Tab 2")
  }

  /**
   * Unselected counterpart labelled by secondTabLabelLambda.
   */
  val unselectedTabLambda: @Composable () -> Unit = {
    RETabItem(selected = false, onClick = {  }, content = secondTabLabelLambda)
  }
}
