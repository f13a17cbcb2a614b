/*
 * Returns either the user's own comment or a default message chosen by information type. When an
 * agency reference exists, it is formatted into the standard hint. Strings come from
 * StringProvider, using resources from two separate R classes.
 */
package com.zalsafen.lantevex.contact.view.model.mapper

import com.fenlelia.lantevex.contact.domain.model.ContactCommentsDomainModel
import com.fenlelia.lantevex.contact.domain.model.InformationType
import com.fenlelia.realestate.presentation.StringProvider
import com.zalsafen.lantevex.baseui.R

/**
 * Builds the comment text of the contact form, using a default hint when the user has not written one
 */
class ContactUserCommentsDomainViewMapper(
    private val stringProvider: StringProvider
) {

    /**
     * A Custom comment is returned as written. For Default, the text it carries is not read; the
     * message is rebuilt from informationType and reference instead.
     */
    fun map(
        commentsModel: ContactCommentsDomainModel,
        informationType: InformationType,
        reference: String): String =
        when (commentsModel) {
            is ContactCommentsDomainModel.Default -> getDefaultCommentString(informationType, reference)
            is ContactCommentsDomainModel.Custom -> commentsModel.comment
        }

    private fun getDefaultCommentString(
        type: InformationType,
        reference: String
    ): String {
        // The when has no else, so any new InformationType must be given a message here. STANDARD
        // is the only type whose text depends on the reference.
        return when (type) {
            InformationType.STANDARD -> getStandardComment(reference)
            // These four types share the same standard message.
            InformationType.UNDEFINED,
            InformationType.RENT_WITH_OPTION_BUY,
            InformationType.CALL_CONTACT,
            InformationType.EXTERNAL_LINK_URL -> stringProvider.getString(R.string.ConatactMessageStandard)
            InformationType.CALL_ME_BACK_NEAR_CONTENT -> stringProvider.getString(R.string.ConatactMessageAdvertiserCall)
            InformationType.ASK_FOR_ADDRESS_STANDARD -> stringProvider.getString(R.string.ConatactMessageAskDirection)
            InformationType.MAP_NEAR_CONTENT_STANDARD -> stringProvider.getString(R.string.ConatactMessageAskZone)
            InformationType.COUNTER_OFFER -> stringProvider.getString(R.string.ContactMessageCounterOffer)
            InformationType.NO_PHOTO_STANDARD -> stringProvider.getString(R.string.ConatactMessageNoPhoto)
            InformationType.NO_PRICE_STANDARD -> stringProvider.getString(R.string.ConatactMessageNOPrice)
            InformationType.LOWER_PRICE -> stringProvider.getString(R.string.ConatactMessagePriceLowered)
        }
    }

    /**
     * An empty reference selects the hint without one. Otherwise the reference fills the format
     * argument, e.g. "AB12" is inserted into contact_form_comment_hint.
     */
    private fun getStandardComment(reference: String): String {
        return if (reference.isEmpty()) {
            stringProvider.getString(com.zalsafen.lantevex.contact.ui.R.string.contact_form_comment_hint_no_reference)
        } else {
            stringProvider.getString(com.zalsafen.lantevex.contact.ui.R.string.contact_form_comment_hint, reference)
        }
    }
}
