/*
 * Opens the favorites list's follow-up screens and turns what they return into one result stream.
 * At construction it registers an activity-result launcher with the origin activity for the map,
 * suggest, assignation, property detail and contact screens. Each launcher's callback goes to a
 * private overload chosen by the contract's result type, which maps it to a FavoritesListResult or
 * drops it before calling the constructor's onNavigationResult callback. Properties, share, phone
 * call and external URL are started directly from the activity, so nothing comes back from them.
 */
package com.zalsafen.lantevex.favorites.ui.navigation

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import com.fenlelia.lantevex.favorites.router.model.FavoriteAssignationArguments
import com.zalsafen.lantevex.navigation.contact.CallPhoneLauncher
import com.zalsafen.lantevex.navigation.contact.ContactLauncher
import com.zalsafen.lantevex.navigation.contact.ContactResult
import com.zalsafen.lantevex.navigation.contact.ExternalUrlContactNavigation
import com.zalsafen.lantevex.navigation.contact.model.ContactArguments
import com.zalsafen.lantevex.navigation.favorites.FavoriteAssignationNavigation
import com.zalsafen.lantevex.navigation.favorites.FavoriteAssignationResultCallback
import com.zalsafen.lantevex.navigation.favorites.FavoritePropertyDetailNavigation
import com.zalsafen.lantevex.navigation.favorites.FavoritePropertyDetailResultCallback
import com.zalsafen.lantevex.navigation.favorites.FavoritesListNavigator
import com.zalsafen.lantevex.navigation.favorites.FavoritesListResult
import com.zalsafen.lantevex.navigation.favorites.FavoritesMapNavigation
import com.zalsafen.lantevex.navigation.favorites.FavoritesMapResultCallback
import com.zalsafen.lantevex.navigation.properties.PropertiesListNavigation
import com.zalsafen.lantevex.navigation.share.ShareLauncher
import com.zalsafen.lantevex.navigation.share.model.ShareArgument
import com.zalsafen.lantevex.navigation.suggest.SuggestArguments
import com.zalsafen.lantevex.navigation.suggest.SuggestNavigation
import com.zalsafen.lantevex.navigation.suggest.SuggestResultCallback
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel

/**
 * Navigation parameters without val are read only while the launchers are built, to take their
 * contracts, and are not kept.
 */
