/*
 * Request body that Gson serializes under the keys uid, regToken and consentsAccepted; consent
 * defaults to true when omitted.
 */
package com.zalsafen.lantevex.account.data.datasource.api.model

import com.google.gson.annotations.SerializedName

data class CompleteRegisterRequestDto(
    @SerializedName("uid")
    private val uid: String,
    @SerializedName("regToken")
    private val regToken: String,
    @SerializedName("consentsAccepted")
    private val consentsAccepted: Boolean = true
)
