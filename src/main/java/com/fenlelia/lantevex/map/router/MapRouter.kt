/*
 * Opens the map's outgoing screens and turns results from the favorite and login flows into
 * MapNavigationResult values passed to one callback. Property detail and settings are started
 * directly through their launchers. The two favorite flows and login go through
 * ActivityResultLaunchers registered on the activity when this router is built. Each launcher's
 * result reaches a private handler, which maps it or drops it before invoking onNavigationResult.
 */
package com.fenlelia.lantevex.map.router

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher

import com.fenlelia.lantevex.favorites.router.model.FavoriteAssignationArguments
import com.fenlelia.realestate.router.SettingsLauncher
import com.zalsafen.lantevex.navigation.account.AuthLauncher
import com.zalsafen.lantevex.navigation.account.AuthResultCallback
import com.zalsafen.lantevex.navigation.account.model.AuthNavigationInput
import com.zalsafen.lantevex.navigation.account.model.InitialFragmentType
import com.zalsafen.lantevex.navigation.favorites.FavoriteAssignationNavigation
import com.zalsafen.lantevex.navigation.favorites.FavoriteAssignationResultCallback
import com.zalsafen.lantevex.navigation.favorites.FavoriteNewAssignationNavigation
import com.zalsafen.lantevex.navigation.favorites.FavoriteNewAssignationResultCallback
import com.zalsafen.lantevex.navigation.map.MapDetailLauncher
import com.zalsafen.lantevex.navigation.map.model.MapDetailNavigationInput
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel

class MapRouter(
    favoriteNewAssignationNavigation: FavoriteNewAssignationNavigation,
    favoriteAssignationNavigation: FavoriteAssignationNavigation,
    authLauncher: AuthLauncher,
    private val activity: ComponentActivity,
    private val mapDetailLauncher: MapDetailLauncher,
    private val settingsLauncher: SettingsLauncher,
    private val onNavigationResult: (MapNavigationResult) -> Unit
) {

    /**
     * Registration runs during construction, and the Activity Result API requires it to happen
     * before the activity reaches STARTED, so the router must be created early in the activity's
     * lifecycle. Inside the lambda, the call resolves to a private onNavigationResult overload
     * chosen by the contract's result type. Member functions take precedence over the same-named
     * function property, which is why the handlers call the property through invoke.
     */
    private val favoriteNewAssignationLauncher: ActivityResultLauncher<FavoriteAssignationArguments> =
        activity.registerForActivityResult(favoriteNewAssignationNavigation.contract) { result ->
            onNavigationResult(result = result)
        }

    private val favoriteAssignationLauncher: ActivityResultLauncher<FavoriteAssignationArguments> =
        activity.registerForActivityResult(favoriteAssignationNavigation.contract) { result ->
            onNavigationResult(result = result)
        }

    private val loginLauncher: ActivityResultLauncher<AuthNavigationInput> =
        activity.registerForActivityResult(authLauncher.contract) { result ->
            onLoginResult(result)
        }

    fun goToMapPropertyDetail(propertyKey: PropertyKeyPresentationModel, favoriteId: String?) {
        // The favorite id may be null and is passed through unchanged together with the property
        // key.
        val mapDetailNavigationInput = MapDetailNavigationInput(favoriteId, propertyKey)
        mapDetailLauncher.startFrom(context = activity, params = mapDetailNavigationInput)
    }

    fun goToNewFavoriteAssignation(arguments: FavoriteAssignationArguments) {
        favoriteNewAssignationLauncher.launch(arguments)
    }

    fun goToFavoritePartialRemove(arguments: FavoriteAssignationArguments){
        favoriteAssignationLauncher.launch(arguments)
    }

    /**
     * The auth flow opens on the favorite benefits screen, and a successful login comes back as
     * LoginSuccessAfterFavorite.
     */
    fun goToLogin() {
        loginLauncher.launch(AuthNavigationInput(InitialFragmentType.BenefitsFavorite))
    }

    fun goToSettings() {
        settingsLauncher.startFrom(activity)
    }

    private fun onNavigationResult(result: FavoriteNewAssignationResultCallback?) {
        val resultNavigation = when (result) {
            FavoriteNewAssignationResultCallback.EmptyAssignation -> MapNavigationResult.FavoriteEmptyAssignation
            FavoriteNewAssignationResultCallback.MultipleAssignation -> MapNavigationResult.FavoriteMultipleAssignation
            is FavoriteNewAssignationResultCallback.SingleAssignation -> MapNavigationResult.FavoriteSingleAssignation(result.listName)
            // A null result ends the handler without invoking the callback, so the owner receives
            // nothing.
            null -> return
        }
        onNavigationResult.invoke(resultNavigation)
    }

    private fun onNavigationResult(result: FavoriteAssignationResultCallback?) {
        val resultNavigation = when (result) {
            FavoriteAssignationResultCallback.MultipleAssignation -> MapNavigationResult.FavoriteMultipleAssignation
            FavoriteAssignationResultCallback.EmptyAssignation -> MapNavigationResult.FavoriteEmptyAssignation
            is FavoriteAssignationResultCallback.SingleAssignation -> MapNavigationResult.FavoriteSingleAssignation(result.listName)
            // NewListCreated has no MapNavigationResult counterpart, so like null it returns
            // without invoking the callback.
            FavoriteAssignationResultCallback.NewListCreated -> return

            null -> return
        }
        onNavigationResult.invoke(resultNavigation)
    }

    private fun onLoginResult(result: AuthResultCallback?) {
        // Only LoginSuccess is forwarded; any other subtype and a null result are ignored.
        when (result) {
            is AuthResultCallback.LoginSuccess -> {
                onNavigationResult.invoke(MapNavigationResult.LoginSuccessAfterFavorite)
            }

            else -> Unit
        }
    }
}
