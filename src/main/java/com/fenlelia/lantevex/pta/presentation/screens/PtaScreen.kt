/*
 * Renders a form screen from a list of field models in a lazy list, turning each model type into a
 * form component and sending user input back through callbacks, mostly updateField. PtaScreen
 * keeps its own state for whether the ad quality sheet and the keep-data dialog are shown, and for
 * the list scroll position. errorIndex is shared with the caller: the caller writes an index to
 * ask for a scroll, and the screen resets it to 0. The bottom buttons depend on the screen type
 * and on whether ad quality info is given. shouldShowKeepDataDialog decides whether changing the
 * image scroll field should prompt the user about entered data, and ShowKeepDataDialog draws that
 * prompt.
 */
package com.fenlelia.lantevex.pta.presentation.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenlelia.lantevex.pta.presentation.ShowDialogState
import com.fenlelia.lantevex.pta.presentation.models.PtaScreenType
import com.fenlelia.lantevex.pta.uicomponents.forms.DropDownPickerFieldComponent
import com.fenlelia.lantevex.pta.uicomponents.forms.ImageScrollFieldComponent
import com.fenlelia.lantevex.pta.uicomponents.forms.PickerFieldComponent
import com.fenlelia.lantevex.pta.uicomponents.forms.PickerStepperComponent
import com.fenlelia.lantevex.pta.uicomponents.forms.SwitchFieldComponent
import com.fenlelia.lantevex.pta.uicomponents.forms.TitleFieldsetComponent
import com.fenlelia.lantevex.pta.uicomponents.forms.models.CheckboxUiModel
import com.fenlelia.lantevex.pta.uicomponents.forms.models.DropdownUiModel
import com.fenlelia.lantevex.pta.uicomponents.forms.models.FieldUiModel
import com.fenlelia.lantevex.pta.uicomponents.forms.models.FieldsetUiModel
import com.fenlelia.lantevex.pta.uicomponents.forms.models.ImageScrollUiModel
import com.fenlelia.lantevex.pta.uicomponents.forms.models.LabelUiModel
import com.fenlelia.lantevex.pta.uicomponents.forms.models.MapValueUiModel
import com.fenlelia.lantevex.pta.uicomponents.forms.models.MultiPickerUiModel
import com.fenlelia.lantevex.pta.uicomponents.forms.models.MultilineTextUiModel
import com.fenlelia.lantevex.pta.uicomponents.forms.models.NumericUIModel
import com.fenlelia.lantevex.pta.uicomponents.forms.models.PickerUiModel
import com.fenlelia.lantevex.pta.uicomponents.forms.models.StepperUiModel
import com.fenlelia.lantevex.pta.uicomponents.forms.models.SwitchUIModel
import com.fenlelia.lantevex.pta.uicomponents.models.AdQualityInfoUiModel
import com.fenlelia.lantevex.pta.uicomponents.models.ImageContainerUiModel
import com.fenlelia.lantevex.pta.uicomponents.models.ImagesFieldUiModel
import com.fenlelia.lantevex.pta.uicomponents.pta.CheckboxFieldComponent
import com.fenlelia.lantevex.pta.uicomponents.pta.EditAdButtonsView
import com.fenlelia.lantevex.pta.uicomponents.pta.FormsButtonsView
import com.fenlelia.lantevex.pta.uicomponents.pta.ImagesFieldComponent
import com.fenlelia.lantevex.pta.uicomponents.pta.LabelFieldComponent
import com.fenlelia.lantevex.pta.uicomponents.pta.MapFieldComponent
import com.fenlelia.lantevex.pta.uicomponents.pta.NumericFieldComponent
import com.fenlelia.lantevex.pta.uicomponents.pta.TextFieldComponent
import com.fenlelia.lantevex.pta.uicomponents.quality.AdQualityCard
import com.fenlelia.lantevex.pta.uicomponents.quality.AdQualitySheetContent
import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.lantevex.ui.components.LantevexModalBottomSheetLayout
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.base.ui.compose.view.components.ChipItemUiModel
import com.zalsafen.lantevex.base.ui.compose.view.components.MultipleSelectionChipGroupComposeComponent
import com.zalsafen.lantevex.baseui.R.string as BaseStringsUi

