/*
 * Draws a full-width header block in the primary color, with rounded bottom corners. It stacks a
 * two-tone title, a description and a large filled button, and the button passes its taps to the
 * caller's onClick. headerTitle() builds the title from two string resources.
 */
package com.fenlelia.lantevex.referrals.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.fenlelia.lantevex.referrals.R
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.realestate.debug.compose.preview.REPreviewTheme
import com.fenlelia.realestate.debug.compose.preview.REThemesPreviewContent
import com.fenlelia.realestate.theme.RETheme

@Composable
fun ReferralHeader(
    onClick: () -> Unit
) {
    // Only the bottom corners are rounded, so the top edge stays square across the full width.
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(
            bottomStart = 40.dp,
            bottomEnd = 40.dp
        ),
        color = RETheme.colors.colorPrimary
    ) {
        Column(
            modifier = Modifier.padding(
                horizontal = 16.dp,
                vertical = 40.dp
            ),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // The title and description use the surface color so they stand out on the primary
            // background.
            Text(
                text = headerTitle(),
                color = RETheme.colors.colorSurface,
                style = RETheme.typography.display2
            )

            Text(
                text = stringResource(R.string.referrals_header_description),
                color = RETheme.colors.colorSurface,
                style = RETheme.typography.body1
            )

            // The button colors are the reverse of the header's: a secondary container with
            // primary content.
            LantevexButtons.FilledLargeButton(
                text = stringResource(R.string.referrals_header_button),
                modifier = Modifier.fillMaxWidth(),
                onClick = onClick,
                colors = ButtonDefaults.buttonColors(
                    containerColor = RETheme.colors.colorSecondary,
                    contentColor = RETheme.colors.colorPrimary
                )
            )
        }
    }
}

// Highlighted part first, followed by the rest of the title after it.
@Composable
private fun headerTitle(): AnnotatedString {
    // The full title is expected to start with the highlighted phrase from the next resource.
    val textInit = stringResource(R.string.referrals_header_title)
    val secondaryTextColor = stringResource(R.string.referrals_header_title_highlighted)
    return buildAnnotatedString {
        withStyle(style = SpanStyle(color = RETheme.colors.colorSecondary)) {
            append(secondaryTextColor)
        }
        // For example, a title of "Earn rewards today" with "Earn rewards" highlighted gives a
        // styled "Earn rewards" followed by " today". Any text before the phrase is dropped. If
        // the phrase is absent, substringAfter returns the whole title, so both strings are shown.
        append(textInit.substringAfter(secondaryTextColor))
    }
}

@Composable
private fun ReferralHeaderPreview() {
    // The preview renders only the Lantevex theme.
    REThemesPreviewContent(listOf(REPreviewTheme.Lantevex)) {
        // The empty lambda makes the button do nothing in the preview.
        ReferralHeader {}
    }
}
