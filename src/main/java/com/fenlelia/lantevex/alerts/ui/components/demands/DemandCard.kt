/*
 * Draws one outlined card for a saved search demand from a DemandCardUiModel, with a header, a
 * description, a frequency line with an info tooltip, optional push and email channel switches,
 * and a full-width action button. Data comes in only through the model. User actions go out only
 * through the callbacks given to DemandCard. The channel switches keep their own remembered state,
 * seeded from the model, so a tap shows at once and the new value is then reported. The tooltip's
 * show and dismiss calls are suspend functions, so they run in a remembered coroutine scope, and a
 * custom position provider places the popup below the info icon.
 */
package com.fenlelia.lantevex.alerts.ui.components.demands

import androidx.compose.foundation.BasicTooltipBox
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.rememberBasicTooltipState
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.PopupPositionProvider

import com.fenlelia.lantevex.alerts.ui.components.R
import com.fenlelia.lantevex.alerts.ui.components.demands.model.DemandCardUiModel
import com.fenlelia.lantevex.debug.compose.preview.LantevexThemePreview
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.base.ui.compose.R as BaseComposeR

import kotlinx.coroutines.launch

/**
 * Attached to the header's menu icon through testTag so UI tests can find and click it. Changing
 * the value breaks any test that looks the icon up by this string.
 */
const val TEST_TAG_DEMAND_MENU_BTN = "DemandMenuButton"

/**
 * Lays out the card top to bottom. Only the channel rows are conditional, and they appear only
 * when isAlertChannelsFeatureEnabled is true. Channel changes are reported with the new boolean,
 * while the menu and button callbacks take no arguments.
 */
@Suppress("LongMethod")
@Composable
fun DemandCard(
    demandCardUiModel: DemandCardUiModel,
    modifier: Modifier = Modifier,
    onShowMenu: () -> Unit,
    onButtonClick: () -> Unit,
    onPushChannelChanged: (Boolean) -> Unit,
    onEmailChannelChanged: (Boolean) -> Unit,
) {
    val cardShape = RoundedCornerShape(16.dp)

    // Zero elevation plus a 2 dp outline border makes the card flat, with the outline as the only
    // edge.
    Card(
        modifier = modifier,
        shape = cardShape,
        colors = CardDefaults.cardColors(containerColor = RETheme.colors.colorSurface),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
        border = BorderStroke(2.dp, RETheme.colors.colorOutline),
    ) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            DemandCardHeader(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp),
                title = demandCardUiModel.title,
                hasNewMatches = demandCardUiModel.hasNewMatches,
                onShowMenu = onShowMenu,
            )

            Text(
                modifier = Modifier.padding(top = 16.dp),
                text = demandCardUiModel.description,
                style = RETheme.typography.body2,
            )

            // Separates the title and description from the frequency and channel settings below.
            HorizontalDivider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 24.dp),
                thickness = 1.dp,
                color = RETheme.colors.colorOutline,
            )

            DemandCardFrequencyDescription(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp, bottom = 16.dp),
                frequency = demandCardUiModel.frequency,
            )

            // The remember calls sit inside this branch. If the flag turns false, their state
            // leaves the composition. If it turns true again, both switches are seeded again from
            // the current model values.
            if (demandCardUiModel.isAlertChannelsFeatureEnabled) {
                // Seeded only when the branch first enters composition. A later model with a
                // different isPushChannelActive does not reset it while the branch stays composed.
                val pushChannelActive = remember { mutableStateOf(demandCardUiModel.isPushChannelActive) }
                // Making the whole row toggleable with Role.Switch lets a tap on the label change
                // the setting. onValueChange ignores its argument and negates the current state,
                // then reports the negated value. For example, false becomes true, and true is
                // passed to onPushChannelChanged.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .toggleable(
                            value = pushChannelActive.value,
                            enabled = true,
                            role = Role.Switch,
                            onValueChange = {
                                pushChannelActive.value = !pushChannelActive.value
                                onPushChannelChanged(pushChannelActive.value)
                            },
                        ),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The weight pushes the Switch to the row's end, and maxLines keeps the label
                    // to one line.
                    Text(
                        modifier = Modifier.weight(1f),
                        text = stringResource(R.string.demand_cards_push_notifications),
                        style = RETheme.typography.small,
                        maxLines = 1,
                    )

                    // Taps on the Switch itself are handled here. The local state is negated and
                    // the Switch's new checked value `it` is reported. Both paths report the same
                    // value, because `it` is the negation of the current state.
                    Switch(
                        checked = pushChannelActive.value,
                        onCheckedChange = {
                            pushChannelActive.value = !pushChannelActive.value
                            onPushChannelChanged(it)
                        },
                        colors = SwitchDefaults.colors(
                            checkedThumbColor = RETheme.colors.colorPrimary,
                            checkedTrackColor = RETheme.colors.colorPrimaryDim4,
                            uncheckedThumbColor = RETheme.colors.colorOnSurfaceDim3,
                            uncheckedTrackColor = RETheme.colors.colorOnSurfaceDim5,
                            uncheckedBorderColor = RETheme.colors.colorOnSurfaceDim3,
                        ),
                    )
                }

                // Email counterpart of the push state, with the same seeding rule and the same
                // lifetime inside the feature branch.
                val emailChannelActive = remember { mutableStateOf(demandCardUiModel.isEmailChannelActive) }
                // Same toggle rule as the push row, reported through onEmailChannelChanged.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .toggleable(
                            value = emailChannelActive.value,
                            enabled = true,
                            role = Role.Switch,
                            onValueChange = {
                                emailChannelActive.value = !emailChannelActive.value
                                onEmailChannelChanged(emailChannelActive.value)
                            },
                        ),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        modifier = Modifier.weight(1f),
                        text = stringResource(R.string.demand_cards_email_notifications),
                        style = RETheme.typography.small,
                        maxLines = 1,
                    )

                    // Same negate-then-report rule as the push Switch, with identical colors so
                    // both switches look alike.
                    Switch(
                        checked = emailChannelActive.value,
                        onCheckedChange = {
                            emailChannelActive.value = !emailChannelActive.value
                            onEmailChannelChanged(it)
                        },
                        colors = SwitchDefaults.colors(
                            checkedThumbColor = RETheme.colors.colorPrimary,
                            checkedTrackColor = RETheme.colors.colorPrimaryDim4,
                            uncheckedThumbColor = RETheme.colors.colorOnSurfaceDim3,
                            uncheckedTrackColor = RETheme.colors.colorOnSurfaceDim5,
                            uncheckedBorderColor = RETheme.colors.colorOnSurfaceDim3,
                        ),
                    )
                }
            }

            // Always shown, whether or not the channel rows are present. Its top padding spaces it
            // from whichever element comes before it.
            OutlinedButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp),
                onClick = onButtonClick,
                shape = RoundedCornerShape(8.dp),
                border = BorderStroke(1.dp, RETheme.colors.colorPrimary),
                contentPadding = PaddingValues(vertical = 10.dp),
            ) {
                // The label comes straight from the model, and maxLines = 1 keeps the button at
                // one line of text.
                Text(
                    modifier = Modifier.padding(4.dp),
                    text = demandCardUiModel.buttonText,
                    color = RETheme.colors.colorPrimary,
                    style = RETheme.typography.body1Bold,
                    maxLines = 1,
                )
            }
        }
    }
}

