/*
 * Models the buttons a contact bar can hold; each variant is Parcelable while the sealed parent is
 * not, and highlight state stays private.
 */
package com.zalsafen.lantevex.contact.view.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class ContactButton {

    @Parcelize
    data class Message(private val isHighlight: Boolean) : ContactButton(), Parcelable

    @Parcelize
    data class Phone(private val isHighlight: Boolean, val phone: String) : ContactButton(), Parcelable {

        companion object
    }

    @Parcelize
    data class Url(private val isHighlight: Boolean, val url: String) : ContactButton(), Parcelable
}
