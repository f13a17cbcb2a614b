/*
 * Defines the alert-related tracking events as a sealed hierarchy under Event. Each leaf fixes an
 * event name and a set of key–value property pairs. These pass through the vararg constructors of
 * each intermediate class up to Event, together with a version that defaults to 1. Singletons
 * cover events whose properties never change. Classes take runtime values such as a transaction
 * string or an optional AlertAddedTrackModel.
 */
package com.zalsafen.lantevex.tracking.model.alert

import com.zalsafen.lantevex.tracking.model.Channel
import com.zalsafen.lantevex.tracking.model.Event
import com.zalsafen.lantevex.tracking.model.FormName
import com.zalsafen.lantevex.tracking.model.PageType

/**
 * Re-declares version as an override so subclasses can pass their own value. Each level spreads
 * extraProperties again with *, since a vararg received as an array must be spread to reach the
 * next vararg parameter.
 */
sealed class EventAlerts(
    name: String,
    vararg extraProperties: Pair<String, Any?>,
    override val version: Int = 1
) : Event(name, *extraProperties, version = version) {

    /**
     * Viewed records the page through page_name, while Closed records a label instead.
     */
    sealed class DeleteAlertModal(name: String, vararg extraProperties: Pair<String, Any?>) :
        EventAlerts(name, *extraProperties) {

        object Viewed : DeleteAlertModal(
            name = "Delete Alert Modal Viewed",
            "page_name" to "delete_alert_modal",
        )

        object Closed : DeleteAlertModal(
            name = "Delete Alert Close Modal Clicked",
            "label" to "delete_alert_modal_closed"
        )
    }

    sealed class UserLoggedDemandFirstFilteredSearchModal(
        name: String,
        vararg extraProperties: Pair<String, Any?>
    ) : EventAlerts(name, *extraProperties) {

        object Viewed : UserLoggedDemandFirstFilteredSearchModal(
            name = "First Filter Search Alert Modal Showed",
            "page_type" to PageType.LIST
        )

        /**
         * All three buttons share one event name, so the label value is the only property that
         * tells Create, Closed and Cancel apart. Each also adds page_type LIST.
         */
        sealed class Clicked(vararg extraProperties: Pair<String, Any?>) :
            UserLoggedDemandFirstFilteredSearchModal(
                name = "First Filter Search Alert Modal Clicked",
                *extraProperties
            ) {

            object Create : Clicked(
                "label" to "create_alert_clicked",
                "page_type" to PageType.LIST
            )

            object Closed : Clicked(
                "label" to "X_clicked",
                "page_type" to PageType.LIST
            )

            object Cancel : Clicked(
                "label" to "No_clicked",
                "page_type" to PageType.LIST
            )
        }
    }

    /**
     * Being a class rather than an object, each use builds a new instance. It carries no
     * properties beyond its name.
     */
    class AlertDeleted : EventAlerts(name = "Alert Deleted")

    sealed class Update(
        name: String,
        vararg extraProperties: Pair<String, Any?>
    ) : EventAlerts(name, *extraProperties) {

        /**
         * The caller's transaction is added under the transaction key, and form_name is fixed.
         */
        class Success(transaction: String) :
            Update(
                name = "Alert Modification Success",
                "form_name" to FormName.ALERT_MODIFICATION_FORM,
                "transaction" to transaction
            )

        /**
         * error_reason is fixed to server_error whatever the caller passes.
         */
        class Error(transaction: String) :
            Update(
                name = "Alert Modification Error",
                "form_name" to FormName.ALERT_MODIFICATION_FORM,
                "error_reason" to "server_error",
                "transaction" to transaction
            )
    }

    /**
     * Shares its name, channel and label with AlertSharedPostCreated, and only page_type differs
     * (LIST here, MY_ACCOUNT there). Both pass the enum's toString() text rather than the PageType
     * value the modal events pass.
     */
    data object AlertShared : EventAlerts(
        name = "Share Alert Clicked",
        "channel" to Channel.MY_ACCOUNT_V2.rawValue,
        "label" to "share_alert",
        "page_type" to PageType.LIST.toString(),
    )

    data object AlertSharedPostCreated : EventAlerts(
        name = "Share Alert Clicked",
        "channel" to Channel.MY_ACCOUNT_V2.rawValue,
        "label" to "share_alert",
        "page_type" to PageType.MY_ACCOUNT.toString(),
    )

    data object AlertGuestClosed : EventAlerts(
        name = "Alert Guest Close Modal Clicked",
        "label" to "alert_guest_modal_closed"
    )

    /**
     * Only FilterZeroResultsShowed, AlertAdded and AlertAddedSuccess extend Alert. AlertClosed,
     * AlertAddedWithNewFilters and AlertAddedError are nested here but extend EventAlerts
     * directly, so a when over Alert subtypes does not cover them.
     */
    sealed class Alert(
        name: String,
        vararg extraProperties: Pair<String, Any?>,
        version: Int = 1
    ) : EventAlerts(name, *extraProperties, version = version) {

        object AlertClosed : EventAlerts(
            name = "Close Alert Button Clicked",
        )

        /**
         * page_type here is the literal string list, not PageType.LIST.
         */
        object AlertAddedWithNewFilters :
            EventAlerts(
                name = "Alert With New Filters Clicked",
                "label" to "alert_with_new_filters",
                "page_type" to "list"
            )

        /**
         * When model is null, the elvis yields an empty array and only the two fixed pairs remain.
         * Otherwise the model's pairs are appended after them.
         */
        class FilterZeroResultsShowed(model: AlertAddedTrackModel? = null) : Alert(
            name = "Filter Zero Result Showed",
            "label" to "filter_zero_results_showed",
            "page_type" to "list",
            *(model?.toPair() ?: emptyArray())
        )

        class AlertAddedError(model: AlertAddedTrackModel? = null) : EventAlerts(
            name = "Alert Added Error",
            *(model?.toPair() ?: emptyArray())
        )

        /**
         * Version 3 goes through Alert to EventAlerts. With a null model the event carries only
         * its name.
         */
        class AlertAdded(model: AlertAddedTrackModel? = null) : Alert(
            name = "Alert Added",
            *(model?.toPair() ?: emptyArray()),
            version = 3
        )

        class AlertAddedSuccess(model: AlertAddedTrackModel? = null) : Alert(
            name = "Alert Added Success",
            *(model?.toPair() ?: emptyArray()),
            version = 3
        )
    }

    /**
     * These guest decision events carry only their names.
     */
    class AlertGuestDeclined : EventAlerts(
        name = "Alert Guest Declined"
    )

    class AlertGuestAccepted : EventAlerts(
        name = "Alert Guest Accepted"
    )

    class AlertGuestAutomaticallyCreated : EventAlerts(
        name = "Alert Guest Automatically Created"
    )

    /**
     * Lists the origins an alert can come from, grouped by page. List, map and home each have
     * location, bounding box and polygon variants, and list and home also have a plain entry.
     */
    enum class AlertType {
        FROM_LIST_PAGE,
        FROM_LIST_PAGE_LOCATION,
        FROM_LIST_PAGE_BOUNDING_BOX,
        FROM_LIST_PAGE_POLYGON,

        FROM_MAP_PAGE_LOCATION,
        FROM_MAP_PAGE_BOUNDING_BOX,
        FROM_MAP_PAGE_POLYGON,

        FROM_HOME_PAGE,
        FROM_HOME_PAGE_LOCATION,
        FROM_HOME_PAGE_BOUNDING_BOX,
        FROM_HOME_PAGE_POLYGON,

        FROM_GUEST_LIST,

        FROM_CONTACT_FORM,
        FROM_POST_CONTACT_MODAL,
    }
}
