/*
 * Drives the referral screen. At creation it publishes the provider's static content as the
 * success state and tracks a view event. A share click runs inside launch: a logged-out user is
 * sent to login, and a logged-in user gets a share modal whose text embeds a reference built from
 * their user id.
 */
package com.fenlelia.lantevex.referrals.presentation

import com.fenlelia.lantevex.referrals.presentation.navigation.ReferralRouter
import com.fenlelia.lantevex.referrals.presentation.tracker.ReferralTracker
import com.fenlelia.lantevex.referrals.presentation.util.ReferralContentProvider
import com.fenlelia.lantevex.referrals.presentation.model.ReferralPresentationModel
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.zalsafen.lantevex.navigation.share.model.ShareArgument
import com.zalsafen.lantevex.user.domain.service.GetUserLoggedUseCase
import com.zalsafen.lantevex.user.domain.usecase.IsUserLoggedUseCase

internal class ReferralViewModel(
    private val provider: ReferralContentProvider,
    private val referralRouter: ReferralRouter,
    private val isUserLoggedUseCase: IsUserLoggedUseCase,
    private val getUserLoggedUseCase: GetUserLoggedUseCase,
    private val tracker: ReferralTracker,
) : BaseViewModel<Nothing, Nothing, ReferralPresentationModel>() {

    init {
        emitSuccess(provider.provideStaticContent())
        tracker.trackReferralViewed()
    }

    fun onShareClick() {
        launch {
            if (!isUserLoggedUseCase.userIsLogged()) {
                referralRouter.showLogin()
            } else {
                val userId = getUserLoggedUseCase.getUserLogged().userId
                referralRouter.showShareModal(buildShareArguments(userId))
            }
            // This runs after either branch, so the click is tracked whether or not the user was
            // logged in.
            tracker.trackReferralButtonClick()
        }
    }

    private fun buildShareArguments(id: String): ShareArgument {
        val title = provider.provideShareModalTitle()
        // The reference is the user id followed directly by the epoch milliseconds, with no
        // separator. For example, id "u7" at 1000 ms gives "u71000".
        val text = provider.provideShareModalText(ref = "$id${System.currentTimeMillis()}")
        return ShareArgument(genericSharingText = text, title = title)
    }
}
