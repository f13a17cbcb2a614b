/*
 * Defines the fixed set of account-settings analytics events as subclasses of the tracking Event.
 * Each subclass passes an event name and key/value property pairs up through a vararg. Every event
 * sends page_type and channel set to my_account. Consent events also carry label and
 * configuration, and their error variant adds a lowercased reason.
 */
package com.fenlelia.lantevex.profile.presentation.tracking.events

import com.zalsafen.lantevex.tracking.model.Event

/**
 * The pairs are spread into Event with the * operator, so each subclass can list any number of
 * properties inline after the name.
 */
sealed class MyAccountSettingsEvent(
    name: String,
    vararg extraProperties: Pair<String, Any>,
) : Event(
    name = name,
    extraProperties = *extraProperties,
) {

    data class MyAccountSettingsOptionsClicked(
        val consent: String,
        val configuration: String,
    ) : MyAccountSettingsEvent(
        name = "My Account Settings Options Clicked",
        "label" to consent,
        "page_type" to "my_account",
        "channel" to "my_account",
        "configuration" to configuration,
    )

    /**
     * Sends the same event name as MyAccountSettingsOptionsClicked, so the two differ only by the
     * extra error_reason property.
     */
    data class MyAccountSettingsOptionsError(
        val consent: String,
        val configuration: String,
        val errorReason: ErrorReason,
    ) : MyAccountSettingsEvent(
        name = "My Account Settings Options Clicked",
        "label" to consent,
        "page_type" to "my_account",
        "channel" to "my_account",
        "configuration" to configuration,
        "error_reason" to errorReason.name.lowercase(),
    ) {
        enum class ErrorReason {
            SERVER_ERROR,
            UNLOGGED_USER,
            NETWORK_ERROR,
        }
    }

    data class DownloadDataClickedError(
        val label: String,
    ) : MyAccountSettingsEvent(
        name = "Download Data Error",
        "label" to label,
        "page_type" to "my_account",
        "channel" to "my_account",
    )

    data object DownloadDataClicked : MyAccountSettingsEvent(
        name = "Download Data Clicked",
        "label" to "request_download_data",
        "page_type" to "my_account",
        "channel" to "my_account",
    )

    /**
     * Shares the name Download Data Clicked with DownloadDataClicked. Only the label
     * (download_data versus request_download_data) tells them apart.
     */
    data object DownloadDataSuccess : MyAccountSettingsEvent(
        name = "Download Data Clicked",
        "label" to "download_data",
        "page_type" to "my_account",
        "channel" to "my_account",
    )

    data object DeleteAccountClicked : MyAccountSettingsEvent(
        name = "Delete Account Clicked",
        "label" to "delete_account",
        "page_type" to "my_account",
        "channel" to "my_account",
    )

    /**
     * Unlike DeleteAccountClicked, the two deletion outcome events send no label property.
     */
    data object AccountDeleted : MyAccountSettingsEvent(
        name = "Account Deleted",
        "page_type" to "my_account",
        "channel" to "my_account",
    )

    data object AccountDeletedError : MyAccountSettingsEvent(
        name = "Account Deleted Error",
        "page_type" to "my_account",
        "channel" to "my_account",
    )
}
