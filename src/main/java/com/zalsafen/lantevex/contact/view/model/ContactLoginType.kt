/*
 * Tells whether the contact login is for a new or a registered user.
 */
package com.zalsafen.lantevex.contact.view.model

enum class ContactLoginType {
    NEW_USER,
    REGISTERED_USER
}
