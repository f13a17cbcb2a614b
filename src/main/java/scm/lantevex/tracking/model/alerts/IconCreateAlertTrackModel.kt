/*
 * Packs an alert type and transaction type, after a fixed ALERT form name, into an array of
 * string-keyed pairs.
 */
package scm.lantevex.tracking.model.alerts

import com.zalsafen.lantevex.tracking.model.FormName

data class IconCreateAlertTrackModel(
    private val alertType: String?,
    private val transactionType: String
) {
    /**
     * A null alertType is kept as a null value, not dropped.
     */
    fun toPair(): Array<Pair<String, Any?>> = arrayOf(
        FORM_NAME to FormName.ALERT.toString(),
        ALERT_TYPE to alertType,
        TRANSACTION to transactionType
    )

    companion object {
        private const val FORM_NAME = "form_name"
        private const val TRANSACTION = "transaction"
        private const val ALERT_TYPE = "alert_type"
    }
}
