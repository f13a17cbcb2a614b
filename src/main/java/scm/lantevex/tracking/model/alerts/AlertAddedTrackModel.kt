/*
 * Holds the tracking fields of an added alert and flattens them into key-value pairs for an
 * analytics event, always tagging the form name as the alert form.
 */
package scm.lantevex.tracking.model.alerts

import com.zalsafen.lantevex.tracking.model.FormName

data class AlertAddedTrackModel(
    val alertType: String?,
    private val transactionType: String,
    val pageType: String? = null,
    val district: String? = null,
    val neighborhood: String? = null,
    val locations: String? = null,
    val locationRatings: String? = null,
    val totalRatings: String? = null
) {
    companion object

    /**
     * Null fields stay in the array as null values, and only the rating is reformatted: 4 becomes
     * "4/5".
     */
    fun toPair(): Array<Pair<String, Any?>> = arrayOf(
        "form_name" to FormName.ALERT.toString(),
        "alert_type" to alertType,
        "transaction" to transactionType,
        "page_type" to pageType,
        "district" to district,
        "neighbourhood" to neighborhood,
        "combinedLocationIds" to locations,
        "location_ratings" to locationRatings?.let { "$it/5" },
        "total_ratings" to totalRatings
    )
}
