/*
 * One-off effects for a registration screen: loading toggles, an existing-identifier error,
 * network or generic failures, and password rule failures. Because the class is sealed, a `when`
 * over these objects can cover every case without an `else` branch.
 */
package com.fenlelia.lantevex.account.presentation.viewmodel

sealed class SingleEntryRegisterSideEffect {

    data object HideLoading : SingleEntryRegisterSideEffect()

    data object ShowLoading : SingleEntryRegisterSideEffect()

    data object ShowErrorIdentifierExists : SingleEntryRegisterSideEffect()

    data object OnClearPasswordError : SingleEntryRegisterSideEffect()

    data object ShowGenericError : SingleEntryRegisterSideEffect()

    data object ShowInternetError : SingleEntryRegisterSideEffect()

    data object ShowEmptyPasswordError : SingleEntryRegisterSideEffect()

    data object ShowPasswordTooShortError : SingleEntryRegisterSideEffect()

    /**
     * Each of the four `Missing` objects names one kind of character absent from the password,
     * apart from the empty and too-short cases.
     */
    data object MissingUppercase : SingleEntryRegisterSideEffect()

    data object MissingLowercase : SingleEntryRegisterSideEffect()

    data object MissingSpecialCharacters : SingleEntryRegisterSideEffect()

    data object MissingNumber : SingleEntryRegisterSideEffect()
}
