/*
 * Launches FavoriteNewAssignationActivity either through a deprecated request-code call or through
 * an ActivityResultContract. The contract puts the arguments in the intent and decodes the result
 * into a FavoriteNewAssignationResultCallback. contract returns this object for launcher
 * registration.
 */
package com.zalsafen.lantevex.favorites.ui.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.activity.result.contract.ActivityResultContract

import com.fenlelia.lantevex.favorites.router.model.FavoriteAssignationArguments
import com.zalsafen.lantevex.favorites.ui.list.view.FavoriteNewAssignationActivity
import com.zalsafen.lantevex.navigation.favorites.FavoriteNewAssignationNavigation
import com.zalsafen.lantevex.navigation.favorites.FavoriteNewAssignationResultCallback

class FavoriteNewAssignationNavigationImpl :
    ActivityResultContract<FavoriteAssignationArguments, FavoriteNewAssignationResultCallback?>(),
    FavoriteNewAssignationNavigation {

    @Deprecated(message = "")
    override fun startForResultFrom(
        originActivity: Activity,
        arguments: FavoriteAssignationArguments,
        codeResult: Int
    ) {
        originActivity.startActivityForResult(
            FavoriteNewAssignationActivity.getIntent(
                originActivity,
                arguments
            ), codeResult
        )
    }

    override fun createIntent(context: Context, input: FavoriteAssignationArguments) =
        Intent(context, FavoriteNewAssignationActivity::class.java).apply {
            putExtra(EXTRA_FAVORITE_ARGUMENTS, input)
        }

    override val contract get() = this

    override fun parseResult(
        resultCode: Int,
        intent: Intent?
    ): FavoriteNewAssignationResultCallback? = when {
        RESULT_CODE == resultCode -> intent?.run {
            // Here the empty flag is checked before the one-list id, the reverse of
            // FavoriteAssignationNavigationImpl, so an intent carrying both keys yields
            // EmptyAssignation.
            takeIf { hasExtra(RESULT_KEY_EMPTY) }?.let {
                FavoriteNewAssignationResultCallback.EmptyAssignation
            } ?: takeIf { hasExtra(RESULT_KEY_ONE_LIST) }?.let {
                // The !! throws if the one-list key exists but holds no String.
                FavoriteNewAssignationResultCallback.SingleAssignation(
                    getStringExtra(RESULT_KEY_ONE_LIST)!!
                )
            }
        } ?: FavoriteNewAssignationResultCallback.MultipleAssignation
        else -> null
    }

    companion object {
        private const val RESULT_CODE = 20006
        private const val EXTRA_FAVORITE_ARGUMENTS = "EXTRA_FAVORITE_ARGUMENTS"
        private const val RESULT_KEY_EMPTY = "favoriteNewAssignationEmpty"
        private const val RESULT_KEY_ONE_LIST = "favoritesNewAssignationOneList"
    }
}
