/*
 * Shows a prompt error modal through LantevexModal, with its title and description held as
 * file-level composable lambdas that are passed in as slots. Visibility comes from the caller's
 * MutableState. The footer button hides the modal and then notifies the caller through onClose.
 * Unlike the legal modal, the close button and dismiss flags are left at LantevexModal's defaults,
 * so onClose fires only when the footer button is used.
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

// Title slot of the prompt error modal.
internal val promptErrorModalTitle: @Composable () -> Unit = {
    Text(
        text = stringResource(R.string.ai_search_error_prompt_title),
        modifier = Modifier.padding(top = 24.dp),
        color = RETheme.colors.colorOnBackground,
        style = RETheme.typography.display3
    )
}

// Description slot of the prompt error modal.
internal val promptErrorModalDescription: @Composable () -> Unit = {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.ai_search_error_prompt_description),
            color = RETheme.colors.colorOnSurface,
            style = RETheme.typography.body1
        )
        // This trailing spacer leaves 8 dp below the description, before the footer row.
        Spacer(modifier = Modifier.height(8.dp))
    }
}

@Composable
fun LantevexAIPromptErrorModal(
    visibleState: MutableState<Boolean>,
    onClose: () -> Unit,
) {
    // The slot lambdas are stored outside the function, so every recomposition passes the same
    // instances.
    LantevexModal(
        modalState = visibleState,
        title = promptErrorModalTitle,
        content = promptErrorModalDescription,
        footer = {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 24.dp),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top
            ) {
                // The label reuses the legal modal's button string. The state is set to false
                // before onClose runs, so the callback already sees the modal as hidden.
                LantevexButtons.FlatLargeButton(
                    text = stringResource(R.string.ai_search_legal_button).uppercase(),
                    onClick = {
                        visibleState.value = false
                        onClose()
                    }
                )
            }
        }
    )
}
