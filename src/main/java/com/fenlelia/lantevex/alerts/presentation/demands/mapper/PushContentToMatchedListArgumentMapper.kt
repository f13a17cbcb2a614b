/*
 * Converts a domain push payload into a navigation argument. The transaction type is copied
 * unchanged. Each property entry becomes a navigation entry that keeps its id and match types.
 */
package com.fenlelia.lantevex.alerts.presentation.demands.mapper

import com.fenlelia.lantevex.alerts.domain.matches.model.PushContentDomainModel
import com.fenlelia.lantevex.alerts.domain.matches.model.PushPropertiesDomainModel
import com.zalsafen.lantevex.navigation.demands.model.DemandMatchedListPush
import com.zalsafen.lantevex.navigation.demands.model.DemandMatchedPropertiesPush

class PushContentToMatchedListArgumentMapper {

    fun map(pushContentDomainModel: PushContentDomainModel): DemandMatchedListPush {
        return DemandMatchedListPush(
            map(pushContentDomainModel.properties),
            pushContentDomainModel.transactionType
        )
    }

    /**
     * Keeps the input order and length, so an empty input gives an empty list.
     */
    private fun map(properties: List<PushPropertiesDomainModel>): List<DemandMatchedPropertiesPush> {
        return mutableListOf<DemandMatchedPropertiesPush>()
            .apply {
                for (item in properties) {
                    DemandMatchedPropertiesPush(item.id, item.matchTypes).run {
                        add(this)
                    }
                }
            }
    }
}
