/*
 * Request body that carries an email and a password as JSON keys of the same names.
 */
package com.fenlelia.lantevex.contact.data.model

import com.google.gson.annotations.SerializedName

data class ResetPasswordAfterContactDto(
    @SerializedName("email")
    val email: String,
    @SerializedName("password")
    val password: String
)
