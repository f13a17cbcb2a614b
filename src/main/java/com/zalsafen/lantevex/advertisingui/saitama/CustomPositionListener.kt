/*
 * Turns ad-status notifications into a boolean in shared Compose state: AdReceived writes true and
 * AdNotAvailable writes false, so any composable that reads the state recomposes.
 */
package com.zalsafen.lantevex.advertisingui.saitama

import androidx.compose.runtime.MutableState
import com.fenlelia.android.saitama.domain.position.Position
import com.fenlelia.android.saitama.domain.position.Position.StatusNotification
import timber.log.Timber

internal class CustomPositionListener(
    private val configurationId: String,
    private val page: Int,
    private val state: MutableState<Boolean>,
) : Position.StatusListener {
    override suspend fun onNotification(notification: StatusNotification) {
        Timber.d("Saitama notification $notification")
        val isAdAvailable = when (notification) {
            is StatusNotification.AdNotAvailable -> {
                Timber.d("Saitama AdNotAvailable")
                false
            }
            is StatusNotification.AdReceived -> {
                Timber.d("Saitama AdReceived $configurationId-$page")
                true
            }
        }
        // Each notification overwrites the value, so the latest one wins; configurationId and page
        // are used only in the log text.
        state.value = isAdAvailable
    }
}
