/*
 * Rewrites a contact track's position as the prefix, an underscore and its source page's tracking
 * name.
 */
package com.zalsafen.lantevex.contact.view.model.mapper

import com.fenlelia.lantevex.contact.presentation.model.ContactTrackModel

class ContactBarTrackerPositionMapper {

    /**
     * Returns a copy, e.g. prefix "bar" with tracking name "home" gives position "bar_home".
     */
    fun map(contactTrack: ContactTrackModel, positionPrefix: String): ContactTrackModel =
        contactTrack.copy(position = "${positionPrefix}_${contactTrack.fromPage.trackingName}")

    companion object
}
