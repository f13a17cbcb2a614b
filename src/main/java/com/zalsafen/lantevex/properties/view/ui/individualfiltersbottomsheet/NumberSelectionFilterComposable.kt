/*
 * Renders one number filter: a row of chips holds the number options, and a switch picks between
 * the plain and exact option lists from the ui model. The selected chip lives in a
 * SingleSelectionChipGroupState. Each change is sent to a NumberSelectionViewModel. When the view
 * model's state reaches Success, the chip value, the switch flag and the results count it carries
 * go back to the caller through onSelectionChanged. The effect keyed on uiModel seeds the
 * selection and asks for a first count. The effect keyed on viewModel relays every later count.
 */
package com.zalsafen.lantevex.properties.view.ui.individualfiltersbottomsheet

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import com.fenlelia.lantevex.filters.ui.components.model.FilterChipTypeUi
import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.fenlelia.realestate.presentation.viewmodel.extensions.handleState
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.base.ui.compose.view.components.SingleSelectionChipGroupState
import com.zalsafen.lantevex.base.ui.compose.view.components.ToggeableChipComposeComponent
import com.zalsafen.lantevex.base.ui.compose.view.components.rememberSingleSelectionChipGroupState
import com.zalsafen.lantevex.filter.view.model.IndividualFilterUiModel
import com.zalsafen.lantevex.properties.view.ui.mapper.ChipUiFormFieldMapper
import com.zalsafen.lantevex.properties.view.ui.viewmodel.NumberSelectionState
import com.zalsafen.lantevex.properties.view.ui.viewmodel.NumberSelectionViewModel
import kotlinx.coroutines.launch
import org.koin.compose.viewmodel.koinViewModel

/**
 * The caller gets counts only through onSelectionChanged, with the arguments chip value, exact
 * flag and results count. Chip presses and switch flips themselves are not reported directly.
 */
