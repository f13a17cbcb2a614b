/*
 * Declares the callbacks LoginAfterContactPresenter uses to drive the screen: loading state,
 * closing, returning duplicate ads, and reporting password success or an invalid password.
 */
package com.zalsafen.lantevex.contact.view.installed.ui

import com.zalsafen.lantevex.base.presenter.BasePresenter
import com.zalsafen.lantevex.navigation.contact.model.DuplicateAdsArgumentsModel

interface LoginAfterContactView : BasePresenter.View {
    fun showLoading()
    fun hideLoading()
    fun onLoginAfterContactCompleted()
    fun showDuplicatesAfterContact(duplicateContacts: DuplicateAdsArgumentsModel)
    fun onUpdatePasswordSuccessfully()
    fun showInvalidPasswordError()
}
