/*
 * Sends two fixed events of this package, the quality report download and the description plan
 * preview click, through the tagging plan tracker.
 */
package com.zalsafen.lantevex.property.ui.tracker.availableinfo

import com.zalsafen.lantevex.tracking.TaggingPlanTracker

class AvailableInfoTracker(
    private val tracker: TaggingPlanTracker
) {
    fun trackDownloadQualityReport() {
        tracker.track(DownloadQualityReport)
    }

    fun trackDescriptionPlanPreviewClick() {
        tracker.track(DescriptionPlanPreviewClick)
    }
}
