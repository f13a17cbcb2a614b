/*
 * Keeps composable slot contents as single instances, built once when the object is first used, so
 * callers pass the same lambda each time.
 */
package com.zalsafen.lantevex.contact.view.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.zalsafen.lantevex.contact.ui.R
import com.fenlelia.lantevex.ui.components.R as ComponentsR

internal object ComposableSingletonsContactSuccessWithLoginActivity {
  internal val emptyContentLambda: @Composable () -> Unit = {
  }

  /**
   * The ColumnScope receiver limits this to slots laid out in a Column; the text comes from this
   * module's string resources.
   */
  internal val genericErrorTextLambda: @Composable ColumnScope.() -> Unit = {
      Text(stringResource(R.string.auth_generic_error))
  }

  /**
   * The cross drawable comes from the components module, imported as ComponentsR to keep it apart
   * from this module's R; the description is a fixed literal.
   */
  internal val closeIconLambda: @Composable () -> Unit = {
      Icon(
          painter = painterResource(ComponentsR.drawable.icon_cross_active_m),
          contentDescription = "Cerrar"
      )
  }
}
