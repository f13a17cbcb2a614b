package com.fenlelia.spain.impressiontracker

/**
 * One item seen on screen: its position in the adapter and in the layout, and the item itself.
 */
data class ItemImpression<T>(
    val adapterPosition: Int,
    val layoutPosition: Int,
    val item: T
)
