/*
 * Declares one Retrofit POST that sends a contact login body and returns an ApiResult wrapping the
 * login response.
 */
package com.fenlelia.lantevex.contact.data.datasource.api

import com.fenlelia.lantevex.contact.data.model.ContactLoginRequestDto
import com.fenlelia.lantevex.contact.data.model.ContactLoginResponseDto
import com.fenlelia.realestate.network.api.model.ApiResult
import retrofit2.http.Body
import retrofit2.http.POST

interface ContactLoginApiInterface {

    /**
     * The path has no leading slash, so Retrofit appends it to the base URL's path.
     */
    @POST("contacts/login")
    suspend fun addContactLogin(@Body contact: ContactLoginRequestDto):
            ApiResult<ContactLoginResponseDto>
}
