/*
 * Decides whether the current user may publish, depending on the step of the publish flow. Login
 * is checked first for every step. At Start, being logged in is enough. At End, the extended user
 * is also fetched, and only a validated user is allowed. The whole check runs inside the inherited
 * execute block.
 */
package com.fenlelia.realestate.pta.domain.usecases

import com.fenlelia.lantevex.user.domain.UserGuest
import com.fenlelia.lantevex.user.domain.UserLogged
import com.fenlelia.realestate.core.OpenClassOnDebug
import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.user.domain.usecase.GetUserExtendedUseCase
import com.zalsafen.lantevex.user.domain.usecase.IsUserLoggedUseCase

@OpenClassOnDebug
class GetUserAllowedToPublishUseCase(
    private val isUserLoggedUseCase: IsUserLoggedUseCase,
    private val getUserExtendedUseCase: GetUserExtendedUseCase,
) : UseCase() {

    /**
     * A user who is not logged in gets NeedLogin at either step. The extended user is only fetched
     * at End, and only for a logged-in user.
     */
    suspend fun getUserAllowedToPublish(flowStep: FlowStep) = execute {

        val canPublish = isUserLoggedUseCase.userIsLogged()

        if (!canPublish) {

            UserAllowedToPublish.NeedLogin

        } else {

            when (flowStep) {

                FlowStep.Start -> UserAllowedToPublish.Allowed

                FlowStep.End -> checkUserPhoneValidationData()
            }
        }
    }

    /**
     * Maps the extended user to a result: Validated is Allowed, and a guest falls back to
     * NeedLogin. Any other result becomes NeedPhoneVerification.
     */
    private suspend fun checkUserPhoneValidationData() = when (getUserExtendedUseCase.getUserExtended()) {

        is UserLogged.Validated -> UserAllowedToPublish.Allowed
        is UserGuest -> UserAllowedToPublish.NeedLogin
        else -> UserAllowedToPublish.NeedPhoneVerification
    }

    /**
     * The three possible answers the caller branches on.
     */
    sealed class UserAllowedToPublish {

        data object Allowed : UserAllowedToPublish()

        data object NeedPhoneVerification : UserAllowedToPublish()

        data object NeedLogin : UserAllowedToPublish()
    }

    /**
     * Start requires only login; End also requires the validated state.
     */
    enum class FlowStep {

        Start,
        End
    }
}
