/*
 * Holds a single information-circle image composable as a shared instance.
 */
package com.zalsafen.lantevex.properties.view.ui

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.zalsafen.lantevex.base.ui.compose.R

object `ComposableSingletons$SortingPropertiesComposeComponentKt` {
  /**
   * Decorative image: the null content description hides it from accessibility services.
   */
  internal val `lambda$906963399`: @Composable () -> Unit = {
    Image(
      painter = painterResource(R.drawable.ic_information_circle),
      contentDescription = null
    )
  }
}
