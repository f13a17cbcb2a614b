/*
 * Contract a presenter drives on the login-after-contact screen: loading state, rejected-password
 * error and password-update success.
 */
package com.zalsafen.lantevex.contact.view.ui

import com.zalsafen.lantevex.base.presenter.BasePresenter
import com.zalsafen.lantevex.navigation.view.NavigationAwareView

interface LoginAfterContactView :
    BasePresenter.View,
    NavigationAwareView {

    fun showLoading()
    fun hideLoading()

    fun showInvalidPasswordError()
    fun onUpdatePasswordSuccessfully()

}
