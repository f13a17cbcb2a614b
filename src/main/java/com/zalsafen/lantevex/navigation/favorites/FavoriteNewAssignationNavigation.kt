/*
 * Opens the new favorite assignation screen and maps its result to callbacks, through an
 * ActivityResultContract or the deprecated request-code path. On the deprecated path the caller
 * starts the screen with startForResultFrom, then hands the code and Intent from onActivityResult
 * to parseOnActivityResult. Besides a list name, a successful result carries a favorite count and
 * an id.
 */
package com.zalsafen.lantevex.navigation.favorites

import android.app.Activity
import android.content.Intent

import androidx.activity.result.contract.ActivityResultContract

import com.fenlelia.lantevex.favorites.router.model.FavoriteAssignationArguments

interface FavoriteNewAssignationNavigation {

    @Deprecated("Use contract instead")
    fun startForResultFrom(
        originActivity: Activity,
        arguments: FavoriteAssignationArguments,
        codeResult: Int = FAVORITE_NEW_ASSIGNATION_ACTIVITY_REQUEST_CODE
    )

    val contract: ActivityResultContract<FavoriteAssignationArguments, FavoriteNewAssignationResultCallback?>

    companion object {

        const val FAVORITE_NEW_ASSIGNATION_ACTIVITY_REQUEST_CODE: Int = 20000
        const val FAVORITE_NEW_ASSIGNATION_RESULT_OK: Int = 20006
        const val FAVORITE_NEW_ASSIGNATION_LIST_EXTRA: String = "favoritesNewAssignationOneList"
        const val FAVORITE_NEW_ASSIGNATION_COUNT_EXTRA: String = "favoriteCount"
        const val FAVORITE_ASSIGNATION_ID_EXTRA: String = "favoriteId"
        const val FAVORITE_NEW_ASSIGNATION_EMPTY_MODE_EXTRA = "favoriteNewAssignationEmpty"

        @Deprecated("Use contract instead")
        fun parseOnActivityResult(
            resultCode: Int,
            data: Intent?,
            onNewEmptyAssignation: () -> Unit = {},
            onNewSingleAssignation: (listName: String, count: Int, id: String) -> Unit,
            onNewMultipleAssignation: (count: Int, id: String) -> Unit
        ) {
            // Any other result code, such as a cancel, calls no callback.
            if (FAVORITE_NEW_ASSIGNATION_RESULT_OK == resultCode) {
                if (data != null) {
                    when {
                        // Unlike FavoriteAssignationNavigation, the empty-mode extra is checked
                        // before the list extra, so it wins when both are set.
                        data.hasExtra(FAVORITE_NEW_ASSIGNATION_EMPTY_MODE_EXTRA) -> {
                            onNewEmptyAssignation()
                        }
                        data.hasExtra(FAVORITE_NEW_ASSIGNATION_LIST_EXTRA) -> {
                            val favoriteListName =
                                data.getStringExtra(FAVORITE_NEW_ASSIGNATION_LIST_EXTRA)!!
                            // A missing count reads as 0.
                            val favoriteCount = data.getIntExtra(FAVORITE_NEW_ASSIGNATION_COUNT_EXTRA, 0)
                            // Here and in the multiple branch the id extra must hold a value, or
                            // the !! throws.
                            val favoriteId = data.getStringExtra(FAVORITE_ASSIGNATION_ID_EXTRA)!!
                            onNewSingleAssignation(favoriteListName, favoriteCount, favoriteId)
                        }
                        else -> {
                            val favoriteCount = data.getIntExtra(FAVORITE_NEW_ASSIGNATION_COUNT_EXTRA, 0)
                            val favoriteId = data.getStringExtra(FAVORITE_ASSIGNATION_ID_EXTRA)!!
                            onNewMultipleAssignation(favoriteCount, favoriteId)
                        }
                    }
                } else {
                    // A success code with no Intent is treated as an empty assignation.
                    onNewEmptyAssignation()
                }
            }
        }
    }
}
