/*
 * Distinct change-password input errors: one for length, and one for each missing character kind.
 */
package com.fenlelia.lantevex.account.ui.components

enum class ChangePasswordInputError {
    InvalidLength,
    MissingLowercase,
    MissingUppercase,
    MissingNumber,
    MissingSpecialCharacter,
}
