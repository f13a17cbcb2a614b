/*
 * Copies the three discard fields one-to-one between the stored entity and the domain model in
 * both directions, so a round trip through both overloads keeps the same field values.
 */
package com.fenlelia.lantevex.inapp.updates.data.mapper

import com.fenlelia.lantevex.inapp.updates.data.model.VersionDiscardEntity
import com.fenlelia.lantevex.inapp.updates.domain.model.VersionDiscard

class VersionUpdateDiscardMapper {

    fun map(entity: VersionDiscardEntity): VersionDiscard = VersionDiscard(
        entity.version,
        entity.numOfDiscards,
        entity.lastDiscardDate
    )

    fun map(domain: VersionDiscard): VersionDiscardEntity = VersionDiscardEntity(
        domain.version,
        domain.numOfDiscards,
        domain.lastDiscardDate
    )

}
