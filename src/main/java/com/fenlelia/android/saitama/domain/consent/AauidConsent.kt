/*
 * Builds a consent snapshot from an IabUserConsent by checking two purpose IDs and one vendor ID,
 * then decides from it whether the aauid may be used.
 */
package com.fenlelia.android.saitama.domain.consent

data class AauidConsent(val storeCookies: Boolean, val createAdvertisingProfile: Boolean, val googleAdvertisingProducts: Boolean) {

    /**
     * Needs both purpose flags; the vendor flag is kept but not checked here, so accepting only
     * the vendor still gives false.
     */
    fun hasConsentForUsingAauid(): Boolean =
        storeCookies && createAdvertisingProfile

    companion object {
        fun fromUserConsent(iabUserConsent: IabUserConsent): AauidConsent {
            return AauidConsent(
                iabUserConsent.hasPurposeAccepted(PURPOSE_STORE_COOKIES),
                iabUserConsent.hasPurposeAccepted(PURPOSE_CREATE_ADVERTISING_PROFILE),
                iabUserConsent.hasVendorAccepted(VENDOR_GOOGLE_ADVERTISING_PRODUCTS)
            )
        }

        private const val PURPOSE_STORE_COOKIES = 1
        private const val PURPOSE_CREATE_ADVERTISING_PROFILE = 3

        private const val VENDOR_GOOGLE_ADVERTISING_PRODUCTS = 755
    }
}
