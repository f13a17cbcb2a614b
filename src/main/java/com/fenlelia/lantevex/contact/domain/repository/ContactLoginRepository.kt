/*
 * Declares the contact operations used when a contact is sent together with a login: sending it,
 * storing or clearing the user's contact data, and reading guest info and the phone.
 */
package com.fenlelia.lantevex.contact.domain.repository

import com.fenlelia.lantevex.contact.domain.model.ContactDomainModel
import com.fenlelia.lantevex.contact.domain.model.ContactLoginDomainModel
import com.fenlelia.lantevex.contact.domain.model.ContactUserInfoDomainModel
import com.fenlelia.lantevex.contact.domain.model.InformationType
import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel

interface ContactLoginRepository {

    /**
     * Sends the contact together with the given filter and returns the login result for that
     * contact.
     */
    suspend fun sendContactWithLogin(
        contactDomainModel: ContactDomainModel,
        filterDomainModel: FilterDomainModel
    ): ContactLoginDomainModel

    suspend fun saveContactUserData(contactDomainModel: ContactDomainModel)

    suspend fun clearContactUserInfo()

    /**
     * Returns the stored guest info selected by the given information type.
     */
    suspend fun getContactUserGuestInfo(informationType: InformationType): ContactUserInfoDomainModel

    suspend fun getContactPhone():String
}
