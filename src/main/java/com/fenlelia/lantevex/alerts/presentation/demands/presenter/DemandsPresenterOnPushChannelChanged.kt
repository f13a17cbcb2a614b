package com.fenlelia.lantevex.alerts.presentation.demands.presenter

import timber.log.Timber

/**
 * Turns the push channel on or off for alert id and sends the full resulting channel list to the
 * change-channel use case.
 */
internal suspend fun DemandsPresenter.onPushChannelChanged(channels: List<String>, active: Boolean, id: String) {
    try {
        val updateChannels = channels.toMutableList()
        // Already having "PUSH" while active leaves the list unchanged, yet it is still sent.
        if (active && !channels.contains("PUSH")) {
            updateChannels.add("PUSH")
        } else if (!active) {
            updateChannels.remove("PUSH")
        }
        changeAlertChannelUseCase.updateChannels(id, updateChannels)
    } catch (e: Throwable) {
        Timber.e(e, "Error changing Alert channel")
        throw e
    }
}
