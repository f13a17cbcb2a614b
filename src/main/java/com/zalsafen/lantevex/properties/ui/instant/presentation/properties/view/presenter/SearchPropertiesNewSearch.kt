/*
 * Selects the first item for a new search, or otherwise the index carried in the arguments, then
 * clears the searching flag.
 */
package com.zalsafen.lantevex.properties.ui.instant.presentation.properties.view.presenter

import com.zalsafen.lantevex.properties.view.model.Index
import com.zalsafen.lantevex.properties.view.model.PropertiesArguments

internal suspend fun PropertiesListInstantPresenter.searchPropertiesNewSearch(isNewSearch: Boolean, arguments: PropertiesArguments) {
    if (isNewSearch) {
        setSelectIndex(Index.first())
    } else {
        setSelectIndex(arguments.index)
    }
    isSearching = false
}
