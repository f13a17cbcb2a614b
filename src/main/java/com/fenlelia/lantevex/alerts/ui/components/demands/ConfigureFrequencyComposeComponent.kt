/*
 * Draws demand cards and a frequency row with Jetpack Compose. The active card shows a new-match
 * badge, a menu icon, a tooltip for the frequency, optional push and email switches and a results
 * button. The disabled card is a dimmed version whose only action is to enable the card. Apart
 * from the two switch states, the composables keep no data. Every action goes back to the caller
 * through lambdas or a Button's onClick, so the caller owns the real settings. For the menu, the
 * caller gets the icon's coordinates from onIconPositioned and the tap from showMenu, so it can
 * place its menu against the icon.
 */
package com.fenlelia.lantevex.alerts.ui.components.demands

import androidx.compose.foundation.BasicTooltipBox
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberBasicTooltipState
import androidx.compose.foundation.background
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TooltipDefaults
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.fenlelia.lantevex.alerts.ui.components.R
import com.fenlelia.lantevex.alerts.ui.components.demands.DemandCardComposeComponent.Button
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.realestate.theme.RETheme

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * UI tests find nodes by these tags through testTag, so changing a value breaks any test that
 * looks the node up by the old string.
 */
const val TEST_TAG_DEMAND_MENU_BTN = "DemandMenuButton"
const val TEST_TAG_DEMAND_FREQ_SUBTITLE = "DemandFrequencySubtitle"
const val TEST_TAG_DEMAND_FREQ_BTN = "DemandFrequencyButton"

/**
 * A UI component that displays frequency configuration information with a title, subtitle,
 * and action button for modifying settings like the configuration notification frequency.
 * It provides a horizontal layout with informational text on the left and an interactive
 * button on the right.
 *
 * @param title The primary title text describing the configuration section (e.g. "Frequency")
 * @param subtitle The descriptive subtitle text with additional details about the configuration
 * @param button The interactive button to perform actions like editing the configuration
 * @param topPadding Optional top padding to be applied to the component (default is 0.dp)
 * */
@Composable
internal fun ConfigureFrequencyComposeComponent(
    title: String,
    subtitle: String,
    button: Button,
    topPadding: Dp = 0.dp,
) {
    // IntrinsicSize.Min makes the row as tall as its tallest child's minimum intrinsic height.
    // That gives the VerticalDivider's fillMaxHeight a definite height to fill, so the divider
    // spans exactly the title and subtitle block.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min)
            .padding(top = topPadding),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the text column only the width left after the divider and the action
        // text are measured, so a long subtitle wraps rather than pushing the action off the row.
        Column(
            modifier = Modifier.weight(1f),
        ) {
            Text(
                text = title,
                style = RETheme.typography.smallSubhead,
            )
            Text(
                text = subtitle,
                style = RETheme.typography.smallExtra,
                modifier = Modifier
                    .padding(top = 4.dp)
                    .testTag(TEST_TAG_DEMAND_FREQ_SUBTITLE),
            )
        }
        VerticalDivider(
            modifier = Modifier
                .padding(start = 16.dp)
                .fillMaxHeight()
                .width(1.dp),
            color = RETheme.colors.colorOutline,
        )
        // The action is plain Text, not a button, and indication = null removes the ripple, so a
        // tap shows no visual feedback. maxLines = 2 with an ellipsis caps its height. Because
        // clickable comes before padding in the chain, the 16dp start gap is part of the tap area.
        Text(
            text = button.text,
            textAlign = TextAlign.Center,
            maxLines = 2,
            style = RETheme.typography.smallSubhead,
            overflow = TextOverflow.Ellipsis,
            modifier = Modifier
                .clickable(
                    interactionSource = MutableInteractionSource(),
                    indication = null,
                ) {
                    // The component does no work of its own on a tap and only forwards it to the
                    // caller's Button.
                    button.onClick()
                }
                .padding(start = 16.dp)
                .testTag(TEST_TAG_DEMAND_FREQ_BTN),
            color = RETheme.colors.colorPrimary,
        )
    }
}