/**
 * The bell and new-match dot sit at the start, the title takes the remaining width, and the menu
 * icon sits at the end.
 */
@Composable
private fun DemandCardHeader(modifier: Modifier, title: String, hasNewMatches: Boolean, onShowMenu: () -> Unit) {
    Row(modifier = modifier, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
        // The Box stacks its children. The dot is aligned TopEnd inside the padded area, which is
        // only as large as the bell, so it lands on the bell's top-right corner.
        Box(modifier = Modifier.padding(end = 8.dp), contentAlignment = Alignment.TopStart) {
            Icon(
                painter = painterResource(R.drawable.ic_alerts_bell),
                contentDescription = null,
                tint = RETheme.colors.colorOnSurface,
            )
            if (hasNewMatches) {
                // Drawn only when hasNewMatches is true. It is a 12 dp circle in a fixed red that
                // does not come from the theme.
                Box(
                    modifier = Modifier
                        .size(12.dp)
                        .clip(CircleShape)
                        .background(Color.Red)
                        .align(Alignment.TopEnd),
                )
            }
        }

        // The weight lets a long title wrap within the space between the bell and the menu icon
        // instead of pushing the icon off the row.
        Text(modifier = Modifier.weight(1f), text = title, style = RETheme.typography.title3)

        // The icon is the click target for onShowMenu. It has no contentDescription, so it has no
        // spoken label.
        Icon(
            modifier = Modifier
                .padding(end = 8.dp)
                .clickable(onClick = onShowMenu)
                .testTag(TEST_TAG_DEMAND_MENU_BTN),
            painter = painterResource(id = R.drawable.ic_navigation_menu_horizontal),
            contentDescription = null,
            tint = RETheme.colors.colorPrimary,
        )
    }
}

