/*
 * Unwraps the ApiResult returned by the Retrofit login interface so that callers get the response
 * DTO itself, and getOrThrow decides how a failed result surfaces.
 */
package com.zalsafen.lantevex.contact.base.installed.data.datasource.api

import com.fenlelia.realestate.network.api.model.getOrThrow
import com.zalsafen.lantevex.contact.base.installed.data.datasource.api.model.ContactLoginRequestDto
import com.zalsafen.lantevex.contact.data.datasource.api.model.ContactLoginResponseDto

internal class ContactLoginApiClient(
    private val apiInterface: ContactLoginApiInterface
) {

    suspend fun addContactLogin(contactDto: ContactLoginRequestDto): ContactLoginResponseDto {
        return apiInterface.addContactLogin(contactDto).getOrThrow()
    }
}
