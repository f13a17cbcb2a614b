/*
 * Renders a two-field range picker for a filter bottom sheet. Each field opens a dialog listing
 * the labels of uiModel.selectionOptions as radio buttons, and each pick is mapped to its Int
 * value. A pick of a from or to label updates local state and keeps the pair ordered. It then
 * sends both mapped values and the chip type to RangeFilterViewModel. An effect collects that view
 * model's state and reports each success to the caller as the mapped range plus a result count;
 * LabeledSelectionComponent draws the fields, and FilterDialogComposeContent hosts RadioButtonList
 * in a dialog that closes after a pick.
 */
package com.zalsafen.lantevex.properties.view.ui.individualfiltersbottomsheet

import androidx.annotation.StringRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import com.fenlelia.lantevex.filters.ui.components.model.FilterChipTypeUi
import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.fenlelia.realestate.presentation.viewmodel.extensions.handleState
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.filter.R
import com.zalsafen.lantevex.filter.view.model.IndividualFilterUiModel
import com.zalsafen.lantevex.properties.view.ui.viewmodel.RangeFilterState
import com.zalsafen.lantevex.properties.view.ui.viewmodel.RangeFilterViewModel
import org.koin.compose.viewmodel.koinViewModel

/**
 * The caller's onRangeChanged receives the from value, the to value and the result count, in that
 * order, and is called only from the state collector below, never directly on a pick.
 */
@Composable
fun RangeFilterComposable(
    lifecycleScope: LifecycleCoroutineScope,
    lifecycle: Lifecycle,
    @StringRes
    titleRes: Int,
    @StringRes
    fromTitleRes: Int,
    @StringRes
    toTitleRes: Int,
    uiModel: IndividualFilterUiModel.RangeSelection,
    filterChipType: FilterChipTypeUi,
    onRangeChanged: (Int, Int, Int) -> Unit,
) {
    // Maps each shown label to its Int value; the keys' order becomes the row order in both
    // dialogs, and uiModel.from and uiModel.to are looked up in it as keys.
    val selectionOptions = uiModel.selectionOptions

    val viewModel = koinViewModel<RangeFilterViewModel>()

    // Each flag is owned here and handed to its dialog: a field click sets it true, and the dialog
    // sets it false on close or pick.
    val showFromDialog: MutableState<Boolean> = remember { mutableStateOf(false) }
    val showToDialog: MutableState<Boolean> = remember { mutableStateOf(false) }

    // These hold the selected labels, not their values, and are remembered without a key, so a new
    // uiModel with other from/to labels does not reset them.
    val fromState = remember { mutableStateOf(uiModel.from) }
    val toState = remember { mutableStateOf(uiModel.to) }

    FilterDialogComposeContent(
        stringResource(fromTitleRes),
        selectionOptions.keys.toList(),
        showFromDialog,
        fromState.value,
    ) {
        // If the new from value exceeds the current to value, to moves to the same label so the
        // range stays ordered; a to value of 0 is never pushed up. Example with A=5, B=3: picking
        // from A while to is B gives 5 > 3, so to becomes A as well.
        if (selectionOptions[toState.value] != 0 && selectionOptions.getOrDefault(it, 0) > selectionOptions.getOrDefault(toState.value, 0)) {
            toState.value = it
        }
        fromState.value = it

        // Lookups use [], so a label missing from the map sends null; the count for this range
        // arrives later through the state collector.
        viewModel.onRangeChanged(
            selectionOptions[fromState.value],
            selectionOptions[toState.value],
            filterChipType,
        )
    }

    FilterDialogComposeContent(
        stringResource(toTitleRes),
        selectionOptions.keys.toList(),
        showToDialog,
        toState.value,
    ) {
        // Mirror of the from rule: a nonzero to value below the from value pulls from down to the
        // same label, while picking a to worth 0 leaves from alone. Example with from A=5: picking
        // to B=3 gives 3 < 5, so from becomes B.
        if (selectionOptions.getOrDefault(it, 0) != 0 && selectionOptions.getOrDefault(it, 0) < selectionOptions.getOrDefault(fromState.value, 0)) {
            fromState.value = it
        }
        toState.value = it

        viewModel.onRangeChanged(
            selectionOptions[fromState.value],
            selectionOptions[toState.value],
            filterChipType,
        )
    }

    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(titleRes),
            style = RETheme.typography.title3,
        )

        Spacer(size = 16.dp)

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // The test tag lets UI tests find the from field; the to field has none.
            LabeledSelectionComponent(
                label = stringResource(id = R.string.bottomsheet_individual_filters_description_range_from),
                selectedValue = fromState.value,
                onClick = { showFromDialog.value = true },
                modifier = Modifier.testTag("TEST_TAG_FROM_FIELD"),
            )

            // A weighted spacer pushes the two fixed-width fields to opposite edges of the row.
            Spacer(modifier = Modifier.weight(1f))

            LabeledSelectionComponent(
                label = stringResource(id = R.string.bottomsheet_individual_filters_description_range_to),
                selectedValue = toState.value,
                onClick = { showToDialog.value = true },
            )
        }
    }

    // The collector below is launched once per view model, so these wrappers let it read the
    // latest callback and options without restarting the collection.
    val currentOnRangeChanged = rememberUpdatedState(onRangeChanged)
    val currentSelectionOptions = rememberUpdatedState(selectionOptions)

    // Keyed on the view model, so collection survives recomposition and restarts only for a new
    // instance; only Success states are forwarded, and any other state is ignored here.
    LaunchedEffect(viewModel) {
    viewModel.state.handleState(lifecycleScope, lifecycle) {
        if (it is BaseViewModel.UiState.Success<RangeFilterState>) {
            // Labels missing from the options report 0 here, unlike the null sent to the view
            // model; the count is read from the CounterUpdated payload.
            currentOnRangeChanged.value(
                currentSelectionOptions.value.getOrDefault(fromState.value, 0),
                currentSelectionOptions.value.getOrDefault(toState.value, 0),
                (it.data as RangeFilterState.CounterUpdated).resultsCount,
            )
        }
    }
    }

    // Runs on first composition and again whenever uiModel changes, requesting a count for the
    // current range so the caller gets a result before any pick.
    LaunchedEffect(uiModel) {
        viewModel.onRangeChanged(
            selectionOptions[fromState.value],
            selectionOptions[toState.value],
            filterChipType,
        )
    }
}

