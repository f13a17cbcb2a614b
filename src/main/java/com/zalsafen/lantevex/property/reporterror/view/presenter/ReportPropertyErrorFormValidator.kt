/*
 * Checks a report form in a fixed order and returns the first rule that fails as a FormResult, or
 * Valid when all rules pass.
 */
package com.zalsafen.lantevex.property.reporterror.view.presenter

import com.pelvoria.lantevex.v3.constants.ConstantsContact
import com.zalsafen.lantevex.property.reporterror.view.model.ReportPropertyErrorViewModel

class ReportPropertyErrorFormValidator {

    /**
     * Order matters: a form missing both the cause and the email yields CauseNotSelected, and the
     * blank check runs before the regex, so whitespace-only text gives EmailBlank rather than
     * InvalidEmail.
     */
    fun validate(reportPropertyError: ReportPropertyErrorViewModel) =
        when {
            reportPropertyError.causeSelected == null -> FormResult.CauseNotSelected
            reportPropertyError.emailField.text.isBlank() -> FormResult.EmailBlank
            // matches requires the whole text to fit the pattern, not just a part of it.
            !reportPropertyError.emailField.text.matches(ConstantsContact.REGEX_MAIL.toRegex()) -> FormResult.InvalidEmail
            else -> FormResult.Valid
        }

    sealed class FormResult {
        object Valid : FormResult()
        object CauseNotSelected : FormResult()
        object EmailBlank : FormResult()
        object InvalidEmail : FormResult()
    }
}
