/*
 * Renders a scrollable step where the user picks one reason from a list and then continues. The
 * caller owns the state: it supplies the options and current selection and gets each pick through
 * onOptionSelected, so the highlighted option changes only when the caller passes a new
 * selectedOption. The continue button is usable only while a selection exists.
 */
package com.fenlelia.lantevex.reporterror.uicomponents.screen

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenlelia.lantevex.reporterror.uicomponents.LantevexRadioButtonList
import com.fenlelia.lantevex.reporterror.uicomponents.R
import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.baseui.R as BaseUiR

@Composable
fun ReportPropertyErrorInfoScreen(
    modifier: Modifier = Modifier,
    options: List<String>,
    selectedOption: String?,
    onOptionSelected: (String) -> Unit,
    onClickContinue: () -> Unit,
) {
    RETheme {
        // BoxWithConstraints exposes maxHeight, which the column takes as its minimum height so
        // the weighted spacer below has room to fill.
        BoxWithConstraints(modifier = modifier) {
            // heightIn comes after verticalScroll, so the column is at least as tall as the
            // viewport: short content still puts the button at the bottom, and longer content
            // grows and scrolls.
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .heightIn(min = maxHeight)
                    .padding(top = 16.dp),
            ) {
                Text(
                    text = stringResource(R.string.select_report_error_reason),
                    modifier = Modifier.padding(8.dp),
                    style = RETheme.typography.subhead,
                )

                Spacer(16.dp)

                LantevexRadioButtonList(
                    options = options,
                    selectedOption = selectedOption,
                    onOptionSelected = onOptionSelected,
                )

                // Pushes the continue button to the bottom of the column
                Spacer(modifier = Modifier.weight(1f))

                // The button is disabled while selectedOption is null, so onClickContinue cannot
                // fire before a reason is chosen.
                LantevexButtons.FilledLargeButton(
                    onClick = { onClickContinue() },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 52.dp),
                    enabled = selectedOption != null,
                    text = stringResource(BaseUiR.string.continue_next),
                )
            }
        }
    }
}
