// Stand-in for AndroidX RecyclerView Selection, which no registry here serves: single-choice selection by tap.
package androidx.recyclerview.selection

class Selection<K> internal constructor() : Iterable<K> {
    internal val keys = LinkedHashSet<K>()

    override fun iterator(): Iterator<K> = keys.toList().iterator()
    fun contains(key: K): Boolean = key in keys
}
