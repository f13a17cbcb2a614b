/*
 * Holds the phone and email for an agency contact bar. The empty companion object lets extension
 * functions hang off the class name.
 */
package com.zalsafen.lantevex.propertyCard.view.model

data class AgencyContactBarViewModel(
    val phone: String,
    val email: String
) {
    companion object
}
