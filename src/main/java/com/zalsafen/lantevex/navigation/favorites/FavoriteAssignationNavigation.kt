/*
 * Opens the favorites assignation screen and turns its result into callbacks, through an
 * ActivityResultContract or the deprecated request-code path. On the deprecated path a caller
 * starts the screen with startForResultFrom, then passes the result code and Intent from
 * onActivityResult to parseOnActivityResult, which reads the extras and picks one callback.
 */
package com.zalsafen.lantevex.navigation.favorites

import android.app.Activity
import android.content.Intent

import androidx.activity.result.contract.ActivityResultContract

import com.fenlelia.lantevex.favorites.router.model.FavoriteAssignationArguments

interface FavoriteAssignationNavigation {

    @Deprecated("Use contract instead")
    fun startForResultFrom(
        originActivity: Activity,
        arguments: FavoriteAssignationArguments,
        codeResult: Int = FAVORITE_ASSIGNATION_ACTIVITY_REQUEST_CODE
    )

    val contract: ActivityResultContract<FavoriteAssignationArguments, FavoriteAssignationResultCallback?>

    companion object {

        const val FAVORITE_ASSIGNATION_ACTIVITY_REQUEST_CODE: Int = 20001
        const val FAVORITE_ASSIGNATION_LIST_NAME_EXTRA: String = "favoriteAssignationOneList"
        const val FAVORITE_ASSIGNATION_EMPTY_MODE_EXTRA = "favoriteAssignationEmpty"

        @Deprecated("Use contract instead")
        fun parseOnActivityResult(
            resultCode: Int,
            data: Intent?,
            onEmptyAssignation: () -> Unit = {},
            onSingleAssignation: (listName: String) -> Unit,
            onMultipleAssignation: () -> Unit,
            onNewListCreated: () -> Unit = {}
        ) {
            // Only the assignation success code reads extras; that code with a null Intent calls
            // nothing.
            if (FAVORITE_ASSIGNATION_RESULT_OK == resultCode) {
                if (data != null) {
                    when {
                        // The list-name extra wins over the empty-mode extra when both are set;
                        // the !! throws if the key exists but holds null.
                        data.hasExtra(FAVORITE_ASSIGNATION_LIST_NAME_EXTRA) -> {
                            val favoriteListName =
                                data.getStringExtra(FAVORITE_ASSIGNATION_LIST_NAME_EXTRA)!!
                            onSingleAssignation(favoriteListName)
                        }
                        data.hasExtra(FAVORITE_ASSIGNATION_EMPTY_MODE_EXTRA) -> {
                            onEmptyAssignation()
                        }
                        else -> {
                            // An Intent with neither known extra counts as a multiple assignation.
                            onMultipleAssignation()
                        }
                    }
                }
            } else
                if (FAVORITE_NEW_LIST_CREATED_RESULT_OK == resultCode) {
                    // Any result code other than these two, such as a cancel, calls no callback.
                    onNewListCreated()
                }
        }

        private const val FAVORITE_ASSIGNATION_RESULT_OK = 20004
        private const val FAVORITE_NEW_LIST_CREATED_RESULT_OK = 20003
    }
}
