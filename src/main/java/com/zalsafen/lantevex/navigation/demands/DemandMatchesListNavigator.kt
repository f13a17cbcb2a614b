/*
 * Destinations the demand-matches list can navigate to: the property list and detail, favorite
 * assignment and removal, share, contact form, phone calls, external URLs and the user's demands.
 */
package com.zalsafen.lantevex.navigation.demands

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.fenlelia.lantevex.favorites.router.model.FavoriteAssignationArguments
import com.zalsafen.lantevex.navigation.contact.model.ContactArguments
import com.zalsafen.lantevex.navigation.share.model.ShareArgument
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel

interface DemandMatchesListNavigator {

    fun goToProperties()
    fun goToPropertySingleDetail(propertyKeyPresentationModel: PropertyKeyPresentationModel)
    fun goToFavoritePartialRemove(arguments: FavoriteAssignationArguments)
    fun goToNewFavoriteAssignation(arguments: FavoriteAssignationArguments)
    fun goToShare(share: ShareArgument)
    fun goToContactForm(input: ContactArguments)
    /**
     * The caller passes its own launcher, so the edition result goes to the callback the caller
     * registered.
     */
    fun openDemandEdition(
        savedSearchId: String,
        registerForResult: ActivityResultLauncher<Intent>
    )

    fun goToCallPhone(phone: String)
    fun goToExternalUrlContact(url: String)
    fun goToMyDemands()
}
