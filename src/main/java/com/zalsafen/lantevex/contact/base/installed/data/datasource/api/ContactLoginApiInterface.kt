/*
 * Declares a Retrofit suspend endpoint that POSTs the login request as the body to contacts/login,
 * resolved against the Retrofit instance's base URL, and returns an ApiResult wrapper.
 */
package com.zalsafen.lantevex.contact.base.installed.data.datasource.api

import com.fenlelia.realestate.network.api.model.ApiResult
import com.zalsafen.lantevex.contact.base.installed.data.datasource.api.model.ContactLoginRequestDto
import com.zalsafen.lantevex.contact.data.datasource.api.model.ContactLoginResponseDto
import retrofit2.http.Body
import retrofit2.http.POST

interface ContactLoginApiInterface {

    @POST("contacts/login")
    suspend fun addContactLogin(@Body contact: ContactLoginRequestDto): ApiResult<ContactLoginResponseDto>
}
