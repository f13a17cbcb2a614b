/*
 * Launches FavoriteAssignationActivity in two ways: a deprecated startActivityForResult path with
 * a caller-chosen request code, and an ActivityResultContract. The contract's createIntent packs
 * the arguments as an extra, and its parseResult maps the returned code and extras to a
 * FavoriteAssignationResultCallback. contract returns this same object, so callers register it
 * with a result launcher.
 */
package com.zalsafen.lantevex.favorites.ui.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.activity.result.contract.ActivityResultContract

import com.fenlelia.lantevex.favorites.router.model.FavoriteAssignationArguments
import com.zalsafen.lantevex.favorites.ui.list.view.FavoriteAssignationActivity
import com.zalsafen.lantevex.navigation.favorites.FavoriteAssignationNavigation
import com.zalsafen.lantevex.navigation.favorites.FavoriteAssignationResultCallback

class FavoriteAssignationNavigationImpl :
    ActivityResultContract<FavoriteAssignationArguments, FavoriteAssignationResultCallback?>(),
    FavoriteAssignationNavigation {

    @Deprecated(message = "")
    override fun startForResultFrom(
        originActivity: Activity,
        arguments: FavoriteAssignationArguments,
        codeResult: Int
    ) {
        originActivity.startActivityForResult(
            FavoriteAssignationActivity.getIntent(originActivity, arguments),
            codeResult
        )
    }

    override fun createIntent(context: Context, input: FavoriteAssignationArguments) =
        Intent(context, FavoriteAssignationActivity::class.java).apply {
            // The arguments travel under EXTRA_FAVORITE_ARGUMENTS, the key the receiving screen
            // has to read.
            putExtra(EXTRA_FAVORITE_ARGUMENTS, input)
        }

    override val contract get() = this

    override fun parseResult(resultCode: Int, intent: Intent?): FavoriteAssignationResultCallback? {
        return when {
            // RESULT_NEW_LIST_CODE wins whatever the intent holds. RESULT_CODE with a null intent
            // yields null, as does any other code.
            RESULT_NEW_LIST_CODE == resultCode -> FavoriteAssignationResultCallback.NewListCreated
            RESULT_CODE == resultCode -> {
                intent?.run {
                    when {
                        // Extras are checked in order: a one-list id beats the empty flag, and an
                        // intent with neither counts as MultipleAssignation. The !! throws if the
                        // one-list key is present without a String value.
                        hasExtra(RESULT_KEY_ONE_LIST) -> FavoriteAssignationResultCallback.SingleAssignation(
                            intent.getStringExtra(RESULT_KEY_ONE_LIST)!!
                        )
                        hasExtra(RESULT_KEY_EMPTY) -> FavoriteAssignationResultCallback.EmptyAssignation
                        else -> FavoriteAssignationResultCallback.MultipleAssignation
                    }
                }
            }
            else -> null
        }
    }

    companion object {
        private const val RESULT_CODE = 20004
        private const val RESULT_NEW_LIST_CODE = 20003
        private const val EXTRA_FAVORITE_ARGUMENTS = "EXTRA_FAVORITE_ARGUMENTS"
        private const val RESULT_KEY_ONE_LIST = "favoriteAssignationOneList"
        private const val RESULT_KEY_EMPTY = "favoriteAssignationEmpty"
    }
}
