/*
 * Static integer fields map layout names to resource IDs; ActivityContactBinding inflates
 * activity_contact by its ID.
 */
package com.zalsafen.lantevex.contact.ui;

public final class R$layout {
    public static int activity_contact = 2131558432;
    public static int contact_form_compose = 2131558492;

    private R$layout() {
    }
}
