/*
 * Defines the analytics events for saved-search alerts as a sealed hierarchy of Event subclasses,
 * each fixing an event name and its property pairs at construction. Nested sealed classes group
 * related events, and each level passes its name and spread extra pairs up the chain to Event. The
 * alert-added variants take an optional AlertAddedTrackModel, flatten it with toPair and spread
 * the result. They fall back to an empty array when no model is given.
 */
package scm.lantevex.tracking.model.alerts

import com.zalsafen.lantevex.tracking.model.Event
import com.zalsafen.lantevex.tracking.model.FormName
import com.zalsafen.lantevex.tracking.model.PageType

/**
 * Passes the name, the spread extra pairs and the version to Event, with version 1 as the default.
 */
sealed class EventAlerts(
    name: String,
    vararg extraProperties: Pair<String, Any?>,
    version: Int = 1
) : Event(
    name = name,
    extraProperties = *extraProperties,
    version = version
) {
    /**
     * Overrides Event's version with the constructor argument, so subclasses that pass 3 report 3.
     */
    override val version: Int = version

    sealed class Alert(
        name: String,
        vararg extraProperties: Pair<String, Any?>,
        version: Int = 1
    ) : EventAlerts(
        name, *extraProperties, version = version
    ) {
        /**
         * Reported as version 3, and a null model produces the event with no extra properties.
         */
        class AlertAdded(
            eventParams: AlertAddedTrackModel? = null
        ) : Alert(
            name = "Alert Added",
            version = 3,
            extraProperties = *(eventParams?.toPair() ?: emptyArray())
        )

        class AlertAddedSuccess(
            eventParams: AlertAddedTrackModel? = null
        ) : Alert(
            name = "Alert Added Success",
            version = 3,
            extraProperties = *(eventParams?.toPair() ?: emptyArray())
        )

        /**
         * Extends EventAlerts directly rather than Alert, so it is not an Alert subtype and keeps
         * the default version 1.
         */
        class AlertAddedError(
            eventParams: AlertAddedTrackModel? = null
        ) : EventAlerts(
            name = "Alert Added Error",
            extraProperties = *(eventParams?.toPair() ?: emptyArray())
        )

        /**
         * The fixed label and page_type pairs come first, then the model's pairs. The model also
         * emits a page_type key, so with a model the array holds page_type twice.
         */
        class FilterZeroResultsShowed(
            eventParams: AlertAddedTrackModel? = null
        ) : Alert(
            "Filter Zero Result Showed",
            "label" to "filter_zero_results_showed",
            "page_type" to "list",
            *(eventParams?.toPair() ?: emptyArray())
        )

        /**
         * Nested in Alert but extending EventAlerts, so neither this nor AlertClosed is an Alert
         * subtype.
         */
        object AlertAddedWithNewFilters : EventAlerts(
            "Alert With New Filters Clicked",
            "label" to "alert_with_new_filters",
            "page_type" to "list"
        )

        object AlertClosed : EventAlerts(
            "Close Alert Button Clicked"
        )
    }

    class AlertDeleted : EventAlerts("Alert Deleted")
    class AlertGuestAccepted : EventAlerts("Alert Guest Accepted")
    class AlertGuestAutomaticallyCreated : EventAlerts("Alert Guest Automatically Created")
    class AlertGuestDeclined : EventAlerts("Alert Guest Declined")

    object AlertGuestClosed : EventAlerts(
        "Alert Guest Close Modal Clicked",
        "label" to "alert_guest_modal_closed"
    )

    /**
     * Names the screen and the area kind (location, bounding box or polygon) an alert was created
     * from, plus the guest list.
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
    }

    /**
     * Groups the first-filtered-search alert modal events, which pass page_type as the
     * PageType.LIST value rather than a string.
     */
    sealed class UserLoggedDemandFirstFilteredSearchModal(
        name: String,
        vararg extraProperties: Pair<String, Any?>
    ) : EventAlerts(name, *extraProperties) {

        object Viewed : UserLoggedDemandFirstFilteredSearchModal(
            "First Filter Search Alert Modal Showed",
            "page_type" to PageType.LIST
        )

        /**
         * All click objects share one event name and differ only in their label value.
         */
        sealed class Clicked(vararg extraProperties: Pair<String, Any?>) :
            UserLoggedDemandFirstFilteredSearchModal(
                "First Filter Search Alert Modal Clicked",
                *extraProperties
            ) {

            object Cancel : Clicked("label" to "No_clicked", "page_type" to PageType.LIST)

            object Closed : Clicked("label" to "X_clicked", "page_type" to PageType.LIST)

            object Create : Clicked("label" to "create_alert_clicked", "page_type" to PageType.LIST)
        }
    }

    sealed class Update(name: String, vararg extraProperties: Pair<String, Any?>) : EventAlerts(
        name,
        *extraProperties
    ) {

        /**
         * Error and Success both carry the modification form name and the given transaction, and
         * only Error adds the fixed server_error reason.
         */
        class Error(transaction: String) : Update(
            "Alert Modification Error",
            "form_name" to FormName.ALERT_MODIFICATION_FORM,
            "error_reason" to "server_error",
            "transaction" to transaction
        )

        class Success(transaction: String) : Update(
            "Alert Modification Success",
            "form_name" to FormName.ALERT_MODIFICATION_FORM,
            "transaction" to transaction
        )
    }

    /**
     * Viewed adds a page_name pair and Closed adds a label pair, and neither passes a version, so
     * both keep 1.
     */
    sealed class DeleteAlertModal(name: String, vararg extraProperties: Pair<String, Any?>) :
        EventAlerts(
            name,
            *extraProperties
        ) {

        object Viewed : DeleteAlertModal(
            "Delete Alert Modal Viewed",
            "page_name" to "delete_alert_modal"
        )

        object Closed : DeleteAlertModal(
            "Delete Alert Close Modal Clicked",
            "label" to "delete_alert_modal_closed"
        )
    }
}
