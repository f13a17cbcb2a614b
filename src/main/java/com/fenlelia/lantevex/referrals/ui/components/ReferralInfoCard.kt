/*
 * Renders a bordered, flat card that explains one step of a referral flow: a small numbered badge,
 * a title and a styled description. ReferralInfoCard lays out the card and hands the badge to
 * ReferralCardStep. Every color and text style is read from RETheme, so the card follows whichever
 * theme wraps it. A preview function shows one filled-in example with a bold amount in the
 * description.
 */
package com.fenlelia.lantevex.referrals.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp

import com.fenlelia.realestate.debug.compose.preview.REPreviewTheme
import com.fenlelia.realestate.debug.compose.preview.REThemesPreviewContent
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.base.ui.compose.extensions.cardElevationNone

@Composable
fun ReferralInfoCard(
    step: String,
    title: String,
    description: AnnotatedString,
    modifier: Modifier = Modifier,
) {
    // Elevation is turned off, so the 1dp outline border alone sets the card apart from the
    // background.
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(size = 16.dp),
        colors = CardDefaults.cardColors(containerColor = RETheme.colors.colorSurface),
        elevation = CardDefaults.cardElevationNone(),
        border = BorderStroke(1.dp, RETheme.colors.colorOutline)
    ) {
        // spacedBy adds 8dp between each pair of children, so with the 8dp Spacer the gap from
        // badge to title is 8 + 8 + 8 = 24dp, while title and description stay 8dp apart.
        Column(
            modifier = Modifier.padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            ReferralCardStep(step)
            Spacer(Modifier.height(8.dp))
            Text(
                text = title,
                color = RETheme.colors.colorOnSurface,
                style = RETheme.typography.display4
            )
            // The description is an AnnotatedString, so callers can embed spans such as bold text;
            // its base color and style apply wherever a span sets no value of its own.
            Text(
                text = description,
                color = RETheme.colors.colorNeutral,
                style = RETheme.typography.body1
            )
        }
    }
}

@Composable
private fun ReferralCardStep(step: String) {
    // The badge is a fixed 36dp square with 6dp corners, and the Box fills it so the step text
    // sits centred.
    Surface(
        modifier = Modifier.size(36.dp),
        shape = RoundedCornerShape(6.dp),
        color = RETheme.colors.colorPrimaryContainer,
    ) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = step,
                color = RETheme.colors.colorPrimary,
                style = RETheme.typography.body2
            )
        }
    }
}

@Composable
private fun ReferralInfoCardPreview() {
    REThemesPreviewContent(listOf(REPreviewTheme.Lantevex)) {
        ReferralInfoCard(
            step = "1",
            title = "Busca los inmuebles de un propietario",
            description = buildAnnotatedString {
                append(text = "Debes buscar y encontrar al menos un inmueble puesto a la venta por un mismo propietario que no trabaje con ninguna inmobiliaria. Solo así conseguirás ")
                // Only the amount gets the bold span; the text before and after keeps the
                // description's base style.
                withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                    append("600€")
                }
                append(text = " por referirnos a un particular")
            }
        )
    }
}
