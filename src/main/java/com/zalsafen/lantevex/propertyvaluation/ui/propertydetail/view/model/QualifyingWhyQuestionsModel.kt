/*
 * Lists the answers to the why question, each with an endpoint string and a tracking label, and
 * finds an answer from its endpoint string.
 */
package com.zalsafen.lantevex.propertyvaluation.ui.propertydetail.view.model

enum class QualifyingWhyQuestionsModel(val endpointValue: String, val trackingValue: String) {
    SecondHomeSell("SECOND_HOME_SELL","second_residence"),
    /**
     * The tracking label repeats SecondHomeSell's, so tracking cannot tell these two answers
     * apart.
     */
    SecondHomeRent("SECOND_HOME_RENT","second_residence"),
    Inheritance("INHERITANCE","heritage"),
    BoughtAnotherHome("BOUGHT_ANOTHER_HOME","other_home"),
    SituationChange("SITUATION_CHANGE","family_change"),
    AnotherReason("ANOTHER_REASON", "other"),
    None("NONE","");

    companion object {
        /**
         * Throws NoSuchElementException for an unknown string, such as a tracking value like
         * "heritage".
         */
        fun from(value: String): QualifyingWhyQuestionsModel {
            return entries.first { it.endpointValue == value }
        }
    }
}
