/*
 * Defines the contract the splash presenter drives: presenter binding, consent prompting,
 * navigation access and hiding the loading indicator.
 */
package com.zalsafen.lantevex.splash.view.ui

import com.zalsafen.lantevex.base.presenter.BasePresenter
import com.zalsafen.lantevex.consents.ui.view.ConsentsView
import com.zalsafen.lantevex.navigation.view.NavigationAwareView

interface SplashView : BasePresenter.View, ConsentsView, NavigationAwareView {
    fun hideLoading()
}
