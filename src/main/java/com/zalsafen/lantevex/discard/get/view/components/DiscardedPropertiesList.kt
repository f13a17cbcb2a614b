/*
 * Shows discarded properties in a scrolling list that may start with a header row. The caller
 * passes one mixed list. If its first element is a header model, that element becomes a single
 * item with a fixed key. Every later element becomes a keyed item, but only property models draw a
 * row. Each row sends its property key back through the recover or image callback.
 */
package com.zalsafen.lantevex.discard.get.view.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zalsafen.lantevex.discard.get.view.model.DiscardedHeaderUiModel
import com.zalsafen.lantevex.discard.get.view.model.DiscardedPropertyPresentationModel
import com.zalsafen.lantevex.discard.get.view.model.DiscardedViewModel
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel

@Composable
fun DiscardedPropertiesList(
    items: List<DiscardedViewModel>,
    onRecoverClick: (PropertyKeyPresentationModel) -> Unit,
    onImageClick: (PropertyKeyPresentationModel) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Remembered across recompositions, so the scroll position survives when the items change.
    val lazyListState = rememberLazyListState()
    LazyColumn(
        modifier = modifier,
        state = lazyListState,
        contentPadding = PaddingValues(bottom = 8.dp),
    ) {
        // A leading header model is shown as its own item and left out of the property items
        val headerCount = if (items.isNotEmpty() && items.first() is DiscardedHeaderUiModel) 1 else 0
        if (headerCount == 1) {
            item(key = "discarded_header") {
                // This cast holds because headerCount is 1 only when the first element is a
                // DiscardedHeaderUiModel.
                val header = items.first() as DiscardedHeaderUiModel
                DiscardPropertyHeader(
                    title = header.title,
                    hint = header.hint,
                )
            }
        }
        // With a header, a list of 5 leaves 4 property candidates, and index 0 of rest is the
        // original second element.
        val rest = items.drop(headerCount)
        // Property rows are keyed by their property id, so a row keeps its place and state when
        // others are recovered; other types fall back to their index.
        items(
            count = rest.size,
            key = { index ->
                when (val item = rest[index]) {
                    is DiscardedPropertyPresentationModel -> item.propertyKey.propertyId
                    is DiscardedHeaderUiModel -> "discarded_header"
                    else -> index
                }
            },
            contentType = { null }
        ) { index ->
            when (val item = rest[index]) {
                is DiscardedPropertyPresentationModel -> {
                    // The 24 dp bottom padding plus the list's 8 dp content padding leaves 32 dp
                    // below the last row.
                    DiscardPropertyItem(
                        discardPropertyUiModel = item.uiModel,
                        onItemClick = { onImageClick(item.propertyKey) },
                        onRecoverClick = { onRecoverClick(item.propertyKey) },
                        modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 24.dp)
                    )
                }
                is DiscardedHeaderUiModel -> { }
                else -> { }
            }
        }
    }
}
