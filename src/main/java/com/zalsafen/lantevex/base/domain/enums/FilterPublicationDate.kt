/*
 * Publication-date filter options, read from integer ids and mapped to tracking labels.
 */
package com.zalsafen.lantevex.base.domain.enums

enum class FilterPublicationDate(val value: Int) {

    ALL(0),
    LAST_48H(1),
    LAST_WEEK(2),
    LAST_MONTH(3);

    /**
     * ALL has no tracking label, so callers get null for it.
     */
    fun toTrackingModel(): String? {
        return when (this) {
            ALL -> null
            LAST_MONTH -> "one_month"
            LAST_WEEK -> "one_week"
            LAST_48H -> "two_days"
        }
    }
    companion object {
        /**
         * Null or unknown ids fall back to ALL.
         */
        fun from(id: Int?): FilterPublicationDate = values().firstOrNull { date ->
            id?.let { date.value == id } ?: false
        } ?: ALL
    }
}
