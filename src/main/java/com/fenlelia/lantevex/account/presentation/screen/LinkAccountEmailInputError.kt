/*
 * Lists the validation failures the link-account email field can report.
 */
package com.fenlelia.lantevex.account.presentation.screen

enum class LinkAccountEmailInputError {
    Blank,
    TooShort,
    Invalid
}
