/*
 * Drives the benefits screen. When it is shown, it first reports the variant's tracking screen and
 * then binds the variant's content to the view. A social login closes the screen, and email login
 * is handed to the auth navigator.
 */
package com.zalsafen.lantevex.account.benefits.view.presenter

import com.zalsafen.lantevex.account.benefits.view.model.BenefitsType
import com.zalsafen.lantevex.account.benefits.view.tracker.BenefitsTracker
import com.zalsafen.lantevex.account.benefits.view.ui.BenefitsView
import com.zalsafen.lantevex.base.presenter.BaseRxPresenter
import com.zalsafen.lantevex.navigation.account.AuthNavigator

class BenefitsPresenter(
    private val tracker: BenefitsTracker,
    private val authNavigator: AuthNavigator
) : BaseRxPresenter<BenefitsView>() {

    fun onShown(benefitsType: BenefitsType) {
        tracker.trackBenefitsPageShown(benefitsType.taggingScreen)
        // If no view is attached, nothing is bound, but the tracking call above has already run.
        view?.bindViews(benefitsType.viewModel)
    }

    fun onSocialLoggedIn() {
        view?.goBack()
    }

    fun onLoginWithEmailPressed() {
        authNavigator.showLoginFromBenefits()
    }
}