class FavoritesListNavigatorImpl(
    private val originActivity: ComponentActivity,
    favoritesMapNavigation: FavoritesMapNavigation,
    favoriteAssignationNavigation: FavoriteAssignationNavigation,
    favoritePropertyDetailNavigation: FavoritePropertyDetailNavigation,
    suggestNavigation: SuggestNavigation,
    private val propertiesListNavigation: PropertiesListNavigation,
    private val shareLauncher: ShareLauncher,
    private val callPhoneLauncher: CallPhoneLauncher,
    private val externalUrlContactNavigation: ExternalUrlContactNavigation,
    contactLauncher: ContactLauncher,
    private val onNavigationResult: (FavoritesListResult) -> Unit,
) : FavoritesListNavigator {

    /**
     * Registering in property initializers runs during construction; AndroidX requires
     * registerForActivityResult before the activity reaches STARTED, so this object must be
     * created early, such as in onCreate, or registration throws.
     */
    private val favoritesMapLauncher: ActivityResultLauncher<String> = originActivity
        .registerForActivityResult(favoritesMapNavigation.getContract()) { result ->
            onNavigationResult(result)
        }

    private val suggestLauncher: ActivityResultLauncher<SuggestArguments> = originActivity
        .registerForActivityResult(suggestNavigation.contract) { result ->
            onNavigationResult(result)
        }

    private val favoriteAssignationLauncher: ActivityResultLauncher<FavoriteAssignationArguments> = originActivity
        .registerForActivityResult(favoriteAssignationNavigation.contract) { result ->
            onNavigationResult(result)
        }

    private val favoritePropertyDetailLauncher: ActivityResultLauncher<PropertyKeyPresentationModel> = originActivity
        .registerForActivityResult(favoritePropertyDetailNavigation.contract) { result ->
            onNavigationResult(result)
        }

    private val favoriteToContact: ActivityResultLauncher<ContactArguments> = originActivity
        .registerForActivityResult(contactLauncher.contract) { result ->
            onNavigationResult(result)
        }

    /**
     * The list name is the launch input for the map contract.
     */
    override fun goToFavoritesMap(listName: String) =
        favoritesMapLauncher.launch(listName)

    override fun goToSearch() {
        // Tags the suggest screen with FAVORITES_LIST so it knows where it was opened from.
        suggestLauncher.launch(
            SuggestArguments(
                origin = SuggestArguments.SuggestOrigin.FAVORITES_LIST
            )
        )
    }

    /**
     * No launcher is involved here, so this screen's outcome never reaches onNavigationResult; the
     * same holds for share, phone call and external URL.
     */
    override fun goToProperties() =
        propertiesListNavigation.startFrom(originActivity)

    override fun goToShare(shareArgument: ShareArgument) =
        shareLauncher.startFrom(originActivity, shareArgument)

    override fun goToFavoriteAssignation(arguments: FavoriteAssignationArguments) =
        favoriteAssignationLauncher.launch(arguments)

    override fun goToFavoritePropertyDetail(propertyKey: PropertyKeyPresentationModel) =
        favoritePropertyDetailLauncher.launch(propertyKey)

    override fun goToContactActivity(input: ContactArguments) =
        favoriteToContact.launch(input)

    override fun goToCallPhone(phone: String) =
        callPhoneLauncher.startFrom(originActivity, phone)

    override fun goToExternalUrlContact(url: String) =
        externalUrlContactNavigation.startFrom(originActivity, url)

    /**
     * Only FavoriteAssignationUpdated is forwarded; null, such as a cancelled screen, and any
     * other subtype are ignored.
     */
    private fun onNavigationResult(result: FavoritesMapResultCallback?) {
        if (result is FavoritesMapResultCallback.FavoriteAssignationUpdated) {
            // Calling invoke explicitly reaches the constructor's function property; a plain call
            // with this name resolves to these private overloads instead.
            onNavigationResult.invoke(FavoritesListResult.FavoriteAssignationUpdated)
        }
    }

    private fun onNavigationResult(result: FavoritePropertyDetailResultCallback?) {
        // Only FavoritesListUpdated is forwarded; null or any other result is dropped.
        if (result is FavoritePropertyDetailResultCallback.FavoritesListUpdated) {
            onNavigationResult.invoke(FavoritesListResult.FavoritesListUpdated)
        }
    }

    private fun onNavigationResult(result: FavoriteAssignationResultCallback?) {
        // Null is dropped here so the when below stays exhaustive over the non-null cases only.
        if (result == null) return
        // Every non-null case is forwarded; for example SingleAssignation with list name "Beach"
        // becomes FavoritesListResult.SingleAssignation("Beach").
        onNavigationResult.invoke(
            when (result) {
                FavoriteAssignationResultCallback.EmptyAssignation -> FavoritesListResult.EmptyAssignation
                FavoriteAssignationResultCallback.MultipleAssignation -> FavoritesListResult.MultipleAssignation
                FavoriteAssignationResultCallback.NewListCreated -> FavoritesListResult.NewListCreated
                is FavoriteAssignationResultCallback.SingleAssignation -> FavoritesListResult.SingleAssignation(
                    result.listName
                )
            }
        )
    }

    private fun onNavigationResult(result: SuggestResultCallback?) {
        // Any non-null suggest result becomes NewSearch; its contents are not read.
        if (result == null) return
        onNavigationResult.invoke(FavoritesListResult.NewSearch)
    }

    /**
     * The parameter is non-null, so unlike the other overloads there is no null case to skip.
     */
    private fun onNavigationResult(result: ContactResult) {
        // OnNoDuplicatesContactsSent and OnContactSent both produce OnContactSent, so the listener
        // cannot tell them apart; only the duplicates case is reported on its own.
        when (result) {
            is ContactResult.OnDuplicatesContactsSent -> onNavigationResult.invoke(
                FavoritesListResult.OnDuplicatesContactsSent
            )
            is ContactResult.OnContactSent -> onNavigationResult.invoke(FavoritesListResult.OnContactSent)
            is ContactResult.OnNoDuplicatesContactsSent -> onNavigationResult.invoke(FavoritesListResult.OnContactSent)
        }
    }
}
