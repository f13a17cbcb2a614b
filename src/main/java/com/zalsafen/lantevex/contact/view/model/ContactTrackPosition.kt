/*
 * Lists contact positions; toString lowercases each name, so CALL_ME_BACK prints as
 * "call_me_back".
 */
package com.zalsafen.lantevex.contact.view.model

enum class ContactTrackPosition {
    AFTER_FAVOURITE_MODAL,
    CALL_ME_BACK,
    CALL_ME_BACK_SIMPLE,
    CALL_NOW,
    DROP_PRICE,
    COUNTEROFFER,
    DOWN_FORM,
    FIXED_BUTTON,
    CARD_LIST,
    CARD_MAP;

    override fun toString(): String {
        return name.lowercase()
    }
}
