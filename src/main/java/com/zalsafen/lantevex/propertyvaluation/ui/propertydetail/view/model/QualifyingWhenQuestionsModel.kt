/*
 * Lists the answers to the when question, each with an endpoint string and a tracking label, and
 * finds an answer from its endpoint string.
 */
package com.zalsafen.lantevex.propertyvaluation.ui.propertydetail.view.model

enum class QualifyingWhenQuestionsModel(val endpointValue: String, val trackingValue: String) {
    Asap("ASAP", "ASAP"),
    OneToThreeMonths("LESS_THAN_THREE_MONTHS", "1-3"),
    ThreeToSixMonths("THREE_TO_SIX_MONTHS", "3-6"),
    MoreThanSixMonths("MORE_THAN_SIX_MONTHS", "+6"),
    None("NONE", "");

    companion object {
        /**
         * Matches only endpointValue and throws NoSuchElementException when nothing matches, so
         * from("1-3") fails.
         */
        fun from(value: String): QualifyingWhenQuestionsModel {
            return entries.first { it.endpointValue == value }
        }
    }
}
