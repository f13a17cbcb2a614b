/*
 * Turns the email channel on or off for alert id and sends the whole updated channel list to the
 * change-channel use case.
 */
package com.fenlelia.lantevex.alerts.presentation.demands.presenter

import timber.log.Timber

internal suspend fun DemandsPresenter.onEmailChannelChanged(channels: List<String>, active: Boolean, id: String) {
    try {
        val channelsUpdated = channels.toMutableList()
        // The contains check keeps "EMAIL" from being added twice; turning off removes only its
        // first occurrence.
        if (active && !channels.contains("EMAIL")) {
            channelsUpdated.add("EMAIL")
        } else if (!active) {
            channelsUpdated.remove("EMAIL")
        }
        changeAlertChannelUseCase.updateChannels(id, channelsUpdated)
    } catch (e: Throwable) {
        Timber.e(e, "Error changing Alert channel")
        throw e
    }
}
