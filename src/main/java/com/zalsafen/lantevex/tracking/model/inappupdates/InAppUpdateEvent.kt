/*
 * Builds the analytics events for the in-app update flow as five singleton cases, each with a
 * display name and constant key/value properties handed to Event. The sealed hierarchy limits
 * callers to these known cases. Every value is constant, so repeated sends of one case carry
 * identical data.
 */
package com.zalsafen.lantevex.tracking.model.inappupdates

import com.zalsafen.lantevex.tracking.model.Channel
import com.zalsafen.lantevex.tracking.model.Event
import com.zalsafen.lantevex.tracking.model.PageType

/**
 * The spread operator forwards each subclass's pairs to Event's vararg unchanged and in the order
 * written.
 */
sealed class InAppUpdateEvent(
    name: String,
    vararg extraProperties: Pair<String, Any>
) : Event(name, *extraProperties) {

    /**
     * A data object is a single shared instance, so equality checks and its generated toString
     * need no fields.
     */
    data object DownloadingModalShown : InAppUpdateEvent(
        name = "Downloading Modal Showed",
        "channel" to Channel.ADS.rawValue,
        "modal_label" to "downloading_in_app_modal",
        "page_type" to PageType.HOMEPAGE.toString()
    )

    /**
     * This case carries form_name and no page_type, unlike the other four cases, which send
     * modal_label or label plus page_type.
     */
    data object UpdateSuccess : InAppUpdateEvent(
        name = "App Updated Success",
        "channel" to Channel.ADS.rawValue,
        "form_name" to "app_updated_success"
    )

    data object DownloadingErrorModalShown : InAppUpdateEvent(
        name = "Downloading Error Modal Showed",
        "channel" to Channel.ADS.rawValue,
        "modal_label" to "downloading_error_modal",
        "page_type" to PageType.HOMEPAGE.toString()
    )

    data object ContinueWithoutUpdateClicked : InAppUpdateEvent(
        name = "Continue Without Update Clicked",
        "channel" to Channel.ADS.rawValue,
        "label" to "continue_without_update",
        "page_type" to PageType.HOMEPAGE.toString()
    )

    data object TryAgainUpdateClicked : InAppUpdateEvent(
        name = "Try Again Clicked",
        "channel" to Channel.ADS.rawValue,
        "label" to "try_again_app_update",
        "page_type" to PageType.HOMEPAGE.toString()
    )
}
