/*
 * Routes a filtered favorites list detail screen to search suggestions, favorite assignation,
 * property detail, contact, share, phone call and external URL flows. It also turns what those
 * flows return into one stream of FilteredListDetailResult values. Five flows run through activity
 * result launchers registered on the origin activity when the router is constructed. Each launcher
 * hands its raw result to a typed onNavigationResult overload, which either maps it or drops it
 * before calling the onNavigationResult function passed in. Share and external URL calls report
 * nothing back, while the phone call reports through a lambda.
 */
package com.fenlelia.lantevex.lists.filtered.presentation.navigation

import androidx.activity.ComponentActivity
import com.fenlelia.lantevex.favorites.router.model.FavoriteAssignationArguments
import com.zalsafen.lantevex.navigation.contact.CallPhoneLauncher
import com.zalsafen.lantevex.navigation.contact.ContactLauncher
import com.zalsafen.lantevex.navigation.contact.ContactResult
import com.zalsafen.lantevex.navigation.contact.ExternalUrlContactNavigation
import com.zalsafen.lantevex.navigation.contact.model.ContactArguments
import com.zalsafen.lantevex.navigation.favorites.FavoriteAssignationNavigation
import com.zalsafen.lantevex.navigation.favorites.FavoriteAssignationResultCallback
import com.zalsafen.lantevex.navigation.favorites.FavoriteNewAssignationNavigation
import com.zalsafen.lantevex.navigation.favorites.FavoriteNewAssignationResultCallback
import com.zalsafen.lantevex.navigation.favorites.FavoritePropertyDetailNavigation
import com.zalsafen.lantevex.navigation.favorites.FavoritePropertyDetailResultCallback
import com.zalsafen.lantevex.navigation.share.ShareLauncher
import com.zalsafen.lantevex.navigation.share.model.ShareArgument
import com.zalsafen.lantevex.navigation.suggest.SuggestArguments
import com.zalsafen.lantevex.navigation.suggest.SuggestNavigation
import com.zalsafen.lantevex.navigation.suggest.SuggestResultCallback
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel

