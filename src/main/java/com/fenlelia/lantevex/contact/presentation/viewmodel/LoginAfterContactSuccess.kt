/*
 * Declares a closed success type whose only case, Shown, carries no data.
 */
package com.fenlelia.lantevex.contact.presentation.viewmodel

sealed class LoginAfterContactSuccess {

    data object Shown : LoginAfterContactSuccess()
}
