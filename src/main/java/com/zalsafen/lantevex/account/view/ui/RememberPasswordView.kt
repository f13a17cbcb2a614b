/*
 * View contract beyond BasePresenter.View for password recovery: it fills the email, shows errors
 * from RecoverPasswordUiModel, toggles loading and confirms the result.
 */
package com.zalsafen.lantevex.account.view.ui

import com.zalsafen.lantevex.account.recoverpassword.model.RecoverPasswordUiModel
import com.zalsafen.lantevex.base.presenter.BasePresenter

interface RememberPasswordView : BasePresenter.View {
  fun setEmail(email: String)
  fun showErrors(viewModel: RecoverPasswordUiModel)
  fun setLoading(loading: Boolean)
  fun showRecoverPasswordConfirmation()
}
