/*
 * Checks a contact form's email, phone, comments and legal-consent flag, and reports any problem
 * by throwing a domain exception instead of returning a result. The checks run in a fixed order
 * and the first failure stops the rest, so each call surfaces at most one exception.
 */
package com.zalsafen.lantevex.contact.domain.usecase

import com.pelvoria.lantevex.v3.constants.ConstantsContact
import com.zalsafen.lantevex.contact.domain.exceptions.CommentsEmptyException
import com.zalsafen.lantevex.contact.domain.exceptions.EmailEmptyException
import com.zalsafen.lantevex.contact.domain.exceptions.EmailFormatException
import com.zalsafen.lantevex.contact.domain.exceptions.LegalConditionsException
import com.zalsafen.lantevex.contact.domain.exceptions.PhoneFormatException
import com.zalsafen.lantevex.phoneValidation.domain.service.ValidatePhoneFormatService
import java.util.regex.Pattern

class ValidateContactFormUseCase(
    private val validatePhoneFormatService: ValidatePhoneFormatService
) {

    /**
     * Compiled once per instance and reused for every email check.
     */
    private val emailPattern: Pattern = Pattern.compile(ConstantsContact.REGEX_MAIL)

    fun validate(email: String, phone: String, comments: String, legalConditions: Boolean) {
        validateEmail(email)
        validatePhone(phone)
        validateComments(comments)
        validateLegalConditions(legalConditions)
    }

    private fun validateEmail(email: String) {
        // An empty email throws the empty exception before the format check can run.
        validateEmailIsEmpty(email)
        validateEmailFormat(email)
    }

    private fun validateEmailIsEmpty(email: String) {
        if (email.isEmpty()) {
            throw EmailEmptyException()
        }
    }

    private fun validateEmailFormat(email: String) {
        if (emailPattern.matcher(email).matches().not()) {
            throw EmailFormatException()
        }
    }

    private fun validatePhone(phone: String) {
        // The phone is optional: an empty string passes, and only a non-empty one is checked.
        if (phone.isNotEmpty() && !validatePhoneFormatService.validatePhone(phone)) throw PhoneFormatException()
    }

    private fun validateComments(comments: String) {
        // With trimStart, a comment of only spaces counts as empty.
        if (comments.trimStart().isEmpty()) {
            throw CommentsEmptyException()
        }
    }

    private fun validateLegalConditions(legalConditions: Boolean) {
        if (legalConditions.not()) {
            throw LegalConditionsException()
        }
    }
}
