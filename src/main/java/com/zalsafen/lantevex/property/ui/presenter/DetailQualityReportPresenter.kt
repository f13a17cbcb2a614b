/*
 * Handles the quality report: onDownloadClick only records a tracking event, and openPdf hands the
 * url to the uri navigation marked as PDF content; neither calls the other.
 */
package com.zalsafen.lantevex.property.ui.presenter

import android.content.Context
import com.zalsafen.lantevex.navigation.common.UriNavigation
import com.zalsafen.lantevex.property.ui.tracker.qualityreport.DetailQualityReportTracker

class DetailQualityReportPresenter(
    private val tracker: DetailQualityReportTracker,
    private val uriNavigation: UriNavigation
) {

    fun onDownloadClick() {
        tracker.trackDownloadQualityReport()
    }

    fun openPdf(context: Context, url: String) {
        uriNavigation.startFrom(context, url, contentType = UriNavigation.UriContentType.PDF)
    }
}