/**
 * Displayed values come from fieldsToDisplay. For checkbox, switch, picker and dropdown fields, a
 * change appears only after the caller handles updateField and recomposes with new models. Text,
 * numeric and stepper fields also hold a remembered local copy.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PtaScreen(
    fieldsToDisplay: List<FieldUiModel>,
    onShowDialogListener: (ShowDialogState) -> Unit,
    updateField: (field: FieldUiModel, value: Any) -> Unit,
    onOpenPicker: (lat: Double, lng: Double, id: String) -> Unit,
    onAddImageClick: () -> Unit,
    onRemoveImageClick: (image: ImageContainerUiModel) -> Unit,
    onRetryClick: (image: ImageContainerUiModel) -> Unit,
    onPrimaryClick: () -> Unit = {},
    onSecondaryClick: () -> Unit = {},
    onActiveChipPressed: (String, List<ChipItemUiModel<String>>) -> Unit,
    onInactiveChipPressed: (String, List<ChipItemUiModel<String>>) -> Unit,
    onDragEnd: (Int, Int) -> Unit,
    isSubmitEnabled: Boolean,
    ptaScreenType: PtaScreenType,
    errorIndex: MutableState<Int>,
    adQualityInfo: AdQualityInfoUiModel? = null,
    onImproveAdBannerClicked: (trackingConfiguration: String) -> Unit,
    onDiscardChanges: () -> Unit,
    isEditable:Boolean=true
) {
    // Only a click on the ad quality card sets this flag, and that click toggles it. The sheet's
    // dismiss callback clears it.
    val showAdQualitySheet = remember { mutableStateOf(false) }
    val showKeepDataDialog = remember { mutableStateOf(false) }
    // The flag is false on first composition, so the first call passes false here.
    val modalSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = showAdQualitySheet.value)
    val listState = rememberLazyListState()
    // Keyed on the index value, so each new index the caller writes restarts the effect. Only
    // positive values scroll, which means index 0 doubles as "no request" and the first item is
    // never scrolled to this way.
    LaunchedEffect(key1 = errorIndex.value, block = {
        if (errorIndex.value > 0) {
            // This is a LazyColumn item index. It matches the field's position in fieldsToDisplay
            // only while every earlier field matches a branch of the when below, because unmatched
            // types emit no item.
            listState.animateScrollToItem(errorIndex.value)
            // Resetting to 0 lets a later request for the same index change the key again and
            // rerun the effect. The rerun caused by this write does nothing because of the guard
            // above.
            errorIndex.value = 0
        }
    })

    // BottomCenter alignment lets the button column overlay the bottom of the full-size list
    // instead of taking its own space.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.BottomCenter
    )
    {
        // The dialog is composed only while the flag is set. Both of its actions clear the flag
        // first, and discarding then also calls onDiscardChanges.
        if (showKeepDataDialog.value) {
            ShowKeepDataDialog(
                onDiscard = {
                    showKeepDataDialog.value = false
                    onDiscardChanges()
                },
                onKeepEditing = {
                    showKeepDataDialog.value = false
                }
            )
        }
        // The 80dp bottom padding, plus the trailing spacer item, lets the last fields scroll
        // clear of the buttons that overlay the list.
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = listState,
            contentPadding = PaddingValues(bottom = 80.dp),
        ) {
            // The loop runs while the lazy content is built and adds one item per matched field,
            // with no keys. Items are therefore tracked by position, and state remembered inside
            // an item stays with its slot if fields are inserted or reordered.
            fieldsToDisplay.forEachIndexed { index, fieldUi ->
                when (fieldUi) {
                    is PickerUiModel -> {
                        item {
                            // The click only asks the caller to show a dialog for this field. The
                            // selected value comes back later as a new model.
                            PickerFieldComponent(fieldUi.hint,
                                fieldUi.label,
                                { onShowDialogListener(ShowDialogState.Display(fieldUi)) },
                                fieldUi.error)
                        }
                    }

                    is LabelUiModel -> {
                        item {
                            LabelFieldComponent(
                                fieldUi.label,
                                style = RETheme.typography.body,
                                title = fieldUi.error,
                                withBackground = fieldUi.hasBackground
                            )
                        }
                    }

                    is MultilineTextUiModel -> {
                        item {
                            // remember has no key, so the initial text is read from fieldUi.value
                            // only on this item's first composition. Later model values do not
                            // replace what the field holds. Each edit is also forwarded to
                            // updateField.
                            val state = remember { mutableStateOf(fieldUi.value) }
                            TextFieldComponent(
                                inputValue = state,
                                onValueChanged = {
                                    updateField(fieldUi, it)
                                },
                                maxLength = fieldUi.maxChars,
                                placeholder = fieldUi.placeholder,
                                errorMessage = fieldUi.error,
                            )
                        }
                    }

                    is MapValueUiModel -> {
                        item {
                            // The click passes the model's current coordinates and id, so the
                            // picker opens at the stored location.
                            MapFieldComponent(
                                value = fieldUi,
                                onMapClick = {
                                    onOpenPicker(
                                        fieldUi.latitude,
                                        fieldUi.longitude,
                                        fieldUi.id
                                    )
                                },
                                enabled = fieldUi.isEnabled,
                                tooltip = fieldUi.error
                            )
                        }
                    }

                    is ImagesFieldUiModel -> {
                        item {
                            // Image add, remove, retry and drag-end events go straight to the
                            // caller. Only the error text is taken from the model here.
                            ImagesFieldComponent(
                                imagesFieldUiModel = fieldUi,
                                onClick = { onAddImageClick() },
                                onRemoveClick = { image -> onRemoveImageClick(image) },
                                onRetryClick = { image -> onRetryClick(image) },
                                onDragEnd = onDragEnd,
                                label = fieldUi.error,
                            )
                        }
                    }

                    is MultiPickerUiModel -> {
                        item {
                            // Unlike the other local states, this list is not remembered. It is
                            // rebuilt from fieldUi.selectedValues on every recomposition of the
                            // item, so the shown selection follows the model.
                            val selectedOptions: SnapshotStateList<ChipItemUiModel<String>> =
                                SnapshotStateList()
                            selectedOptions.addAll(fieldUi.selectedValues)

                            // Both callbacks send a toList copy of the selection, so the receiver
                            // never holds the live snapshot list.
                            MultipleSelectionChipGroupComposeComponent(
                                modifier = Modifier.padding(
                                    start = 16.dp,
                                    top = 16.dp,
                                    end = 16.dp,
                                    bottom = 0.dp
                                ),
                                items = fieldUi.items,
                                selectedValues = selectedOptions,
                                onItemSelected = { onActiveChipPressed(fieldUi.id, selectedOptions.toList()) },
                                onItemUnselected = { onInactiveChipPressed(fieldUi.id, selectedOptions.toList()) },
                            )
                        }
                    }

                    is NumericUIModel -> {
                        item {
                            // As with the text field, the remembered value comes from the model
                            // once and is not re-read on later recompositions.
                            val state = remember { mutableStateOf(fieldUi.value) }
                            NumericFieldComponent(
                                inputValue = state,
                                onValueChanged = {
                                    updateField(fieldUi, it)
                                },
                                tag = fieldUi.placeholder,
                                label = fieldUi.label,
                                display = fieldUi.display,
                                containerTag = fieldUi.error
                            )
                        }
                    }

                    is CheckboxUiModel -> {
                        item {
                            // checked is read directly from the model with no local state, so a
                            // toggle only appears once the caller has applied updateField and
                            // passed new models.
                            CheckboxFieldComponent(
                                checked = fieldUi.isChecked,
                                onCheckedChange = {
                                    updateField(fieldUi, it)
                                },
                                label = fieldUi.label,
                                value = RETheme.colors.colorPrimary.value.toLong(),
                                colors = CheckboxDefaults.colors().copy(
                                    checkedBoxColor = RETheme.colors.colorPrimary,
                                    checkedBorderColor = RETheme.colors.colorOnSurfaceDim3,
                                    disabledBorderColor = RETheme.colors.colorOnSurfaceDim3,
                                    uncheckedBorderColor = RETheme.colors.colorOnSurfaceDim3
                                ),
                                style = RETheme.typography.body,
                                title = fieldUi.error,
                                isSelected = fieldUi.hasBackground
                            )
                        }
                    }

                    is SwitchUIModel -> {
                        item {
                            // Like the checkbox, the switch reflects fieldUi.checked and waits for
                            // the caller's update. Whether it is enabled comes from the model, not
                            // from isEditable.
                            SwitchFieldComponent(
                                label = fieldUi.label,
                                checked = fieldUi.checked,
                                onCheckedChange = {
                                    updateField(fieldUi, it)
                                },
                                enabled = fieldUi.enabled,
                                supportingText = fieldUi.error
                            )
                        }
                    }

                    is FieldsetUiModel -> {
                        item {
                            // A title row only; it passes no callbacks and takes no input.
                            TitleFieldsetComponent(
                                title = fieldUi.label,
                            )
                        }
                    }

                    is DropdownUiModel -> {
                        item {
                            // Only the chosen option's value reaches updateField, not the option
                            // object.
                            DropDownPickerFieldComponent(
                                label = fieldUi.label,
                                items = fieldUi.options,
                                onClick = { option ->
                                    updateField(fieldUi, option.value)
                                },
                                errorMessage = fieldUi.error,
                            )
                        }
                    }

                    is StepperUiModel -> {
                        item {
                            // The selected step is remembered once from fieldUi.value, and each
                            // change is forwarded to updateField.
                            val state = remember { mutableStateOf(fieldUi.value) }
                            PickerStepperComponent(
                                stepperOptions = fieldUi.stepperOptions,
                                selectedItem = state,
                                onSelectedOptionChanged = { updateField(fieldUi, it) },
                                colorFilter = ColorFilter.tint(RETheme.colors.colorPrimary),
                                error = fieldUi.error,
                            )
                        }
                    }

                    is ImageScrollUiModel -> {
                        item {
                            // This is the only field gated by isEditable.
                            ImageScrollFieldComponent(
                                model = fieldUi,
                                highlightedColor = RETheme.colors.colorPrimary,
                                isEnabled = isEditable,
                                onClick = { option ->
                                    if (option.value != fieldUi.value) {
                                        // The prompt is considered only when the chosen option
                                        // differs from the current value. For example, tapping the
                                        // already selected option never raises the dialog.
                                        // updateField runs in both cases before the user answers,
                                        // so discarding is handled by onDiscardChanges afterwards.
                                        if (shouldShowKeepDataDialog(fieldsToDisplay)) {
                                            showKeepDataDialog.value = true
                                        }
                                    }
                                    updateField(fieldUi, option.value)
                                }
                            )
                        }
                    }
                }
                // One trailing spacer follows the last field: 96dp when the ad quality card is
                // shown, otherwise 16dp. An empty list has lastIndex -1 and the loop body never
                // runs, so no spacer is added.
                if (index == fieldsToDisplay.lastIndex) {
                    item {
                        if (adQualityInfo == null) {
                            Spacer(16.dp)
                        } else {
                            Spacer(96.dp)
                        }
                    }
                }
            }
        }

        // The sheet layout exists only when ad quality info is given. Its visibility follows
        // showAdQualitySheet.
        if (adQualityInfo != null) {
            LantevexModalBottomSheetLayout(
                isVisible = showAdQualitySheet.value,
                onDismiss = { showAdQualitySheet.value = false },
                sheetState = modalSheetState,
                contentPadding = PaddingValues(start = 16.dp, end = 16.dp, bottom = 16.dp),
            ) {
                AdQualitySheetContent(adQualityInfo.adQualitySheetContentUiModel)
            }
        }

        // Stacks the optional quality card above the buttons at the bottom of the Box, on top of
        // the list.
        Column(
            modifier = Modifier.align(Alignment.BottomCenter),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            if (adQualityInfo != null) {
                AdQualityCard(
                    modifier = Modifier.clickable {
                        // Each click reports the tracking configuration and also toggles the
                        // sheet, so a second click hides a sheet that is still open.
                        onImproveAdBannerClicked(adQualityInfo.trackingConfiguration)
                        showAdQualitySheet.value = !showAdQualitySheet.value
                    },
                    adQualityUiModel = adQualityInfo.adQualityUiModel,
                )
            }

            // With quality info, the buttons get the background color and no custom shape, since
            // the card sits above them.
            if (adQualityInfo != null) {
                when (ptaScreenType) {
                    // onPrimaryClick drives the save-draft button, whose enabled state follows
                    // isSubmitEnabled. onSecondaryClick drives continue.
                    PtaScreenType.Insertion -> {
                        FormsButtonsView(
                            containerColor = RETheme.colors.colorBackground,
                            onSaveDraftClick = onPrimaryClick,
                            onContinueClick = onSecondaryClick,
                            isSaveDraftButtonEnabled = isSubmitEnabled
                        )
                    }

                    PtaScreenType.Edition -> {
                        // Edition mode shows a single button wired to onSecondaryClick, so
                        // onPrimaryClick and isSubmitEnabled go unused here.
                        EditAdButtonsView(
                            color = RETheme.colors.colorBackground,
                            onClick = onSecondaryClick,
                        )
                    }
                }
            } else {
                // Without the card, the buttons become the top edge of the bottom area, so only
                // their top corners are rounded, with a 16dp radius.
                val shape =
                    RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp, bottomEnd = 0.dp, bottomStart = 0.dp)
                when (ptaScreenType) {
                    PtaScreenType.Insertion -> {
                        FormsButtonsView(
                            shape = shape,
                            onSaveDraftClick = onPrimaryClick,
                            onContinueClick = onSecondaryClick,
                            isSaveDraftButtonEnabled = isSubmitEnabled
                        )
                    }

                    PtaScreenType.Edition -> {
                        EditAdButtonsView(
                            shape = shape,
                            onClick = onSecondaryClick,
                        )
                    }
                }
            }
        }
    }
}

/**
 * True when any field already holds entered data: loaded images, a location whose zoom is not 5.5,
 * or a non-blank description.
 */
