// Stand-in for Stream Chat's core models (io.getstream:stream-chat-android-core), which no registry serves: the fields the inbox reads.
package io.getstream.chat.android.models

sealed class FilterObject

data class AndFilterObject(val filterObjects: Set<FilterObject>) : FilterObject()

data class EqualsFilterObject(val fieldName: String, val value: Any) : FilterObject()

data class InFilterObject(val fieldName: String, val values: Set<Any>) : FilterObject()

object Filters {
    @JvmStatic
    fun and(vararg filters: FilterObject): FilterObject = AndFilterObject(filters.toSet())

    @JvmStatic
    fun eq(fieldName: String, value: Any): FilterObject = EqualsFilterObject(fieldName, value)

    @JvmStatic
    fun <T : Any> `in`(fieldName: String, values: List<T>): FilterObject = InFilterObject(fieldName, values.toSet())
}
