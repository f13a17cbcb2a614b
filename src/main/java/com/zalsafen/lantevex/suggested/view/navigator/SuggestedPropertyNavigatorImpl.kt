/*
 * Implements SuggestedPropertyNavigator for one activity: property detail and sharing are started
 * without waiting for a result, while the two favorite assignation flows run through
 * activity-result launchers registered at construction. Each launcher's raw callback type is
 * translated by its own private onNavigationResult overload into SuggestedPropertyResult and
 * handed to the constructor callback, so the owner sees one result type whichever flow produced
 * it. Because registration happens in property initializers, the navigator has to be built before
 * the activity reaches the started state.
 */
package com.zalsafen.lantevex.suggested.view.navigator

import androidx.activity.ComponentActivity
import com.fenlelia.lantevex.favorites.router.model.FavoriteAssignationArguments
import com.zalsafen.lantevex.navigation.favorites.FavoriteAssignationNavigation
import com.zalsafen.lantevex.navigation.favorites.FavoriteAssignationResultCallback
import com.zalsafen.lantevex.navigation.favorites.FavoriteNewAssignationNavigation
import com.zalsafen.lantevex.navigation.favorites.FavoriteNewAssignationResultCallback
import com.zalsafen.lantevex.navigation.property.PropertySingleDetailNavigation
import com.zalsafen.lantevex.navigation.share.ShareLauncher
import com.zalsafen.lantevex.navigation.share.model.ShareArgument
import com.zalsafen.lantevex.navigation.suggested.SuggestedPropertyNavigator
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel

internal class SuggestedPropertyNavigatorImpl(
    private val activity: ComponentActivity,
    private val propertySingleDetailNavigation: PropertySingleDetailNavigation,
    private val shareLauncher: ShareLauncher,
    favoriteAssignationNavigation: FavoriteAssignationNavigation,
    favoriteNewAssignationNavigation: FavoriteNewAssignationNavigation,
    private val onNavigationResult: (SuggestedPropertyResult) -> Unit
) : SuggestedPropertyNavigator {

    /**
     * The lambda receives a FavoriteAssignationResultCallback?, so the call resolves to the first
     * private overload below rather than the constructor callback.
     */
    private val favoriteAssignationLauncher = activity.registerForActivityResult(
        favoriteAssignationNavigation.contract
    ) { onNavigationResult(it) }

    private val favoriteNewAssignationLauncher = activity.registerForActivityResult(
        favoriteNewAssignationNavigation.contract
    ) { onNavigationResult(it) }

    override fun goToPropertyDetail(
        propertyKeyPresentationModel: PropertyKeyPresentationModel
    ) {
        propertySingleDetailNavigation.startFrom(
            activity,
            propertyKeyPresentationModel
        )
    }

    override fun goToShare(share: ShareArgument) {
        shareLauncher.startFrom(
            activity,
            share
        )
    }

    /**
     * Launches the favorite assignation contract; its outcome arrives later through the first
     * onNavigationResult overload.
     */
    override fun goToFavoritePartialRemove(arguments: FavoriteAssignationArguments) {
        favoriteAssignationLauncher.launch(arguments)
    }

    /**
     * Its outcome arrives later through the FavoriteNewAssignationResultCallback overload.
     */
    override fun goToNewFavoriteAssignation(arguments: FavoriteAssignationArguments) {
        favoriteNewAssignationLauncher.launch(arguments)
    }

    /**
     * A null result is ignored. NewListCreated has no SuggestedPropertyResult counterpart, so its
     * branch returns from this whole function and the owner is not called; SingleAssignation keeps
     * its list name, e.g. "Summer" stays "Summer".
     */
    private fun onNavigationResult(result: FavoriteAssignationResultCallback?) {
        result?.let {
            onNavigationResult(
                when (it) {
                    FavoriteAssignationResultCallback.EmptyAssignation -> SuggestedPropertyResult.EmptyAssignation
                    FavoriteAssignationResultCallback.MultipleAssignation -> SuggestedPropertyResult.MultipleAssignation
                    is FavoriteAssignationResultCallback.SingleAssignation -> SuggestedPropertyResult.SingleAssignation(
                        listName = it.listName
                    )

                    FavoriteAssignationResultCallback.NewListCreated -> return
                }
            )
        }
    }

    /**
     * Same mapping for the new-assignation flow; its callback type has no NewListCreated case, so
     * every non-null result reaches the owner.
     */
    private fun onNavigationResult(result: FavoriteNewAssignationResultCallback?) {
        result ?: return
        onNavigationResult(
            when (result) {
                is FavoriteNewAssignationResultCallback.SingleAssignation -> SuggestedPropertyResult.SingleAssignation(
                    listName = result.listName
                )

                FavoriteNewAssignationResultCallback.MultipleAssignation -> SuggestedPropertyResult.MultipleAssignation
                FavoriteNewAssignationResultCallback.EmptyAssignation -> SuggestedPropertyResult.EmptyAssignation
            }
        )
    }
}
