/*
 * Lays out the rating screen as a column. A scrollable, padded rating component fills the
 * remaining height, and a success dialog is added on top when the caller asks for it. The screen
 * keeps no state of its own, and every rating, send and dismiss event goes straight to the
 * caller's callbacks.
 */
package com.fenlelia.lantevex.geoadvisor.presentation.ui.rate

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fenlelia.lantevex.geoadvisor.ui.components.GeoAdvisorRateComponent
import com.fenlelia.lantevex.geoadvisor.ui.components.GeoAdvisorRateSuccessDialog
import com.fenlelia.lantevex.geoadvisor.ui.components.model.GeoAdvisorRateUiModel

@Composable
fun GeoAdvisorRateScreen(
    model: GeoAdvisorRateUiModel,
    showSuccessDialog: Boolean,
    onSendPressed: () -> Unit,
    onGeneralQuestionRated: (GeoAdvisorRateUiModel.RatingStars.Rated) -> Unit,
    onQuestionRated: (Int, GeoAdvisorRateUiModel.RatingStars.Rated) -> Unit,
    onSuccessDialogClosed: () -> Unit
) {
    Column {
        // weight(1f) makes the component take all vertical space the column has left.
        // verticalScroll lets long question lists scroll, and the padding is applied inside the
        // scrolling area.
        GeoAdvisorRateComponent(
            model = model,
            onSendPressed = onSendPressed,
            onGeneralQuestionRated = onGeneralQuestionRated,
            onQuestionRated = onQuestionRated,
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState())
                .padding(16.dp)
        )
        // The dialog's presence depends only on the flag, so dismissing it does nothing visible
        // unless the caller clears the flag or leaves the screen.
        if (showSuccessDialog) {
            GeoAdvisorRateSuccessDialog(
                onDismiss = {
                    onSuccessDialogClosed()
                }
            )
        }
    }
}
