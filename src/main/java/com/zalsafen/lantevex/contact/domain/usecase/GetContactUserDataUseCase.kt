/*
 * Declares a suspending lookup that returns a contact's user information for a given information
 * type.
 */
package com.zalsafen.lantevex.contact.domain.usecase

import com.zalsafen.lantevex.contact.domain.model.ContactUserInfoDomainModel
import com.zalsafen.lantevex.contact.domain.model.InformationType

interface GetContactUserDataUseCase {
    suspend fun getContactUserInfo(informationType: InformationType): ContactUserInfoDomainModel
}
