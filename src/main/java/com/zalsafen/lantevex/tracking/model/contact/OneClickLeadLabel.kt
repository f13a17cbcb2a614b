/*
 * Modal labels are sent lowercase as modal_label, e.g. "one_click_email_modal".
 */
package com.zalsafen.lantevex.tracking.model.contact

enum class OneClickLeadLabel {
    ONE_CLICK_EMAIL_SHARE_PHONE_MODAL_CONSENT,
    ONE_CLICK_EMAIL_MODAL;

    override fun toString(): String {
        return name.lowercase()
    }
}
