/*
 * Success outcomes for registration; only `ShowEmailValidation` carries data, an email plus a
 * source screen string.
 */
package com.fenlelia.lantevex.account.presentation.viewmodel

sealed class SingleEntryRegisterSuccess {

    data object Loaded : SingleEntryRegisterSuccess()

    data class ShowEmailValidation(val email: String, val sourceScreen: String) : SingleEntryRegisterSuccess()

    data object GoBackFromAuthSuccess : SingleEntryRegisterSuccess()
}
