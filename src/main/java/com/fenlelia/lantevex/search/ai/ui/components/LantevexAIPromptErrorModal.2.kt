package com.fenlelia.lantevex.search.ai.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.lantevex.ui.components.LantevexModal
import com.fenlelia.lantevex.ui.theme.LantevexTheme

/**
 * Error dialog for the AI prompt. The caller owns the visibility state, and the dialog's own
 * button also writes to it.
 */
@Composable
fun LantevexAIPromptErrorModal(
    visibleState: MutableState<Boolean>,
    onClose: () -> Unit,
) {
    LantevexModal(
        visible = visibleState,
        headline = {
            Text(
                text = "Error en la IA",
                style = LantevexTheme.typography.h4,
                color = LantevexTheme.colors.load,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .padding(top = 24.dp)
                    .fillMaxWidth()
            )
        },
        description = {
            Text(
                text = "Intentelo de nuevo más tarde",
                style = LantevexTheme.typography.body2,
                color = LantevexTheme.colors.neutral,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp, bottom = 24.dp)
            )
        },
        content = {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 24.dp),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top
            ) {
                // Hides the dialog before calling onClose, so the caller's callback already sees
                // the state as false. The label comes from a string resource and is uppercased.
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
