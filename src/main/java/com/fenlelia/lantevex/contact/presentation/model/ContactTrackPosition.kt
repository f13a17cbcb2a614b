/*
 * Lists the places in the UI where a contact action can be tracked.
 */
package com.fenlelia.lantevex.contact.presentation.model

enum class ContactTrackPosition {
    AFTER_FAVOURITE_MODAL,
    CALL_ME_BACK,
    CALL_ME_BACK_SIMPLE,
    CALL_NOW,
    DROP_PRICE,
    COUNTEROFFER,
    DOWN_FORM,
    FIXED_BUTTON;

    /**
     * Gives the lowercase constant name, for example CALL_NOW becomes "call_now".
     */
    override fun toString(): String {
        return this.name.lowercase()
    }
}