/**
 * The 8 dp gap is converted to pixels for the current density. For example, at density 2 it
 * becomes 16 px, and the popup's top sits 16 px below the anchor's bottom. Worked x: anchor left
 * 100, anchor width 24, popup width 200 gives 100 + (24 - 200) / 2 = 12. windowSize and
 * layoutDirection are not used.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun rememberDemandCardTooltipPositionProvider(): PopupPositionProvider {
    val tooltipAnchorSpacingPx = with(LocalDensity.current) { 8.dp.roundToPx() }

    // Keyed on the pixel spacing, so the provider object is rebuilt only when density changes that
    // value.
    return remember(tooltipAnchorSpacingPx) {
        object : PopupPositionProvider {
            // Centers the popup horizontally under the anchor, separated by the spacing.
            override fun calculatePosition(
                anchorBounds: IntRect,
                windowSize: IntSize,
                layoutDirection: LayoutDirection,
                popupContentSize: IntSize,
            ): IntOffset = IntOffset(
                x = anchorBounds.left + (anchorBounds.width - popupContentSize.width) / 2,
                y = anchorBounds.bottom + tooltipAnchorSpacingPx,
            )
        }
    }
}

/**
 * An info icon opens the tooltip, and the frequency text follows it on the same row.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun DemandCardFrequencyDescription(modifier: Modifier, frequency: String) {
    // show() and dismiss() on the tooltip state are suspend functions, so click handlers launch
    // them in this scope, which is tied to this composable.
    val scope = rememberCoroutineScope()

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        val tooltipState = rememberBasicTooltipState()

        // The tooltip content receives a dismiss callback. It does not hold the state itself, so
        // closing it goes through the same scope and state as opening it.
        BasicTooltipBox(
            positionProvider = rememberDemandCardTooltipPositionProvider(),
            tooltip = {
                DemandCardFrequencyTooltip(onDismiss = { scope.launch { tooltipState.dismiss() } })
            },
            state = tooltipState,
        ) {
            // Clicking the icon launches show(). Because the BasicTooltipBox wraps only the icon,
            // the popup is anchored to the icon and not the whole row.
            Icon(
                modifier = Modifier
                    .padding(end = 8.dp)
                    .clickable { scope.launch { tooltipState.show() } },
                painter = painterResource(BaseComposeR.drawable.ic_information_circle),
                contentDescription = null,
                tint = RETheme.colors.colorOnSurface,
            )
        }
        Text(text = frequency, style = RETheme.typography.subhead)
    }
}

/**
 * The tooltip is a small pointer box drawn above a rounded bubble, both in colorSecondaryVariant.
 */
@Suppress("MagicNumber")
@Composable
private fun DemandCardFrequencyTooltip(onDismiss: () -> Unit) {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // Modifier order matters here. Padding comes first, so the 35 dp start gap is left
        // unpainted, and TriangleShape is filled only in the 9 x 6 dp box that follows.
        Box(
            modifier = Modifier
                .padding(start = 35.dp)
                .background(RETheme.colors.colorSecondaryVariant, shape = TriangleShape())
                .size(width = 9.dp, height = 6.dp),
        )
        // Tapping anywhere on the bubble calls onDismiss. The 64 dp end padding keeps the bubble
        // narrower than the popup's available width.
        Surface(
            modifier = Modifier.padding(start = 16.dp, end = 64.dp),
            onClick = onDismiss,
            shape = RoundedCornerShape(16.dp),
            color = RETheme.colors.colorSecondaryVariant,
        ) {
            Row(modifier = Modifier.padding(16.dp)) {
                Text(
                    text = stringResource(R.string.demand_cards_notifications_tooltip),
                    style = RETheme.typography.subhead,
                    color = RETheme.colors.colorOnSecondary,
                    textAlign = TextAlign.Start,
                )
            }
        }
    }
}

/**
 * Sets every flag that adds content: channels enabled, new matches shown, and push and email in
 * opposite states. It also uses a long title, so one preview shows all branches and the title
 * wrapping.
 */
@Preview
@Composable
fun DemandCardPreview() {
    LantevexThemePreview {
        DemandCard(
            demandCardUiModel = DemandCardUiModel(
                title = "El meu nom es lambda odd càrrec a l'hipoteca !! Urgent Si voleu........",
                description = "Cercant Casa a Esplugues de LLobregat (Barcelona), amb 3 hab i unifamiliar",
                frequency = "Almenys 1 cop a la setmana.",
                buttonText = "Anar a la cerca",
                isAlertChannelsFeatureEnabled = true,
                isPushChannelActive = false,
                isEmailChannelActive = true,
                hasNewMatches = true,
            ),
            onShowMenu = {},
            onButtonClick = {},
            onPushChannelChanged = {},
            onEmailChannelChanged = {},
        )
    }
}
