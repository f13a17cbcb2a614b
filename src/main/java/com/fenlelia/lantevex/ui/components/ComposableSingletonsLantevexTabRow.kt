package com.fenlelia.lantevex.ui.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.zalsafen.realestate.ui.components.RETabItem

internal object ComposableSingletonsLantevexTabRow {
  val `lambda-1`: @Composable () -> Unit = {
    Text("Tab 1")
  }

  /**
   * Selected tab labelled by lambda-1. Clicking it does nothing.
   */
  val `lambda-2`: @Composable () -> Unit = {
    RETabItem(selected = true, onClick = {  }, content = `lambda-1`)
  }

  val `lambda-3`: @Composable () -> Unit = {
    Text("Tab 2")
  }

  /**
   * Unselected counterpart labelled by lambda-3.
   */
  val `lambda-4`: @Composable () -> Unit = {
    RETabItem(selected = false, onClick = {  }, content = `lambda-3`)
  }
}
