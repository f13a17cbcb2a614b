/*
 * Watches a flow of visible item indices and asks for the next page when the list end comes near.
 */
package com.fenlelia.lantevex.properties.presentation

import androidx.compose.runtime.State
import com.zalsafen.lantevex.propertyCard.view.model.PropertyEntryViewModel

internal class PaginationCollector(
    private val onPaginationRequested: (Int) -> Unit,
    private val itemsState: State<List<PropertyEntryViewModel>>
) : kotlinx.coroutines.flow.FlowCollector<Int?> {
    override suspend fun emit(value: Int?) {
        // Null is ignored; with 20 items, index 17 meets 17 >= 17 and requests offset 20.
        if (value != null && value >= itemsState.value.size - 3) {
            onPaginationRequested(itemsState.value.size)
        }
    }
}
