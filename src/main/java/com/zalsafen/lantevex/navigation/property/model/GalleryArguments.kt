/*
 * Plain holder for a gallery's start index, image list, the isDescriptionPlan flag and contact
 * arguments; it is not Parcelable.
 */
package com.zalsafen.lantevex.navigation.property.model

import com.zalsafen.lantevex.navigation.contact.model.ContactArguments

data class GalleryArguments(
    val index: Int,
    val images: List<String>,
    val isDescriptionPlan: Boolean,
    val contactArguments: ContactArguments
)
