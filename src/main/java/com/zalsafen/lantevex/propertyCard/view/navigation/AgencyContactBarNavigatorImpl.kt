/*
 * Carries out the agency contact bar's navigation by handing each email request to
 * EmailMessageNavigation, together with the Context supplied at construction.
 */
package com.zalsafen.lantevex.propertyCard.view.navigation

import android.content.Context
import com.zalsafen.lantevex.navigation.contact.EmailMessageNavigation
import com.zalsafen.lantevex.navigation.contact.model.EmailMessageViewModel
import com.zalsafen.lantevex.navigation.propertycard.AgencyContactBarNavigator

class AgencyContactBarNavigatorImpl(
    private val context: Context,
    private val emailMessageNavigation: EmailMessageNavigation
) : AgencyContactBarNavigator {

    /**
     * The message is not built here. It arrives already filled, for example by
     * AgencyContactBarMapper, and is forwarded unchanged.
     */
    override fun openEmailClient(emailMessageViewModel: EmailMessageViewModel) {
        emailMessageNavigation.startFrom(context, emailMessageViewModel)
    }
}
