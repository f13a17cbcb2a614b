/*
 * Wraps an email address and language code into a SendEmailMagicLinkDto, passing both to its
 * constructor in that order.
 */
package com.zalsafen.lantevex.account.data.datasource.api.model.mapper

import com.zalsafen.lantevex.account.data.datasource.api.model.SendEmailMagicLinkDto

class SendMagicLinkEmailRequestDtoMapper {

    fun map(email: String, languageCode: String) =
        SendEmailMagicLinkDto(email, languageCode)

}
