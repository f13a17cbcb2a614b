/*
 * Data holder for a password change; languageCode is private, so callers cannot read it back.
 */
package com.zalsafen.lantevex.account.data.datasource.api.model.request

data class ChangePasswordRequestModel(
    val password: String,
    val token: String,
    private val languageCode: String
)
