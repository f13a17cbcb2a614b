/*
 * Sends the screen-shown tracking event that matches each benefits type, and turns social login
 * success and the email button into view navigation. Each view call uses a safe call, so it is
 * skipped while no view is bound.
 */
package com.zalsafen.lantevex.account.benefits

import com.zalsafen.lantevex.base.presenter.BaseRxPresenter

class BenefitsPresenter(private val tracker: BenefitsTracker) : BaseRxPresenter<BenefitsView>() {

    /**
     * Types outside the four listed send no tracking event.
     */
    fun onShown(benefitsType: BenefitsType) {
        when (benefitsType) {
            BenefitsType.FAVORITE -> tracker.trackFavoritePageShown()
            BenefitsType.DISCARD -> tracker.trackDiscardPageShown()
            BenefitsType.CREATE_ALERT -> tracker.trackCreateAlertPageShown()
            BenefitsType.CONFIG_ALERT -> tracker.trackAlertConfigPageShown()
            else -> { /* Do nothing */
            }
        }
    }

    fun onSocialLoggedIn() {
        view?.goBack()
    }

    fun onLoginWithEmailPressed() {
        view?.goToLogin()
    }
}