@OptIn(ExperimentalFoundationApi::class, ExperimentalMaterial3Api::class)
@Composable
internal fun DemandCardComposeComponent(
    newMatches: Int,
    title: String,
    description: String,
    frequency: String,
    channels: List<String>,
    showResultsButton: Button,
    modifier: Modifier = Modifier,
    coroutineScope: CoroutineScope,
    onIconPositioned: (LayoutCoordinates) -> Unit,
    showMenu: () -> Unit,
    isAlertChannelsFeatureEnabled: Boolean,
    onPushChannelCheckedChange: (Boolean) -> Unit,
    onEmailChannelCheckedChange: (Boolean) -> Unit,
) {
    // The shape, zero elevation and 2dp outline border match DisabledDemandCard, so both card
    // states line up in a list.
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(
            containerColor = RETheme.colors.colorSurface,
        ),
        elevation = CardDefaults.cardElevation(
            defaultElevation = 0.dp,
        ),
        border = BorderStroke(
            width = 2.dp,
            color = RETheme.colors.colorOutline,
        ),
    ) {
        Column(
            modifier = Modifier.padding(16.dp),
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp)
            ) {
                Box(
                    contentAlignment = Alignment.TopStart,
                    modifier = Modifier.padding(end = 8.dp),
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_alerts_bell),
                        contentDescription = null,
                        tint = RETheme.colors.colorOnSurface,
                    )
                    // Any nonzero count, including a negative one, shows the dot, and the number
                    // itself is never drawn. With newMatches = 5 the dot appears, and with 0 only
                    // the bell is shown. The 12dp circle is aligned TopEnd inside a Box sized by
                    // the bell, so it sits on the bell's top-right corner.
                    if (newMatches != 0) {
                        Box(
                            modifier = Modifier
                                .size(12.dp)
                                .clip(CircleShape)
                                .background(Color.Red)
                                .align(Alignment.TopEnd),
                        )
                    }
                }
                Text(
                    text = title,
                    style = RETheme.typography.title3,
                    modifier = Modifier.weight(1f),
                )

                // Order matters here. onGloballyPositioned follows padding, so the coordinates
                // sent to onIconPositioned cover the icon without its 8dp end gap. The callback
                // runs again whenever the icon's position changes, for example when the card
                // scrolls. clickable also comes after padding, so only the icon itself takes taps.
                Icon(
                    painter = painterResource(R.drawable.ic_navigation_menu_horizontal),
                    contentDescription = null,
                    tint = RETheme.colors.colorPrimary,
                    modifier = Modifier
                        .padding(end = 8.dp)
                        .onGloballyPositioned {
                            onIconPositioned(it)
                        }
                        .clickable { showMenu() }
                        .testTag(TEST_TAG_DEMAND_MENU_BTN)
                )
            }
            Text(
                text = description,
                style = RETheme.typography.body,
                modifier = Modifier.padding(top = 16.dp),
            )
            HorizontalDivider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 24.dp),
                color = RETheme.colors.colorOutline,
                thickness = 1.dp,
            )
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp, bottom = 16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The tooltip text and its padding come from resources. tooltipState.show() is a
                // suspend function, so the info icon's click handler starts it in the
                // coroutineScope the caller passes in, not one created here.
                val tooltipState = rememberBasicTooltipState()
                BasicTooltipBox(
                    state = tooltipState,
                    positionProvider = TooltipDefaults.rememberPlainTooltipPositionProvider(),
                    tooltip = {
                        Text(
                            text = stringResource(R.string.demand_cards_frequency_communication_notifications_tooltip),
                            textAlign = TextAlign.Center,
                            style = RETheme.typography.smallExtra,
                            modifier = Modifier
                                .padding(
                                    vertical = dimensionResource(R.dimen.spacing_XXS),
                                    horizontal = dimensionResource(R.dimen.spacing_XS),
                                )
                        )
                    },
                    content = {
                        Icon(
                            painterResource(R.drawable.ic_alerts_info_outline),
                            contentDescription = null,
                            modifier = Modifier
                                .padding(end = 8.dp)
                                .clickable {
                                    coroutineScope.launch { tooltipState.show() }
                                },
                        )
                    },
                )
                // The frequency string is shown exactly as given. The preview passes a date, so
                // the card assumes no format.
                Text(
                    text = frequency,
                    style = RETheme.typography.subhead,
                )
            }

            // When the flag is false, neither switch row is composed and their remembered states
            // leave composition. Turning the flag back on reads channels again for the initial
            // values.
            if (isAlertChannelsFeatureEnabled) {
                // remember has no key, so channels sets the initial value only on first
                // composition, and a later change to channels does not move the switch. The match
                // is an exact, case-sensitive "PUSH" entry.
                val pushSwitchState = remember {
                    mutableStateOf(channels.contains("PUSH"))
                }
                // The whole row is toggleable with Role.Switch, so tapping the label also flips
                // the setting and accessibility services see a single switch. onValueChange
                // ignores the value it receives, flips the local state and then reports the new
                // state. For example, with channels = ["PUSH"] the switch starts on, and a tap on
                // the label sets it off and calls onPushChannelCheckedChange(false).
                Row(
                    modifier = Modifier.toggleable(
                        value = pushSwitchState.value,
                        enabled = true,
                        role = Role.Switch,
                        onValueChange = {
                            pushSwitchState.value = !pushSwitchState.value
                            onPushChannelCheckedChange(pushSwitchState.value)
                        }
                    ),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = stringResource(R.string.demand_cards_push_notifications),
                        style = RETheme.typography.body,
                        maxLines = 1,
                        modifier = Modifier.weight(1f),
                    )
                    // Taps on the Switch itself come here. isChecked is always the opposite of the
                    // current value, so flipping the local state and passing isChecked reports the
                    // same value as the row path. Only the checked thumb and both track colors are
                    // overridden, and the rest stay at their defaults.
                    Switch(
                        checked = pushSwitchState.value,
                        onCheckedChange = { isChecked ->
                            pushSwitchState.value = !pushSwitchState.value
                            onPushChannelCheckedChange(isChecked)
                        },
                        colors = SwitchDefaults.colors(
                            checkedThumbColor = RETheme.colors.colorPrimary,
                            checkedTrackColor = RETheme.colors.colorPrimaryDim4,
                            uncheckedTrackColor = RETheme.colors.colorOnSurfaceDim5,
                        )
                    )
                }
                // Email follows the same rule as push on an exact "EMAIL" entry, with its own
                // state, so the two channels can be on or off in any combination.
                val emailSwitchState = remember {
                    mutableStateOf(channels.contains("EMAIL"))
                }
                // This row mirrors the push row, reporting through onEmailChannelCheckedChange
                // after flipping emailSwitchState.
                Row(
                    modifier = Modifier.toggleable(
                        value = emailSwitchState.value,
                        enabled = true,
                        role = Role.Switch,
                        onValueChange = {
                            emailSwitchState.value = !emailSwitchState.value
                            onEmailChannelCheckedChange(emailSwitchState.value)
                        }
                    ),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = stringResource(R.string.demand_cards_email_notifications),
                        style = RETheme.typography.body,
                        maxLines = 1,
                        modifier = Modifier.weight(1f),
                    )
                    Switch(
                        checked = emailSwitchState.value,
                        onCheckedChange = { isChecked ->
                            emailSwitchState.value = !emailSwitchState.value
                            onEmailChannelCheckedChange(isChecked)
                        },
                        colors = SwitchDefaults.colors(
                            checkedThumbColor = RETheme.colors.colorPrimary,
                            checkedTrackColor = RETheme.colors.colorPrimaryDim4,
                            uncheckedTrackColor = RETheme.colors.colorOnSurfaceDim5,
                        )
                    )
                }
            }
            // The click goes straight to showResultsButton.onClick, and the label is that Button's
            // text, so the caller controls both.
            OutlinedButton(
                onClick = showResultsButton.onClick,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp),
                shape = RoundedCornerShape(8.dp),
                border = BorderStroke(
                    1.dp,
                    RETheme.colors.colorPrimary
                ),
                contentPadding = PaddingValues(vertical = 10.dp)
            ) {
                Text(
                    text = showResultsButton.text,
                )
            }
        }
    }
}