/**
 * Draws an outlined field with a small label over its top border; both the card and the arrow call
 * onClick, and modifier applies to the card only.
 */
@Composable
fun LabeledSelectionComponent(
    label: String,
    selectedValue: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Box(
        contentAlignment = Alignment.TopStart,
    ) {
        val shape = RoundedCornerShape(8.dp)
        // The 8dp top padding inside the 58dp height leaves room for the label to overlap the
        // border above the visible box.
        Card(
            onClick = onClick,
            modifier = modifier
                .height(58.dp)
                .width(156.dp)
                .padding(top = 8.dp),
            shape = shape,
            colors = CardDefaults.cardColors(containerColor = RETheme.colors.colorSurface),
            elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
            border = BorderStroke(1.dp, color = RETheme.colors.colorOnSurfaceDim5),
        ) {
            Row(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxHeight(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = selectedValue,
                    color = RETheme.typography.body.color,
                    style = RETheme.typography.small,
                )

                Spacer(modifier = Modifier.weight(1f))

                // The arrow has its own clickable, so a tap on it reaches onClick just as a tap
                // elsewhere on the card does.
                Image(
                    painter = painterResource(id = com.zalsafen.lantevex.base.ui.compose.R.drawable.ic_arrow_down),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = 4.dp)
                        .size(24.dp)
                        .clickable {
                            onClick()
                        },
                )
            }
        }

        // Drawn after the card, so it sits on top; its background colour hides the border line
        // behind the label text, 16dp in from the left edge.
        Box(
            modifier = Modifier
                .offset(16.dp)
                .background(RETheme.colors.colorBackground),
            contentAlignment = Alignment.TopStart,
        ) {
            Text(
                text = label,
                modifier = Modifier.padding(horizontal = 4.dp),
                style = RETheme.typography.smallExtra,
            )
        }
    }
}

