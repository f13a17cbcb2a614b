/*
 * Enum with two values, CALL_ME_BACK_AFTER_PHONE_CALL and DEFAULT, using the standard toString.
 */
package com.zalsafen.lantevex.contact.view.model

enum class FromFeature {
    CALL_ME_BACK_AFTER_PHONE_CALL,
    DEFAULT
}
