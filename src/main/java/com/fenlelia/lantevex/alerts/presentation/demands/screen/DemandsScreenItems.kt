package com.fenlelia.lantevex.alerts.presentation.demands.screen

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenlelia.lantevex.alerts.presentation.R
import com.fenlelia.lantevex.alerts.presentation.demands.model.DemandUiModel
import com.fenlelia.lantevex.alerts.ui.components.demands.DemandCard
import com.fenlelia.lantevex.alerts.ui.components.demands.DisabledDemandCard
import com.fenlelia.lantevex.alerts.ui.components.demands.model.DemandCardUiModel
import com.fenlelia.realestate.theme.RETheme

/**
 * One active alert of the list as a DemandCard: its button shows the results, its menu icon opens
 * the options sheet and its switches change the push and email channels. The card has no edit or
 * permission control of its own; those run from the options sheet and the permission sheet.
 */
@Suppress("UNUSED_PARAMETER")
@Composable
internal fun DemandItem(
    demandUiModel: DemandUiModel,
    isAlertChannelsFeatureEnabled: Boolean,
    onDemandClicked: (DemandUiModel) -> Unit,
    onBottomSheetOptionsPressed: (DemandUiModel) -> Unit,
    onPushChannelChecked: (DemandUiModel, Boolean) -> Unit,
    onEmailChannelChecked: (DemandUiModel, Boolean) -> Unit,
    onEditDemandClicked: (DemandUiModel?) -> Unit,
    onNotificationPermissionRequested: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    DemandCard(
        demandCardUiModel = DemandCardUiModel(
            title = demandUiModel.newTitle,
            description = demandUiModel.description,
            frequency = demandUiModel.frequency?.description
                ?: stringResource(R.string.demand_card_receive_immediate_demands),
            buttonText = stringResource(R.string.show_results),
            hasNewMatches = demandUiModel.newMatches != 0,
            isPushChannelActive = demandUiModel.channels.contains(DemandUiModel.Channel.Push),
            isEmailChannelActive = demandUiModel.channels.contains(DemandUiModel.Channel.Email),
            isAlertChannelsFeatureEnabled = isAlertChannelsFeatureEnabled,
        ),
        modifier = modifier.padding(horizontal = 16.dp),
        onShowMenu = { onBottomSheetOptionsPressed(demandUiModel) },
        onButtonClick = { onDemandClicked(demandUiModel) },
        onPushChannelChanged = { active -> onPushChannelChecked(demandUiModel, active) },
        onEmailChannelChanged = { active -> onEmailChannelChecked(demandUiModel, active) },
    )
}

/**
 * Title of the disabled alerts, shown above their carousel.
 */
@Composable
internal fun DemandsScreenSeparator() {
    Text(
        modifier = Modifier.padding(16.dp),
        text = stringResource(R.string.demands_disabled_section_title),
        color = RETheme.colors.colorOnSurface,
        style = RETheme.typography.title3,
    )
}

/**
 * Leading gap of the carousel: it matches each card's 16dp end padding.
 */
@Composable
internal fun DemandsCarouselHeader() {
    Spacer(modifier = Modifier.width(16.dp))
}

/**
 * One disabled alert of the carousel; its button activates the alert.
 */
@Composable
internal fun DemandDisabledPagerItem(
    modifier: Modifier = Modifier,
    demandUiModel: DemandUiModel,
    onDemandDisabledPagerItemPressed: (DemandUiModel) -> Unit,
) {
    DisabledDemandCard(
        title = demandUiModel.newTitle,
        description = demandUiModel.description,
        modifier = modifier
            .width(350.dp)
            .padding(end = 16.dp),
        onEnableClick = { onDemandDisabledPagerItemPressed(demandUiModel) },
    )
}
