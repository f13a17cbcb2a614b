/*
 * Maps each contact type to the name of the preferences file that holds the saved comment text for
 * that type. ContactUserInfoCache passes the returned name to getSharedPreferences both when it
 * reads a comment and when it saves one, so the mapping decides which types share stored text.
 */
package com.zalsafen.lantevex.contact.data.datasource.cache

import com.zalsafen.lantevex.contact.data.datasource.api.model.ContactTypeData

class ContactCommentsPreferencesFactory {
    /**
     * Eight types get a file name of their own, and every other type falls through to the standard
     * name, so all of those types read and overwrite one shared comment. For example,
     * COUNTER_OFFER resolves to CONTACT_SHAREDPREFERENCES_COUNTEROFFER and keeps its comment apart
     * from the standard one.
     */
    fun getComments(type: ContactTypeData): String =
        when (type) {
            ContactTypeData.ASK_FOR_ADDRESS_STANDARD -> {
                CONTACT_SHAREDPREFERENCES_ASKDIRECTION
            }
            ContactTypeData.MAP_NEAR_CONTENT_STANDARD -> {
                CONTACT_SHAREDPREFERENCES_ASKZONE
            }
            ContactTypeData.CALL_ME_BACK_NEAR_CONTENT -> {
                CONTACT_SHAREDPREFERENCES_ADVERTISERCALL
            }
            ContactTypeData.COUNTER_OFFER -> {
                CONTACT_SHAREDPREFERENCES_COUNTEROFFER
            }
            ContactTypeData.LOWER_PRICE -> {
                CONTACT_SHAREDPREFERENCES_PRICELOWERED
            }
            ContactTypeData.NO_PHOTO_STANDARD -> {
                CONTACT_SHAREDPREFERENCES_NOPHOTO
            }
            ContactTypeData.NO_PRICE_STANDARD -> {
                CONTACT_SHAREDPREFERENCES_NOPRICE
            }
            ContactTypeData.RENT_WITH_OPTION_BUY -> {
                CONTACT_SHAREDPREFERENCES_RENTWITHOPTIONBUY
            }
            else -> CONTACT_SHAREDPREFERENCES_STANDARD
        }

    /**
     * Each value is used directly as a preferences file name, so the values must stay distinct to
     * keep comments apart, and renaming one leaves comments already saved under the old name
     * unread.
     */
    private companion object {
        private const val CONTACT_SHAREDPREFERENCES_STANDARD = "CONTACT_SHAREDPREFERENCES_STANDARD"

        private const val CONTACT_SHAREDPREFERENCES_ASKZONE = "CONTACT_SHAREDPREFERENCES_ASKZONE"

        private const val CONTACT_SHAREDPREFERENCES_ASKDIRECTION =
            "CONTACT_SHAREDPREFERENCES_ASKDIRECTION"

        private const val CONTACT_SHAREDPREFERENCES_COUNTEROFFER =
            "CONTACT_SHAREDPREFERENCES_COUNTEROFFER"

        private const val CONTACT_SHAREDPREFERENCES_RENTWITHOPTIONBUY =
            "CONTACT_SHAREDPREFERENCES_RENTWITHOPTIONBUY"

        private const val CONTACT_SHAREDPREFERENCES_ADVERTISERCALL =
            "CONTACT_SHAREDPREFERENCES_ADVERTISERCALL"

        private const val CONTACT_SHAREDPREFERENCES_PRICELOWERED =
            "CONTACT_SHAREDPREFERENCES_PRICELOWERED"

        private const val CONTACT_SHAREDPREFERENCES_NOPRICE = "CONTACT_SHAREDPREFERENCES_NOPRICE"

        private const val CONTACT_SHAREDPREFERENCES_NOPHOTO = "CONTACT_SHAREDPREFERENCES_NOPHOTO"
    }
}
