/*
 * Gson-parsed JSON body holding one vToken string, which SendOtpDtoDomainMapper copies into
 * SendOtpDomainModel.
 */
package com.fenlelia.lantevex.account.data.datasource.api.model

import com.google.gson.annotations.SerializedName

data class SendOtpCodeResponseDto(
    @SerializedName("vToken")
    val vToken: String
)
