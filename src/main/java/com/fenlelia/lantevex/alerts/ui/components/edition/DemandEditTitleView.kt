/*
 * Shows a bottom sheet for renaming a title, keeping the typed text in local state seeded from the
 * title parameter and flagging it once it exceeds the length limit. That one flag drives the text
 * field's error styling, the colour of the limit caption and whether the confirm button is
 * enabled. Confirming passes the current text to onEditTitleButtonClicked, while cancelling and
 * dismissing the sheet both call onCloseClicked. A preview renders the sheet fully expanded in the
 * light theme.
 */
package com.fenlelia.lantevex.alerts.ui.components.edition

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fenlelia.lantevex.alerts.ui.components.R
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.lantevex.ui.components.LantevexModalBottomSheetLayout
import com.fenlelia.realestate.theme.RETheme

/**
 * The limit is inclusive: a 30-character title is accepted, and 31 characters mark the field as an
 * error.
 */
private const val TITLE_MAX_LENGTH = 30

@Composable
fun DemandEditTitleView(
    isVisible: Boolean,
    title: String,
    sheetState: SheetState,
    onCloseClicked: () -> Unit,
    onEditTitleButtonClicked: (String) -> Unit
) {
    // Remembered without a key, so later changes to the title argument do not reset the field. If
    // the caller recomposes with a new title, the user's typed text stays.
    val titleState = remember { mutableStateOf(title) }
    // derivedStateOf reruns only when titleState changes. Readers recompose only when the Boolean
    // flips, for example when the text goes from 30 to 31 characters, not on every keystroke.
    val isTooLong by remember {
        derivedStateOf {
            titleState.value.length > TITLE_MAX_LENGTH
        }
    }

    LantevexModalBottomSheetLayout(
        isVisible = isVisible,
        onDismiss = onCloseClicked,
        content = {
            Column(
                verticalArrangement = Arrangement.Top,
                modifier = Modifier.padding(
                    start = 8.dp,
                    end = 8.dp,
                ),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(R.string.demands_edit_alert_title_button),
                    color = RETheme.colors.colorOnBackground,
                    style = RETheme.typography.title1
                )
                Text(
                    text = stringResource(R.string.demand_rename_alert_description),
                    modifier = Modifier.padding(
                        top = 8.dp
                    ),
                    color = RETheme.colors.colorOnBackground,
                    style = RETheme.typography.body
                )
                // Input is never truncated: text past the limit is kept and only shown as an
                // error.
                OutlinedTextField(
                    value = titleState.value,
                    onValueChange = {
                        titleState.value = it
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 24.dp),
                    textStyle = RETheme.typography.body,
                    placeholder = {
                        Text(text = stringResource(R.string.demand_rename_alert_placeholder))
                    },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
                    singleLine = true,
                    isError = isTooLong,
                )
                // Uses the same flag as the field, so the caption switches to the error colour at
                // exactly the point the field does.
                Text(
                    text = stringResource(R.string.demand_rename_alert_char_limit),
                    modifier = Modifier.padding(
                        top = 6.dp
                    ),
                    color = if (isTooLong) RETheme.colors.colorError else RETheme.colors.colorOnBackground,
                    style = RETheme.typography.caption2
                )
                // Disabled while the text is too long, so this callback only ever receives text of
                // at most 30 characters.
                LantevexButtons.FilledLargeButton(
                    onClick = { onEditTitleButtonClicked(titleState.value) },
                    text = stringResource(R.string.demand_edition_ok_button),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 24.dp),
                    enabled = !isTooLong,
                )
                // Cancel shares the dismiss callback and passes nothing back, so the edited text
                // is dropped.
                LantevexButtons.FlatLargeButton(
                    onClick = onCloseClicked,
                    text = stringResource(R.string.demand_edition_cancel_button),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            top = 8.dp,
                        ),
                )
            }
        },
        sheetState = sheetState
    )
}

@Composable
@Preview
@Suppress("MagicNumber")
fun DemandEditTitleViewPreview() {
    // skipPartiallyExpanded set to true makes the preview sheet open fully rather than half-way.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    RETheme(
        darkTheme = false
    ) {
        DemandEditTitleView(
            isVisible = true,
            title = stringResource(R.string.demand_rename_alert_placeholder),
            sheetState = sheetState,
            onCloseClicked = {},
            onEditTitleButtonClicked = {},
        )
    }
}
