/*
 * Renders one entry of the demands list by index. It looks up the MyDemandsUiModel at that index
 * and picks a composable by the entry's type: a demand card, a modify-demand banner or the
 * notification permission banner. Every callback forwards the entry, or activeAlerts, to the
 * matching constructor lambda, so the class keeps no state of its own and only routes UI events
 * outward. Each branch calls animateItem through the given LazyItemScope, so it only works when
 * invoked as lazy list item content.
 */
package com.fenlelia.lantevex.alerts.presentation.demands.screen

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.fenlelia.lantevex.alerts.presentation.R
import com.fenlelia.lantevex.alerts.presentation.demands.model.DemandUiModel
import com.fenlelia.lantevex.alerts.presentation.demands.model.ModifyDemandUiModel
import com.fenlelia.lantevex.alerts.presentation.demands.model.MyDemandsUiModel
import com.fenlelia.lantevex.alerts.presentation.demands.model.NotificationPermissionBannerUiModel
import com.fenlelia.lantevex.alerts.ui.components.demands.DemandBanner
import com.fenlelia.lantevex.alerts.ui.components.demands.DemandCard
import com.fenlelia.lantevex.alerts.ui.components.demands.model.DemandCardUiModel
import com.fenlelia.lantevex.ui.components.NotificationPermissionsBanner

/**
 * Row content of the demands list: picks a card or banner depending on the item's model type.
 */
internal class DemandsScreenItemsIndexedContent(
    private val items: List<MyDemandsUiModel>,
    private val isAlertChannelsFeatureEnabled: Boolean,
    private val onShowMenuClicked: (DemandUiModel) -> Unit,
    private val onDemandClick: (DemandUiModel) -> Unit,
    private val onPushChannelChanged: (DemandUiModel, Boolean) -> Unit,
    private val onEmailChannelChanged: (DemandUiModel, Boolean) -> Unit,
    private val activeAlerts: List<DemandUiModel>,
    private val onModifyDemandAdviceButtonClicked: (List<DemandUiModel>) -> Unit,
    private val onOpenNotificationPermissionSettings: (NotificationPermissionBannerUiModel) -> Unit
) : @Composable LazyItemScope.(Int) -> Unit {

    /**
     * Because the class implements an extension function type, the item scope arrives as the
     * explicit first parameter and is brought back into scope with with(lazyItemScope) for
     * animateItem.
     */
    @Composable
    override fun invoke(lazyItemScope: LazyItemScope, index: Int) {
        val demandUiModel = items[index]
        // The first two branches test the type with is, while the permission banner is matched by
        // equality with that object; an entry matching no branch renders nothing.
        when (demandUiModel) {
            is DemandUiModel -> {
                // A null frequency falls back to the receive-immediately string. The new tag shows
                // for any newMatches other than zero, so 3 shows it and 0 hides it. Each channel
                // toggle is on only when channels contains that channel.
                DemandCard(
                    demandCardUiModel = DemandCardUiModel(
                        title = demandUiModel.newTitle,
                        subtitle = demandUiModel.description,
                        frequency = demandUiModel.frequency?.description
                            ?: stringResource(
                                id = R.string.demand_card_receive_immediate_demands
                            ),
                        buttonText = stringResource(id = R.string.show_results),
                        showNewTag = demandUiModel.newMatches != 0,
                        isPushChannelEnabled = demandUiModel.channels.contains(DemandUiModel.Channel.Push),
                        isEmailChannelEnabled = demandUiModel.channels.contains(DemandUiModel.Channel.Email),
                        isAlertChannelsFeatureEnabled = isAlertChannelsFeatureEnabled
                    ),
                    onShowMenuClicked = { onShowMenuClicked(demandUiModel) },
                    onDemandClicked = { onDemandClick(demandUiModel) },
                    modifier = with(lazyItemScope) {
                        // The test tag and animateItem are set inside the scope block, and the
                        // horizontal padding is chained after it, outside the block.
                        Modifier
                            .testTag("alert_item")
                            .animateItem()
                    }.padding(horizontal = 16.dp),
                    onPushChannelChanged = { enabled ->
                        onPushChannelChanged(demandUiModel, enabled)
                    },
                    onEmailChannelChanged = { enabled ->
                        onEmailChannelChanged(demandUiModel, enabled)
                    }
                )
            }

            is ModifyDemandUiModel -> {
                // A click on this banner passes the whole activeAlerts list given to the
                // constructor, not the banner entry itself.
                DemandBanner(
                    title = demandUiModel.title,
                    subtitle = demandUiModel.subtitle,
                    buttonText = demandUiModel.buttonText,
                    modifier = with(lazyItemScope) { Modifier
                        .fillMaxWidth()
                        .animateItem() }.padding(horizontal = 16.dp),
                    onClicked = {
                        onModifyDemandAdviceButtonClicked(activeAlerts)
                    }
                )
            }

            // The click hands the same banner object back, so the receiver can tell which banner
            // asked to open the permission settings.
            NotificationPermissionBannerUiModel -> {
                NotificationPermissionsBanner(
                    text = stringResource(R.string.notification_permission_banner_demands_text),
                    modifier = with(lazyItemScope) { Modifier
                        .fillMaxWidth()
                        .animateItem() }.padding(horizontal = 16.dp),
                    onNotificationButtonClicked = {
                        onOpenNotificationPermissionSettings(NotificationPermissionBannerUiModel)
                    }
                )
            }
        }
    }
}
