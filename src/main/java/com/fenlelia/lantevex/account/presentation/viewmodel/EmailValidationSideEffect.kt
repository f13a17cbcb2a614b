/*
 * Lists the outcomes an email validation flow can signal: validated, sent or failed.
 */
package com.fenlelia.lantevex.account.presentation.viewmodel

sealed class EmailValidationSideEffect {
    data object EmailValidated : EmailValidationSideEffect()
    data object EmailSent : EmailValidationSideEffect()
    data object EmailError : EmailValidationSideEffect()
}
