/*
 * Holds composable lambdas as fields: a shared close icon for the range filter UI, and sample
 * content that draws the radio list, labeled selection and filter dialog inside RETheme using
 * fixed price labels.
 */
package com.zalsafen.lantevex.properties.view.ui.individualfiltersbottomsheet

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.baseui.R

internal object ComposableSingletonsRangeFilterComposableKt {
  /**
   * Built once and reused, so every caller gets the same lambda; the null content description
   * marks the icon as decorative for accessibility services.
   */
  internal val closeIcon: @Composable () -> Unit = {
      Icon(
          painter = painterResource(id = R.drawable.icon_cross_active_m),
          contentDescription = null,
      )
  }

  // Sample content for the radio button list
  private val radioButtonListPreview: @Composable () -> Unit = {
      RETheme {
          RadioButtonList(listOf("Indiferente", "50.000\u20ac")) { }
      }
  }

  // Sample content for the labeled selection component
  private val labeledSelectionPreview: @Composable () -> Unit = {
      RETheme {
          LabeledSelectionComponent(
              label = "Desde",
              text = "Indiferente",
              {},
          )
      }
  }

  // Sample content for the filter dialog
  private val filterDialogPreview: @Composable () -> Unit = {
      RETheme {
          val values = listOf(
              "Indiferente", "50.000\u20ac", "75.000\u20ac",
              "100.000\u20ac", "125.000\u20ac", "150.000\u20ac", "175.000\u20ac", "200.000\u20ac",
              "225.000\u20ac", "250.000\u20ac", "275.000\u20ac", "300.000\u20ac", "325.000\u20ac",
          )
          // The selected value matches the list's first entry, and the trailing callback is empty,
          // so picking a value has no effect.
          FilterDialogComposeContent("Precio máximo", values, selectedValue = "Indiferente") { }
      }
  }
}
