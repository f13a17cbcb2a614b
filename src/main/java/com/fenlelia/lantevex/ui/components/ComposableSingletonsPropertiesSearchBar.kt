/*
 * Keeps one composable instance that shows LantevexPropertiesSearchBar with a fixed place name and
 * an empty callback, and it does not wrap it in RETheme.
 */
package com.fenlelia.lantevex.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

// Shared preview content for the properties search bar.
object `ComposableSingletons$PropertiesSearchBarKt` {

  internal val `lambda$_1602965131`: @Composable () -> Unit = composableLambdaInstance(-1602965131,
      false, @Composable {
        LantevexPropertiesSearchBar("Sabadell, Barcelona", {  })
    }) as @Composable () -> Unit
}
