/*
 * Reads extras into domain extras types from comma-separated ids, an id list or a list of names.
 * Every overload returns an empty list on null input. Both id forms use the private
 * ExtrasType.from lookup, while names go through ExtrasType.fromName.
 */
package com.zalsafen.lantevex.filter.data.datasource.api.model.mapper

import com.fenlelia.lantevex.base.domain.enums.ExtrasType
import com.zalsafen.lantevex.base.utils.extensions.toIntOrDefault
import kotlin.jvm.JvmName

class ExtrasTypeDataDomainMapper {

    fun map(extras: String?): List<ExtrasType> {
        // Blank text counts as absent, and pieces such as " 2" go to toIntOrDefault as they are,
        // without trimming.
        if (!extras.isNullOrBlank()) {
            return extras.split(",").map { it.toIntOrDefault() }.map { map(it) }
        }
        return emptyList()
    }

    @JvmName("mapIntList")
    fun mapIntList(extras: List<Int>?): List<ExtrasType> {
        extras?.let {
            return extras.map { map(it) }
        }
        return emptyList()
    }

    @JvmName("mapStringList")
    fun mapStringList(extrasNames: List<String>?): List<ExtrasType> {
        extrasNames?.let {
            return extrasNames.map { ExtrasType.fromName(it) }
        }
        return emptyList()
    }

    private fun map(extraId: Int) = ExtrasType.from(extraId)
}
