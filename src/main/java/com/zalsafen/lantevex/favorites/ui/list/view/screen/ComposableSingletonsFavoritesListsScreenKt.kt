/*
 * Holds four fixed composable lambdas that supply the title and icon content for the share and
 * edit drop-down menu entries. Each one is a val on a singleton object, so every caller receives
 * the same lambda instance. Both titles are resource strings drawn in the theme's on-surface color
 * and body style.
 */
package com.zalsafen.lantevex.favorites.ui.list.view.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.baseui.R.drawable
import com.zalsafen.lantevex.favorites.ui.R.string

internal object ComposableSingletonsFavoritesListsScreenKt {

   /**
    * The text is resolved through stringResource when the lambda composes, so it follows the
    * current locale.
    */
   internal val shareDropDownMenuTitle: @Composable () -> Unit = {
      Text(
         text = stringResource(string.favorites_list_share_drop_down_menu_title),
         color = RETheme.colors.colorOnSurface,
         style = RETheme.typography.body
      )
   }

   /**
    * A null contentDescription makes accessibility services treat the icon as decorative. The tint
    * replaces the drawable's own colors with the on-surface color, so the icon matches the title
    * text.
    */
   internal val shareIcon: @Composable () -> Unit = {
      Image(
         painter = painterResource(drawable.ic_share_android),
         contentDescription = null,
         modifier = Modifier.size(16.dp),
         colorFilter = ColorFilter.tint(RETheme.colors.colorOnSurface)
      )
   }

   internal val editDropDownMenuTitle: @Composable () -> Unit = {
      Text(
         text = stringResource(string.favorites_list_edit_drop_down_menu_title),
         color = RETheme.colors.colorOnSurface,
         style = RETheme.typography.body
      )
   }

   /**
    * Same 16dp size and tint as shareIcon, so the two menu entries line up visually.
    */
   internal val editIcon: @Composable () -> Unit = {
      Image(
         painter = painterResource(drawable.ic_icon_pencil_uikit_active),
         contentDescription = null,
         modifier = Modifier.size(16.dp),
         colorFilter = ColorFilter.tint(RETheme.colors.colorOnSurface)
      )
   }
}
