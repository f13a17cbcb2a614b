/*
 * Defines the one-shot events the call-me-back view model emits: two phone-input errors, send
 * success or failure, and navigation carrying contact-screen arguments.
 */
package com.zalsafen.lantevex.contact.view.viewmodel

import com.zalsafen.lantevex.navigation.contact.model.ContactArguments

sealed class CallMeBackSideEffect {
    data object UserPhoneEmptyError : CallMeBackSideEffect()
    data object UserPhoneInvalid : CallMeBackSideEffect()
    data object ContactMessageSent : CallMeBackSideEffect()
    data object ContactMessageNoSent : CallMeBackSideEffect()
    data class GoToContactActivity(val arguments: ContactArguments) : CallMeBackSideEffect()
}
