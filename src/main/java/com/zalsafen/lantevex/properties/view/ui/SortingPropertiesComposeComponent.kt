/*
 * Shows a sorting bar: a row with the label of the current sort option, which opens an order
 * dialog when tapped, and an info icon that opens a confirmation modal. A view model obtained
 * through Koin receives sort changes with trackingOrigin, the modal's confirm click, and a reload
 * request whenever the caller raises shouldRefresh. The chosen option lives in one remembered
 * state that the dialog, the row label and the side-effect handler all share. Side effects from
 * the view model write the retrieved option back into that state, so the label follows what the
 * view model reports.
 */
package com.zalsafen.lantevex.properties.view.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.toUpperCase
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import com.fenlelia.lantevex.base.domain.enums.FilterSortBy
import com.fenlelia.lantevex.sorting.ui.components.LantevexSortingRowComponent
import com.fenlelia.realestate.presentation.viewmodel.extensions.handleSideEffect
import com.zalsafen.lantevex.base.ui.compose.view.components.DialogModalComposeComponent
import com.zalsafen.lantevex.base.ui.compose.view.model.DialogModalButton
import com.zalsafen.lantevex.base.ui.compose.view.model.DialogModalUiModel
import com.zalsafen.lantevex.properties.R
import com.zalsafen.lantevex.properties.secondarybar.view.OrderDialogComposeContent
import com.zalsafen.lantevex.properties.view.adapter.SortByPropertiesAdapter
import com.zalsafen.lantevex.properties.view.ui.viewmodel.SortingPropertiesViewModel
import com.zalsafen.lantevex.properties.view.ui.viewmodel.SortingSideEffect
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
internal fun SortingPropertiesComposeContent(
    trackingOrigin: String? = null,
    shouldRefresh: MutableState<Boolean>,
) {
    val context = LocalContext.current
    // The current Android context is passed as a Koin parameter when the view model is created.
    val viewModel = koinViewModel<SortingPropertiesViewModel> { parametersOf(context) }

    // Seven options in display order, each pairing a sort enum with its label resource; an item's
    // value is the enum's value, which is what side effects are matched against later.
    val sortingOptions = listOf(
        FilterSortBy.SCORING to R.string.UpdatedAds,
        FilterSortBy.NEWEST to R.string.Latest,
        FilterSortBy.LESS_EXPENSIVE to R.string.Cheapest,
        FilterSortBy.MORE_EXPENSIVE to R.string.MostExpensive,
        FilterSortBy.MORE_M2 to R.string.MoreM2,
        FilterSortBy.LESS_M2 to R.string.LessM2,
        FilterSortBy.LESS_EXPENSIVE_M2 to R.string.CheapestM2,
    ).map { (filterSortBy, resourceId) ->
        SortByPropertiesAdapter.SortByItem.Plain(
            text = stringResource(resourceId),
            value = filterSortBy.value,
        )
    }

    val showSortDialog = remember { mutableStateOf(false) }
    val showSortConfirmationDialog = remember { mutableStateOf(false) }
    // Starts at the first option (SCORING, labelled UpdatedAds) until the view model reports a
    // retrieved sorting.
    val sortItemSelected = remember { mutableStateOf<SortByPropertiesAdapter.SortByItem>(sortingOptions[0]) }

    // The callback reads the choice from sortItemSelected, so it relies on the dialog having
    // stored the picked item there before calling it.
    OrderDialogComposeContent(
        sortItems = sortingOptions,
        state = showSortDialog,
        selectedSortItem = sortItemSelected,
        onSelectedSortOptionChange = {
            viewModel.onChangeSortValue(
                sortItemSelected.value.value,
                trackingOrigin
            )
        },
    )

    // Both button labels are upper-cased with the current locale; confirm goes to the view model,
    // while cancel runs an empty action.
    DialogModalComposeComponent(
        uiModel = DialogModalUiModel(
            description = stringResource(R.string.sorting_info_description),
            btnConfirm = DialogModalButton(
                stringResource(R.string.sorting_info_btn_confirm).toUpperCase(Locale.current),
                viewModel::onConfirmButtonClick,
            ),
            btnCancel = DialogModalButton(
                stringResource(com.zalsafen.lantevex.baseui.R.string.ogt_no_thanks).toUpperCase(Locale.current),
                { },
            ),
        ),
        state = showSortConfirmationDialog,
    )

    Row(
        modifier = Modifier
            .height(40.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weight 1f lets the label take all width the 16dp info icon leaves in the 40dp-high row.
        LantevexSortingRowComponent(
            modifier = Modifier
                .weight(1f),
            sortValue = sortItemSelected.value.text,
            onClick = { showSortDialog.value = true }
        )
        // Only opens the info modal; the view model hears about it only if confirm is then
        // pressed.
        IconButton(
            onClick = { showSortConfirmationDialog.value = true },
            modifier = Modifier
                .size(16.dp)
                .fillMaxHeight(),
        ) {
            Icon(
                painter = painterResource(id = com.fenlelia.lantevex.sorting.ui.R.drawable.ic_sort_info),
                contentDescription = "Sorting Info button"
            )
        }
    }

    // Checked during composition: a true flag triggers one reload, and resetting it stops the next
    // recomposition from calling onViewShown again.
    if (shouldRefresh.value) {
        viewModel.onViewShown()
        shouldRefresh.value = false
    }

    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on lifecycle owner and view model, so collection restarts only when one of them
    // changes.
    LaunchedEffect(lifecycleOwner, viewModel) {
        viewModel.sideEffect.handleSideEffect(
            lifecycleOwner.lifecycleScope,
            lifecycleOwner,
        ) { state ->
            when (state) {
                is SortingSideEffect.SortingRetrieved -> {
                    // first throws NoSuchElementException if the retrieved value matches none of
                    // the seven options; a value equal to FilterSortBy.NEWEST.value selects the
                    // Latest item.
                    sortItemSelected.value =
                        sortingOptions.first { it.value == state.sortingOption.value }
                }
            }
        }
    }
}
