/*
 * A closed set of banner messages for alert outcomes: deletion, a successful title update, and
 * failures to update the title or the channel.
 */
package com.fenlelia.lantevex.alerts.presentation.demands.viewmodel

sealed class DemandBannerUiState {
    data object AlertDeleted : DemandBannerUiState()
    data object AlertTitleUpdateError : DemandBannerUiState()
    data object AlertChannelUpdateError : DemandBannerUiState()
    data object AlertTitleUpdated : DemandBannerUiState()
}
