/*
 * Shows two modal bottom sheets for a demand: one renames its alert title and one lists actions
 * for a single demand card. Each sheet is visible only while its nullable model argument is
 * non-null. Each closes by launching collapse on its own sheet state and passing the caller's
 * close callback to it, so the caller can clear the model that keeps the sheet visible. The rename
 * sheet keeps the typed text in local Compose state and reports it only when OK is pressed.
 */
package com.fenlelia.lantevex.alerts.presentation.demands.screen

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.fenlelia.lantevex.alerts.presentation.demands.model.DemandBottomSheetUiModel.EditTitle
import com.fenlelia.lantevex.alerts.presentation.demands.model.DemandBottomSheetUiModel.ItemMenu
import com.fenlelia.lantevex.alerts.presentation.demands.model.DemandUiModel
import com.fenlelia.lantevex.alerts.ui.components.R
import com.fenlelia.lantevex.alerts.ui.components.demands.DemandCardOptionsMenuView
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.lantevex.ui.components.LantevexModalBottomSheetLayout
import com.fenlelia.lantevex.ui.components.collapse
import com.fenlelia.realestate.theme.RETheme
import kotlinx.coroutines.launch

/**
 * Titles longer than 30 characters are not cut off. With 30 characters the title is accepted,
 * while 31 flags the field as an error and disables OK.
 */
private const val TITLE_MAX_LENGTH = 30

/**
 * The rename sheet is visible while title is non-null and opens with that item's newTitle as
 * editable text.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DemandEditTitleBottomSheet(
    title: EditTitle?,
    onRenameAlertTitleClicked: (DemandUiModel, String) -> Unit,
    onCloseBottomSheetClicked: () -> Unit,
) {
    // skipPartiallyExpanded makes the sheet open straight to full height, with no half-open step.
    val bottomSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val coroutineScope = rememberCoroutineScope()
    // The close action is remembered against its three inputs, so dismiss, OK and Cancel share one
    // lambda. It launches in a coroutine because collapse runs in the sheet state's suspending
    // context.
    val onClosedBottomSheet: () -> Unit = remember(coroutineScope, bottomSheetState, onCloseBottomSheetClicked) {
        {
            coroutineScope.launch {
                bottomSheetState.collapse(onCloseBottomSheetClicked)
            }
        }
    }

    LantevexModalBottomSheetLayout(
        isVisible = title != null,
        onDismiss = onClosedBottomSheet,
        sheetState = bottomSheetState,
        content = {
            val textFieldValue = remember {
                // The text starts as an empty string when title or its newTitle is null. This
                // remember has no key, so a later change to title does not reset the text while
                // this content stays composed.
                mutableStateOf(title?.item?.newTitle ?: "")
            }

            val isPassedMaxTitleLength by remember {
                // derivedStateOf recomputes only when the text changes. count() counts characters,
                // so 30 gives false and 31 gives true.
                derivedStateOf { textFieldValue.value.count() > TITLE_MAX_LENGTH }
            }
            val isTitleValid = !isPassedMaxTitleLength
            val textLimitColor = if (!isPassedMaxTitleLength)
                RETheme.colors.colorOnBackground else
                RETheme.colors.colorError

            Column(modifier = Modifier.padding(horizontal = 8.dp)) {
                Text(
                    text = stringResource(R.string.demands_edit_alert_title_button),
                    color = RETheme.colors.colorOnBackground,
                    style = RETheme.typography.headline1
                )

                Text(
                    text = stringResource(R.string.demand_rename_alert_description),
                    modifier = Modifier
                        .padding(top = 8.dp),
                    color = RETheme.colors.colorOnBackground,
                    style = RETheme.typography.body,
                )

                // Every edit is accepted as typed. The length limit is only signalled through
                // isError and the disabled OK button.
                OutlinedTextField(
                    value = textFieldValue.value,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 24.dp),
                    textStyle = RETheme.typography.body,
                    singleLine = true,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
                    isError = isPassedMaxTitleLength,
                    onValueChange = { textFieldValue.value = it },
                    placeholder = {
                        Text(text = stringResource(R.string.demands_edit_alert_title_button))
                    },
                )

                // The limit hint switches from the background text colour to the error colour once
                // the text passes 30 characters.
                Text(
                    text = stringResource(R.string.demand_rename_alert_char_limit),
                    modifier = Modifier
                        .padding(top = 6.dp),
                    style = RETheme.typography.small,
                    color = textLimitColor,
                )

                // OK sends the demand and the current text only when title is non-null, then
                // closes the sheet either way. An empty text counts as valid because only the
                // upper length is checked.
                LantevexButtons.FilledLargeButton(
                    text = stringResource(R.string.demand_edition_ok_button),
                    onClick = {
                        if (title != null) {
                            onRenameAlertTitleClicked(
                                title.item,
                                textFieldValue.value
                            )
                        }
                        onClosedBottomSheet()
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 24.dp)
                        .clip(RoundedCornerShape(8.dp)),
                    enabled = isTitleValid,
                )

                // Cancel closes the sheet without reporting any text.
                LantevexButtons.FlatLargeButton(
                    text = stringResource(R.string.demand_edition_cancel_button),
                    onClick = onClosedBottomSheet,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 8.dp)
                )
            }
        }
    )
}

/**
 * The menu sheet passes everything to DemandCardOptionsMenuView by position, so the argument order
 * below must match that function's parameters.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DemandItemMenuBottomSheet(
    menu: ItemMenu?,
    isPushEnabled: Boolean,
    onShowResultsClicked: (DemandUiModel) -> Unit,
    onEditFiltersClicked: (DemandUiModel) -> Unit,
    onChangeFrequencyClicked: (DemandUiModel) -> Unit,
    onShareAlertClicked: (DemandUiModel) -> Unit,
    onEditAlertTitleClicked: (DemandUiModel) -> Unit,
    onDeleteAlertClicked: (DemandUiModel) -> Unit,
    onCloseBottomSheetClicked: () -> Unit,
) {
    val bottomSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val coroutineScope = rememberCoroutineScope()

    // Arguments: push enabled, user logged, visible, sheet state, editable, then close, delete,
    // show results, edit filters, change frequency, edit title and share callbacks.
    DemandCardOptionsMenuView(
        menu != null && menu.isUserLogged && isPushEnabled,
        menu != null && menu.isUserLogged,
        menu != null,
        bottomSheetState,
        menu?.item?.isEditable == true,
        { coroutineScope.launch { bottomSheetState.collapse(onCloseBottomSheetClicked) } },
        { if (menu != null) onDeleteAlertClicked(menu.item) },
        { if (menu != null) onShowResultsClicked(menu.item) },
        { if (menu != null) onEditFiltersClicked(menu.item) },
        { if (menu != null) onChangeFrequencyClicked(menu.item) },
        { if (menu != null) onEditAlertTitleClicked(menu.item) },
        { if (menu != null) onShareAlertClicked(menu.item) },
    )
}
