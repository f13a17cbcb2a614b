/*
 * Draws a rounded box with the info colour and padding, holding one text run built from an
 * optional bold lead-in, body text and link text, each added only when it is non-empty. When there
 * is link text, that span is tagged and shown as clickable text, and taps on it call the callback.
 * Otherwise the run is shown as plain text.
 */
package com.zalsafen.lantevex.base.ui.compose.view.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp

import com.fenlelia.realestate.theme.RETheme

@Composable
fun InformativeBannerComposeComponent(
    modifier: Modifier = Modifier,
    boldText: String? = null,
    text: String? = null,
    linkText: String? = null,
    onLinkClick: () -> Unit = {},
) {
    Box(
        modifier = modifier
            .background(
                color = RETheme.colors.colorInfoContainer,
                shape = RoundedCornerShape(8.dp)
            )
            .padding(16.dp),
        contentAlignment = Alignment.TopStart
    ) {
        val annotatedString = buildAnnotatedString {
            if (!boldText.isNullOrEmpty()) {
                withStyle(
                    style = SpanStyle(fontWeight = FontWeight.Bold)
                ) {
                    // The trailing space separates this part from the next; for example bold
                    // "Note" and link "Details" give "Note Details".
                    append("$boldText ")
                }
            }
            if (!text.isNullOrEmpty()) {
                append("$text ")
            }
            if (!linkText.isNullOrEmpty()) {
                // The link text serves as both tag and value, so the click handler's lookup with
                // the same tag matches only this span, which pop() closes after the link.
                pushStringAnnotation(tag = linkText, annotation = linkText)
                withStyle(
                    style = SpanStyle(color = RETheme.colors.colorPrimary)
                ) {
                    append(linkText)
                }
                pop()
            }
        }
        if (!linkText.isNullOrEmpty()) {
            ClickableText(
                text = annotatedString,
                style = RETheme.typography.small,
                onClick = { offset ->
                    annotatedString.getStringAnnotations(
                        tag = linkText,
                        start = offset,
                        end = offset
                    ).firstOrNull()?.let {
                        // Taps on the bold or body text find no annotation at that offset, so the
                        // callback fires only for the link's characters.
                        onLinkClick.invoke()
                    }
                }
            )
        } else {
            Text(
                text = annotatedString,
            )
        }
    }
}
