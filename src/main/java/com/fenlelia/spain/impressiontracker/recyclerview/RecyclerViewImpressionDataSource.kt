/*
 * Returns the view holder laid out at an adapter position as that position's impression item, or
 * null when none is found (which is logged) or when it isn't Impressionable.
 */
package com.fenlelia.spain.impressiontracker.recyclerview

import androidx.recyclerview.widget.RecyclerView
import com.fenlelia.spain.impressiontracker.Impressionable
import com.fenlelia.spain.impressiontracker.ListImpressionDataSource
import com.fenlelia.spain.impressiontracker.Logger
import com.fenlelia.spain.impressiontracker.error.ViewHolderForPositionNotPresentException

internal class RecyclerViewImpressionDataSource<T : Any>(
    private val recyclerView: RecyclerView,
    private val logger: Logger
) : ListImpressionDataSource<T> {

    @Suppress("UNCHECKED_CAST")
    override fun getData(position: Int): Impressionable<T>? {
        val viewHolder = recyclerView.findViewHolderForAdapterPosition(position)
        if (viewHolder == null) {
            logger.e(ViewHolderForPositionNotPresentException, "ViewHolder for position $position not found")
            return null
        }

        // The cast can't check T because of erasure, and a holder that isn't Impressionable
        // returns null without logging.
        return (viewHolder as? Impressionable<T>) ?: return null
    }
}
