/*
 * Maps the OTP send response to its domain model by copying the vToken string unchanged, with no
 * checks added here.
 */
package com.fenlelia.lantevex.account.data.mapper

import com.fenlelia.lantevex.account.data.datasource.api.model.SendOtpCodeResponseDto
import com.fenlelia.lantevex.account.domain.model.SendOtpDomainModel

class SendOtpDtoDomainMapper {

    fun map(sendOtpDto: SendOtpCodeResponseDto): SendOtpDomainModel {
        return SendOtpDomainModel(
            vToken = sendOtpDto.vToken
        )
    }
}
