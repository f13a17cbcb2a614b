/*
 * Two screen states that each carry a full SearchPresentationModel. Only their type tells a
 * filters-loaded state apart from a filter click.
 */
package com.fenlelia.lantevex.search.presentation

import com.fenlelia.lantevex.search.presentation.model.SearchPresentationModel

sealed class SearchState {
    class FiltersLoaded(
        val presentationModel: SearchPresentationModel,
    ) : SearchState()

    class FilterClicked(
        val presentationModel: SearchPresentationModel,
    ) : SearchState()
}
