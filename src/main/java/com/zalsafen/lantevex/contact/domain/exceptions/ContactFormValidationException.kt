/*
 * Sealed root of the contact form validation errors, so subclasses stay in this module.
 */
package com.zalsafen.lantevex.contact.domain.exceptions

sealed class ContactFormValidationException : Exception()
