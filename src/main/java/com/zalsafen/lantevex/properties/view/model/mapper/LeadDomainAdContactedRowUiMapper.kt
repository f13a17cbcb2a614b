/*
 * Turns a lead into an "ad contacted" row that shows an icon for the contact channel and the
 * contact date, or gives no row when the lead has no types.
 */
package com.zalsafen.lantevex.properties.view.model.mapper

import com.fenlelia.lantevex.card.ui.components.R
import com.fenlelia.lantevex.card.ui.components.model.AdContactedRowUiModel
import com.fenlelia.realestate.core.utils.REDateUtils
import com.fenlelia.realestate.presentation.StringProvider
import com.zalsafen.lantevex.properties.common.domain.model.LeadDomainModel

private const val PHONE = "PHONE"
private const val MAIL = "MAIL"
private const val DateFormat = "dd/MM/yyyy"

class LeadDomainAdContactedRowUiMapper(
    private val reDateUtils: REDateUtils,
    private val stringProvider: StringProvider
) {

    fun map(leadDomainModel: LeadDomainModel): AdContactedRowUiModel? {
        // An empty type list gives null, which also means toIcon can safely call first().
        return if (leadDomainModel.types.isNotEmpty()) {
            AdContactedRowUiModel(
                icon = leadDomainModel.types.toIcon(),
                contactedOn = leadDomainModel.contactedOn.toLong().toDate()
            )
        } else null
    }

    private fun List<String>.toIcon(): Int {
        return when {
            // Two or more types always use the combined phone-and-email icon, whatever their
            // values. A single type other than PHONE or MAIL falls back to the email icon.
            size > 1 -> R.drawable.ic_phone_and_email
            first() == PHONE -> R.drawable.ic_icons_bold_phone_small
            first() == MAIL -> R.drawable.email_action_unread
            else -> R.drawable.email_action_unread
        }
    }

    private fun Long.toDate(): String {
        // A timestamp that falls today shows the localized "today" label. Any other day is
        // formatted as dd/MM/yyyy by reDateUtils.
        return if (reDateUtils.isToday(this)) {
            stringProvider.getString(com.zalsafen.lantevex.properties.R.string.today_date_label_text)
        } else {
            reDateUtils.format(this, DateFormat)
        }
    }
}