/**
 * Uses the same card frame as the active card but tints all content colorOnSurfaceDim2. It has no
 * badge, menu, frequency, tooltip or channel switches, and its only action calls onEnableClick.
 */
@Composable
internal fun DisabledDemandCard(
    title: String,
    description: String,
    modifier: Modifier = Modifier,
    onEnableClick: () -> Unit,
) {
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(
            containerColor = RETheme.colors.colorSurface,
        ),
        elevation = CardDefaults.cardElevation(
            defaultElevation = 0.dp,
        ),
        border = BorderStroke(
            width = 2.dp,
            color = RETheme.colors.colorOutline,
        ),
    ) {
        Column(
            modifier = Modifier.padding(16.dp),
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp)
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_alerts_bell),
                    contentDescription = null,
                    tint = RETheme.colors.colorOnSurfaceDim2,
                    modifier = Modifier.padding(end = 8.dp),
                )
                Text(
                    text = title,
                    style = RETheme.typography.title3,
                    modifier = Modifier.weight(1f),
                    color = RETheme.colors.colorOnSurfaceDim2,
                )
            }
            Text(
                text = description,
                style = RETheme.typography.body,
                modifier = Modifier.padding(top = 16.dp),
                color = RETheme.colors.colorOnSurfaceDim2,
            )
            // A Spacer stands in for the divider, keeping the same 24dp gap that the active card's
            // divider padding gives.
            Spacer(modifier = Modifier.height(24.dp))
            LantevexButtons.OutlinedLargeButton(
                text = stringResource(R.string.demand_cards_disabled_button),
                onClick = onEnableClick,
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }
}

/**
 * newMatches = 5 shows the badge. Empty channels start both switches off, and the flag is true so
 * the switch rows appear. rememberCoroutineScope gives the tooltip a scope to launch in.
 */
@PreviewLightDark
@Composable
fun DemandCardPreview() {
    RETheme {
        DemandCardComposeComponent(
            newMatches = 5,
            title = "Aluche",
            description = "Calle Ejemplo 1, Aluche, Madrid",
            frequency = "24/03/2025",
            channels = listOf(),
            showResultsButton = Button(
                text = "Ver resultados",
                onClick = {}
            ),
            coroutineScope = rememberCoroutineScope(),
            onIconPositioned = {},
            showMenu = {},
            isAlertChannelsFeatureEnabled = true,
            onPushChannelCheckedChange = {},
            onEmailChannelCheckedChange = {},
        )
    }
}

/**
 * This preview leaves topPadding at its 0dp default and uses a long subtitle to show the text
 * column wrapping beside the divider.
 */
@PreviewLightDark
@Composable
fun ConfigureFrequencyPreview() {
    RETheme {
        ConfigureFrequencyComposeComponent(
            title = "Frecuencia",
            subtitle = "Tipo de comunicación, idioma y ámbito {detalle de la búsqueda}",
            button = Button(
                text = "0 veces al día",
                onClick = {},
            ),
        )
    }
}
