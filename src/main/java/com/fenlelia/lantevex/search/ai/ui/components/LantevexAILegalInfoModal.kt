/*
 * Shows a legal disclaimer modal whose visibility is driven by the caller's MutableState, so the
 * caller opens it by setting that state to true. The title and the two-paragraph body are built as
 * composable lambdas and handed to LantevexModal as slots, and the footer holds a single button.
 * The close button, back press and outside taps are all switched off. That leaves the footer
 * button, which writes false to the same state, as the dismiss path this code provides.
 */
package com.fenlelia.lantevex.search.ai.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.lantevex.ui.components.LantevexModal
import com.fenlelia.realestate.theme.RETheme

@Composable
fun LantevexAILegalInfoModal(
    showInfoModal: MutableState<Boolean>
) {
    val modalTitleText: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.ai_search_legal_title),
            modifier = Modifier.padding(top = 24.dp),
            color = RETheme.colors.colorOnBackground,
            style = RETheme.typography.display3
        )
    }
    val modalDescriptionText: @Composable () -> Unit = {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The disclaimer is split into a plain paragraph and a bold one, both in
            // colorOnSurface, so the second one stands out only by weight.
            Text(
                text = stringResource(R.string.ai_search_legal_disclaimer),
                color = RETheme.colors.colorOnSurface,
                style = RETheme.typography.body1
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = stringResource(R.string.ai_search_legal_disclaimer_bold),
                color = RETheme.colors.colorOnSurface,
                style = RETheme.typography.body1Bold
            )
            // This trailing spacer adds 8 dp below the bold paragraph, before the footer row.
            Spacer(modifier = Modifier.height(8.dp))
        }
    }

    LantevexModal(
        modalState = showInfoModal,
        title = modalTitleText,
        content = modalDescriptionText,
        showCloseButton = false,
        dismissOnBackPress = false,
        dismissOnClickOutside = false,
        footer = {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 24.dp),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top
            ) {
                // Clicking writes false to the shared state. The label is uppercased at runtime,
                // so the string resource itself can stay in normal case.
                LantevexButtons.FlatLargeButton(
                    text = stringResource(R.string.ai_search_legal_button)
                        .uppercase(),
                    onClick = { showInfoModal.value = false }
                )
            }
        }
    )
}
