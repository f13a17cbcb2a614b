/*
 * Checks a phone string against one anchored regex. Empty input is rejected before the regex runs.
 */
package com.zalsafen.lantevex.phoneValidation.domain.service

class ValidatePhoneFormatService {
    fun validatePhone(phone: String): Boolean =
        phone.isNotEmpty() &&
                "^(?![9|8][0][0-9]{7})(([0-9]{9})|([0]{1}[0-7][0-9]{8,15})|([+][0-7][0-9]{8,15}))\$".toRegex()
                    .matches(phone)
}
