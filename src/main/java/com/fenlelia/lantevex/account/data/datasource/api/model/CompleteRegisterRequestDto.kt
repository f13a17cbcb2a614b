/*
 * Request body that completes a registration by pairing uid with regToken; consentsAccepted is
 * sent as true unless a caller passes false.
 */
package com.fenlelia.lantevex.account.data.datasource.api.model

import com.google.gson.annotations.SerializedName

data class CompleteRegisterRequestDto(
    @SerializedName("uid")
    val uid: String,
    @SerializedName("regToken")
    val regToken: String,
    @SerializedName("consentsAccepted")
    val consentsAccepted: Boolean = true
)
