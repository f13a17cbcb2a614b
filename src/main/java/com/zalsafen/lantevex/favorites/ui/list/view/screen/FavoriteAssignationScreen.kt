/*
 * Shows the lists a favorite can be assigned to: a create-list entry on top, a weighted selectable
 * list below it, and a confirm button that appears only when needed. The selection component
 * reports each change to onStatusChanged. That callback compares the newly selected lists with
 * those already assigned in items and toggles the button's visibility state. The button passes the
 * current value of assignedItems to onMoveClick. bannerContent is emitted after the Box as its
 * sibling.
 */
package com.zalsafen.lantevex.favorites.ui.list.view.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.zalsafen.lantevex.favorites.ui.R.string
import com.zalsafen.lantevex.favorites.ui.list.view.component.FavoritesCreateListHorizontalComposeComponent
import com.zalsafen.lantevex.favorites.ui.list.view.component.FavoritesListSelectionHorizontalComponent
import com.zalsafen.lantevex.favorites.ui.list.view.model.FavoritesListAssignedUiModel

@Composable
fun FavoriteAssignationScreen(
    items: List<FavoritesListAssignedUiModel>,
    onMoveClick: (List<FavoritesListAssignedUiModel>) -> Unit,
    onAddListClick: () -> Unit,
    onAssignationsEmpty: () -> Unit,
    model: FavoritesListAssignedUiModel? = null,
    bannerContent: @Composable () -> Unit,
    showSaveButton: Boolean,
    onSelectionChanged: () -> Unit = {}
) {

    // This remember has no keys, so only the first showSaveButton seeds it. onStatusChanged still
    // reads the current parameter.
    val isSaveButtonShown = remember { mutableStateOf(showSaveButton) }
    // The copy is taken once, so later changes to items do not reach the selection component while
    // this composable stays in composition.
    val assignedItems = remember { mutableStateOf(items.toMutableList()) }
    // This list is rebuilt on every composition and serves as the baseline of lists originally
    // assigned.
    val assignedFilteredItems = items.filter { it.assignedFavorite }

    // List keys compare by content, so the callback is only rebuilt when the assigned set actually
    // changes.
    val onStatusChanged = remember(onSelectionChanged, showSaveButton, assignedFilteredItems, onAssignationsEmpty) {
        { assignedStatus: List<FavoritesListAssignedUiModel> ->
            onSelectionChanged()
            val selectedItems = assignedStatus.filter { it.assignedFavorite }
            // For example, with a baseline of [A,B], selecting [B,A] hides the button, while
            // selecting [A] shows it.
            if (showSaveButton || selectedItems.isDifferentFrom(assignedFilteredItems)) {
                isSaveButtonShown.value = true
                // An empty selection always counts as different, so this fires whenever the user
                // clears every list.
                if (selectedItems.isEmpty()) onAssignationsEmpty()
            } else {
                isSaveButtonShown.value = false
            }
        }
    }


    Box(contentAlignment = Alignment.TopStart) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            FavoritesCreateListHorizontalComposeComponent(onAddListClick)

            FavoritesListSelectionHorizontalComponent(
                modifier = Modifier
                    .padding(top = 8.dp)
                    .weight(1f),
                favoritesLists = assignedItems,
                model = model,
                onSelectionChanged = onStatusChanged
            )

            if (isSaveButtonShown.value) {
                // The lambda reads assignedItems.value at click time, so it sends the latest
                // selection without needing to be re-created.
                val onButtonClick = remember(onMoveClick) {
                    { onMoveClick(assignedItems.value) }
                }

                LantevexButtons.FilledLargeButton(
                    modifier = Modifier
                        .padding(top = 16.dp)
                        .fillMaxWidth(),
                    text = stringResource(id = string.favorites_list_confirm_save_favorite_assignation),
                    onClick = onButtonClick
                )
            }
        }

    }

    bannerContent()
}

/**
 * The check ignores order. With duplicates, [A,A] against [A,B] counts as different, but [A,B]
 * against [A,A] does not. An empty receiver is always different, even when original is also empty.
 */
private fun List<FavoritesListAssignedUiModel>.isDifferentFrom(original: List<FavoritesListAssignedUiModel>): Boolean =
    isEmpty() || size != original.size || !containsAll(original)
