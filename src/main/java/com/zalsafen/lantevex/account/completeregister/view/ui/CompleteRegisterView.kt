/*
 * Declares the screen actions the complete-register presenter can trigger, beyond those inherited
 * from BasePresenter.View.
 */
package com.zalsafen.lantevex.account.completeregister.view.ui

import com.zalsafen.lantevex.base.presenter.BasePresenter

interface CompleteRegisterView : BasePresenter.View {
    fun goBack()
    fun setLoading(value: Boolean)
    fun showMustAcceptConsentsWarning()
    fun showRegisterNotCompletedDialog()
    fun goBackFromAuthSuccess()
    fun showFacebookEmailError()
}
