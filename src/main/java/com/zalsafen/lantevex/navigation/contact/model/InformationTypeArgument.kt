/*
 * Twelve fixed information-type values with UNDEFINED first. Declaration order sets each ordinal,
 * so reordering changes any ordinal-based comparison.
 */
package com.zalsafen.lantevex.navigation.contact.model

enum class InformationTypeArgument {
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
