/*
 * Declares the Retrofit endpoint that sends a ContactDto as the request body and returns an
 * ApiResult with no payload.
 */
package com.zalsafen.lantevex.contact.data.datasource.api

import com.fenlelia.realestate.network.api.model.ApiResult
import com.zalsafen.lantevex.contact.data.datasource.api.model.ContactDto
import retrofit2.http.Body
import retrofit2.http.POST

interface ContactApiInterface {

    /**
     * The leading slash makes Retrofit resolve the path against the host root and drop any path in
     * the base URL.
     */
    @POST("/contacts")
    suspend fun addContact(@Body contact: ContactDto): ApiResult<Unit>
}
