/*
 * Renders one suggested address as a full-width clickable row of text with a divider after it, for
 * use as a lazy list item. The instance holds the address list and the click callback, and the
 * caller passes the index of the item to draw.
 */
package com.fenlelia.lantevex.suggest.presentation.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.fenlelia.realestate.theme.RETheme

class SuggestAddressItemContent(
    private val items: List<String>,
    private val onAddressClicked: (String) -> Unit
) {
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope, i: Int) {
        // The index must lie within items, or the lookup throws IndexOutOfBoundsException. The
        // same string is both shown and passed to onAddressClicked.
        val address = items[i]

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { onAddressClicked(address) },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = address,
                modifier = Modifier.padding(16.dp),
                style = RETheme.typography.subhead
            )
        }
        // The divider follows the row, it is not part of it
        HorizontalDivider()
    }
}
