/*
 * Renders one consent entry: a 48dp tappable row with the consent title and a switch, and below it
 * the description followed by a "more info" link. The on/off value lives in local state seeded
 * from the model's accepted flag. Every toggle updates that state and reports the new value
 * through onCheckedChange, while link taps go only to onLinkClicked. The component never writes
 * back to the ConsentUiModel itself.
 */
package com.fenlelia.lantevex.profile.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withLink
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp

import com.fenlelia.lantevex.debug.compose.preview.LantevexThemePreview
import com.fenlelia.lantevex.profile.ui.models.ConsentUiModel
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.profile.ui.components.R

/**
 * The checked parameter does not set the switch position. It is passed as enabled to both the
 * row's toggleable and the Switch, so false (the default is true) greys out the switch and ignores
 * taps while still showing the local state. modifier is applied to the inner row, not the outer
 * column.
 */
@Composable
public fun ConsentItemComponent(
    consent: ConsentUiModel,
    modifier: Modifier = Modifier,
    onCheckedChange: (Boolean) -> Unit,
    onLinkClicked: () -> Unit,
    checked: Boolean = true,
) {
    // Full-width column with 4dp vertical padding, drawn on the theme background, stacking the
    // toggle row above the description text.
    Column(
        Modifier
            .fillMaxWidth()
            .padding(vertical = 4.dp)
            .background(RETheme.colors.colorBackground),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Seeded from consent.accepted. remember is keyed on it, so a new accepted value for the
        // same item resets it. The switch shows this local value.
        var state by remember(consent.accepted) { mutableStateOf(consent.accepted) }

        // The whole row is toggleable with Role.Switch, so tapping the title also flips the value
        // and accessibility services treat the row as a single switch. The callback works out the
        // new value by negating state: false becomes true, and onCheckedChange(true) is sent.
        Row(
            modifier = modifier
                .height(48.dp)
                .padding(horizontal = 16.dp)
                .toggleable(
                    value = state,
                    onValueChange = {
                        state = !state
                        onCheckedChange(state)
                    },
                    role = Role.Switch,
                    enabled = checked,
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the title all width left over after the switch, keeping the switch
            // at the end edge.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start,
            ) {
                // Long titles wrap to at most two lines inside the fixed 48dp row height.
                Text(
                    text = consent.title,
                    maxLines = 2,
                    style = RETheme.typography.subhead,
                )
            }
            // Direct taps on the switch go through this callback. state is negated and the
            // switch's proposed value, the opposite of the current state, is forwarded, so this
            // path and the row path report the same value.
            Switch(
                checked = state,
                onCheckedChange = {
                    state = !state
                    onCheckedChange(it)
                },
                modifier = Modifier,
                interactionSource = null,
                colors = SwitchDefaults.colors(
                    checkedThumbColor = RETheme.colors.colorPrimary,
                    checkedTrackColor = RETheme.colors.colorPrimaryDim4,
                    uncheckedThumbColor = RETheme.colors.colorOnSurfaceDim3,
                    uncheckedTrackColor = RETheme.colors.colorOnSurfaceDim5,
                    uncheckedBorderColor = RETheme.colors.colorOnSurfaceDim3,
                ),
                enabled = checked,
            )
        }

        // Description and link are built as one string so they flow as a single paragraph. The
        // link text follows the description with no separator, e.g. "Description" then the
        // localized more-info text.
        val annotatedString = buildAnnotatedString {
            append(consent.description)
            // The clickable annotation is tagged with the description. Only the more-info span
            // gets the primary colour and responds to taps, and the listener always calls
            // onLinkClicked.
            withLink(
                LinkAnnotation.Clickable(
                    consent.description,
                    TextLinkStyles(SpanStyle(color = RETheme.colors.colorPrimary)),
                    LinkInteractionListener { onLinkClicked() },
                ),
            ) {
                append(stringResource(id = R.string.more_info))
            }
        }
        // The 16dp side insets match the row's padding so the description lines up with the title,
        // and the 8dp top inset separates it from the row.
        Text(
            text = annotatedString,
            modifier = Modifier
                .padding(
                    start = 16.dp,
                    top = 8.dp,
                    end = 16.dp,
                ),
            style = RETheme.typography.small,
        )
    }
}

/**
 * Shows the component in light and dark themes with an accepted consent, so the switch appears on.
 * Both callbacks do nothing.
 */
@PreviewLightDark
@Composable
public fun PreviewConsentItemComponent() {
    LantevexThemePreview {
        ConsentItemComponent(
            consent = ConsentUiModel(
                name = "marketing",
                title = "Title",
                description = "Description",
                accepted = true,
            ),
            onCheckedChange = {},
            onLinkClicked = {},
        )
    }
}
