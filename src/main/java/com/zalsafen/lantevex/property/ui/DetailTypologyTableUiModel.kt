/*
 * Holds display strings for one typology entry, along with a plan URL and the contact bar model
 * used for it.
 */
package com.zalsafen.lantevex.property.ui

import com.zalsafen.lantevex.contact.view.model.ContactBarPresentationModel

data class DetailTypologyTableUiModel(
    val id: String,
    val surface: String,
    val price: String,
    val baths: String,
    val rooms: String,
    val descriptionPlanUrl: String,
    val floor: String,
    val contact: ContactBarPresentationModel
)
