/*
 * Lists the choices made in the one-click lead modal. Each is sent lowercase as the configuration
 * property, e.g. SHARE_PHONE_W_ALERT becomes "share_phone_w_alert".
 */
package com.zalsafen.lantevex.tracking.model.contact

enum class OneClickLeadConfiguration {
    SHARE_PHONE,
    SHARE_PHONE_W_ALERT,
    DO_NOT_SHARE_PHONE,
    DO_NOT_SHARE_PHONE_W_ALERT,
    SHARE_PHONE_ALWAYS,
    SHARE_PHONE_ALWAYS_W_ALERT,
    DO_NOT_SHARE_PHONE_BUT_LATER_ALWAYS,
    DO_NOT_SHARE_PHONE_BUT_LATER_ALWAYS_W_ALERT,
    DO_NOT_SHOW_AGAIN,
    SHOW_AGAIN,
    SHARE_CONTACT,
    SHARE_CONTACT_ALWAYS,
    DO_NOT_SHARE_CONTACT;

    override fun toString(): String {
        return name.lowercase()
    }
}
