/*
 * Lists the one-off events that a view model emits to the login-after-contact screen. These are a
 * loading toggle, a hand-off carrying duplicate-ad arguments, and data-free outcomes for the
 * password update and for password rules that were not met.
 */
package com.fenlelia.lantevex.contact.presentation.viewmodel

import com.zalsafen.lantevex.navigation.contact.model.DuplicateAdsArgumentsModel

internal sealed class LoginAfterContactSideEffect {

    /**
     * The flag lets this one type both show and hide loading.
     */
    data class Loading(
        val showLoading: Boolean
    ) : LoginAfterContactSideEffect()

    data class ShowDuplicatedAfterContact(
        val duplicateAdsArgumentsModel: DuplicateAdsArgumentsModel
    ) : LoginAfterContactSideEffect()

    data object UpdatePasswordError : LoginAfterContactSideEffect()
    data object UpdatePasswordSuccessfully : LoginAfterContactSideEffect()
    data object LoginAfterContactCompleted : LoginAfterContactSideEffect()
    data object InvalidPasswordError : LoginAfterContactSideEffect()
    /**
     * The four Missing objects carry no data, so each rule that is not met needs its own emission.
     */
    data object MissingNumber : LoginAfterContactSideEffect()
    data object MissingUppercase : LoginAfterContactSideEffect()
    data object MissingLowercase : LoginAfterContactSideEffect()
    data object MissingSpecialCharacter : LoginAfterContactSideEffect()
}
