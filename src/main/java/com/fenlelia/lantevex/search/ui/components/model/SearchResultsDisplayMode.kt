/*
 * Defines search result display modes, each fixing the drawable and string resource ids its
 * mode-change button shows.
 */
package com.fenlelia.lantevex.search.ui.components.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.fenlelia.lantevex.search.ui.components.R

sealed class SearchResultsDisplayMode(
    @DrawableRes val changeModeButtonIcon: Int,
    @StringRes val changeModeButtonText: Int,
) {
    /**
     * The only mode declared here.
     */
    data object List : SearchResultsDisplayMode(
        changeModeButtonIcon = R.drawable.ic_list_mode,
        changeModeButtonText = R.string.changeModeToList
    )
}
