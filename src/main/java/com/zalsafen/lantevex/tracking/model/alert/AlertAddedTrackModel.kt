/*
 * Holds the fields of an alert-creation tracking event and flattens them into key-value pairs
 * through toPair. The form name is always the alert form, and every other value comes from the
 * constructor, with optional fields defaulting to null.
 */
package com.zalsafen.lantevex.tracking.model.alert

import com.zalsafen.lantevex.tracking.model.FormName

data class AlertAddedTrackModel(
    val alertType: String?,
    private val transactionType: String,
    val pageType: String? = null,
    val district: String? = null,
    val neighborhood: String? = null,
    val locations: String? = null,
    val locationRatings: String? = null,
    val totalRatings: String? = null,
    private val errorReason: String? = null
) {

    /**
     * Null values stay in the array as pairs, so all ten keys are always present. A
     * locationRatings of "4" is sent as "4/5", while a null rating stays null.
     */
    fun toPair(): Array<Pair<String, Any?>> = arrayOf(
        FORM_NAME to FormName.ALERT.toString(),
        ALERT_TYPE to alertType,
        TRANSACTION_WITH_UNDERSCORING to transactionType,
        PAGE_TYPE to pageType,
        DISTRICT to district,
        NEIGHBOURHOOD to neighborhood,
        COMBINED_LOCATION_IDS to locations,
        LOCATION_RATINGS to locationRatings?.let { "$it/5" },
        TOTAL_RATINGS to totalRatings,
        ERROR_REASON to errorReason
    )

    companion object {
        private const val FORM_NAME = "form_name"
        private const val ALERT_TYPE = "alert_type"
        private const val TRANSACTION_WITH_UNDERSCORING = "transaction"
        private const val PAGE_TYPE = "page_type"
        private const val DISTRICT = "district"
        // Receives the neighborhood property, so the key and the property name are spelled
        // differently.
        private const val NEIGHBOURHOOD = "neighbourhood"
        // The locations string is sent under this camel-case key, unlike the other snake-case
        // keys.
        private const val COMBINED_LOCATION_IDS = "combinedLocationIds"
        private const val LOCATION_RATINGS = "location_ratings"
        private const val TOTAL_RATINGS = "total_ratings"
        private const val ERROR_REASON = "error_reason"
    }
}
