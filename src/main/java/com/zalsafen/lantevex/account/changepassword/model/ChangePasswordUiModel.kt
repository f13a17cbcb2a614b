/*
 * Holds both password entries as typed, before any validation is applied.
 */
package com.zalsafen.lantevex.account.changepassword.model

data class ChangePasswordUiModel(
    val password: String,
    val repeatPassword: String
)