fun shouldShowKeepDataDialog(fields: List<FieldUiModel>): Boolean {
    // any already returns false for an empty list, so this early return gives the same result.
    if (fields.isEmpty())
        return false

    // Fields are matched by id before type. A "location" field that is not a MapValueUiModel gives
    // null, which differs from 5.5f, so it counts as data. A "description" field of another type
    // gives null, which is blank, so it does not count. The zoom test is an exact float
    // comparison: zoom 5.5f gives false and zoom 12f gives true.
    return fields.any {
        when (it.id) {
            "images" -> it is ImagesFieldUiModel.Loaded
            "location" -> (it as? MapValueUiModel)?.zoom != 5.5f
            "description" -> !(it as? MultilineTextUiModel)?.value.isNullOrBlank()
            else -> false
        }
    }
}


/**
 * The default callbacks do nothing, so the dialog cannot close itself unless callers pass handlers
 * that hide it, as PtaScreen does.
 */
@Composable
fun ShowKeepDataDialog(
    onDiscard: () -> Unit = {},
    onKeepEditing: () -> Unit = {}
) {
    // onDismissRequest is the discard handler, so dismissing the dialog without pressing a button
    // counts as discarding. The confirm slot holds keep editing and the dismiss slot holds
    // discard.
    AlertDialog(
        onDismissRequest = onDiscard,
        confirmButton = {
            Button(
                onClick = onKeepEditing,
                content = {
                    Text(
                        text = stringResource(
                            id = BaseStringsUi.keep_editing
                        )
                    )
                }
            )
        },
        dismissButton = {
            Button(
                onClick = onDiscard,
                content = {
                    Text(
                        text = stringResource(
                            id = BaseStringsUi.discard
                        )
                    )
                }
            )
        },
        title = { Text(text = stringResource(id = BaseStringsUi.discard_changes_data_list)) },
        text = {
            Text(
                text = stringResource(id = BaseStringsUi.discard_changes_data_content),
                style = RETheme.typography.body
            )
        },
    )
}
