/*
 * Lists the password field errors the login composable can display.
 */
package com.zalsafen.lantevex.account.view.ui

enum class SingleEntryPasswordInputError {
    Blank,
    TooShort,
    Invalid,
    MissingLowercase,
    MissingUppercase,
    MissingNumber,
    MissingSpecialCharacter,
    DisabledAccount,
}
