// Stand-in for AndroidX RecyclerView Selection, which no registry here serves: single-choice selection by tap.
package androidx.recyclerview.selection

abstract class ItemKeyProvider<K> {
    abstract fun getKey(position: Int): K?
}
