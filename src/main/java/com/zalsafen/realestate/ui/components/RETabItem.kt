/*
 * Wraps the Material 3 Tab, taking its height from a TabSize and its selected and unselected
 * content colours from a TabColor, both of which default to RETabDefaults.
 */
package com.zalsafen.realestate.ui.components

import androidx.compose.foundation.layout.height
import androidx.compose.material3.Tab
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun RETabItem(
    selected: Boolean,
    modifier: Modifier = Modifier,
    color: TabColor = RETabDefaults.tabColor(),
    size: TabSize = RETabDefaults.tabSize(),
    enabled: Boolean = true,
    onClick: () -> Unit,
    content: @Composable () -> Unit,
) {
    Tab(
        selected = selected,
        onClick = onClick,
        modifier = modifier.height(size.height()),
        enabled = enabled,
        selectedContentColor = color.selectedContentColor(),
        unselectedContentColor = color.unselectedContentColor(),
    ) {
        content()
    }
}
