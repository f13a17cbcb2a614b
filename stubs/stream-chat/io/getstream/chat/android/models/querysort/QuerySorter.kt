// Stand-in for Stream Chat's core models (io.getstream:stream-chat-android-core), which no registry serves: the fields the inbox reads.
package io.getstream.chat.android.models.querysort

interface QuerySorter<T : Any> {
    /** Sort fields in order, each with its direction: 1 ascending, -1 descending. */
    val sortSpecifications: List<Pair<String, Int>>
}

class QuerySortByField<T : Any>(
    override val sortSpecifications: List<Pair<String, Int>> = emptyList(),
) : QuerySorter<T> {
    companion object {
        @JvmStatic
        fun <R : Any> descByName(fieldName: String): QuerySortByField<R> = QuerySortByField(listOf(fieldName to -1))
    }
}
