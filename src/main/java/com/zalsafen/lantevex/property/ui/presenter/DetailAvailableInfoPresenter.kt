/*
 * Handles two taps in a listing's available-info section by tracking the tap first and then
 * navigating through the media navigator. A floor plan URL opens in the gallery, and a quality
 * report URL opens as a PDF.
 */
package com.zalsafen.lantevex.property.ui.presenter

import com.fenlelia.lantevex.contact.presentation.model.ContactBarPresentationModel
import com.fenlelia.lantevex.contact.domain.model.InformationType
import com.zalsafen.lantevex.contact.view.navigator.mapper.ContactViewArgumentsMapper
import com.zalsafen.lantevex.navigation.property.MediaNavigator
import com.zalsafen.lantevex.property.ui.tracker.availableinfo.AvailableInfoTracker

class DetailAvailableInfoPresenter(
    private val tracker: AvailableInfoTracker,
    private val mediaNavigator: MediaNavigator,
    private val contactViewArgumentsMapper: ContactViewArgumentsMapper
) {

    fun onDescriptionPlanClick(contactBar: ContactBarPresentationModel, url: String) {
        tracker.trackDescriptionPlanPreviewClick()

        // The gallery gets the contact bar mapped with NO_PHOTO_STANDARD. Its photo list holds
        // only the plan URL, so position 0 is that plan.
        mediaNavigator.goToGallery(
            args = contactViewArgumentsMapper.map(
                contactBar,
                InformationType.NO_PHOTO_STANDARD
            ),
            initialPositionPhoto = 0,
            photos = listOf(url),
            isFloorPlanPhotosNave = true
        )
    }

    fun onDownloadQualityReportClick(url: String) {
        tracker.trackDownloadQualityReport()

        mediaNavigator.openPdf(url)
    }
}
