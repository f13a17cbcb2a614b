/*
 * Maps real-time connect and disconnect onto the RtmAgent's login and logout callbacks.
 */
package com.fenlelia.messaging.core.common.data.usecase

import com.fenlelia.messaging.core.common.data.RtmAgent
import com.fenlelia.messaging.core.common.data.utils.Mockable

@Mockable
open class ConnectToRtm(
    private val rtmAgent: RtmAgent
) {
    fun connect() {
        rtmAgent.onLogin()
    }

    fun disconnect() {
        rtmAgent.onLogout()
    }
}
