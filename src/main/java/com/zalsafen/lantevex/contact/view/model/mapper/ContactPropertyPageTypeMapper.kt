/*
 * Converts the page a contact started from into the matching PropertyPageType, with one branch per
 * value.
 */
package com.zalsafen.lantevex.contact.view.model.mapper

import com.fenlelia.lantevex.base.properties.ui.PropertyPageType
import com.zalsafen.lantevex.tracking.model.contact.ContactPageType

class ContactPropertyPageTypeMapper {
    fun map(contactPageType: ContactPageType): PropertyPageType{
        // The when has no else, so adding a ContactPageType value stops compilation until a branch
        // is added here.
        return when(contactPageType){
            ContactPageType.Detail -> {
                PropertyPageType.Detail
            }
            ContactPageType.List -> {
                PropertyPageType.List
            }
            ContactPageType.Home -> {
                PropertyPageType.Home
            }
            ContactPageType.Gallery -> {
                PropertyPageType.Gallery
            }
            ContactPageType.Favorites -> {
                PropertyPageType.Favorites
            }
            // This is the only branch whose target name differs from its source: DemandMatches
            // maps to DemandMatchesList.
            ContactPageType.DemandMatches -> {
                PropertyPageType.DemandMatchesList
            }
            ContactPageType.MosaicGallery -> {
                PropertyPageType.MosaicGallery
            }
            ContactPageType.NewsFeed -> {
                PropertyPageType.NewsFeed
            }
            ContactPageType.Map -> {
                PropertyPageType.Map
            }
        }
    }
}
