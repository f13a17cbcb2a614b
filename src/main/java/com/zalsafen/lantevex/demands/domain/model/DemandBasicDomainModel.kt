/*
 * Turns a demand's basic data into a full DemandDomainModel, deciding editability from the
 * filter's polygon; name is stored but not passed on.
 */
package com.zalsafen.lantevex.demands.domain.model

import com.zalsafen.lantevex.demands.frequency.data.datasource.api.model.AlertFrequency

data class DemandBasicDomainModel (val id: String,
                               private val name: String,
                               private val filter: DemandsFilterDomainModel,
                               private val frequency: AlertFrequency
){

    /**
     * counter becomes lastMatches, and unseenMatches and seenMatches take their default of 0; for
     * example, toDemandDomainModel(3) gives lastMatches 3.
     */
    fun toDemandDomainModel(counter: Int = 0): DemandDomainModel {
        return DemandDomainModel(
                id,
                // Only demands without a polygon are editable
                isEditable = filter.polygon.isNullOrEmpty(),
                lastMatches = counter,
                filter = filter,
                frequency = frequency
        )
    }

    companion object
}
