/*
 * Declares the callbacks a presenter uses to drive a phone validation screen across two steps,
 * requesting a phone number and then validating a code. It covers filling fields and descriptions
 * with the number, toggling a progress bar, showing one error per failure kind, and marking or
 * advancing steps.
 */
package com.zalsafen.lantevex.phoneValidation.view

import com.zalsafen.lantevex.base.presenter.BasePresenter

interface ValidatePhoneView : BasePresenter.View {

    fun onPhoneValidated()

    fun showProgressBar()

    fun hideProgressBar()

    fun renderDescriptionRequestPhone(phoneNumber: String)

    fun renderDescriptionValidatePhone(phoneNumber: String)

    fun showEmptyPhoneError()

    fun showValidateCodeError()

    fun showRequestPhoneValidationError()

    fun showPhoneGenericError()

    fun showFormatPhoneError()

    fun showPhoneAlreadyExistsError()

    fun showPhoneHasPropertiesAssociated()

    fun activeRequestPhoneValidationAsCompleted()

    fun setActiveStepAsUncompleted()

    fun goNextStep()

    fun fillPhone(phoneNumber: String)

    fun fillValidatePhoneCode(code: String)

    fun requestPhone()

    fun startSmsRetriever()

    fun showMessageInfoRequestPhoneValidationCodeAgain(phoneNumber: String)
}
