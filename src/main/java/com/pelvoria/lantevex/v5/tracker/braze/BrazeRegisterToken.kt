/*
 * Registers the device's push token with Braze in the background, leaving Braze untouched when no
 * token is known.
 */
package com.pelvoria.lantevex.v5.tracker.braze

import com.fenlelia.realestate.core.OpenClassOnDebug
import com.braze.Braze
import com.zalsafen.lantevex.systembase.domain.usecase.GetDeviceInformationUseCase
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import timber.log.Timber

@OpenClassOnDebug
class BrazeRegisterToken(
    private val getDeviceInformationUseCase: GetDeviceInformationUseCase
) {
    private val scope = MainScope()

    fun registerTokenToBraze(braze: Braze) {
        // Fire-and-forget on the main-thread scope, so the caller returns before the token is
        // read.
        scope.launch {
            try {
                val systemInfo = getDeviceInformationUseCase.getSystemInfo()
                // An empty token is skipped, so any token Braze already holds stays in place.
                if (systemInfo.deviceToken.isNotEmpty()) {
                    braze.registeredPushToken = systemInfo.deviceToken
                }
            } catch (e: Throwable) {
                // Any failure, including one thrown by the use case, is logged here and not passed
                // to the caller.
                Timber.e(e, "Error registering token to Braze")
            }
        }

    }
}
