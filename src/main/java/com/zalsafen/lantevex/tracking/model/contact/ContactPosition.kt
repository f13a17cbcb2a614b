/*
 * Contact positions are reported as lowercase names, e.g. "up_form".
 */
package com.zalsafen.lantevex.tracking.model.contact

enum class ContactPosition {
    ONE_CLICK_EMAIL_MODAL, UP_FORM;

    override fun toString(): String {
        return name.lowercase()
    }
}
