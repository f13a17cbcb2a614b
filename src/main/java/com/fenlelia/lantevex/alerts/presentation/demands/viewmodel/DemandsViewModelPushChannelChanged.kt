/*
 * Turns push notifications on or off for one demand: it builds the new channel list, saves it
 * through the use case, then updates the matching demand in the current logged-alerts success
 * state. The remote update runs first, so on a ChangeDemandChannelError the screen keeps the old
 * channels. An Unknown cause also shows an error banner, while other causes are only logged.
 */
package com.fenlelia.lantevex.alerts.presentation.demands.viewmodel

import com.fenlelia.lantevex.alerts.domain.demands.usecase.ChangeDemandChannelError
import com.fenlelia.lantevex.alerts.presentation.demands.model.DemandUiModel
import com.fenlelia.lantevex.alerts.presentation.demands.model.MyDemandsUiModel
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel

import timber.log.Timber

internal suspend fun DemandsViewModel.onPushChannelChangedUpdate(item: DemandUiModel, active: Boolean) {
    val currentChannels = item.channels

    try {
        // Push is added only when absent, so it never appears twice; removing a Push that is
        // absent leaves the list unchanged.
        val newChannels = currentChannels.toMutableList().also {
            if (active) {
                if (it.contains(DemandUiModel.Channel.Push).not()) {
                    it.add(DemandUiModel.Channel.Push)
                }
            } else {
                it.remove(DemandUiModel.Channel.Push)
            }
        }

        changeAlertChannelUseCase.updateChannels(
            item.id,
            demandViewDomainMapper.mapChannels(newChannels),
        )

        // Only a Success state that holds LoggedAlerts is patched; any other state is left as it
        // is.
        val oldState = (state.value as? BaseViewModel.UiState.Success)?.data as? DemandsUiState.LoggedAlerts
        oldState?.let {
            val newAlerts: List<MyDemandsUiModel> = it.alerts.map { model ->
                if (model is DemandUiModel && model.id == item.id) {
                    model.copy(channels = newChannels)
                } else {
                    model
                }
            }

            emitSuccess(
                it.copy(
                    alerts = newAlerts,
                ),
            )
        }
    } catch (alertChangeChannelException: ChangeDemandChannelError) {
        Timber.e(alertChangeChannelException, "Error changing Alert channel")
        if (alertChangeChannelException.errorCause is ChangeDemandChannelError.Cause.Unknown) {
            (state.value as? BaseViewModel.UiState.Success)?.data.let { loggedData ->
                (loggedData as? DemandsUiState.LoggedAlerts)?.let {
                    emitSuccess(it.copy(banner = DemandBannerUiState.AlertChannelUpdateError))
                }
            }
        }
    } catch (throwable: Throwable) {
        Timber.e(throwable, "Error changing Alert channel")
        // Errors of any other type, including coroutine cancellation, are logged and rethrown so
        // the caller still sees them.
        throw throwable
    }
}
