package com.zalsafen.lantevex.image.gallery.utils

internal object GridItemSpanCalculator {

    // The first item of every triplet takes two spans; the second one only when it is the last item.
    fun calculate(size: Int, index: Int): Int =
        when {
            isFirstItemOfTriplet(index) -> 2
            else -> calculateSpanForOtherItems(index, size)
        }

    /**
     * A later-triplet item always gets 1; e.g. size 5 gives index 4 span 2 but index 1 span 1.
     */
    private fun calculateSpanForOtherItems(
        index: Int,
        size: Int,
    ) = if (isSecondItemOfTriplet(index) && hasMoreItems(size, index)) 2 else 1

    private fun isSecondItemOfTriplet(index: Int) = (index % 3) == 1

    private fun isFirstItemOfTriplet(index: Int) = (index % 3) == 0

    /**
     * True only when index is the last position or beyond, despite the name.
     */
    private fun hasMoreItems(
        size: Int,
        index: Int,
    ) = size <= index + 1
}
