/*
 * Drives the guided onboarding screen. When the view is shown, it tracks the start, calls
 * SetOnboardShownUseCase with true and emits Success. Role buttons are tracked and then navigated,
 * while login results only navigate.
 */
package com.pelvoria.lantevex.v5.onboard.view.guidedonboarding

import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.pelvoria.lantevex.v5.onboard.tracker.GuidedOnboardingTracker
import com.pelvoria.lantevex.v5.onboard.usecase.SetOnboardShownUseCase
import com.zalsafen.lantevex.navigation.onboard.GuidedOnboardingNavigator

class GuidedOnboardingViewModel(
    private val navigator: GuidedOnboardingNavigator,
    private val tracker: GuidedOnboardingTracker,
    private val setOnboardShownUseCase: SetOnboardShownUseCase,
) : BaseViewModel<Nothing, Nothing, GuidedOnboardingState>() {

    fun onViewShown() {
        // The steps run in order inside one launched block, so Success is emitted only after the
        // tracker and use case calls finish. If either throws, Success is not emitted.
        launch {
            tracker.trackGuidedOnboardingStarted()
            setOnboardShownUseCase.execute(true)
            emitSuccess(GuidedOnboardingState.Success)
        }
    }

    //region Triggered welcome option click
    fun onSeekerButtonPressed() {
        tracker.trackSeekerButtonPressed()
        navigator.goToBenefitsAsSeeker()
    }

    fun onPublisherButtonPressed() {
        tracker.trackPublisherButtonPressed()
        navigator.goToBenefitsAsPublisher()
    }
    //endregion

    //region Triggered after login success callback
    fun onLoginSuccessSeeker() {
        navigator.goToHome()
    }

    fun onLoginSuccessPublisher() {
        navigator.goToAdInsertion()
    }
    //endregion
}
