/*
 * Renders a neighbourhood rating form and the dialog shown after a rating is sent.
 * GeoAdvisorRateComponent keeps no state of its own. It draws the model's title, one general
 * question and the list of per-item questions. Each star choice is passed upward wrapped as
 * RatingStars.Rated, so the displayed ratings follow whatever model the caller supplies next. The
 * send button is enabled only once the general question is answered. GeoAdvisorRateSuccessDialog
 * shows a fixed image and texts, and sends both an outside dismissal and its back button to the
 * same onDismiss callback.
 */
package com.fenlelia.lantevex.geoadvisor.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog

import com.fenlelia.lantevex.geoadvisor.ui.components.model.GeoAdvisorRateUiModel
import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.realestate.theme.RETheme

/**
 * onQuestionRated receives the row's position in model.questions from forEachIndexed, so the third
 * row reports index 2 and callers must look questions up by that same order.
 */
@Composable
fun GeoAdvisorRateComponent(
    model: GeoAdvisorRateUiModel,
    onSendPressed: () -> Unit,
    onGeneralQuestionRated: (GeoAdvisorRateUiModel.RatingStars.Rated) -> Unit,
    onQuestionRated: (Int, GeoAdvisorRateUiModel.RatingStars.Rated) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Spacer(16.dp)
        Text(
            text = model.title,
            style = RETheme.typography.title3,
            color = RETheme.colors.colorOnBackground,
        )
        Spacer(16.dp)
        Text(
            text = stringResource(R.string.geoadvidor_rate_subtitle),
            style = RETheme.typography.body,
            color = RETheme.colors.colorOnBackground,
        )
        Spacer(32.dp)
        Text(
            text = model.generalRatingQuestion.title,
            style = RETheme.typography.subhead,
            color = RETheme.colors.colorOnBackground,
        )
        Spacer(16.dp)
        // The general question uses the Big bar and its own callback, separate from the indexed
        // rows below, so it is never reported with an index.
        ClickableRatingBarComponent(
            model.generalRatingQuestion.rating,
            onRatingSelected = {
                onGeneralQuestionRated(GeoAdvisorRateUiModel.RatingStars.Rated(it))
            },
            size = ClickableRatingBar.Size.Big,
        )
        Spacer(32.dp)
        Text(
            text = stringResource(R.string.geoadvidor_rate_neighborhood_rating),
            style = RETheme.typography.subhead,
            color = RETheme.colors.colorOnBackground,
        )
        Spacer(16.dp)
        // Each entry draws a title, a Medium rating bar and spacing. An empty list leaves only the
        // heading above. The index is captured per row, so the first row's lambda always reports
        // 0.
        model.questions.forEachIndexed { index, item ->
            Text(
                text = item.title,
                style = RETheme.typography.body,
                color = RETheme.colors.colorOnBackground,
            )
            Spacer(12.dp)
            ClickableRatingBarComponent(
                item.rating,
                onRatingSelected = {
                    onQuestionRated(index, GeoAdvisorRateUiModel.RatingStars.Rated(it))
                },
                size = ClickableRatingBar.Size.Medium,
            )
            Spacer(16.dp)
        }
        Spacer(16.dp)
        // Enabling depends only on the general question, so the form can be sent while any of the
        // per-item questions are still unrated.
        LantevexButtons.FilledLargeButton(
            text = stringResource(R.string.geoadvidor_rate_send_button),
            onClick = {
                onSendPressed()
            },
            enabled = model.generalRatingQuestion.isAnswered(),
            modifier = Modifier.fillMaxWidth(),
        )
        Spacer(16.dp)
    }
}

@Composable
fun GeoAdvisorRateSuccessDialog(
    onDismiss: () -> Unit,
) {
    // Compose shows a Dialog only while it stays in composition, so onDismiss must make the caller
    // stop composing it, or the dialog stays open.
    Dialog(
        onDismissRequest = onDismiss,
    ) {
        Card(
            colors = CardDefaults.cardColors(
                containerColor = RETheme.colors.colorSurface,
            ),
        ) {
            Column(
                modifier = Modifier.padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // A null contentDescription marks the image as decorative for accessibility
                // services.
                Image(
                    painterResource(id = R.drawable.ig_review),
                    contentDescription = null,
                )
                Spacer(12.dp)
                Text(
                    text = stringResource(R.string.geoadvidor_rate_dialog_title),
                    style = RETheme.typography.subhead,
                    color = RETheme.colors.colorOnSurface,
                )
                Spacer(12.dp)
                Text(
                    text = stringResource(R.string.geoadvidor_rate_dialog_text),
                    style = RETheme.typography.body,
                    color = RETheme.colors.colorOnSurface,
                )
                Spacer(24.dp)
                // The label comes from another module's resources, and the button calls the same
                // onDismiss as an outside tap.
                LantevexButtons.CompactFlatButton(text = stringResource(com.zalsafen.lantevex.baseui.R.string.back), onClick = { onDismiss() })
            }
        }
    }
}
