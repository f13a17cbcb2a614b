/*
 * Builds the edit model for a list that is not collaborative from only its title and id. It uses
 * the same empty-title error, title-in-use error and placeholder strings as the collaborative edit
 * mapper, and has no members, buttons or tracking labels.
 */
package com.fenlelia.lantevex.favorites.presentation.model.mapper

import androidx.compose.runtime.mutableStateOf

import com.fenlelia.lantevex.favorites.presentation.R
import com.fenlelia.lantevex.favorites.ui.components.model.FavoritesEditListUiModel
import com.fenlelia.lantevex.favorites.ui.components.model.ListTitleTextFieldUiModel
import com.fenlelia.realestate.presentation.StringProvider

public class FavoritesEditListDomainUiMapper(
    private val stringProvider: StringProvider,
) {

    /**
     * mutableStateOf creates a new Compose state holder on each call, so text typed into the field
     * changes only input and leaves favoritesListTitle at the original title.
     */
    public fun map(
        title: String,
        favoritesListId: String,
    ): FavoritesEditListUiModel {
        // Unlike the collaborative mapper, this one always builds the title field. The text value
        // and the list title both start from the same title.
        return FavoritesEditListUiModel(
            favoritesListId = favoritesListId,
            favoritesListTitle = title,
            listTitleTextFieldUiModel = ListTitleTextFieldUiModel(
                input = mutableStateOf(title),
                emptyTitleError = stringProvider.getString(R.string.favorites_list_empty_input_title_error),
                titleInUseError = stringProvider.getString(R.string.favorites_list_name_in_use_error),
                placeholder = stringProvider.getString(R.string.favorites_create_new_list_placeholder),
            )
        )
    }
}
