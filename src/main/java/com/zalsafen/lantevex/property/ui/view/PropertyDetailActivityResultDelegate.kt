/*
 * Routes results from screens started by a property detail screen back to that screen, picking a
 * handler by request code and then by result code. Handlers refresh the favourite icon, show
 * feedback or open follow-up flows, and they act only when the host is a DetailBaseActivity. The
 * constructor registers the delegate as a lifecycle observer, so the host must create it with its
 * activity and forward each onActivityResult call. The last report dialog shown is kept so that
 * onDestroy can dismiss it.
 */
package com.zalsafen.lantevex.property.ui.view

import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.fenlelia.lantevex.reporterror.presentation.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.zalsafen.lantevex.baseui.R as BaseUiR
import com.zalsafen.lantevex.navigation.contact.model.DuplicateAdsArgumentsModel
import com.zalsafen.lantevex.navigation.favorites.FavoriteAssignationNavigation
import com.zalsafen.lantevex.navigation.favorites.FavoriteNewAssignationNavigation
import com.zalsafen.lantevex.property.ui.screen.DetailBaseActivity

class PropertyDetailActivityResultDelegate(private val activity: FragmentActivity) :
    DefaultLifecycleObserver {

    /**
     * Holds only the most recently shown report dialog; a later dialog replaces the reference.
     */
    private var dialogInterface: DialogInterface? = null

    init {
        activity.lifecycle.addObserver(this)
    }

    /**
     * Request codes not matched here are ignored. For 5001 and contact results the favourite id
     * comes from the result data, but for map and gallery results it comes from the detail
     * activity's own launching intent.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            1895 -> onReportResult(resultCode)
            // The first callback clears the favourite icon; the other two both pass the returned
            // favourite id to the activity and drop the index.
            20000 ->
                FavoriteNewAssignationNavigation.parseOnActivityResult(
                    resultCode,
                    data,
                    { detailActivity?.updateRemovedFavoriteIcon() },
                    { _, index, favoriteId ->
                        detailActivity?.onFavoriteNewAssignation(favoriteId)
                    },
                    { index, favoriteId ->
                        detailActivity?.onFavoriteNewAssignation(favoriteId)
                    }
                )

            20001 ->
                FavoriteAssignationNavigation.parseOnActivityResult(
                    resultCode,
                    data,
                    { detailActivity?.showFavoriteEmptyAssignationFeedback() },
                    { listName ->
                        detailActivity?.onFavoriteListUpdated()
                        // The list is refreshed before the feedback, and the message is formatted
                        // with the returned list name.
                        detailActivity?.showFavoriteAssignationFeedback(
                            detailActivity?.getString(
                                BaseUiR.string.favorite_single_assignation_success_feedback,
                                listName
                            )
                        )
                    },
                    {
                        detailActivity?.onFavoriteListUpdated()
                        detailActivity?.showFavoriteAssignationFeedback(
                            detailActivity?.getString(
                                BaseUiR.string.favorite_multiple_assignations_success_feedback
                            )
                        )
                    }
                )

            1899 -> onContactResult(resultCode, data)
            20005 -> onGalleryResult(resultCode)
            FULL_SCREEN_RESULT_CODE -> onDetailMapResult(resultCode)
            // Example: result 5002 with extra favoriteId "abc" marks the icon as added with "abc";
            // 5002 without the extra marks it as removed; any other result does nothing.
            5001 -> if (resultCode == 5002) {
                updateFavoriteIcon(data?.getStringExtra("favoriteId"))
            }

            10026 -> {
                detailActivity?.shouldShowFavoriteAfterShareBanner()
            }

            3300,
            3301 -> {
                // Typed getParcelableExtra exists from API 33; older releases use the deprecated
                // untyped call. A missing extra shows nothing.
                val duplicatesAds = if (Build.VERSION.SDK_INT >= 33) {
                    data?.getParcelableExtra("duplicatesAds", DuplicateAdsArgumentsModel::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    data?.getParcelableExtra<DuplicateAdsArgumentsModel>("duplicatesAds")
                }
                duplicatesAds
                    ?.let { detailActivity?.showDuplicatesAfterContactWithLogin(it) }
            }

            // For recommended-ad favourites, every callback only refreshes that ad's icon,
            // whatever id or index comes back.
            20002 ->
                FavoriteNewAssignationNavigation.parseOnActivityResult(
                    resultCode,
                    data,
                    { detailActivity?.updateRecommendedAdFavoriteIcon() },
                    { _, index, _ -> detailActivity?.updateRecommendedAdFavoriteIcon() },
                    { index, _ -> detailActivity?.updateRecommendedAdFavoriteIcon() }
                )

            // Unlike 20001, the success callbacks here show feedback without calling
            // onFavoriteListUpdated.
            20009 ->
                FavoriteAssignationNavigation.parseOnActivityResult(
                    resultCode,
                    data,
                    { detailActivity?.updateRecommendedAdFavoriteIcon() },
                    { listName ->
                        detailActivity?.showFavoriteAssignationFeedback(
                            detailActivity?.getString(
                                BaseUiR.string.favorite_single_assignation_success_feedback,
                                listName
                            )
                        )
                    },
                    {
                        detailActivity?.showFavoriteAssignationFeedback(
                            detailActivity?.getString(
                                BaseUiR.string.favorite_multiple_assignations_success_feedback
                            )
                        )
                    }
                )
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Dismisses a report dialog that is still held when the activity is destroyed.
        dialogInterface?.dismiss()
    }

    /**
     * Null when the host is not a DetailBaseActivity, which makes every handler below a no-op; the
     * cast is re-evaluated on each access.
     */
    private val detailActivity: DetailBaseActivity?
        get() = (activity as? DetailBaseActivity)

    private fun onDetailMapResult(resultCode: Int) {
        // Only result 20008 acts, and it reads the favourite id from the detail activity's intent,
        // not from the returned data.
        if (resultCode == 20008) {
            detailActivity?.intent?.getStringExtra("favoriteId")?.let {
                detailActivity?.updateAddedFavoriteIcon(it)
            }
        }
    }

    private fun onGalleryResult(resultCode: Int) {
        // Same as the map result, but triggered by result 20006.
        if (resultCode == 20006) {
            detailActivity?.intent?.getStringExtra("favoriteId")?.let {
                detailActivity?.updateAddedFavoriteIcon(it)
            }
        }
    }

    private fun onContactResult(resultCode: Int, data: Intent?) {
        // The icon is updated for any result code that carries a favourite id, before the result
        // code is checked.
        val favoriteId = data?.getStringExtra("favoriteId")
        if (favoriteId != null) {
            detailActivity?.updateAddedFavoriteIcon(favoriteId)
        }

        when (resultCode) {
            // Example: result 20004 with a favourite id updates the icon and then calls
            // goToSuggestedProperties(true); without an id it calls
            // goToSuggestedProperties(false).
            BUY_FIRST_PROPERTY_RESULT_CODE -> detailActivity?.goToSuggestedProperties(
                favoriteId != null
            )

            RESULT_CODE_CONTACTS_OK -> detailActivity?.showContactsSendSuccessfully()
        }
    }

    private fun updateFavoriteIcon(favoriteId: String?) {
        // A null id marks the favourite as removed.
        favoriteId?.let {
            detailActivity?.updateAddedFavoriteIcon(it)
        } ?: detailActivity?.updateRemovedFavoriteIcon()
    }

    private fun onReportResult(resultCode: Int) {
        when (resultCode) {
            // Other result codes show no dialog.
            23 -> showReportOkDialog()
            24 -> showReportExceededDailyLimitDialog()
        }
    }

    private fun showReportExceededDailyLimitDialog() {
        // Not cancelable by back press or an outside touch, so the user closes it with the
        // positive button; the dialog is stored for onDestroy.
        dialogInterface = MaterialAlertDialogBuilder(activity)
            .setCancelable(false)
            .setTitle(R.string.property_report_error_validation_send_title)
            .setMessage(R.string.property_report_error_validation_send_description)
            .setPositiveButton(
                activity.getString(BaseUiR.string.DialogManagementBtn1)
            ) { dialog, _ ->
                dialog.cancel()
            }
            .show()
    }

    private fun showReportOkDialog() {
        // Same dialog shape as the daily-limit one, but with the send-confirmation texts.
        dialogInterface = MaterialAlertDialogBuilder(activity)
            .setCancelable(false)
            .setTitle(R.string.property_report_error_send_ok_tittle)
            .setMessage(R.string.property_report_error_send_ok_description)
            .setPositiveButton(
                activity.getString(BaseUiR.string.DialogManagementBtn1)
            ) { dialog, _ ->
                dialog.cancel()
            }
            .show()
    }

    /**
     * These are compared with resultCode, except FULL_SCREEN_RESULT_CODE, which is matched as a
     * request code. 20005 is also the gallery request code, but here it is checked only as a
     * contact result.
     */
    private companion object {
        private const val BUY_FIRST_PROPERTY_RESULT_CODE = 20004
        private const val RESULT_CODE_CONTACTS_OK = 20005
        private const val FULL_SCREEN_RESULT_CODE = 20007
    }
}
