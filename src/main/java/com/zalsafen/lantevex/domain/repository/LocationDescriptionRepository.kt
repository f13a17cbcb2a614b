/*
 * Resolves a current position into a text description, suspending while it does so.
 */
package com.zalsafen.lantevex.domain.repository

import com.zalsafen.lantevex.location.domain.model.CurrentPositionDomainModel

interface LocationDescriptionRepository {
    suspend fun getLocationDescription(location: CurrentPositionDomainModel): String
}
