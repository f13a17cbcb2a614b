package com.zalsafen.lantevex.tracking.model

import java.util.Locale

/**
 * The form a tracked event comes from. The text sent is the constant's name in lower case
 * (e.g. CONTACT_FORM sends "contact_form"), the same text the callers that read `name` send.
 */
enum class FormName {
    ACCEPT_TO_COLLABORATE,
    ADD_RENTAL_INDEX_FORM,
    ALERT,
    ALERT_MODIFICATION_FORM,
    CARD_DETAIL,
    CARD_DETAIL_FIXED,
    CARD_FAVOURITES_LIST,
    CARD_LIST,
    CARD_MAP,
    CONSENT_FORM,
    CONTACT_FORM,
    CREATE_FAVOURITES_LIST,
    CREATE_SUGGESTED_FAVOURITES_LIST,
    EDIT_FAVOURITE_LIST,
    FAVOURITE_AFTER_LEAD,
    INSERT_EMAIL_MAGIC_LINK_FORM,
    MORTGAGE_SIMULATION,
    MOSAIC_GALLERY,
    PTA_INSERTION_FORM,
    PTA_MODIFICATION_FORM,
    REQUEST_RESET_PASSWORD_FORM,
    REQUEST_RESET_PASSWORD_FORM_MY_ACCOUNT,
    RESET_PASSWORD_FIRST_LEAD_FORM,
    SIGN_IN_FORM,
    SIGN_IN_FORM_LOGIN_AFTER_CONTACT,
    SIGN_UP_FIRST_LEAD_FORM,
    SIGN_UP_FORM,
    UNIQUE_ENTRY_FORM;

    override fun toString(): String = name.lowercase(Locale.ROOT)

    /**
     * The tracking key-value pair, for example CONTACT_FORM becomes "form_name" to "contact_form".
     */
    fun toTrackingProperty(): Pair<String, String> = "form_name" to toString()
}
