/*
 * Draws a screen for choosing a report reason: a heading, a radio list of the given options, and a
 * continue button kept at the bottom. The screen holds no state of its own. The caller supplies
 * the options and the current selection, and receives the taps through callbacks.
 */
package com.fenlelia.lantevex.reporterror.presentation.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.fenlelia.lantevex.reporterror.presentation.R
import com.fenlelia.lantevex.reporterror.uicomponents.LantevexRadioButtonList
import com.fenlelia.lantevex.theme.LantevexTheme
import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.lantevex.ui.components.LantevexButtons

@Composable
fun ReportPropertyErrorInfoScreen(
    modifier: Modifier = Modifier,
    options: List<String>,
    selectedOption: String?,
    onOptionSelected: (String) -> Unit,
    onClickContinue: () -> Unit
) {
    // Wrapped in LantevexTheme so LantevexTheme.typography below takes the theme's values.
    LantevexTheme {
        Column(
            modifier = modifier.padding(top = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(id = R.string.select_report_error_reason),
                modifier = Modifier.padding(8.dp),
                style = LantevexTheme.typography.subhead
            )
            Spacer(16.dp)

                // The selection and its callback are passed through unchanged, so the caller must
                // update selectedOption for both the list and the button to reflect a tap.
                LantevexRadioButtonList(
                    options = options,
                    selectedOption = selectedOption,
                    onOptionSelected = onOptionSelected
                )

            // The weight claims the Column's leftover height, which pushes the button to the
            // bottom edge.
            Spacer(Modifier.weight(1f))

            // The button is enabled only when selectedOption is non-null, so it stays disabled
            // until the first pick.
            LantevexButtons.FilledLargeButton(
                onClick = {
                    onClickContinue()
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 52.dp),
                isEnabled = selectedOption != null,
                text = stringResource(id = com.zalsafen.lantevex.baseui.R.string.continue_next)
            )
        }
    }
}
