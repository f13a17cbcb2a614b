/*
 * Reads custom ad option ids, given as comma-separated text or an integer list, into domain
 * options through FilterCustomAdOptions.from.
 */
package com.zalsafen.lantevex.filter.data.datasource.api.model.mapper

import com.fenlelia.lantevex.base.domain.enums.FilterCustomAdOptions
import com.zalsafen.lantevex.base.utils.extensions.toIntOrDefault

class CustomAdOptionsTypeDataDomainMapper {

    fun map(customAdOptions: String?): List<FilterCustomAdOptions> =
        if (customAdOptions.isNullOrBlank()) {
            listOf(FilterCustomAdOptions.ALL)
        } else {
            customAdOptions
                .split(",")
                .map { it.toIntOrDefault() }
                .map { map(it) }
        }

    /**
     * Unlike the text overload, a null list here yields an empty list, not [ALL].
     */
    fun map(customAdOptions: List<Int>?): List<FilterCustomAdOptions> = customAdOptions
        ?.map { map(it) }
        ?: emptyList()

    private fun map(customAdOptionsId: Int): FilterCustomAdOptions =
        FilterCustomAdOptions.from(customAdOptionsId)
}
