/*
 * Defines the closed set of one-off events the matches screen's view model can emit: a badge count
 * update, two modal requests, and a nested group of navigation targets. Because both interfaces
 * are sealed, a `when` over them can be exhaustive, so adding a case forces every such `when` to
 * handle it.
 */
package com.fenlelia.lantevex.alerts.presentation.matches.viewmodel

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.fenlelia.lantevex.favorites.router.model.FavoriteAssignationArguments
import com.zalsafen.lantevex.contact.view.model.ContactBarPresentationModel
import com.zalsafen.lantevex.contact.view.model.OneClickContactSentPresentationModel
import com.zalsafen.lantevex.navigation.contact.model.ContactArguments
import com.zalsafen.lantevex.navigation.share.model.ShareArgument
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel

sealed interface MatchesSideEffect {

    data class BottomBarAlertsBadgeUpdate(
        val count: Int
    ) : MatchesSideEffect

    data class ShowOneClickContactSentModalSuccess(
        val oneClickContactSentPresentationModel: OneClickContactSentPresentationModel
    ) : MatchesSideEffect

    data class ShowOneClickLeadMessageLegalComplianceModal(
        val contactBarPresentationModel: ContactBarPresentationModel
    ) : MatchesSideEffect


    /**
     * Nesting a second sealed interface lets a consumer match all navigation cases in one `is
     * Navigation` branch, apart from the modal and badge events.
     */
    sealed interface Navigation : MatchesSideEffect {

        data class GoToFavoritePartialRemove(
            val arguments: FavoriteAssignationArguments
        ) : Navigation

        data class GoToNewFavoriteAssignation(
            val arguments: FavoriteAssignationArguments
        ) : Navigation

        /**
         * Data objects carry no arguments; equality is by type and `toString` prints the name.
         */
        data object GoToDemands : Navigation

        data class GoToPropertySingleDetail(
            val propertyKey: PropertyKeyPresentationModel
        ) : Navigation

        data object GoToPropertiesFinishing : Navigation

        data class GoToContactForm(
            val contactArguments: ContactArguments
        ) : Navigation

        data class GoToExternalUrlContact(
            val url: String
        ) : Navigation

        data class GoToCallPhone(
            val phoneNumber: String
        ) : Navigation

        data class GoToShare(
            val shareArgument: ShareArgument
        ) : Navigation

        /**
         * This is the only case holding a launcher, so the edit's result returns through the
         * callback registered with that launcher.
         */
        data class GoToDemandEdition(
            val savedSearchId: String,
            val launchForResult: ActivityResultLauncher<Intent>
        ) : Navigation
    }
}
