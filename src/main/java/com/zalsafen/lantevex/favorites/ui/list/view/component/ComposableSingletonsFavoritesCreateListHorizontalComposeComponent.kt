/*
 * Holds composable lambdas as single shared instances, so each one is built once rather than on
 * every recomposition. One draws a 24 dp add icon, and the private one renders the create-list
 * component with an add handler that does nothing.
 */
package com.zalsafen.lantevex.favorites.ui.list.view.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.zalsafen.lantevex.favorites.ui.R

internal object ComposableSingletonsFavoritesCreateListHorizontalComposeComponentKt {
  /**
   * The content description is null, so accessibility services treat the icon as decorative and
   * any control wrapping it must supply its own label.
   */
  internal val addIconLambda: @Composable() (() -> Unit) = {
    Image(
        modifier = Modifier.size(size = 24.dp),
        painter = painterResource(id = R.drawable.ic_add_active),
        contentDescription = null
    )
  }
  
  /**
   * Renders the create-list component with an empty add-list handler.
   */
  private val createListLambda: @Composable() (() -> Unit) = {
    FavoritesCreateListHorizontalComposeComponent(
        onAddNewList = {
        }
    )
  }
}
