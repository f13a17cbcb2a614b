/*
 * Builds two sample LantevexEditableChip compositions from small shared lambdas. The first is an
 * add chip: an add icon, no middle content and a Spanish label. The second is a walking chip with
 * a delete icon in the content slot and a fixed duration label. Both pass an empty onClick, so
 * tapping either chip does nothing. Icons are drawn at 16 dp with no content description, and text
 * uses the theme's on-primary colour.
 */
package com.fenlelia.lantevex.commutingtime.ui.components

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.fenlelia.realestate.theme.RETheme

internal object ComposableSingletonsLantevexEditableChipKt {
    internal val addIcon: @Composable () -> Unit = { Icon(painter = painterResource(id = R.drawable.ic_add_commuting), contentDescription = null, modifier = Modifier.size(16.dp)) }
    /**
     * An empty content slot, so the add chip shows only its leading icon and trailing label.
     */
    internal val emptyContent: @Composable () -> Unit = {  }
    internal val addText: @Composable () -> Unit = { Text(text = "Añadir trayecto", color = RETheme.colors.colorOnPrimary) }
    internal val addChip: @Composable () -> Unit = { LantevexEditableChip(onClick = {}, leadingIcon = addIcon, content = emptyContent, trailingIcon = addText) }
    internal val walkingIcon: @Composable () -> Unit = { Icon(painter = painterResource(id = R.drawable.ic_walking), contentDescription = null, modifier = Modifier.size(16.dp)) }
    internal val deleteIcon: @Composable () -> Unit = { Icon(painter = painterResource(id = R.drawable.ic_delete_commuting), contentDescription = null, modifier = Modifier.size(16.dp)) }
    internal val durationText: @Composable () -> Unit = { Text(text = "30 min", color = RETheme.colors.colorOnPrimary) }
    internal val commutingChip: @Composable () -> Unit = { LantevexEditableChip(onClick = {}, leadingIcon = walkingIcon, content = deleteIcon, trailingIcon = durationText) }
}
