/*
 * Contract a registration presenter drives: a nullable field-error model, duplicate-identifier and
 * legal-conditions errors, switching between progress and register button, and going back.
 */
package com.zalsafen.lantevex.account.view.ui

import com.zalsafen.lantevex.account.view.model.RegisterUserViewModel
import com.zalsafen.lantevex.base.presenter.BasePresenter

interface RegisterUserView : BasePresenter.View {
    fun showErrors(viewModel: RegisterUserViewModel?)
    fun showErrorIdentifierExists()
    fun showErrorValidateLegalConditions()
    fun showRegisterProgress()
    fun showRegisterButton()
    fun goBack()
}
