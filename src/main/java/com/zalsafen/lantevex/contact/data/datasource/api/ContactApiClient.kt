/*
 * Wraps the Retrofit contact interface, so callers post a ContactDto and get its ApiResult back
 * with no extra mapping.
 */
package com.zalsafen.lantevex.contact.data.datasource.api

import com.fenlelia.realestate.network.api.model.ApiResult
import com.zalsafen.lantevex.contact.data.datasource.api.model.ContactDto

class ContactApiClient(private val apiInterface: ContactApiInterface) {
    suspend fun addContact(contactDto: ContactDto): ApiResult<Unit> =
        apiInterface.addContact(contactDto)
}
