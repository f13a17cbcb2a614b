/*
 * Handles two clicks in the available-information section. Each click records a tracking event
 * first and then asks the MediaNavigator to open content. A plan click opens a gallery with a
 * single URL, and a quality report click opens its URL as a PDF.
 */
package com.zalsafen.lantevex.property.ui.presenter

import com.fenlelia.lantevex.contact.domain.model.InformationType
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.zalsafen.lantevex.contact.view.model.ContactBarPresentationModel
import com.zalsafen.lantevex.contact.view.navigator.mapper.ContactViewArgumentsMapper
import com.zalsafen.lantevex.navigation.property.MediaNavigator
import com.zalsafen.lantevex.property.ui.tracker.availableinfo.AvailableInfoTracker

class DetailAvailableInfoViewModel(
    private val tracker: AvailableInfoTracker,
    private val mediaNavigator: MediaNavigator,
    private val contactViewArgumentsMapper: ContactViewArgumentsMapper,
) : BaseViewModel<Nothing, Nothing, Nothing>() {

    /**
     * The gallery gets the contact bar mapped with InformationType.NO_PHOTO_STANDARD, start index
     * 0 into a one-element list holding the plan URL, and true as its last argument.
     */
    fun onDescriptionPlanClick(contactBar: ContactBarPresentationModel, url: String) {
        tracker.trackDescriptionPlanPreviewClick()
        mediaNavigator.goToGallery(
            contactViewArgumentsMapper.map(contactBar, InformationType.NO_PHOTO_STANDARD),
            0,
            listOf(url),
            true
        )
    }

    fun onDownloadQualityReportClick(url: String) {
        tracker.trackDownloadQualityReport()
        mediaNavigator.openPdf(url)
    }
}
