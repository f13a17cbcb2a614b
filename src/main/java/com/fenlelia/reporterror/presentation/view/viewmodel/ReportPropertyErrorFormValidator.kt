/*
 * Checks a report form in a fixed order and returns the first rule that fails as a FormResult: a
 * missing cause first, then a blank email, then an email that does not match
 * ConstantsContact.REGEX_MAIL; only a form that passes all three checks is Valid.
 */
package com.fenlelia.reporterror.presentation.view.viewmodel

import com.fenlelia.reporterror.presentation.view.model.ReportPropertyErrorUiModel
import com.pelvoria.lantevex.v3.constants.ConstantsContact
import kotlin.text.Regex

internal class ReportPropertyErrorFormValidator {

    fun validate(reportPropertyError: ReportPropertyErrorUiModel): FormResult {
        if (reportPropertyError.causeSelected == null) {
            return FormResult.CauseNotSelected
        }
        if (reportPropertyError.emailField.text.isBlank()) {
            return FormResult.EmailBlank
        }
        // matches needs the whole text to fit the pattern, not just a substring, and the Regex is
        // compiled again on every call.
        if (!reportPropertyError.emailField.text.matches(Regex(ConstantsContact.REGEX_MAIL))) {
            return FormResult.InvalidEmail
        }

        return FormResult.Valid
    }

    sealed class FormResult {
        data object Valid : FormResult()
        data object CauseNotSelected : FormResult()
        data object EmailBlank : FormResult()
        data object InvalidEmail : FormResult()
    }
}
