/*
 * Lets a presenter drive the onboarding carousel: setting its slides and stepping forward or back.
 */
package com.pelvoria.lantevex.v5.onboard.view

import com.pelvoria.lantevex.v5.onboard.view.model.OnboardSlideViewModel
import com.zalsafen.lantevex.base.presenter.BasePresenter

interface OnboardView : BasePresenter.View {
    fun showNextSlide()
    fun showPreviousSlide()
    fun showSlides(slides: List<OnboardSlideViewModel>)
}
