/*
 * Handles two user actions in a property's available-information section. Each handler records a
 * tracker event first and then asks the media navigator to open content. Neither handler keeps any
 * state between calls.
 */
package com.zalsafen.lantevex.property.ui.presenter

import com.fenlelia.lantevex.contact.domain.model.InformationType
import com.zalsafen.lantevex.contact.view.model.ContactBarPresentationModel
import com.zalsafen.lantevex.contact.view.navigator.mapper.ContactViewArgumentsMapper
import com.zalsafen.lantevex.navigation.property.MediaNavigator
import com.zalsafen.lantevex.property.ui.tracker.availableinfo.AvailableInfoTracker

class LegacyDetailAvailableInfoPresenter(
    private val tracker: AvailableInfoTracker,
    private val mediaNavigator: MediaNavigator,
    private val contactViewArgumentsMapper: ContactViewArgumentsMapper
) {

    fun onDownloadQualityReportClick(url: String) {
        tracker.trackDownloadQualityReport()
        mediaNavigator.openPdf(url)
    }

    fun onDescriptionPlanClick(
        contactBar: ContactBarPresentationModel,
        url: String
    ) {
        tracker.trackDescriptionPlanPreviewClick()

        // The single plan URL is shown as a one-image gallery opened at index 0. The contact
        // arguments are mapped from the contact bar with the NO_PHOTO_STANDARD information type.
        mediaNavigator.goToGallery(
            contactArguments = contactViewArgumentsMapper.map(contactBar, InformationType.NO_PHOTO_STANDARD),
            index = 0,
            images = listOf(url),
            fromDescriptionPlan = true,
        )
    }

}
