/*
 * Lists the reasons a complaint can be opened for.
 */
package com.fenlelia.reporterror.domain.model

/**
 * Each constant has its own trackingName, e.g. NOT_PARTICULAR gives PROFESSIONAL.
 */
enum class PropertyErrorType (val trackingName: String) {
    MISSING_INFORMATION("INCORRECT_DATA"),
    ERROR_IN_LOCATION("WRONG_LOCATION"),
    ALREADY_SOLD_RENTED("ALREADY_SELL_RENT"),
    POSSIBLE_FRAUD("FRAUD"),
    ILLEGAL_CONTENT("ILEGAL_CONTENT"),
    DISCRIMINATION("OFFENSIVE_COMMENTS"),
    NOT_PARTICULAR("PROFESSIONAL"),
    NOT_ANSWERING("PUBLISHER_NOT_RESPONDING"),
    BAD_CATEGORY("WRONG_CATEGORY")
}
