/*
 * Tracks the results of adding a rental index in two sealed groups, Edited and Added. The groups
 * send the same event names and are told apart only by form_name: the modification form for Edited
 * and the add rental index form for Added. Each group has a constant Success object and an Error
 * class whose ErrorReason supplies the "error_reason" string.
 */
package com.zalsafen.lantevex.tracking.model

sealed class EventRentalIndex(
    name: String,
    vararg extraProperties: Pair<String, Any?>,
) : Event(name, *extraProperties) {

    sealed class Edited(
        name: String,
        vararg extraProperties: Pair<String, Any?>,
    ) : EventRentalIndex(name, *extraProperties) {

        object Success : Edited(
            name = "Add Rental Index Success",
            extraProperties = arrayOf(
                "form_name" to FormName.PTA_MODIFICATION_FORM
            ),
        )

        /**
         * Error is a class because its reason varies: Error(ErrorReason.NOT_INFORMED) sends
         * "error_reason" to "rental_index_not_informed".
         */
        class Error(errorReason: ErrorReason) : Edited(
            name = "Add Rental Index Error",
            extraProperties = arrayOf(
                "form_name" to FormName.PTA_MODIFICATION_FORM,
                "error_reason" to errorReason.reason,
            ),
        )
    }

    sealed class Added(
        name: String,
        vararg extraProperties: Pair<String, Any?>,
    ) : EventRentalIndex(name, *extraProperties) {

        object Success : Added(
            name = "Add Rental Index Success",
            extraProperties = arrayOf(
                "form_name" to FormName.ADD_RENTAL_INDEX_FORM
            ),
        )

        class Error(errorReason: ErrorReason) : Added(
            name = "Add Rental Index Error",
            extraProperties = arrayOf(
                "form_name" to FormName.ADD_RENTAL_INDEX_FORM,
                "error_reason" to errorReason.reason,
            ),
        )
    }

    enum class ErrorReason(val reason: String) {
        SERVER("server_error"),
        NOT_INFORMED("rental_index_not_informed")
    }
}