@Composable
fun NumberSelectionFilterComposable(
    lifecycleScope: LifecycleCoroutineScope,
    lifecycle: Lifecycle,
    @StringRes titleRes: Int,
    @StringRes labelRes: Int,
    uiModel: IndividualFilterUiModel.NumberSelection,
    filterChipType: FilterChipTypeUi,
    onSelectionChanged: (Int, Boolean, Int) -> Unit,
    modifier: Modifier = Modifier,
    state: SingleSelectionChipGroupState<Int> = rememberSingleSelectionChipGroupState(),
) {
    val viewModel: NumberSelectionViewModel = koinViewModel()
    val coroutineScope = rememberCoroutineScope()
    // The switch starts from uiModel.isExactSelection and is remembered without a key, so a new
    // uiModel does not reset it.
    val isExangeSelected = remember { mutableStateOf(uiModel.isExactSelection) }
    val selectedChipItem = state.current
    // Each branch remembers its own list. Toggling the switch swaps between two lists that are
    // each mapped once, on first use, and are not rebuilt when uiModel changes.
    val chipItemUiModels = when (isExangeSelected.value) {
        true -> remember { mutableStateOf(ChipUiFormFieldMapper.map(uiModel.selectionExactOptions)) }
        else -> remember { mutableStateOf(ChipUiFormFieldMapper.map(uiModel.selectionOptions)) }
    }

    // This reruns whenever uiModel changes.
    LaunchedEffect(uiModel) {
        // first throws if no chip in the list now shown has chipValue equal to uiModel.current.
        val chipItem = chipItemUiModels.value.first {
            it.chipValue == uiModel.current
        }
        state.update(chipItem)
        // The view model is told the selection straight away, so a count is requested even before
        // the user touches anything.
        viewModel.onSelectionChanged(state.current?.chipValue, isExangeSelected.value, filterChipType)
    }

    //region ViewState
    val currentSelectedChipItem = rememberUpdatedState(selectedChipItem)
    // The three updated-state holders let the effect below read the latest selection, list and
    // callback without restarting its collection.
    val currentChipItemUiModels = rememberUpdatedState(chipItemUiModels)
    val currentOnSelectionChanged = rememberUpdatedState(onSelectionChanged)

    // This is keyed on viewModel, so the state collection starts once per view model instance.
    LaunchedEffect(viewModel) {
        handleState(viewModel.state, lifecycleScope, lifecycle) { uiState ->
            if (uiState is BaseViewModel.UiState.Success<*>) {
                // With no chip selected, the first chip of the shown list is reported. For
                // example, options 1, 2, 3 with nothing selected report 1. An empty list would
                // throw here.
                val chipValue = when (val selected = currentSelectedChipItem.value) {
                    null -> currentChipItemUiModels.value.value[0].chipValue
                    else -> selected.chipValue
                }
                // Any Success state must carry NumberSelectionState.CounterUpdated, because the
                // cast below has no fallback.
                currentOnSelectionChanged.value(
                    chipValue,
                    isExangeSelected.value,
                    (uiState.data as NumberSelectionState.CounterUpdated).resultsCount
                )
            }
        }
    }
    //endregion

    Column(
        modifier = modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth()
        ,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // This is the section title taken from titleRes.
        Text(
            text = stringResource(titleRes),
            style = RETheme.typography.title3
        )

        Spacer(16.dp)

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Every chip gets weight 1f, so the row splits its width evenly among the options.
            chipItemUiModels.value.forEach { chipItem ->
                val shape = when (chipItem) {
                    // Shapes are picked by equality with the first and last items. With a single
                    // chip, the first branch wins and only its left corners are rounded.
                    chipItemUiModels.value.first() -> RoundedCornerShape(topStart = 8.dp, bottomStart = 8.dp)
                    chipItemUiModels.value.last() -> RoundedCornerShape(topEnd = 8.dp, bottomEnd = 8.dp)
                    else -> RoundedCornerShape(0.dp)
                }
                // Chips are matched by chipValue, so a chip selected from the other list still
                // shows as active here when the values agree.
                val checked = (selectedChipItem != null && chipItem.chipValue == selectedChipItem.chipValue)
                ToggeableChipComposeComponent(
                    modifier = Modifier.weight(1f),
                    model = chipItem,
                    onInactiveChipPressed = {
                        coroutineScope.launch {
                            // The view model gets the pressed chip's value directly, not by
                            // reading state after this launched update.
                            state.update(it)
                        }
                        viewModel.onSelectionChanged(it.chipValue, isExangeSelected.value, filterChipType)
                    },
                    onActiveChipPressed = {},
                    isActive = checked,
                    shape = shape,
                    height = 40.dp,
                    contentModifier = Modifier
                        .fillMaxWidth()
                        .height(40.dp),
                    textStyle = RETheme.typography.body,
                )
            }
        }

        // This row holds the label and the switch that chooses between the two option lists.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The weight on the label pushes the switch to the end of the row.
            Text(
                modifier = Modifier.weight(1f),
                text = stringResource(labelRes),
                style = RETheme.typography.small
            )

            Switch(
                checked = isExangeSelected.value,
                onCheckedChange = { isChecked ->
                    isExangeSelected.value = isChecked
                    coroutineScope.launch {
                        // Matches by chipValue in the newly selected list, and keeps the current
                        // selection if nothing matches, including when no chip is selected yet.
                        val newChipItems = if (isChecked) {
                            // This builds a fresh list only for matching; the remembered list for
                            // that switch position is what the chips render.
                            ChipUiFormFieldMapper.map(uiModel.selectionExactOptions)
                        } else {
                            ChipUiFormFieldMapper.map(uiModel.selectionOptions)
                        }
                        val chipItem = newChipItems.firstOrNull {
                            it.chipValue == selectedChipItem?.chipValue
                        }
                        // A matched chip shares the old chipValue. Because of that, the value sent
                        // to the view model below is the same whether or not this update has run
                        // yet.
                        if (chipItem != null) state.update(chipItem)
                    }
                    viewModel.onSelectionChanged(state.current?.chipValue, isExangeSelected.value, filterChipType)
                },
                colors = SwitchDefaults.colors(
                    checkedThumbColor = RETheme.colors.colorPrimary,
                    checkedTrackColor = RETheme.colors.colorPrimaryDim4,
                    uncheckedThumbColor = RETheme.colors.colorOnSurfaceDim3,
                    uncheckedTrackColor = RETheme.colors.colorOnSurfaceDim5,
                    uncheckedBorderColor = RETheme.colors.colorOnSurfaceDim3
                )
            )
        }
    }
}
