/*
 * Renders a secondary bar inside RETheme with two entries, map first and sort second, both always
 * enabled. Each entry's click goes straight to the onClick of the matching mapButton or sortButton
 * argument. The list order passed to SecondaryBarComposeContent sets the order the entries appear
 * in.
 */
package com.zalsafen.lantevex.favorites.ui.list.view.component

import androidx.compose.runtime.Composable
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.base.ui.compose.R
import com.zalsafen.lantevex.base.ui.compose.view.components.SecondaryBarItem
import com.zalsafen.lantevex.base.ui.compose.view.components.SecondaryBarComposeContent

@Composable
fun SecondaryBarComposeComponent(
    mapButton: Button,
    sortButton: Button
) {
    RETheme {
        SecondaryBarComposeContent(
            listOf(
                SecondaryBarItem(
                    icon = R.drawable.ic_icons_bold_pin,
                    text = R.string.map_item,
                    isEnabled = true,
                    onClick = mapButton.onClick
                ),
                SecondaryBarItem(
                    icon = R.drawable.ic_icons_bold_sort_2,
                    text = R.string.sort_item,
                    isEnabled = true,
                    onClick = sortButton.onClick
                )
            )
        )
    }
}
