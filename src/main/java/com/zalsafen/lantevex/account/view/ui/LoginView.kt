/*
 * Contract a login presenter drives: loading state, field errors from a LoginUserViewModel,
 * success or error messages, and going back.
 */
package com.zalsafen.lantevex.account.view.ui

import com.zalsafen.lantevex.account.view.model.LoginUserViewModel
import com.zalsafen.lantevex.base.presenter.BasePresenter

interface LoginView : BasePresenter.View {
    fun setLoading(loading: Boolean)
    fun showErrors(viewModel: LoginUserViewModel)
    fun showLoginOK()
    fun showLoginMessageError()
    fun showLoginMessageGenericError()
    fun goBack()
}
