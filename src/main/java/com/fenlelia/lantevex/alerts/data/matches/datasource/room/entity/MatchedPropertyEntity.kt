/*
 * Holds the matched properties stored for one saved search and transaction type id, with
 * data-class equality and copy.
 */
package com.fenlelia.lantevex.alerts.data.matches.datasource.room.entity

import com.fenlelia.lantevex.alerts.data.matches.model.MatchedPropertyDataModel

data class MatchedPropertyEntity(
    val savedSearchId: String,
    val transactionTypeId: Int,
    val matchedProperties: List<MatchedPropertyDataModel>
) {
    internal companion object {
        /**
         * Builds a new instance with fixed values on each call; callable only within this module.
         */
        fun any(): MatchedPropertyEntity = MatchedPropertyEntity(
            savedSearchId = "",
            transactionTypeId = 1,
            matchedProperties = emptyList()
        )
    }
}
