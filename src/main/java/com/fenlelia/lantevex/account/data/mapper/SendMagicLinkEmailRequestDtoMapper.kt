/*
 * Passes the email and language code by position, in that order, into a new SendEmailMagicLinkDto.
 */
package com.fenlelia.lantevex.account.data.mapper

import com.zalsafen.lantevex.account.data.datasource.api.model.SendEmailMagicLinkDto

class SendMagicLinkEmailRequestDtoMapper {

    fun map(email: String, languageCode: String): SendEmailMagicLinkDto {
        return SendEmailMagicLinkDto(email, languageCode)
    }
}
