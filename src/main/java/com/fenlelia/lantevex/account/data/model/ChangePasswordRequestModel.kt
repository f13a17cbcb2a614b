/*
 * Bundles a new password with its reset token and language code.
 */
package com.fenlelia.lantevex.account.data.model

data class ChangePasswordRequestModel(val password: String, val token: String, val languageCode: String)
