/*
 * Turns push content into the navigation argument for the matched-properties list. Each property
 * becomes a DemandMatchedPropertiesPush with the same id and match types, in the same order, and
 * the transaction type is passed through as is.
 */
package com.zalsafen.lantevex.demands.view.model.mapper

import com.zalsafen.lantevex.matches.domain.model.PushContentDomainModel
import com.zalsafen.lantevex.matches.domain.model.PushPropertiesDomainModel
import com.zalsafen.lantevex.navigation.demands.model.DemandMatchedListPush
import com.zalsafen.lantevex.navigation.demands.model.DemandMatchedPropertiesPush

class PushContentToMatchedListArgumentMapper {

    fun map(
        pushContentDomainModel: PushContentDomainModel
    ): DemandMatchedListPush {
        return DemandMatchedListPush(
            list = pushContentDomainModel.properties.map(),
            transactionType = pushContentDomainModel.transactionType
        )
    }

    /**
     * The lambda call resolves to the standard List.map, so this extension does not call itself.
     */
    private fun List<PushPropertiesDomainModel>.map(): List<DemandMatchedPropertiesPush> {
        return map {
            DemandMatchedPropertiesPush(it.id, it.matchTypes)
        }
    }
}
