/*
 * Turns account-settings user actions into tagging-plan tracker calls: a screen view, consent
 * option clicks and their errors, and the data download flow. Each method builds one screen or
 * event object and passes it straight to the injected tracker. No state is kept beyond that
 * tracker and the label constants. Consent events carry the consent's name and an on or off string
 * taken from its accepted flag. The two download error methods differ only in the label they send.
 */
package com.fenlelia.lantevex.profile.presentation.tracking

import com.fenlelia.lantevex.domain.models.ConsentDomainModel
import com.fenlelia.lantevex.profile.presentation.tracking.events.MyAccountSettingsEvent.DownloadDataClicked
import com.fenlelia.lantevex.profile.presentation.tracking.events.MyAccountSettingsEvent.DownloadDataClickedError
import com.fenlelia.lantevex.profile.presentation.tracking.events.MyAccountSettingsEvent.DownloadDataSuccess
import com.fenlelia.lantevex.profile.presentation.tracking.events.MyAccountSettingsEvent.MyAccountSettingsOptionsClicked
import com.fenlelia.lantevex.profile.presentation.tracking.events.MyAccountSettingsEvent.MyAccountSettingsOptionsError
import com.fenlelia.lantevex.profile.presentation.tracking.events.MyAccountSettingsEvent.MyAccountSettingsOptionsError.ErrorReason
import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.Screen

class ProfileSettingsTracker(
    private val tracker: TaggingPlanTracker,
) {
    fun trackAccountSettingsViewed() {
        tracker.track(
            Screen.MyAccountSettingsViewed(),
        )
    }

    fun trackMyAccountSettingsOptionsClicked(
        consent: ConsentDomainModel,
    ) {
        // Maps the flag to the string sent as configuration: accepted true gives "on" and false
        // gives "off", using the consent exactly as the caller passes it.
        val configuration = if (consent.accepted) ON else OFF
        tracker.track(
            event = MyAccountSettingsOptionsClicked(consent.name, configuration),
        )
    }

    fun trackMyAccountSettingsOptionsError(
        consent: ConsentDomainModel,
        errorReason: ErrorReason,
    ) {
        // Uses the same on/off mapping as the click event, so an error entry reports the same
        // configuration string as its click would.
        val configuration = if (consent.accepted) ON else OFF
        tracker.track(
            event = MyAccountSettingsOptionsError(
                consent = consent.name,
                configuration = configuration,
                errorReason = errorReason,
            ),
        )
    }

    fun trackDownloadDataClicked() {
        tracker.track(
            event = DownloadDataClicked,
        )
    }

    fun trackDownloadDataSuccess() {
        tracker.track(
            event = DownloadDataSuccess,
        )
    }

    /**
     * Sends the request_download_data label, the same label the DownloadDataClicked event carries.
     */
    fun trackRequestDownloadDataClickedError() {
        tracker.track(
            event = DownloadDataClickedError(
                label = REQUEST_DOWNLOAD_DATA,
            ),
        )
    }

    /**
     * Sends the download_data label, the same label the DownloadDataSuccess event carries.
     */
    fun trackDownloadDataClickedError() {
        tracker.track(
            event = DownloadDataClickedError(
                label = DOWNLOAD_DATA,
            ),
        )
    }

    companion object {
        /**
         * These strings are the values the analytics side receives, so changing them changes the
         * reported data.
         */
        private const val OFF = "off"
        private const val ON = "on"
        private const val REQUEST_DOWNLOAD_DATA = "request_download_data"
        private const val DOWNLOAD_DATA = "download_data"
    }
}
