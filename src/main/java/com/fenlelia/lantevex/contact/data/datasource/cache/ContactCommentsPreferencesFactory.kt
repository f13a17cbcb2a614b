/*
 * Maps a ContactTypeData value to one of nine constant strings whose names mark them as
 * SharedPreferences keys. The class holds no state and touches no storage: it only chooses a
 * string. Values without their own branch share the STANDARD string.
 */
package com.fenlelia.lantevex.contact.data.datasource.cache

import com.fenlelia.lantevex.contact.data.model.ContactTypeData
import com.fenlelia.lantevex.contact.data.model.ContactTypeData.ASK_FOR_ADDRESS_STANDARD
import com.fenlelia.lantevex.contact.data.model.ContactTypeData.CALL_ME_BACK_NEAR_CONTENT
import com.fenlelia.lantevex.contact.data.model.ContactTypeData.COUNTER_OFFER
import com.fenlelia.lantevex.contact.data.model.ContactTypeData.LOWER_PRICE
import com.fenlelia.lantevex.contact.data.model.ContactTypeData.MAP_NEAR_CONTENT_STANDARD
import com.fenlelia.lantevex.contact.data.model.ContactTypeData.NO_PHOTO_STANDARD
import com.fenlelia.lantevex.contact.data.model.ContactTypeData.NO_PRICE_STANDARD
import com.fenlelia.lantevex.contact.data.model.ContactTypeData.RENT_WITH_OPTION_BUY
import com.fenlelia.lantevex.contact.data.model.ContactTypeData.STANDARD

/**
 * Each value repeats its constant's name, so all nine strings differ, and editing one changes what
 * getComments returns for its types.
 */
private const val CONTACT_SHAREDPREFERENCES_ADVERTISERCALL = "CONTACT_SHAREDPREFERENCES_ADVERTISERCALL"
private const val CONTACT_SHAREDPREFERENCES_ASKDIRECTION = "CONTACT_SHAREDPREFERENCES_ASKDIRECTION"
private const val CONTACT_SHAREDPREFERENCES_ASKZONE = "CONTACT_SHAREDPREFERENCES_ASKZONE"
private const val CONTACT_SHAREDPREFERENCES_COUNTEROFFER = "CONTACT_SHAREDPREFERENCES_COUNTEROFFER"
private const val CONTACT_SHAREDPREFERENCES_NOPHOTO = "CONTACT_SHAREDPREFERENCES_NOPHOTO"
private const val CONTACT_SHAREDPREFERENCES_NOPRICE = "CONTACT_SHAREDPREFERENCES_NOPRICE"
private const val CONTACT_SHAREDPREFERENCES_PRICELOWERED = "CONTACT_SHAREDPREFERENCES_PRICELOWERED"
private const val CONTACT_SHAREDPREFERENCES_RENTWITHOPTIONBUY = "CONTACT_SHAREDPREFERENCES_RENTWITHOPTIONBUY"
private const val CONTACT_SHAREDPREFERENCES_STANDARD = "CONTACT_SHAREDPREFERENCES_STANDARD"

class ContactCommentsPreferencesFactory {

    /**
     * Example: getComments(MAP_NEAR_CONTENT_STANDARD) returns "CONTACT_SHAREDPREFERENCES_ASKZONE",
     * and ASK_FOR_ADDRESS_STANDARD gives "CONTACT_SHAREDPREFERENCES_ASKDIRECTION", so the key
     * names do not follow the type names.
     */
    fun getComments(type: ContactTypeData): String {
        // The else branch sends any value not listed here to the STANDARD string, the same result
        // as STANDARD itself, so a newly added type shares that key until it gets its own branch.
        return when (type) {
            STANDARD -> CONTACT_SHAREDPREFERENCES_STANDARD
            CALL_ME_BACK_NEAR_CONTENT -> CONTACT_SHAREDPREFERENCES_ADVERTISERCALL
            NO_PHOTO_STANDARD -> CONTACT_SHAREDPREFERENCES_NOPHOTO
            COUNTER_OFFER -> CONTACT_SHAREDPREFERENCES_COUNTEROFFER
            RENT_WITH_OPTION_BUY -> CONTACT_SHAREDPREFERENCES_RENTWITHOPTIONBUY
            MAP_NEAR_CONTENT_STANDARD -> CONTACT_SHAREDPREFERENCES_ASKZONE
            ASK_FOR_ADDRESS_STANDARD -> CONTACT_SHAREDPREFERENCES_ASKDIRECTION
            LOWER_PRICE -> CONTACT_SHAREDPREFERENCES_PRICELOWERED
            NO_PRICE_STANDARD -> CONTACT_SHAREDPREFERENCES_NOPRICE
            else -> CONTACT_SHAREDPREFERENCES_STANDARD
        }
    }
}
