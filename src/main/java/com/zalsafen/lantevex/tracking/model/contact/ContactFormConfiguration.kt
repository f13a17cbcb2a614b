/*
 * Lists form configurations, each carrying a lowercase string value.
 */
package com.zalsafen.lantevex.tracking.model.contact

enum class ContactFormConfiguration(val value: String) {
    EMPTY("empty"),
    PHONE("phone"),
    EMAIL("email"),
    NAME("name")
}
