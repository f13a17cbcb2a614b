/*
 * Two-value origin marker: the default path, or call-me-back after a phone call.
 */
package com.zalsafen.lantevex.navigation.contact.model

enum class FromFeatureArgument {
    DEFAULT,
    CALL_ME_BACK_AFTER_PHONE_CALL
}
