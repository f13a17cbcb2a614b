/*
 * Holds the email and language for a password reset request.
 */
package com.fenlelia.lantevex.account.data.model

data class ResetPasswordRequestModel(val email: String, val lang: String)
