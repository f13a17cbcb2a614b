/*
 * Declares the calls a single-entry register presenter makes on its screen: loading state, an
 * existing-identifier error, password errors with one flag per missing character class, email
 * validation and hiding the keyboard.
 */
package com.zalsafen.lantevex.account.view.ui.singleentry

import com.zalsafen.lantevex.base.presenter.BasePresenter

interface SingleEntryRegisterView : BasePresenter.View {

    fun setLoading(loading: Boolean)

    fun showErrorIdentifierExists()

    fun onClearPasswordError()

    fun setShowEmptyPasswordError(show: Boolean)

    fun setShowPasswordTooShortError(show: Boolean)

    fun setMissingUppercase(missingUppercase: Boolean)

    fun setMissingLowercase(missingLowercase: Boolean)

    fun setMissingNumber(missingNumber: Boolean)

    fun setMissingSpecialCharacters(missingSpecialCharacters: Boolean)

    fun showEmailValidation()

    fun hideKeyboard()

}
