/*
 * Adds agency-card callbacks for quality seal and address taps, both no-ops by default.
 */
package com.zalsafen.lantevex.propertyCard.view

open class AgencyCardBaseDelegate : CardBaseDelegateAdapter() {

    open fun onQualitySealClicked() {}

    open fun onAgencyAddressPressed(address: String) {}
}
