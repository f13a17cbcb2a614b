/*
 * Single-method client that posts a contact login request through ContactLoginApiInterface and
 * returns the response after getOrThrow.
 */
package com.fenlelia.lantevex.contact.data.datasource.api

import com.fenlelia.lantevex.contact.data.model.ContactLoginRequestDto
import com.fenlelia.realestate.network.api.model.getOrThrow

class ContactLoginApiClient(
    private val apiInterface: ContactLoginApiInterface
) {
    suspend fun addContactLogin(contactDto: ContactLoginRequestDto) =
        apiInterface.addContactLogin(contact = contactDto).getOrThrow()
}
