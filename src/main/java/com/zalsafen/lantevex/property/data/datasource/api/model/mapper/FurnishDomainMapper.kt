/*
 * Reads a space-separated string of extra ids and reports whether the property is furnished.
 */
package com.zalsafen.lantevex.property.data.datasource.api.model.mapper

import com.zalsafen.lantevex.property.domain.model.FurnishType

class FurnishDomainMapper {

    fun map(extraList: String?): FurnishType =
        when (extraList) {
            null -> FurnishType.UNDEFINED
            else -> {
                val list: List<String> = extraList.split(" ")
                // Ids match only as whole tokens, and furnished is checked first, so "19 130"
                // gives FURNISHED. Null, empty or other ids give UNDEFINED.
                when {
                    list.contains(FURNISHED_ID) -> FurnishType.FURNISHED
                    list.contains(NON_FURNISHED_ID) -> FurnishType.NON_FURNISHED
                    else -> FurnishType.UNDEFINED
                }
            }
        }

    companion object {
        private const val FURNISHED_ID = "19"
        private const val NON_FURNISHED_ID = "130"
    }
}
