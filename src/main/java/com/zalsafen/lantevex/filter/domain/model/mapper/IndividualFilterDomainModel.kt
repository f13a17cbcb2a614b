/*
 * Models the kinds of value a single filter can hold: a from/to range, a number with an
 * exact-match flag, a list of extras, or a generic list of options. Each default is a zero or
 * empty instance, and since the default getters and default() build a new object on every call, no
 * default instance is shared.
 */
package com.zalsafen.lantevex.filter.domain.model.mapper

import com.fenlelia.lantevex.base.domain.enums.ExtrasType

sealed class IndividualFilterDomainModel {

    data class RangeSelection(val from: Int, val to: Int) : IndividualFilterDomainModel() {

        companion object {
            val default: RangeSelection get() = RangeSelection(0, 0)
        }
    }

    data class NumberSelection(val current: Int, val isExactSelection: Boolean) : IndividualFilterDomainModel() {

        companion object {
            val default: NumberSelection get() = NumberSelection(0, false)
        }
    }

    data class MultipleSelection(val selectedOptions: List<ExtrasType>) : IndividualFilterDomainModel() {

        companion object {
            val default: MultipleSelection get() = MultipleSelection(emptyList())
        }
    }

    data class MultipleOrAllSelection<T>(val selectedOptions: List<T>) : IndividualFilterDomainModel() {

        companion object {
            fun <T> default(): MultipleOrAllSelection<T> = MultipleOrAllSelection(emptyList())
        }
    }
}
