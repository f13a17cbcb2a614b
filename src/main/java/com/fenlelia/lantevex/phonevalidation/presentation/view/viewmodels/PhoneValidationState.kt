/*
 * Two screen states for phone validation, each wrapping its presentation model: one for entering
 * the phone number and one for entering the received code.
 */
package com.fenlelia.lantevex.phonevalidation.presentation.view.viewmodels

import com.fenlelia.realestate.phonevalidation.presentation.model.PhoneValidationPresentationModel

sealed class PhoneValidationState {
    data class InsertPhone(val phoneValidationModel: PhoneValidationPresentationModel.InsertPhone) :
        PhoneValidationState()

    data class InsertCode(val phoneValidationModel: PhoneValidationPresentationModel.InsertCode) :
        PhoneValidationState()
}
