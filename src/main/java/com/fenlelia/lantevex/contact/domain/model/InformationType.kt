/*
 * Defines a fixed set of information kinds.
 */
package com.fenlelia.lantevex.contact.domain.model

enum class InformationType {
    /**
     * UNDEFINED is declared first, so its ordinal is 0 and any code that sorts by ordinal puts it
     * first.
     */
    UNDEFINED,
    STANDARD,
    CALL_ME_BACK_NEAR_CONTENT,
    ASK_FOR_ADDRESS_STANDARD,
    MAP_NEAR_CONTENT_STANDARD,
    COUNTER_OFFER,
    NO_PHOTO_STANDARD,
    NO_PRICE_STANDARD,
    LOWER_PRICE,
    CALL_CONTACT,
    RENT_WITH_OPTION_BUY,
    EXTERNAL_LINK_URL
}
