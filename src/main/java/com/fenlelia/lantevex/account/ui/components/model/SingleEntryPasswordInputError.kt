/*
 * Names each error a single password entry field can report, including a disabled account.
 */
package com.fenlelia.lantevex.account.ui.components.model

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
