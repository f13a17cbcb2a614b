/*
 * Builds the scrolling list of the demands screen from state held on DemandsFragment. A fixed
 * header comes first. Each entry of fragment.alertsItems becomes a demand card, a
 * notification-permission banner or a modify-demand banner, depending on its model type. Optional
 * sections for disabled alerts and for guests who are not logged in follow, each shown by a
 * fragment flag. Card callbacks come from helper functions that receive the fragment and the row's
 * index in alertsItems.
 */
package com.fenlelia.lantevex.alerts.presentation.demands

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope

import com.fenlelia.lantevex.alerts.presentation.R
import com.fenlelia.lantevex.alerts.presentation.demands.model.DemandUiModel
import com.fenlelia.lantevex.alerts.presentation.demands.model.ModifyDemandUiModel
import com.fenlelia.lantevex.alerts.presentation.demands.model.NotificationPermissionBannerUiModel
import com.fenlelia.lantevex.alerts.ui.components.demands.DemandBanner
import com.fenlelia.lantevex.alerts.ui.components.demands.DemandCardComposeComponent
import com.fenlelia.lantevex.ui.components.NotificationPermissionsBanner
import com.fenlelia.realestate.theme.RETheme

internal class DemandsFragmentListContent(private val fragment: DemandsFragment) {

    @Composable
    operator fun invoke() {
        // The 16dp vertical padding applies once, above and below the whole list; each row adds
        // its own 16dp bottom padding.
        LazyColumn(contentPadding = PaddingValues(vertical = 16.dp)) {
            // The header always takes the first lazy slot, so a row's position in the column is
            // one more than the index passed to the action helpers.
            item { DemandsFragmentSetupListHeader(fragment = fragment) }

            // The list is read once into a local so that the count, key and content lambdas below
            // all use the same list reference.
            val alertsItemsUiModel = fragment.alertsItems
            // Demand rows are keyed by their id and other rows by their index. For example,
            // [banner, demand "a1", modify] gives keys "0", "a1", "2", so a card keeps its
            // identity when rows move and animateItem can animate the change.
            items(
                count = alertsItemsUiModel.size,
                key = { index -> (alertsItemsUiModel[index] as? DemandUiModel)?.id ?: index.toString() },
            ) { index ->
                when (val model = alertsItemsUiModel[index]) {
                    is DemandUiModel -> DemandCardComposeComponent(
                        newMatches = model.newMatches,
                        title = model.newTitle,
                        searchTitle = model.description,
                        frequencyTitle = model.frequency?.description ?: stringResource(id = R.string.demand_card_receive_immediate_demands),
                        channels = model.channels,
                        button = DemandCardComposeComponent.Button(title = stringResource(id = R.string.show_results), action = showResultsAction(fragment, index)),
                        modifier = Modifier
                            .animateItem()
                            .padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
                        lifecycleCoroutineScope = fragment.requireActivity().lifecycleScope,
                        onChannelSwitchChanged = channelAction(fragment, index),
                        onInfoClick = infoAction(fragment, index),
                        showChannels = fragment.presenter.isAlertChannelsFeatureEnabled(),
                        editAction = editAction(fragment, index),
                        deleteAction = deleteAction(fragment, index)
                    )

                    // This branch compares the value by equality rather than by type; a model that
                    // matches none of the branches draws nothing in its slot.
                    NotificationPermissionBannerUiModel -> NotificationPermissionsBanner(
                        text = stringResource(id = R.string.notification_permission_banner_demands_text),
                        modifier = Modifier
                            .fillMaxWidth()
                            .animateItem()
                            .padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
                        notificationPermissionAction(fragment)
                    )

                    is ModifyDemandUiModel -> DemandBanner(
                        title = model.title,
                        subtitle = model.subtitle,
                        modifier = Modifier
                            .fillMaxWidth()
                            .animateItem()
                            .padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
                        buttonText = model.buttonText,
                        action = modifyDemandAction(fragment)
                    )
                }
            }

            // The header, footer and divider are three separate lazy items, added in that order
            // and only while the flag is true.
            if (fragment.isDisabledAlertsVisible) {
                item { DemandsFragmentDisabledAlertsHeader(fragment) }
                item { DemandsFragmentDisabledAlertsFooter(fragment) }
                item {
                    HorizontalDivider(
                        modifier = Modifier.padding(16.dp),
                        thickness = 1.dp,
                        color = RETheme.colors.outline
                    )
                }
            }

            // This flag is checked on its own, so the guest banner can appear together with the
            // disabled-alerts section, always after it.
            if (fragment.isDemandsGuestNotLoggedVisible) {
                item { DemandsFragmentGuestNotLoggedBanner(fragment) }
            }
        }
    }
}
