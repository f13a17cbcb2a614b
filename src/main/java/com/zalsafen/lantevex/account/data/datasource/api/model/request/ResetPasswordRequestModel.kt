/*
 * Reset request holding a public email and a private language value, lang.
 */
package com.zalsafen.lantevex.account.data.datasource.api.model.request

data class ResetPasswordRequestModel(
    val email: String,
    private val lang: String
)
