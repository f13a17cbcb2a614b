/*
 * Wraps a tracker as a function that returns the indices it currently reports as visible, read
 * again on each call.
 */
package com.fenlelia.lantevex.alerts.presentation.matches

import com.fenlelia.spain.impressiontracker.LazyListItemImpressionTracker

class VisibleItemsIndexProvider(
    private val tracker : LazyListItemImpressionTracker<*>
) : () -> List<Int>{
    override fun invoke(): List<Int> {
        return tracker.getVisibleItemsIndex()
    }
}
