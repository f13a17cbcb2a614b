/*
 * Checks contact details entered for a mandate: emails against the Android email pattern, and
 * phones against two accepted formats plus a guard against long runs of one repeated character.
 */
package com.zalsafen.lantevex.propertyvaluationbase.domain.usecase

import androidx.core.util.PatternsCompat
import com.fenlelia.realestate.domain.UseCase
import java.util.regex.Pattern

class ValidateMandateDataUseCase constructor() : UseCase() {

    fun validateEmail(email: String): Boolean {
        return PatternsCompat.EMAIL_ADDRESS.matcher(email).matches()
    }

    fun validatePhone(phone: String): Boolean {
        // Either format may pass, but the repeat guard applies to both; for example, 666666666
        // fits the local format yet is rejected.
        return (isValidLocalPhone(phone) || isValidInternationalPhone(phone)) &&
                isNotRepeatedPhone(phone)
    }

    private fun isValidInternationalPhone(phone: String): Boolean {
        val phonePattern = Pattern.compile(
            "^\\+(?:[0-9] ?){6,14}[0-9]$"
        )
        return phonePattern.matcher(phone).matches()
    }

    private fun isValidLocalPhone(phone: String): Boolean {
        val phonePattern = Pattern.compile(
            "(\\+34|0034|34)?[6789]\\d{8}$"
        )
        return phonePattern.matcher(phone).matches()
    }

    private fun isNotRepeatedPhone(phone: String): Boolean {
        val tenDigitsPattern = Pattern.compile(
            "^(?!.*(.)\\1{8,}).*$"
        )
        return tenDigitsPattern.matcher(phone).matches()
    }
}
