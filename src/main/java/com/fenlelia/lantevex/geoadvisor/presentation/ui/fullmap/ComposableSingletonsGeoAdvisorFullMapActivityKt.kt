/*
 * Holds the full-map screen's title and back-icon composable lambdas as object properties. Each
 * lambda is created once and the same instance is reused wherever the screen passes it.
 */
package com.fenlelia.lantevex.geoadvisor.presentation.ui.fullmap

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.baseui.R

object ComposableSingletonsGeoAdvisorFullMapActivityKt {
  /**
   * The title shows the literal "Servicios" in the theme's on-surface colour and subhead style.
   */
  val servicesTitleLambda: @Composable () -> Unit = {
    Text(text = "Servicios", color = RETheme.colors.colorOnSurface, style = RETheme.typography.subhead) 
  }

  /**
   * The back arrow is auto-mirrored, so it flips in right-to-left layouts. Its content description
   * comes from the shared base-ui back string.
   */
  val backIconLambda: @Composable () -> Unit = {
    Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(id = R.string.back)) 
  }
}
