/*
 * Builds the ContactArguments handed through navigation to the contact screen from a contact bar's
 * presentation model. The bar overload first widens the bar into a ContactPresentationModel using
 * the extension helpers in the sibling file. It then passes the result to the second overload,
 * which converts each field into its argument type. Callers that already hold a
 * ContactPresentationModel can call the second overload directly. The class keeps no state, so
 * calls are independent and can be made in any order.
 */
package com.zalsafen.lantevex.contact.view.navigator.mapper

import com.fenlelia.lantevex.contact.domain.model.InformationType
import com.fenlelia.realestate.core.OpenClassOnDebug
import com.zalsafen.lantevex.contact.view.model.ContactBarPresentationModel
import com.zalsafen.lantevex.contact.view.model.ContactPresentationModel
import com.zalsafen.lantevex.contact.view.model.FromFeature
import com.zalsafen.lantevex.navigation.contact.model.ContactArguments
import com.zalsafen.lantevex.navigation.contact.model.ContactButtonArgument
import com.zalsafen.lantevex.navigation.contact.model.OgtContentArgument

@OpenClassOnDebug
class ContactViewArgumentsMapper {

    /**
     * Use this overload for contact bars. informationType and fromFeature default to STANDARD and
     * DEFAULT when the caller gives no more specific context. Only the bar fields that toViewModel
     * carries over reach the result, so reason is null for every call made through here.
     */
    fun map(
        contactBarPresentationModel: ContactBarPresentationModel,
        informationType: InformationType = InformationType.STANDARD,
        fromFeature: FromFeature = FromFeature.DEFAULT,
    ): ContactArguments {
        // ExternalUrl bars ignore the informationType argument. For example, a call with
        // CALL_CONTACT on an ExternalUrl bar still produces type EXTERNAL_LINK_URL. fromFeature is
        // still honoured.
        return if (contactBarPresentationModel is ContactBarPresentationModel.ExternalUrl) {
            map(
                contactPresentationModel = contactBarPresentationModel.toViewModel(
                    informationType = InformationType.EXTERNAL_LINK_URL,
                    fromFeature = fromFeature,
                )
            )
        } else {
            // Every other bar subtype keeps the caller's informationType unchanged.
            map(
                contactPresentationModel = contactBarPresentationModel.toViewModel(
                    informationType = informationType,
                    fromFeature = fromFeature,
                )
            )
        }
    }

    /**
     * Nullable reason and ogtContent stay null instead of being wrapped.
     */
    fun map(contactPresentationModel: ContactPresentationModel): ContactArguments {
        // An empty contactButtonUrl becomes a null ContactButtonArgument. Because toViewModel
        // stores "" for any bar that is not ExternalUrl, only ExternalUrl bars with a URL end up
        // carrying a button argument.
        return ContactArguments(
            type = contactPresentationModel.type.toInformationTypeArgument(),
            reason = contactPresentationModel.reason?.toContactReasonArgument(),
            track = contactPresentationModel.track.toContactTrackModelArgument(),
            userName = contactPresentationModel.userName,
            phoneNumber = contactPresentationModel.phoneNumber,
            email = contactPresentationModel.email,
            comments = contactPresentationModel.comments,
            createAlert = contactPresentationModel.createAlert,
            ogtContent = contactPresentationModel.ogtContent?.let {
                // Only the checkbox state is copied into the argument.
                OgtContentArgument(
                    it.checkboxChecked
                )
            },
            clientType = contactPresentationModel.clientType,
            contactButtonUrl = contactPresentationModel.contactButtonUrl.takeIf { it.isNotEmpty() }
                ?.let { ContactButtonArgument(it) },
            contactBarDisplayType = contactPresentationModel.contactBarDisplayType.toContactBarDisplayTypeArgument(),
            fromFeatureArgument = contactPresentationModel.fromFeature.toFromFeatureArgument(),
            isPremiumAd = contactPresentationModel.isPremiumAd,
            isAdvancedAd = contactPresentationModel.isAdvancedAd,
            agencyReference = contactPresentationModel.agencyReference,
            clientId = contactPresentationModel.clientId,
        )
    }
}
