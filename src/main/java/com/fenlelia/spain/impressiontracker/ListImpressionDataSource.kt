package com.fenlelia.spain.impressiontracker

/**
 * The items of a list by their position, or null where the position shows none.
 */
interface ListImpressionDataSource<T : Any> {
    fun getData(position: Int): Impressionable<T>?
}
