/*
 * Sealed set of events from login after contact: a loading toggle, completion, a duplicate-ads
 * hand-off and password or email results, mostly argument-free objects a receiver can match
 * exhaustively.
 */
package com.zalsafen.lantevex.contact.view.viewmodel

import com.zalsafen.lantevex.navigation.contact.model.DuplicateAdsArgumentsModel

sealed class LoginAfterContactSideEffect {
    data class Loading(val showLoading: Boolean) : LoginAfterContactSideEffect()
    data object LoginAfterContactCompleted : LoginAfterContactSideEffect()
    data class ShowDuplicatedAfterContact(val duplicateAdsArgumentsModel: DuplicateAdsArgumentsModel) :
        LoginAfterContactSideEffect()

    data object InvalidPasswordError : LoginAfterContactSideEffect()
    data object EmailValidation : LoginAfterContactSideEffect()
    /**
     * Each missing password character class has its own object, so every failed rule can be
     * reported separately.
     */
    data object MissingUppercase : LoginAfterContactSideEffect()
    data object MissingLowercase : LoginAfterContactSideEffect()
    data object MissingNumber : LoginAfterContactSideEffect()
    data object MissingSpecialCharacter : LoginAfterContactSideEffect()
    data class UpdatePasswordSuccessfully(val email: String) : LoginAfterContactSideEffect()
    data object UpdatePasswordError : LoginAfterContactSideEffect()
}
