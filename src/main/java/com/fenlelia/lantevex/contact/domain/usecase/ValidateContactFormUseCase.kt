/*
 * Checks contact-form input in a fixed order: email, phone, comments, legal conditions. The first
 * failing check throws its exception and the rest are skipped; returning normally means every
 * check passed. Email is required, while phone is optional but must be valid when given.
 */
package com.fenlelia.lantevex.contact.domain.usecase

import com.fenlelia.lantevex.contact.domain.exceptions.CommentsEmptyException
import com.fenlelia.lantevex.contact.domain.exceptions.EmailEmptyException
import com.fenlelia.lantevex.contact.domain.exceptions.EmailFormatException
import com.fenlelia.lantevex.contact.domain.exceptions.LegalConditionsException
import com.fenlelia.lantevex.contact.domain.exceptions.PhoneFormatException
import com.pelvoria.lantevex.v3.constants.ConstantsContact
import com.zalsafen.lantevex.phoneValidation.domain.service.ValidatePhoneFormatService
import java.util.regex.Pattern

class ValidateContactFormUseCase(
    private val validatePhoneFormatService: ValidatePhoneFormatService
) {

    @Throws(
        EmailEmptyException::class,
        EmailFormatException::class,
        PhoneFormatException::class,
        CommentsEmptyException::class,
        LegalConditionsException::class
    )
    /**
     * Order decides which error is reported. For example, an empty email with a bad phone throws
     * only EmailEmptyException.
     */
    fun validate(
        email: String,
        phone: String,
        comments: String,
        legalConditions: Boolean
    ) {
        validateEmail(email)
        validatePhone(phone)
        validateComments(comments)
        validateLegalConditions(legalConditions)
    }

    /**
     * Compiled once per instance, at construction, so it is ready before any validate call.
     */
    private val emailPattern = Pattern.compile(ConstantsContact.REGEX_MAIL)

    private fun validateEmail(email: String) {
        validateEmailIsEmpty(email)
        validateEmailFormat(email)
    }

    /**
     * The emptiness check runs before the format check, so "" reports EmailEmptyException. A blank
     * " " is not empty and goes on to the format check instead.
     */
    private fun validateEmailIsEmpty(email: String) {
        when {
            email.isEmpty() -> throw EmailEmptyException()
        }
    }

    private fun validateEmailFormat(email: String) {
        when {
            !emailPattern.matcher(email).matches() -> throw EmailFormatException()
        }
    }

    /**
     * An empty phone passes without calling the service.
     */
    private fun validatePhone(phone: String) {
        when {
            (phone.isNotEmpty() && !validatePhoneFormatService.validatePhone(phone)) -> throw PhoneFormatException()
        }
    }

    /**
     * Whitespace-only input counts as empty: "   " throws, while "  hi" passes.
     */
    private fun validateComments(comments: String) {
        when {
            comments.trimStart().isEmpty() -> throw CommentsEmptyException()
        }
    }

    private fun validateLegalConditions(legalConditions: Boolean) {
        when {
            // Validation fails unless the legal conditions were accepted (true).
            !legalConditions -> throw LegalConditionsException()
        }
    }
}
