package com.fenlelia.lantevex.alerts.presentation.demands.viewmodel

import androidx.lifecycle.viewModelScope
import com.fenlelia.lantevex.alerts.domain.demands.usecase.ChangeDemandChannelError
import com.fenlelia.lantevex.alerts.presentation.demands.model.DemandUiModel
import com.fenlelia.lantevex.alerts.presentation.demands.model.DemandsArguments
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.zalsafen.lantevex.navigation.properties.model.PropertiesListArguments
import com.zalsafen.lantevex.properties.common.domain.model.PropertyItemDomainModel
import kotlinx.coroutines.launch
import timber.log.Timber

class DemandsViewModel {

    fun navigateToPropertyDetail(
        demandId: String?,
        property: PropertyItemDomainModel
    ) {
        viewModelScope.launch {
            demandId
                ?.let {
                    // A failed decrement is logged and rethrown, so the coroutine ends without
                    // navigating to the detail.
                    runCatching {
                        deleteSingleMatchedPropertyUseCase.decreaseMatchedProperties(
                            alertId = demandId,
                            propertyId = property.propertyKey.propertyId
                        )
                    }
                        .onFailure { Timber.e(it, "Error navigating to property detail") }
                        .getOrThrow()

                    // The badge refresh runs before navigation, so if it throws, navigation is
                    // skipped as well.
                    runCatching {
                        refreshAlertsBadge()
                        navigateToPropertyDetail(property.propertyKey)
                    }
                        .onFailure { Timber.e(it, "Error navigating to property detail") }
                        .getOrThrow()
                }
                ?: navigateToPropertyDetail(property.propertyKey)
        }
    }

    fun onActiveDemandClicked(demand: DemandUiModel) {
        viewModelScope.launch {
            // Zero new matches opens a filtered search. One opens that match, and any other count,
            // negative included, opens the match list. Tracking runs only after the chosen action
            // returns.
            if (demand.newMatches == 0) {
                val userIsLogged = isUserLoggedUseCase.userIsLogged()
                if (userIsLogged) {
                    doSearchWithDemandFilters(demand, PropertiesListArguments.ListType.Demands)
                } else {
                    doSearchWithDemandFilters(demand, PropertiesListArguments.ListType.GuestDemands)
                }
                tracker.trackViewAdsClicked()
            } else if (demand.newMatches == 1) {
                showFirstMatch(demand)
                tracker.trackViewAdsClicked()
            } else {
                showMatchList(demand)
                tracker.trackViewAdsClicked()
            }
        }
    }

    fun onEmailChannelChanged(item: DemandUiModel, active: Boolean) {
        viewModelScope.launch {
            runCatching {
                // The list is a copy, so the item's channels stay as they were until the state is
                // rebuilt. Email is added only when absent, so it never appears twice.
                val newChannels = item.channels.toMutableList().apply {
                    if (active) {
                        if (!contains(DemandUiModel.Channel.Email)) add(DemandUiModel.Channel.Email)
                    } else {
                        remove(DemandUiModel.Channel.Email)
                    }
                }
                // The backend update comes first. If it throws, the state below is never touched.
                changeAlertChannelUseCase.updateChannels(item.id, demandViewDomainMapper.mapChannels(newChannels))

                (_state.value as? BaseViewModel.UiState.Success<*>)
                    ?.data
                    ?.let { it as? DemandsUiState.LoggedAlerts }
                    ?.let { currentState ->
                        val updatedDemands = currentState.alerts.map { alert ->
                            if (alert !is DemandUiModel ||
                                alert.id != item.id
                            ) {
                                // Only the clicked demand is replaced; every other entry keeps its
                                // same instance.
                                return@map alert
                            }

                            alert.copy(channels = newChannels)
                        }
                        // The state is updated only when it is currently a successful
                        // LoggedAlerts; otherwise the saved change is not shown until the next
                        // load.
                        emitSuccess(
                            currentState.copy(
                                alerts = updatedDemands
                            )
                        )
                    }
            }
                .onFailure {
                    Timber.e(it, "Error changing Alert channel")
                    // Only channel errors are handled here, anything else propagates
                    if (it !is ChangeDemandChannelError) throw it
                    // Only an Unknown cause shows the banner; other channel errors are only
                    // logged.
                    if (it.errorCause is ChangeDemandChannelError.Cause.Unknown) {
                        (_state.value as? BaseViewModel.UiState.Success<*>)
                            ?.data
                            ?.let { it as? DemandsUiState.LoggedAlerts }
                            ?.let { currentState ->
                                emitSuccess(
                                    currentState.copy(
                                        banner = DemandBannerUiState.AlertChannelUpdateError
                                    )
                                )
                            }
                    }
                }
        }
    }

    private fun onGetDemandsCompleted(
        demands: List<DemandUiModel>,
        userIsLogged: Boolean
    ) {
        viewModelScope.launch {
            // An empty result shows the login wall to guests and an empty alerts list to logged
            // users.
            if (demands.isEmpty()) {
                if (!userIsLogged) {
                    emitSuccess(
                        DemandsUiState.LoginWall()
                    )
                } else {
                    emitSuccess(
                        DemandsUiState.LoggedAlerts(
                            null,
                            alerts = emptyList(),
                            showHeader = isNotificationPermissionsModalVisible()
                        )
                    )
                }
            } else {
                // The launch arguments apply only on the first load; later reloads just show the
                // demands.
                if (!firstTimeLoading) {
                    showDemands(demands, userIsLogged)
                } else {
                    when (val args = arguments) {
                        DemandsArguments.Default -> {
                            showDemands(demands, userIsLogged)
                        }

                        is DemandsArguments.FromDeeplink -> {
                            onHandleDeepLink(args, demands, userIsLogged)
                        }

                        is DemandsArguments.FromNotification ->
                            showPushProperties(
                                demands = demands,
                                isUserLogged = userIsLogged,
                                argument = args.demandsPushDomainModel
                            )

                        is DemandsArguments.FromBrazeNotification -> {
                            showPushProperties(
                                demands = demands,
                                isUserLogged = userIsLogged,
                                argument = args.demandsPushDomainModel
                            )
                        }
                    }
                }
            }
            // This is cleared even after an empty first load, so in that case the arguments are
            // never applied.
            firstTimeLoading = false
        }
    }
}
