/*
 * Decides whether the current user may publish an ad at a given step of the flow. A user who is
 * not logged in always gets login required. At the start step a logged-in user is allowed, and at
 * the end step the extended user decides between allowed, login and phone verification.
 */
package com.zalsafen.lantevex.pta.insert.domain.usecase

import com.fenlelia.lantevex.user.domain.UserGuest
import com.fenlelia.lantevex.user.domain.UserLogged
import com.fenlelia.realestate.core.OpenClassOnDebug
import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.pta.insert.domain.model.UserAllowedToPublish
import com.zalsafen.lantevex.user.domain.usecase.GetUserExtendedUseCase
import com.zalsafen.lantevex.user.domain.usecase.IsUserLoggedUseCase

@OpenClassOnDebug
class GetUserAllowedToPublishUseCase(
    private val isUserLoggedUseCase: IsUserLoggedUseCase,
    private val getUserExtendedUseCase: GetUserExtendedUseCase
): UseCase() {

    suspend fun getUserAllowedToPublish(
        flowStep: FlowStep
    ): UserAllowedToPublish = execute {
        val isLoggedIn = isUserLoggedUseCase.userIsLogged()
        when {
            !isLoggedIn -> UserAllowedToPublish.NeedLogin
            else -> {
                when (flowStep) {
                    FlowStep.Start -> UserAllowedToPublish.Allowed
                    // Only the end step fetches the extended user, so the phone check is skipped
                    // at the start.
                    FlowStep.End -> checkUserPhoneValidationData()
                }
            }
        }
    }

    /**
     * A validated logged user is allowed, a guest needs login, and any other returned type needs
     * phone verification.
     */
    private suspend fun checkUserPhoneValidationData() = when (getUserExtendedUseCase.getUserExtended()) {
        is UserLogged.Validated -> UserAllowedToPublish.Allowed
        is UserGuest -> UserAllowedToPublish.NeedLogin
        else -> UserAllowedToPublish.NeedPhoneVerification
    }

    enum class FlowStep {
        Start, End
    }
}
