/*
 * Maps publication-date filter ids to constants, treating a null or unknown id as ALL.
 */
package com.fenlelia.lantevex.base.domain.enums

enum class FilterPublicationDate(val value: Int) {
    ALL(0),
    LAST_48H(1),
    LAST_WEEK(2),
    LAST_MONTH(3);

    /**
     * ALL yields null and each other period yields its tracking label, for example LAST_WEEK gives
     * "one_week".
     */
    fun toTrackingModel(): String? =
        when (this) {
            ALL -> null
            LAST_48H -> "two_days"
            LAST_WEEK -> "one_week"
            LAST_MONTH -> "one_month"
        }

    companion object {

        fun from(id: Int?): FilterPublicationDate =
            values().firstOrNull { id?.equals(it.value) ?: false } ?: ALL
    }
}
