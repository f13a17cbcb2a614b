/*
 * Defines a closed set of alert-tracking events, each subclass fixing the name and extras it
 * passes up to Event. The Alert branch always adds form_name ALERT and an alert_type taken from a
 * private enum, so callers choose a subclass rather than a type. Update events carry a
 * caller-supplied transaction string. AlertGuestClosed is a single shared object, while every
 * other event is a class that is instantiated per occurrence.
 */
package com.zalsafen.lantevex.tracking.model

sealed class EventAlerts(name: String, vararg extras: Pair<String, Any>) : Event(name, *extras) {

    class AlertGuestAccepted : EventAlerts("Alert Guest Accepted")
    class AlertGuestDeclined : EventAlerts("Alert Guest Declined")
    class AlertGuestAutomaticallyCreated : EventAlerts("Alert Guest Automatically Created")
    /**
     * Only this event adds a label extra.
     */
    object AlertGuestClosed : EventAlerts("Alert Guest Close Modal Clicked", "label" to "alert_guest_modal_closed")
    class AlertAdded : EventAlerts("Alert Added")
    class AlertAddedError : EventAlerts("Alert Added Error", "form_name" to FormName.ALERT.toString())
    class AlertDeleted : EventAlerts("Alert Deleted")

    /**
     * The private constructors and the private AlertType mean that only the nested subclasses here
     * can produce these events, each with a fixed type. Extras are passed as form_name and then
     * alert_type.
     */
    sealed class Alert private constructor(name: String, type: AlertType) : 
        EventAlerts(name, "form_name" to FormName.ALERT.toString(), "alert_type" to type.toString()) {

        /**
         * Every success from the list, the map or the contact form shares the name "Alert Added
         * Success" and differs only by alert_type. For example, AlertAddedFromMap.LocationSuccess
         * sends alert_type "FROM_MAP_PAGE_LOCATION".
         */
        sealed class AlertAddedFromList private constructor(type: AlertType) : Alert("Alert Added Success", type) {
            class Success : AlertAddedFromList(AlertType.FROM_LIST_PAGE)
            class LocationSuccess : AlertAddedFromList(AlertType.FROM_LIST_PAGE_LOCATION)
            class BoundingBoxSuccess : AlertAddedFromList(AlertType.FROM_LIST_PAGE_BOUNDING_BOX)
            class PolygonSuccess : AlertAddedFromList(AlertType.FROM_LIST_PAGE_POLYGON)
        }

        sealed class AlertAddedFromMap private constructor(type: AlertType) : Alert("Alert Added Success", type) {
            class LocationSuccess : AlertAddedFromMap(AlertType.FROM_MAP_PAGE_LOCATION)
            class BoundingBoxSuccess : AlertAddedFromMap(AlertType.FROM_MAP_PAGE_BOUNDING_BOX)
            class PolygonSuccess : AlertAddedFromMap(AlertType.FROM_MAP_PAGE_POLYGON)
        }

        class AlertAddedFromContactSuccess : Alert("Alert Added Success", AlertType.FROM_CONTACT_FORM)
    }


    sealed class Update(name: String, vararg extras: Pair<String, Any>) : EventAlerts(name, *extras) {
        /**
         * The arrayOf is spread into the vararg. Unlike Alert, form_name here is passed as the
         * FormName value itself rather than its toString.
         */
        class Success(transaction: String) : Update(
            name = "Alert Modification Success",
            extras = *arrayOf(
                "form_name" to FormName.ALERT_MODIFICATION_FORM,
                "transaction" to transaction))

        class Error(transaction: String) : Update(
            name = "Alert Modification Error",
            extras = *arrayOf(
                "form_name" to FormName.ALERT_MODIFICATION_FORM,
                "error_reason" to "server_error",
                "transaction" to transaction))
    }

    /**
     * The constant names are sent as they stand through toString, so renaming one changes the
     * tracked value.
     */
    private enum class AlertType {
        FROM_LIST_PAGE,
        FROM_CONTACT_FORM,
        FROM_LIST_PAGE_LOCATION,
        FROM_LIST_PAGE_BOUNDING_BOX,
        FROM_LIST_PAGE_POLYGON,
        FROM_MAP_PAGE_LOCATION,
        FROM_MAP_PAGE_BOUNDING_BOX,
        FROM_MAP_PAGE_POLYGON
    }
}
