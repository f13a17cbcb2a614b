/*
 * Checks a phone's format by returning the service's result unchanged. It is synchronous and,
 * unlike the other use cases, does not extend UseCase.
 */
package com.zalsafen.lantevex.phoneValidation.domain

import com.zalsafen.lantevex.phoneValidation.domain.service.ValidatePhoneFormatService

class ValidateFormatPhoneUseCase (
        private val validatePhoneFormatService: ValidatePhoneFormatService
) {

        fun validateFormatPhone(
                phone: String
        ): Boolean {
                return validatePhoneFormatService.validatePhone(phone)
        }

}
