/*
 * View contract for email entry: the empty and invalid email errors are separate flags with one
 * shared clear call, and the email is routed to the login or register flow.
 */
package com.zalsafen.lantevex.account.view.ui.singleentry

import com.zalsafen.lantevex.base.presenter.BasePresenter

interface SingleEntryMailView : BasePresenter.View {

    fun setLoading(show: Boolean)
    fun setShowEmptyEmailError(show: Boolean)
    fun setShowInvalidEmailError(show: Boolean)
    fun clearInputEmailError()
    fun showSingleEntryLoginFlow(email: String)
    fun showSingleEntryRegisterFlow(email: String)
    fun goBack()
    fun showMagicLinkInvalid()
    fun navigateToAcceptConsents(uid: String, regToken: String, provider: String)
}
