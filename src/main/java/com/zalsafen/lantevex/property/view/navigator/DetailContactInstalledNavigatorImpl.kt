/*
 * Implements DetailContactNavigator for contact flows by forwarding each call to one injected
 * launcher or navigation, with the activity given at construction as the origin. Phone calls go to
 * CallPhoneLauncher. The contact-sent success screen opens for a result through
 * ContactSentSuccessfullyNavigation, so any reply comes back to that same activity.
 */
package com.zalsafen.lantevex.property.view.navigator

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.fenlelia.lantevex.base.domain.enums.PurchaseType
import com.zalsafen.lantevex.navigation.contact.CallPhoneLauncher
import com.zalsafen.lantevex.navigation.contact.ContactSentSuccessfullyNavigation
import com.zalsafen.lantevex.navigation.contact.DetailContactNavigator
import com.zalsafen.lantevex.navigation.contact.LoginAfterContactLauncher
import com.zalsafen.lantevex.navigation.suggested.SuggestedPropertiesNavigation
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel
import com.zalsafen.lantevex.tracking.model.PageType

class DetailContactInstalledNavigatorImpl(
    private val originActivity: Activity,
    private val suggestedPropertiesNavigation: SuggestedPropertiesNavigation,
    private val loginAfterContactLauncher: LoginAfterContactLauncher,
    private val callPhoneLauncher: CallPhoneLauncher,
    private val contactSentSuccessfullyNavigation: ContactSentSuccessfullyNavigation
) : DetailContactNavigator {

    /**
     * The phone string is neither formatted nor validated here; it goes to the launcher exactly as
     * received.
     */
    override fun goToPhoneCall(phone: String) {
        callPhoneLauncher.startFrom(originActivity, phone)
    }

    override fun showContactSentSuccessfully(
        email: String,
        favoriteId: String?,
        interestedUsersCounter: Int?,
        hasAlertCreated: Boolean,
        propertyKeyPresentationModel: PropertyKeyPresentationModel?,
        purchaseType: PurchaseType?,
        isUserLogged: Boolean,
        isPremiumAd: Boolean,
        isAdvancedAd: Boolean,
        originPageType: PageType,
        onClickAlertButton: ((AlertDialog) -> Unit)?
    ) {
        // The arguments are passed by position, so their order must match showFromForResult's
        // parameter list. Swapping the Boolean flags hasAlertCreated, isPremiumAd and isAdvancedAd
        // would still compile but would silently mix them up.
        contactSentSuccessfullyNavigation.showFromForResult(
            originActivity,
            email,
            hasAlertCreated,
            propertyKeyPresentationModel,
            purchaseType,
            isPremiumAd,
            isAdvancedAd,
            originPageType
        )
    }
}