class FilteredListDetailRouter(
    private val originActivity: ComponentActivity,
    favoriteAssignationNavigation: FavoriteAssignationNavigation,
    favoriteNewAssignationNavigation: FavoriteNewAssignationNavigation,
    favoritePropertyDetailNavigation: FavoritePropertyDetailNavigation,
    suggestNavigation: SuggestNavigation,
    contactLauncher: ContactLauncher,
    private val shareLauncher: ShareLauncher,
    private val callPhoneLauncher: CallPhoneLauncher,
    private val externalUrlContactNavigation: ExternalUrlContactNavigation,
    private val onNavigationResult: (FilteredListDetailResult) -> Unit
) {

    /**
     * Registered in a property initializer, so the router must be built before the activity
     * reaches STARTED, as AndroidX requires. The reference this::onNavigationResult resolves to
     * the overload whose parameter matches the contract's output type, here SuggestResultCallback.
     */
    private val suggestLauncher = originActivity.registerForActivityResult(
        suggestNavigation.contract,
        this::onNavigationResult
    )

    private val favoriteAssignationLauncher = originActivity.registerForActivityResult(
        favoriteAssignationNavigation.contract,
        this::onNavigationResult
    )

    private val favoriteNewAssignationLauncher = originActivity.registerForActivityResult(
        favoriteNewAssignationNavigation.contract,
        this::onNavigationResult
    )

    private val favoritePropertyDetailLauncher = originActivity.registerForActivityResult(
        favoritePropertyDetailNavigation.contract,
        this::onNavigationResult
    )

    /**
     * This contract's output is ContactResult, so its results go to the ContactResult overload at
     * the end of the class.
     */
    private val favoriteToContact = originActivity.registerForActivityResult(
        contactLauncher.contract,
        this::onNavigationResult
    )

    /**
     * The FAVORITES_LIST origin tells the suggestion flow where it was opened from; its result
     * comes back through suggestLauncher.
     */
    fun goToNewSearch() {
        suggestLauncher.launch(SuggestArguments(origin = SuggestArguments.SuggestOrigin.FAVORITES_LIST))
    }

    fun goToShareProperty(shareArgument: ShareArgument) {
        shareLauncher.startFrom(originActivity, shareArgument)
    }

    fun goToFavoritePartialRemove(arguments: FavoriteAssignationArguments) {
        favoriteAssignationLauncher.launch(arguments)
    }

    fun goToNewFavoriteAssignation(arguments: FavoriteAssignationArguments) {
        favoriteNewAssignationLauncher.launch(arguments)
    }

    fun goToPropertyDetail(propertyKey: PropertyKeyPresentationModel) {
        favoritePropertyDetailLauncher.launch(propertyKey)
    }

    fun goToContactForm(input: ContactArguments) {
        favoriteToContact.launch(input)
    }

    /**
     * Unlike the share and external URL routes, this one reports back: the lambda passed to
     * startFrom emits OnCallPhoneSent.
     */
    fun goToCallPhone(phone: String) {
        callPhoneLauncher.startFrom(originActivity, phone) {
            onNavigationResult(FilteredListDetailResult.OnCallPhoneSent)
        }
    }

    fun goToExternalUrlContact(url: String) {
        externalUrlContactNavigation.startFrom(originActivity, url)
    }

    /**
     * Only FavoritesListUpdated becomes ListUpdated; null and any other value are ignored.
     */
    private fun onNavigationResult(result: FavoritePropertyDetailResultCallback?) {
        if (result is FavoritePropertyDetailResultCallback.FavoritesListUpdated) {
            onNavigationResult(FilteredListDetailResult.ListUpdated)
        }
    }

    /**
     * Maps assignation outcomes one to one and keeps the list name for SingleAssignation.
     * NewListCreated and null return early, so nothing reaches the caller.
     */
    private fun onNavigationResult(result: FavoriteAssignationResultCallback?) {
        val success = when (result) {
            FavoriteAssignationResultCallback.NewListCreated -> return
            FavoriteAssignationResultCallback.MultipleAssignation -> FilteredListDetailResult.MultipleAssignation
            FavoriteAssignationResultCallback.EmptyAssignation -> FilteredListDetailResult.EmptyAssignation
            is FavoriteAssignationResultCallback.SingleAssignation -> FilteredListDetailResult.SingleAssignation(result.listName)
            null -> return
        }
        // Resolves to the constructor's function parameter, because no private overload accepts a
        // FilteredListDetailResult.
        onNavigationResult(success)
    }

    /**
     * Uses the same mapping as the assignation overload, but this callback type has no
     * NewListCreated case, so only null is dropped.
     */
    private fun onNavigationResult(result: FavoriteNewAssignationResultCallback?) {
        val success = when (result) {
            FavoriteNewAssignationResultCallback.EmptyAssignation -> FilteredListDetailResult.EmptyAssignation
            FavoriteNewAssignationResultCallback.MultipleAssignation -> FilteredListDetailResult.MultipleAssignation
            is FavoriteNewAssignationResultCallback.SingleAssignation -> FilteredListDetailResult.SingleAssignation(result.listName)
            null -> return
        }
        onNavigationResult(success)
    }

    /**
     * Any non-null suggestion result is reported as NewSearch, whatever it contains.
     */
    private fun onNavigationResult(result: SuggestResultCallback?) {
        if (result == null) return
        onNavigationResult(FilteredListDetailResult.NewSearch)
    }

    /**
     * Forwards only OnContactSent; null and every other ContactResult are swallowed.
     */
    private fun onNavigationResult(result: ContactResult?) {
        when (result) {
            is ContactResult.OnContactSent -> onNavigationResult(FilteredListDetailResult.OnContactSent)
            else -> Unit
        }
    }
}
