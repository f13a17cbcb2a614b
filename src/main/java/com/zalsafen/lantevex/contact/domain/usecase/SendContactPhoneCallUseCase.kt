/*
 * Declares a suspending send of a phone-call contact that may return favorite info or null.
 */
package com.zalsafen.lantevex.contact.domain.usecase

import com.zalsafen.lantevex.contact.domain.model.ContactDomainModel
import com.zalsafen.lantevex.contact.domain.model.FavoriteInfoDomainModel

interface SendContactPhoneCallUseCase {
    suspend fun sendContactPhoneCall(contactDomainModel: ContactDomainModel): FavoriteInfoDomainModel?
}
