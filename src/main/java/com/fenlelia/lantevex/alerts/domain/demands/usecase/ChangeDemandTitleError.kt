/*
 * Carries why a title change failed, as one of two Cause objects.
 */
package com.fenlelia.lantevex.alerts.domain.demands.usecase

class ChangeDemandTitleError(val errorCause: Cause) : Throwable() {
    sealed class Cause {
        data object NotLoggedIn : Cause()
        data object Unknown : Cause()
    }
}
