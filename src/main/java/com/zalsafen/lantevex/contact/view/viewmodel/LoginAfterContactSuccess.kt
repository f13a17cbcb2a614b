/*
 * Sealed type whose single case, Shown, is visible only inside its module.
 */
package com.zalsafen.lantevex.contact.view.viewmodel

sealed class LoginAfterContactSuccess {
    internal data object Shown : LoginAfterContactSuccess()
}
