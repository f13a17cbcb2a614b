/*
 * Reads the three IAB TCF consent values from shared preferences through a wrapper and bundles
 * them into one IabUserConsent on each call. Nothing is cached, so every call reflects what is
 * currently stored.
 */
package com.fenlelia.android.saitama.infrastructure.usersync.repository.sharedpreferences

import com.fenlelia.android.saitama.domain.consent.IabUserConsent
import com.fenlelia.android.saitama.domain.consent.IabUserConsentRepository

class SharedPreferencesUserConsentRepository(
    private val sharedPreferencesWrapper: SharedPreferencesWrapper
) : IabUserConsentRepository {

    override fun getUserConsent(): IabUserConsent {
        val purpose = sharedPreferencesWrapper.getString(IAB_TCF_PURPOSE_CONSENTS_KEY)
        val vendors = sharedPreferencesWrapper.getString(IAB_TCF_VENDOR_CONSENTS_KEY)
        val tcString = sharedPreferencesWrapper.getString(IAB_TC_STRING_KEY)
        return IabUserConsent(purpose, vendors, tcString)
    }

    companion object {
        /**
         * These key names follow the IAB TCF convention for consent values kept in shared
         * preferences.
         */
        const val IAB_TCF_PURPOSE_CONSENTS_KEY = "IABTCF_PurposeConsents"
        const val IAB_TCF_VENDOR_CONSENTS_KEY = "IABTCF_VendorConsents"
        const val IAB_TC_STRING_KEY = "IABTCF_TCString"
    }
}
