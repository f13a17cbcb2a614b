/*
 * Tracks a quality-report download by sending the single shared DownloadQualityReport event to
 * TaggingPlanTracker.
 */
package com.zalsafen.lantevex.property.ui.tracker.qualityreport

import com.zalsafen.lantevex.tracking.TaggingPlanTracker

class DetailQualityReportTracker(
    private val tracker: TaggingPlanTracker
){
    fun trackDownloadQualityReport() {
        tracker.track(DownloadQualityReport)
    }
}
