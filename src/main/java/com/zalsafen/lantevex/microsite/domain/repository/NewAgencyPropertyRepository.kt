/*
 * Suspending lookups keyed by client id, returning agency info or a call-tracking phone.
 */
package com.zalsafen.lantevex.microsite.domain.repository

import com.zalsafen.lantevex.microsite.domain.model.NewAgencyDomainModel

interface NewAgencyPropertyRepository {
    suspend fun getAgencyInfo(clientId: String): NewAgencyDomainModel
    suspend fun getCallTrackingPhone(clientId: String): String
}
