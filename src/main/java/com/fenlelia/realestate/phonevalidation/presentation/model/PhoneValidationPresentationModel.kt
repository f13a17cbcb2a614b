package com.fenlelia.realestate.phonevalidation.presentation.model

import com.fenlelia.realestate.phonevalidation.ui.components.PhoneInputUiModel

/*
 * This class is used to define the state of the phone validation.
 */
sealed class PhoneValidationPresentationModel {
    data class InsertPhone(
        val phoneInputUiModel: PhoneInputUiModel,
    ) : PhoneValidationPresentationModel()

    /**
     * Keeps the phone input alongside its formatted text and the chosen delivery method, SMS or
     * call.
     */
    data class InsertCode(
        val phoneInputUiModel: PhoneInputUiModel,
        val formattedPhoneNumber: String,
        val codeMethod: PhoneValidationCodeMethod,
    ) : PhoneValidationPresentationModel()
}
