/*
 * Wraps ContactLoginApiInterface in one suspend call that passes its reply through getOrThrow. The
 * caller therefore gets a ContactLoginResponseDto back or sees an exception.
 */
package com.zalsafen.lantevex.contact.data.datasource.api

import com.zalsafen.lantevex.base.data.datasource.api.model.getOrThrow
import com.zalsafen.lantevex.contact.data.datasource.api.model.ContactLoginRequestDto
import com.zalsafen.lantevex.contact.data.datasource.api.model.ContactLoginResponseDto

class ContactLoginApiClient(
    private val apiInterface: ContactLoginApiInterface
) {

    suspend fun addContactLogin(dto: ContactLoginRequestDto): ContactLoginResponseDto =
        apiInterface.addContactLogin(dto).getOrThrow()
}
