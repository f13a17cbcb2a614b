/*
 * Declares the suspending operations for sending a contact together with filter data to get a
 * login result, and for storing the contact's user details.
 */
package com.zalsafen.lantevex.contact.data.repository

import com.zalsafen.lantevex.contact.domain.model.ContactDomainModel
import com.zalsafen.lantevex.contact.domain.model.ContactLoginDomainModel
import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel

interface ContactLoginRepository {
    suspend fun sendContactWithLogin(contactDomainModel: ContactDomainModel, filterDomainModel: FilterDomainModel): ContactLoginDomainModel
    suspend fun saveContactUserData(contactDomainModel: ContactDomainModel)
}
