/*
 * Holds the basic data of a demand. Every field has a default except frequency, which any() sets
 * to Immediate to give an otherwise blank demand. toDemandDomainModel turns it into a
 * DemandDomainModel and carries over every field except name.
 */
package com.fenlelia.lantevex.alerts.domain.demands.model

import com.fenlelia.lantevex.alerts.domain.frequency.model.AlertFrequency

data class DemandBasicDomainModel(
    val id: String = "",
    val name: String = "",
    val filter: DemandsFilterDomainModel = DemandsFilterDomainModel.any(),
    val frequency: AlertFrequency,
    val hashId: String = "",
    val channels: List<AlertChannel> = emptyList(),
    val customTitle: String = "",
) {

    companion object {
        /**
         * The filter comes from DemandsFilterDomainModel.any(), and all strings and the channel
         * list start empty.
         */
        fun any(): DemandBasicDomainModel {
            return DemandBasicDomainModel(
                frequency = AlertFrequency.Immediate,
            )
        }
    }

    /**
     * isEditable is true only when the filter has no polygon points. counter becomes
     * lastMatches and defaults to 0.
     */
    fun toDemandDomainModel(counter: Int = 0): DemandDomainModel {
        return DemandDomainModel(
            id = id,
            lastMatches = counter,
            isEditable = filter.polygon.isNullOrEmpty(),
            filter = filter,
            frequency = frequency,
            hashId = hashId,
            channels = channels,
            customTitle = customTitle,
        )
    }
}
