/*
 * Turns the contact navigation arguments into the presentation models for the contact screen and
 * the contact bar. Both methods copy plain fields across and convert the argument enums and the
 * track model through the extension functions in the sibling mapper file. mapToContactBarView also
 * picks which bar variant, and so which buttons, to show.
 */
package com.zalsafen.lantevex.contact.view.navigator.mapper

import com.zalsafen.lantevex.contact.view.model.ContactBarPresentationModel
import com.zalsafen.lantevex.contact.view.model.ContactButton
import com.zalsafen.lantevex.contact.view.model.ContactPresentationModel
import com.zalsafen.lantevex.navigation.contact.model.ContactArguments
import com.zalsafen.lantevex.navigation.contact.model.InformationTypeArgument

public class ContactArgumentsViewMapper {
    /**
     * Builds the full contact model. reason and ogtContent stay null when absent, but
     * contactButtonUrl becomes an empty string whether the wrapper or its url is null, so this
     * model never holds a null url.
     */
    fun map(contactArguments: ContactArguments): ContactPresentationModel {
        return ContactPresentationModel(
            type = contactArguments.type.toInformationType(),
            reason = contactArguments.reason?.toContactReason(),
            track = contactArguments.track.toContactTrackModel(),
            userName = contactArguments.userName,
            phoneNumber = contactArguments.phoneNumber,
            email = contactArguments.email,
            comments = contactArguments.comments,
            createAlert = contactArguments.createAlert,
            ogtContent = contactArguments.ogtContent?.let {
                // Only the checkbox state of ogtContent is carried into the presentation model.
                ContactPresentationModel.OgtContent(it.checkboxChecked)
            },
            clientType = contactArguments.clientType,
            contactButtonUrl = contactArguments.contactButtonUrl?.url.orEmpty(),
            contactBarDisplayType = contactArguments.contactBarDisplayType.toContactBarDisplayType(),
            fromFeature = contactArguments.fromFeatureArgument.toFromFeature(),
            isPremiumAd = contactArguments.isPremiumAd,
            isAdvancedAd = contactArguments.isAdvancedAd,
            agencyReference = contactArguments.agencyReference,
            clientId = contactArguments.clientId,
        )
    }

    /**
     * Picks one of three bar variants in a fixed order: external link first, then phone plus
     * message, otherwise message alone. Every variant gets the same track, display type, feature,
     * ad flags, agency reference and client id.
     */
    fun mapToContactBarView(contactArguments: ContactArguments): ContactBarPresentationModel {

        // Both conditions are needed. An EXTERNAL_LINK_URL type whose contactButtonUrl is null
        // gets no empty link button; it falls through to the phone check below.
        return if (contactArguments.type == InformationTypeArgument.EXTERNAL_LINK_URL && contactArguments.contactButtonUrl != null) {
            // Every button in every variant starts with isHighlight = false; a null url inside
            // contactButtonUrl becomes an empty string.
            ContactBarPresentationModel.ExternalUrl(
                contactTrack = contactArguments.track.toContactTrackModel(),
                ogtContent = contactArguments.ogtContent?.let {
                    ContactBarPresentationModel.OgtContent(it.checkboxChecked)
                },
                displayType = contactArguments.contactBarDisplayType.toContactBarDisplayType(),
                fromFeature = contactArguments.fromFeatureArgument.toFromFeature(),
                isPremiumAd = contactArguments.isPremiumAd,
                isAdvancedAd = contactArguments.isAdvancedAd,
                agencyReference = contactArguments.agencyReference,
                clientId = contactArguments.clientId,
                contactButtonUrl = ContactButton.Url(
                    isHighlight = false,
                    url = contactArguments.contactButtonUrl?.url.orEmpty()
                )
            )
        } else {
            // isNotBlank treats a number such as "  " like an empty one, so that ad shows only the
            // message button.
            if (contactArguments.phoneNumber.isNotBlank()) {
                // The phone button carries the number exactly as it arrived; nothing formats it
                // here.
                ContactBarPresentationModel.PhoneAndMessage(
                    contactTrack = contactArguments.track.toContactTrackModel(),
                    ogtContent = contactArguments.ogtContent?.let {
                        ContactBarPresentationModel.OgtContent(it.checkboxChecked)
                    },
                    displayType = contactArguments.contactBarDisplayType.toContactBarDisplayType(),
                    fromFeature = contactArguments.fromFeatureArgument.toFromFeature(),
                    isPremiumAd = contactArguments.isPremiumAd,
                    isAdvancedAd = contactArguments.isAdvancedAd,
                    agencyReference = contactArguments.agencyReference,
                    clientId = contactArguments.clientId,
                    contactButtonPhone = ContactButton.Phone(
                        isHighlight = false,
                        phone = contactArguments.phoneNumber
                    ),
                    contactButtonMessage = ContactButton.Message(
                        isHighlight = false
                    )
                )
            } else {
                // This is the fallback when there is neither an external link nor a usable phone
                // number, which includes non-link types with an empty phone.
                ContactBarPresentationModel.Message(
                    contactTrack = contactArguments.track.toContactTrackModel(),
                    ogtContent = contactArguments.ogtContent?.let {
                        ContactBarPresentationModel.OgtContent(it.checkboxChecked)
                    },
                    displayType = contactArguments.contactBarDisplayType.toContactBarDisplayType(),
                    fromFeature = contactArguments.fromFeatureArgument.toFromFeature(),
                    isPremiumAd = contactArguments.isPremiumAd,
                    isAdvancedAd = contactArguments.isAdvancedAd,
                    agencyReference = contactArguments.agencyReference,
                    clientId = contactArguments.clientId,
                    contactButtonMessage = ContactButton.Message(
                        isHighlight = false
                    )
                )
            }
        }
    }
}
