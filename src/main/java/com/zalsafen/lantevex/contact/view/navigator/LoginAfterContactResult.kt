/*
 * Outcomes the login-after-contact router hands to its caller; there is only one.
 */
package com.zalsafen.lantevex.contact.view.navigator

internal sealed class LoginAfterContactResult {
    data object EmailValidationClosed : LoginAfterContactResult()
}
