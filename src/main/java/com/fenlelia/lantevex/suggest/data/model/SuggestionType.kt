/*
 * Names the suggestion kinds by their JSON type strings.
 */
package com.fenlelia.lantevex.suggest.data.model

enum class SuggestionType(val type: String) {
    LOCATION("location"),
    GEOSEARCH("geosearch"),
    ZIPCODE("zipcode"),
    ;

    companion object {
        /**
         * Matches exactly and is case-sensitive, so an unknown or differently cased string yields
         * null.
         */
        fun from(type: String) = entries.find { it.type == type }
    }
}
