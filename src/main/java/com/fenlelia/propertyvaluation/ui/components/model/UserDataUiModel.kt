/*
 * Holds the nine strings for the name, email and phone inputs as one immutable value, each field
 * with its current text, hint and error message.
 */
package com.fenlelia.propertyvaluation.ui.components.model

data class UserDataUiModel(
    val resultAgenciesNameText: String,
    val resultAgenciesNameHintText: String,
    val resultAgenciesNameErrorText: String,
    val resultAgenciesEmailText: String,
    val resultAgenciesEmailHintText: String,
    val resultAgenciesEmailErrorText: String,
    val resultAgenciesPhoneText: String,
    val resultAgenciesPhoneHintText: String,
    val resultAgenciesPhoneErrorText: String
)
