// Stand-in for AndroidX RecyclerView Selection, which no registry here serves: single-choice selection by tap.
package androidx.recyclerview.selection

class StorageStrategy<K> private constructor(val type: Class<K>) {
    companion object {
        @JvmStatic
        fun createLongStorage(): StorageStrategy<Long> = StorageStrategy(Long::class.javaObjectType)
    }
}