// ----------------
// FILTER ITEMS LIST
// ----------------
// Composable function for a list of Radio buttons
@Composable
fun RadioButtonList(
    radioOptions: List<String>,
    modifier: Modifier = Modifier,
    selectedState: MutableState<String> = mutableStateOf(radioOptions[0]),
    onSelectedOptionChange: (String) -> Unit,
) {
    // remember keeps the first state object passed and ignores later ones, and destructuring reads
    // its value now and yields its setter; the default radioOptions[0] needs a non-empty list when
    // no state is given.
    val (selectedOption, onOptionSelected) = remember { selectedState }

    Column(
        modifier = modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start,
    ) {
        // Selection is by string equality, so duplicate labels would all show as selected; each
        // row is 56dp high and the whole list scrolls.
        radioOptions.forEach { text ->
            val selected = (text == selectedOption)
            // The row and the radio button run the same three steps: write the caller's state,
            // write the remembered state, then notify. indication = null means the row shows no
            // ripple.
            Row(
                Modifier
                    .height(56.dp)
                    .fillMaxWidth()
                    .selectable(
                        selected = selected,
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = {
                            selectedState.value = text
                            onOptionSelected(text)
                            onSelectedOptionChange(text)
                        },
                    ),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                Text(
                    modifier = Modifier.weight(1f),
                    text = text,
                    style = RETheme.typography.body,
                )

                RadioButton(
                    selected = selected,
                    onClick = {
                        selectedState.value = text
                        onOptionSelected(text)
                        onSelectedOptionChange(text)
                    },
                    modifier = Modifier
                        .padding(vertical = 16.dp)
                        .size(24.dp),
                    colors = RadioButtonDefaults.colors(
                        selectedColor = RETheme.colors.colorPrimary,
                        unselectedColor = RETheme.colors.colorOnSurface,
                    ),
                )
            }
        }
    }
}

/**
 * The dialog is composed only while showDialog is true; a pick calls onSelectedOptionChange first
 * and then closes the dialog.
 */
@Composable
fun FilterDialogComposeContent(
    dialogTitle: String,
    items: List<String>,
    showDialog: MutableState<Boolean> = mutableStateOf(true),
    selectedItem: String,
    onSelectedOptionChange: (String) -> Unit,
) {
    // Hidden dialog content leaves composition, so RadioButtonList's remembered state is rebuilt
    // from selectedItem each time the dialog opens.
    if (showDialog.value) {
        // Back press closes the dialog, but a tap outside does not; usePlatformDefaultWidth =
        // false lets the card's padding set the width.
        androidx.compose.ui.window.Dialog(
            onDismissRequest = {
                // Dismissed on back press
                showDialog.value = false
            },
            properties = DialogProperties(
                dismissOnBackPress = true,
                dismissOnClickOutside = false,
                usePlatformDefaultWidth = false,
            ),
        ) {
            val shape = RoundedCornerShape(16.dp)
            Card(
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp, top = 32.dp, bottom = 34.dp)
                    .wrapContentWidth(),
                shape = shape,
                colors = CardDefaults.cardColors(containerColor = RETheme.colors.colorSurface),
                elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
            ) {
                Column(
                    modifier = Modifier.padding(top = 8.dp, bottom = 16.dp, start = 8.dp, end = 16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Closing with the X leaves the selection unchanged and sends no callback.
                    IconButton(
                        onClick = {
                            showDialog.value = false
                        },
                        modifier = Modifier.size(40.dp),
                    ) {
                        Icon(
                            imageVector = Icons.Default.Close,
                            contentDescription = null,
                        )
                    }

                    Spacer(size = 24.dp)

                    Text(
                        modifier = Modifier.padding(start = 8.dp),
                        text = dialogTitle,
                        style = RETheme.typography.title3,
                    )

                    Spacer(size = 16.dp)

                    // ----------------
                    // Filter buttons list
                    // ----------------
                    RadioButtonList(
                        radioOptions = items,
                        modifier = Modifier.padding(start = 8.dp),
                        selectedState = mutableStateOf(selectedItem),
                        onSelectedOptionChange = {
                            onSelectedOptionChange(it)
                            showDialog.value = false
                        },
                    )
                }
            }
        }
    }
}
