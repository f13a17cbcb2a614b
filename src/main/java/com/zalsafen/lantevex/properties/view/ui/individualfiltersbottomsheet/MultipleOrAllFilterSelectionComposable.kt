/*
 * Shows a titled two-column grid of toggleable chips for one filter, where the first chip acts as
 * "all". The chosen subtypes live in a local state list, and every change is sent to a view model
 * obtained from Koin. The view model answers through its state; on a success state the data is
 * read as a counter update, and the current selection plus its results count go to the caller's
 * callback. A new uiModel makes the selection be sent again, so the count is refreshed.
 */
package com.zalsafen.lantevex.properties.view.ui.individualfiltersbottomsheet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope

import com.fenlelia.lantevex.base.domain.enums.CategorySubtype
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.fenlelia.realestate.presentation.viewmodel.extensions.handleState
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.base.ui.compose.view.components.ChipItemUiModel
import com.zalsafen.lantevex.base.ui.compose.view.components.ToggeableChipComposeComponent
import com.zalsafen.lantevex.filter.view.model.IndividualFilterUiModel
import com.zalsafen.lantevex.properties.view.ui.viewmodel.MultipleOrAllFilterSelectionState
import com.zalsafen.lantevex.properties.view.ui.viewmodel.MultipleOrAllFilterSelectionViewModel

import org.koin.compose.viewmodel.koinViewModel

@Composable
internal fun MultipleOrAllFilterSelectionComposable(
    lifecycleScope: LifecycleCoroutineScope,
    lifecycle: Lifecycle,
    titleResId: Int,
    uiModel: IndividualFilterUiModel.MultipleOrAllSelection,
    onSelectionChanged: (List<CategorySubtype>, Int) -> Unit,
    modifier: Modifier = Modifier
) {
    val viewModel: MultipleOrAllFilterSelectionViewModel = koinViewModel()

    // Built once from uiModel.options; remember has no key, so a later uiModel does not rebuild
    // the chips.
    val chips = remember {
        uiModel.options.map { item ->
            ChipItemUiModel(
                text = item.text,
                chipValue = CategorySubtype.from(item.value)
            )
        }.toMutableStateList()
    }
    // A snapshot state list, so each change recomposes the chips whose isActive reads it; it is
    // also set up only once, from the first uiModel's selectedOptions.
    val selected = remember {
        uiModel.selectedOptions.map { CategorySubtype.from(it.value) }.toMutableStateList()
    }

    Column(
        modifier = modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(titleResId),
            style = RETheme.typography.title3
        )


        val gridState = rememberLazyGridState()

        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            modifier = Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp),
            state = gridState,
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),

            ) {
            // With selected = [all], tapping chip 2 removes "all" and gives [chip 2]; with [chip
            // 1, chip 2], tapping chip 0 clears both and gives [all].
            items(chips.size) { i ->
                ToggeableChipComposeComponent(
                    model = chips[i],
                    onInactiveChipPressed = {
                            _ ->
                        // The first chip stands for "all": picking it clears the rest, picking any other drops it
                        if (i == 0) selected.clear() else if (selected.contains(chips[0].chipValue)) selected.remove(
                            chips[0].chipValue
                        )
                        selected.add(chips[i].chipValue)
                        viewModel.onSelectionChanged(selected)
                    },
                    onActiveChipPressed = {
                        if (i != 0) {
                            // Tapping the active "all" chip does nothing, but removing the last
                            // other chip leaves the list empty, and that empty list is still sent.
                            selected.remove(chips[i].chipValue)
                            viewModel.onSelectionChanged(selected)
                        }
                    },
                    modifier = Modifier.weight(1f),
                    isActive = selected.contains(chips[i].chipValue),
                    height = 40.dp,
                    contentModifier = Modifier
                        .height(40.dp)
                        .padding(start = 16.dp, top = 8.dp, end = 12.dp, bottom = 8.dp),
                    textStyle = RETheme.typography.body
                )
            }
        }
    }

    // Lets the collector started below call the newest callback without restarting when the caller
    // passes a new lambda.
    val currentOnSelectionChanged = rememberUpdatedState(onSelectionChanged)

    // Keyed on the view model, so collection starts once per view model instance and follows the
    // given lifecycle through handleState.
    LaunchedEffect(viewModel) {
        viewModel.state.handleState(lifecycleScope, lifecycle) { uiState ->
            if (uiState is BaseViewModel.UiState.Success) {
                // Every Success payload must be CounterUpdated; any other type would make this
                // cast throw.
                with(uiState.data as MultipleOrAllFilterSelectionState.CounterUpdated) {
                    // Reads selected when the state arrives, so the reported list is the current
                    // selection, paired with the count the view model computed.
                    currentOnSelectionChanged.value(selected, resultsCount)
                }
            }
        }
    }

    // reevaluate when the selection data changes
    LaunchedEffect(uiModel) {
        // Also runs on first composition, so a count is requested for the starting selection
        // before any chip is pressed.
        viewModel.onSelectionChanged(selected)
    }
}
