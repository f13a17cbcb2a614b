/*
 * Carries why a channel change failed, as one of two Cause objects.
 */
package com.fenlelia.lantevex.alerts.domain.demands.usecase

class ChangeDemandChannelError(val errorCause: Cause) : Throwable() {
    sealed class Cause {
        data object NotLoggedIn : Cause()
        data object Unknown : Cause()
    }
}
