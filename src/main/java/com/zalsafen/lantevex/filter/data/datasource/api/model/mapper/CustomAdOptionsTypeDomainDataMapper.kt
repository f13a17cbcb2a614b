/*
 * Writes domain custom ad options out as their integer values, either comma-joined or as a list.
 */
package com.zalsafen.lantevex.filter.data.datasource.api.model.mapper

import com.fenlelia.lantevex.base.domain.enums.FilterCustomAdOptions

class CustomAdOptionsTypeDomainDataMapper {

    fun map(customAdOptions: List<FilterCustomAdOptions>): String {
        // An empty input gives an empty string.
        return customAdOptions.map { it.value }.joinToString(",")
    }

    fun mapToList(customAdOptions: List<FilterCustomAdOptions>): List<Int>? {
        // An empty input gives null rather than an empty list, unlike the joined form.
        return if (customAdOptions.isEmpty()) {
            null
        } else customAdOptions.map { it.value }
    }
}
