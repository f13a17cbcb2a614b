/*
 * Declares one suspending source for the current position as a CurrentPositionDomainModel.
 */
package com.zalsafen.lantevex.location.domain.repository

import com.zalsafen.lantevex.location.domain.model.CurrentPositionDomainModel

interface LocationMyPositionRepository {
    suspend fun getMyPosition(): CurrentPositionDomainModel
}
