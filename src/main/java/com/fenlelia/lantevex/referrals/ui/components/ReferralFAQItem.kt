/*
 * Renders one collapsible question-and-answer entry for a referral FAQ list. The item holds no
 * state of its own: the caller passes expanded and must feed the Boolean sent through
 * onExpandedChanged back in, or the item never opens or closes. Tapping the header row asks for
 * the opposite state, tapping the visible answer asks for collapse, and AnimatedVisibility
 * animates the answer in and out. A private preview renders it expanded under the Lantevex theme.
 */
package com.fenlelia.lantevex.referrals.ui.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.fenlelia.realestate.debug.compose.preview.REPreviewTheme
import com.fenlelia.realestate.debug.compose.preview.REThemesPreviewContent
import com.fenlelia.realestate.theme.RETheme
import com.fenlelia.realestate.ui.extensions.noRippleClickable

private const val ANIMATION_MILLIS = 500

@Composable
fun ReferralFAQItem(
    question: String,
    answer: String,
    expanded: Boolean,
    modifier: Modifier = Modifier,
    onExpandedChanged: (Boolean) -> Unit,
) {
    Column(
        modifier = modifier,
    ) {
        // The whole full-width row is the tap target, so a tap on the question, the gap or the
        // icon toggles: with expanded false it sends true, with true it sends false.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .noRippleClickable { onExpandedChanged(!expanded) },
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                modifier = Modifier.weight(1f),
                text = question,
                color = RETheme.colors.colorPrimary,
                style = RETheme.typography.headline1,
            )

            Spacer(modifier = Modifier.width(16.dp))

            // The same plus icon is drawn in both states, and the question text also serves as its
            // content description.
            Icon(
                painter = painterResource(R.drawable.ic_plus_big),
                contentDescription = question,
                tint = RETheme.colors.colorPrimary,
            )
        }

        // Only the expand and shrink use the 500 ms tween; the fades keep their default animation
        // spec.
        AnimatedVisibility(
            visible = expanded,
            enter = fadeIn() + expandVertically(tween(ANIMATION_MILLIS)),
            exit = fadeOut() + shrinkVertically(tween(ANIMATION_MILLIS)),
        ) {
            Column {
                // This spacer is inside the animated block, so the 12 dp gap appears and collapses
                // together with the answer.
                Spacer(modifier = Modifier.height(12.dp))

                // Tapping the answer can only collapse the item, since it always sends false
                // rather than toggling.
                Text(
                    modifier = Modifier.noRippleClickable { onExpandedChanged(false) },
                    text = answer,
                    color = RETheme.colors.colorOnSurface,
                    style = RETheme.typography.body1,
                )
            }
        }

        // This spacer and the divider sit outside AnimatedVisibility, so they stay in both states
        // and separate stacked items.
        Spacer(modifier = Modifier.height(16.dp))

        HorizontalDivider(
            color = RETheme.colors.colorPrimaryDim4,
        )
    }
}

@Composable
private fun ReferralFAQItemPreview() {
    // Expanded is true here so the answer and its spacing show; the empty callback means taps
    // change nothing.
    REThemesPreviewContent(listOf(REPreviewTheme.Lantevex)) {
        ReferralFAQItem(
            question = "Question",
            answer = "Answer",
            expanded = true,
            onExpandedChanged = {},
        )
    }
}
