/*
 * Shows a multiple-choice filter as a title over a two-column grid of toggleable chips, keeps the
 * chosen ExtrasType values in a Compose state list, and sends that list to a Koin-provided view
 * model after each tap. The view model's state is observed, and on a Success state the current
 * selection and a results count read from its data go to the caller's callback. The selection is
 * also sent when the composable first appears and whenever uiModel changes, so the caller gets a
 * count before any tap.
 */
package com.zalsafen.lantevex.properties.view.ui.individualfiltersbottomsheet

import android.content.Context
import androidx.annotation.StringRes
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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import com.fenlelia.lantevex.base.domain.enums.ExtrasType
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.fenlelia.realestate.presentation.viewmodel.extensions.handleState
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.base.ui.compose.view.components.ChipItemUiModel
import com.zalsafen.lantevex.base.ui.compose.view.components.ToggeableChipComposeComponent
import com.zalsafen.lantevex.filter.view.model.IndividualFilterUiModel
import com.zalsafen.lantevex.properties.view.ui.viewmodel.MultipleFilterSelectionState
import com.zalsafen.lantevex.properties.view.ui.viewmodel.MultipleFilterSelectionViewModel
import org.koin.androidx.compose.koinViewModel

/**
 * lifecycleScope and lifecycle are only passed on to handleState. context defaults to the
 * composition's context and is used to look up chip icons by name.
 */
@Composable
fun MultipleFilterSelectionComposable(
    lifecycleScope: LifecycleCoroutineScope,
    lifecycle: Lifecycle,
    @StringRes titleRes: Int,
    uiModel: IndividualFilterUiModel.MultipleSelection,
    onSelectionChanged: (List<ExtrasType>, Int) -> Unit,
    modifier: Modifier = Modifier,
    context: Context = LocalContext.current
) {
    val viewModel: MultipleFilterSelectionViewModel = koinViewModel()

    // options is keyed on uiModel.options and rebuilt when they change; selection has no key, so it is
    // built once and kept across recompositions, and a new uiModel does not rebuild it.
    val options = remember(uiModel.options) { uiModel.options.map { ChipItemUiModel(it.text, ExtrasType.from(it.value)) }.toMutableStateList()}
    val selectedOptions = remember {
        // Chips and selections both go through ExtrasType.from, so a chip shows as active only
        // when its value maps to the same ExtrasType as a stored selection.
        uiModel.selectedOptions.map { ExtrasType.from(it.value) }.toMutableStateList()
    }

    Column(
        modifier = modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(titleRes),
            style = RETheme.typography.title3
        )

        // The item count comes from uiModel.options while items index into options; both are built
        // from the same uiModel.options, so their sizes match.
        LazyVerticalGrid(
            columns = GridCells.Fixed(count = 2),
            modifier = Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp),
            state = rememberLazyGridState(),
            verticalArrangement = Arrangement.spacedBy(space = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(space = 16.dp),
            content = {
                items(count = uiModel.options.size) { index ->
                    val isSelected = selectedOptions.contains(options[index].chipValue)
                    // Each press changes selectedOptions and then sends the whole list, not just
                    // the pressed value. For example, with A already selected, tapping B sends [A,
                    // B].
                    ToggeableChipComposeComponent(
                        model = options[index],
                        onInactiveChipPressed = {
                            selectedOptions.add(options[index].chipValue)
                            viewModel.onSelectionChanged(selectedOptions)
                        },
                        onActiveChipPressed = {
                            selectedOptions.remove(options[index].chipValue)
                            viewModel.onSelectionChanged(selectedOptions)
                        },
                        isActive = isSelected,
                        modifier = Modifier
                            .weight(weight = 1f),
                        height = 40.dp,
                        textStyle = RETheme.typography.body,
                        contentModifier = Modifier
                            .height(height = 40.dp)
                            .padding(start = 16.dp, top = 8.dp, end = 12.dp, bottom = 8.dp),
                        iconResId =
                        context.resources.getIdentifier(
                            uiModel.options[index].image,
                            "drawable",
                            context.packageName
                        )
                    )
                }
            }
        )
    }

    // The effect below starts once per view model, so it reads the callback through this holder to
    // reach the latest lambda without restarting.
    val currentOnSelectionChanged = rememberUpdatedState(onSelectionChanged)

    // Keyed on the view model instance, so the state subscription is set up once rather than on
    // every recomposition.
    LaunchedEffect(viewModel) {
        viewModel.state.handleState(
            lifecycleScope = lifecycleScope,
            lifecycle = lifecycle
        ) { uiState ->
            if (uiState is BaseViewModel.UiState.Success) {
                // The callback gets the selectedOptions state list itself, paired with
                // resultsCount from the CounterUpdated data. For example, [A, B] with a count of
                // 12 arrives as ([A, B], 12).
                currentOnSelectionChanged.value(
                    selectedOptions,
                    (uiState.data as MultipleFilterSelectionState.CounterUpdated).resultsCount
                )
            }
        }
    }

    // Runs on first composition and again for each new uiModel. Because selectedOptions is not
    // rebuilt, the same selection is sent again.
    LaunchedEffect(key1 = uiModel) {
        viewModel.onSelectionChanged(selectedOptions)
    }
}
