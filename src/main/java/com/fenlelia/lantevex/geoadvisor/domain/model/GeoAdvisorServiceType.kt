/*
 * Maps numeric ids and string keys to known service types, each entry pairing one id with one key.
 * Lookups fall back to Unknown instead of failing.
 */
package com.fenlelia.lantevex.geoadvisor.domain.model

private const val SUPERMARKET_ID = 37
private const val HOSPITAL_ID = 14
private const val PHARMACY_ID = 12
private const val COLLEGE_ID = 39
private const val UNIVERSITY_ID = 18
private const val METRO_ID = 15
private const val TRAIN_ID = 11
private const val TRAM_ID = 36
private const val UNKNOWN_ID = -1

enum class GeoAdvisorServiceType(
    val id: Int,
    val key: String
) {
    Supermarket(
        id = SUPERMARKET_ID,
        key = "supermarket"
    ),
    Hospital(
        id = HOSPITAL_ID,
        key = "hospital"
    ),
    Pharmacy(
        id = PHARMACY_ID,
        key = "pharmacy"
    ),
    College(
        id = COLLEGE_ID,
        key = "college"
    ),
    University(
        id = UNIVERSITY_ID,
        key = "university"
    ),
    Metro(
        id = METRO_ID,
        key = "metro"
    ),
    Train(
        id = TRAIN_ID,
        key = "train"
    ),
    Tram(
        id = TRAM_ID,
        key = "tram"
    ),
    Unknown(
        id = UNKNOWN_ID,
        key = ""
    );

    companion object {
        /**
         * Scans the entries in order; a null or unmatched id such as 99 returns Unknown, and -1
         * also gives Unknown by matching its own id.
         */
        fun from(id: Int?) = entries.firstOrNull { it.id == id } ?: Unknown
        /**
         * Matching is exact and case-sensitive, so "Metro" returns Unknown, not Metro.
         */
        fun fromKey(key: String) = entries.firstOrNull { it.key == key } ?: Unknown
    }
}
