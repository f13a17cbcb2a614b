/*
 * Defines the contact form failures as objects under one sealed parent, so each case is a single
 * shared instance.
 */
package com.zalsafen.lantevex.contact.view.viewmodel

/**
 * Because the class is sealed, a when expression can cover these cases without an else branch.
 */
sealed class ContactFormError {
    object Spam : ContactFormError()
    object Network : ContactFormError()
    object LegalConditions : ContactFormError()
    object PhoneFormat : ContactFormError()
    object EmailFormat : ContactFormError()
    object CommentsEmpty : ContactFormError()
    object EmailEmpty : ContactFormError()
    object Generic : ContactFormError()
    object EmailNotSaved : ContactFormError()
    object ContactNotAdded : ContactFormError()
    object ExceededDailyLimit : ContactFormError()
    object GenericError : ContactFormError()
    object SpamError : ContactFormError()
    object LimitExceeded : ContactFormError()
}
