/*
 * Tells whether a contact came from the call-back-after-call flow or the default path.
 */
package com.fenlelia.lantevex.contact.presentation.model

enum class FromFeature {
    CALL_ME_BACK_AFTER_PHONE_CALL,
    DEFAULT,
}
