/*
 * Lead types are reported as lowercase names, e.g. FORM_EMAIL becomes "form_email".
 */
package com.zalsafen.lantevex.tracking.model.contact

enum class ContactMessageLeadType {
    ONE_CLICK_EMAIL,
    FORM_EMAIL;

    override fun toString(): String {
        return name.lowercase()
    }
}
