/*
 * Shows one additional service as a flat, rounded card. The public composable passes its arguments
 * unchanged to a private builder. That builder packs the title, body, button text and optional
 * logo into a ServiceUiModel and hands it, with the click callback, to ServiceComponent.
 */
package com.zalsafen.lantevex.additionalservices.view.components

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.additionalservices.view.model.ServiceUiModel

/**
 * The logo is a nullable Int and is passed on as is, so how a missing logo looks is decided by
 * ServiceComponent.
 */
@Composable
fun AdditionalServicesBigIconsComponent(
    modifier: Modifier = Modifier,
    logo: Int?,
    onClick: () -> Unit,
    title: String,
    body: String,
    buttonText: String,
) {
    ServiceView(
        modifier = modifier,
        onClick = onClick,
        logo = logo,
        title = title,
        body = body,
        buttonText = buttonText,
    )
}

@Composable
private fun ServiceView(
    modifier: Modifier,
    onClick: () -> Unit,
    logo: Int?,
    title: String,
    body: String,
    buttonText: String,
) {
    // The card uses the theme surface colour, 16dp corners and zero default elevation, so it draws
    // without a shadow.
    Card(
        modifier = modifier,
        colors = CardDefaults.cardColors(
            containerColor = RETheme.colors.colorSurface,
        ),
        shape = RoundedCornerShape(16.dp),
        elevation = CardDefaults.cardElevation(
            defaultElevation = 0.dp,
        )
    ) {
        // Inside the card, the content is inset 16dp at the start and end and 8dp at the top and
        // bottom.
        ServiceComponent(
            serviceUiModel = ServiceUiModel(
                title = title,
                body = body,
                buttonText = buttonText,
                logo = logo,
            ),
            onClick = onClick,
            modifier = modifier.padding(
                start = 16.dp,
                top = 8.dp,
                end = 16.dp,
                bottom = 8.dp
            ),
        )
    }
}
