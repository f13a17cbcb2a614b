/*
 * Lists the three contact bar kinds, one for each ContactBarPresentationModel subclass.
 */
package com.zalsafen.lantevex.contact.view.model

enum class ContactBarType {
    Message,
    PhoneAndMessage,
    ExternalUrl
}
