/*
 * Lists the error kinds a property report can carry, each with a private numeric id and a tracking
 * name.
 */
package com.zalsafen.lantevex.property.reporterror.domain.model

/**
 * Most tracking names differ from the constant names, for example LOW_QUALITY tracks as
 * MISSING_INFORMATION.
 */
enum class PropertyErrorType(private val id: Int, val trackingName: String) {
    UNDEFINED(0, "UNDEFINED"),
    LOW_QUALITY(1, "MISSING_INFORMATION"),
    NOT_PRIVATE(2, "THE_ADVERTISER_IS_NOT_A_PRIVATE_USER"),
    POSSIBLE_FRAUD(3, "POTENTIALLY_FRAUDULENT_POST"),
    ERROR_IN_LOCATION(4, "INCORRECT_LOCATION"),
    ALREADY_SOLD_RENTED(5, "ALREADY_SOLD/RENTED"),
    OTHERS(6, "OTHER");

    companion object
}
