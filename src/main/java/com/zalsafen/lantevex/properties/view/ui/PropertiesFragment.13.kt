package com.zalsafen.lantevex.properties.view.ui

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.lifecycle.lifecycleScope
import com.fenlelia.realestate.theme.RETheme
import com.google.android.material.snackbar.Snackbar
import com.zalsafen.lantevex.base.BaseActivity
import com.zalsafen.lantevex.base.dashboard.view.DashboardView
import com.zalsafen.lantevex.base.ui.BindableFragment
import com.zalsafen.lantevex.base.ui.compose.view.components.AutoDismissBannerComposeComponent
import com.zalsafen.lantevex.base.ui.compose.view.components.BannerViewType
import com.zalsafen.lantevex.demands.view.ui.RecommendedSuggestionsComponent
import com.zalsafen.lantevex.discard.delete.presenter.RecoverDiscardedPropertyView
import com.zalsafen.lantevex.favorites.iconsFavorites.view.base.FavoriteIconComposeView
import com.zalsafen.lantevex.location.view.model.DemandLocationViewModel
import com.zalsafen.lantevex.properties.R
import com.zalsafen.lantevex.properties.databinding.FragmentPropertiesBinding
import com.zalsafen.lantevex.properties.view.model.GuestAlertCreatedBottomSheetUiModel
import com.zalsafen.lantevex.propertyCard.view.model.ItemPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.favoriteIcon
import com.zalsafen.lantevex.viewcomponents.banner.BannerViewComponent

/**
 * Fragment for the property list. Banners, snackbars, dialogs and bottom sheets are drawn into
 * views of its binding, and user choices are forwarded to the presenter.
 */
class PropertiesFragment :
    BindableFragment<FragmentPropertiesBinding>(),
    PropertiesListView,
    RecommendedSuggestionsComponent.Listener,
    FavoriteIconComposeView,
    RecoverDiscardedPropertyView {

    /**
     * Drives the save-favourite bottom sheet. It starts hidden and is set in
     * showSaveFavoritesModal and cleared by the sheet's dismiss callback.
     */
    private val saveFavoriteBottomSheetVisibility: MutableState<Boolean> = mutableStateOf(false)
    /**
     * Position in the presentation items of the shared ad that showSaveFavoritesModal checks. It
     * starts at 0, the first item.
     */
    private val sharedAdIndex: MutableIntState = mutableIntStateOf(0)
    /**
     * Shared with the auto-dismiss banner. Its onDismiss callback sets this back to false.
     */
    private val bannerVisibility: MutableState<Boolean> = mutableStateOf(false)

    override fun showGuestDemandDeletedErrorBanner() {
        BannerViewComponent.Builder(binding.savedSearchFeedbackBanner)
            .withMessage(R.string.banner_demand_deleted_error_message)
            .withLeftButton(R.string.banner_demand_delete_error_dismiss_button) {
                binding.savedSearchFeedbackBanner.dismiss()
            }
            .withRightButton(R.string.banner_demand_delete_error_accept_button) {
                presenter.onManageMyDemandsClicked()
            }
            .showError()
    }

    override fun showManageYourAlertTooltip() {
        (activity as? DashboardView)?.showManageYourAlertTooltip()
    }

    override fun showGuestAlertDeletedFeedback() {
        Snackbar
            .make(
                binding.propertiesLayout,
                R.string.guest_demand_deleted_feedback,
                Snackbar.LENGTH_LONG,
            ).run {
                (
                    view
                        .findViewById<View>(com.google.android.material.R.id.snackbar_text) as TextView
                ).maxLines = 2
                show()
            }
    }

    override fun showGenericError() {
        showError()
    }

    override fun logout() {
        (activity as? BaseActivity)?.logout()
    }

    private fun showAlertUpdatedFeedback() {
        // Clears any loading state before the banner is shown.
        hideLoading()
        BannerViewComponent.Builder(binding.savedSearchFeedbackBanner)
            .withTitle(R.string.modify_alert_success_title)
            .withMessage(R.string.create_alert_success_description)
            .withRightButton(R.string.banner_demand_feedback_accept_button) {
                presenter.onManageMyDemandsClicked()
            }
            .onDismiss { presenter.onDemandCreatedFeedbackDismissed() }
            .showOk()
    }

    override fun showErrorCreatedDemandFeedback() {
        BannerViewComponent.Builder(binding.savedSearchFeedbackBanner)
            .withMessage(com.zalsafen.lantevex.baseui.R.string.banner_feedback_error_message)
            .withRightButton(com.zalsafen.lantevex.baseui.R.string.banner_feedback_error_dismiss_button)
            .showError()
    }

    override fun showSuccessCreatedDemandFeedback() {
        BannerViewComponent.Builder(binding.savedSearchFeedbackBanner)
            .withTitle(R.string.create_alert_success_title)
            .withMessage(R.string.create_alert_success_description)
            .withRightButton(R.string.banner_demand_feedback_accept_button) {
                presenter.onManageMyDemandsClicked()
            }
            .showOk()
    }

    private fun showErrorNoInLocationCreatedDemandFeedback() {
        BannerViewComponent.Builder(binding.savedSearchFeedbackBanner)
            .withMessage(R.string.banner_demand_feedback_info_no_location_message)
            .showWarning(true)
    }

    private fun showDialogToConfirmDemandLocation(demandLocation: DemandLocationViewModel) {
        // A new state starting at true is made on each call, so every call opens the dialog again.
        // It is passed on as the receiver `this`.
        mutableStateOf(true).run {
            val fragment = this@PropertiesFragment
            binding.dialogComposeView.setContent {
                RETheme {
                    fragment.showDialogToConfirmDemandLocationContent(this, demandLocation, fragment)
                }
            }
        }
    }

    override fun showCreatedGuestAlertBottomSheet(uiModel: GuestAlertCreatedBottomSheetUiModel) {
        guestAlertCreatedBottomSheetRender.renderContent(binding.bottomSheetComposeView, uiModel)
    }

    override fun showUpdatedGuestAlertModal(filters: List<String>) {
        guestAlertUpdatedBottomSheetRender.renderContent(binding.bottomSheetComposeView, filters, presenter::onManageMyDemandsClicked)
    }

    override fun showSaveFavoritesModal() {
        val fragment = this@PropertiesFragment
        // The bottom sheet is only shown when the shared ad is not already a favorite
        saveFavoriteBottomSheetVisibility.value = (
            propertiesPresentationModel
                ?.items
                ?.get(sharedAdIndex.intValue)
                ?.mapToPropertyCard() as? ItemPresentationModel
        )?.favoriteIcon?.isSelected.run { this != true }
        // The sheet receives the same state object that was just set, and its dismiss lambda
        // resets that state to false.
        saveFavoriteAdBottomSheetRender.renderContent(
            binding.bottomSheetComposeView,
            saveFavoriteBottomSheetVisibility,
            presenter::onSaveFavoritesClicked,
        ) { fragment.saveFavoriteBottomSheetVisibility.value = false }
    }

    private fun showCreateUserLoggedDemandModal() {
        binding.dialogComposeView.setContent {
            RETheme {
                AddUserLoggedDemandFirstFilteredComposeContent(
                    binding.dialogComposeView,
                    lifecycleScope,
                    lifecycle,
                    this,
                    onAlertUpdated = remember(this) { {
                        showAlertUpdatedFeedback()
                    } },
                    onErrorCreated = remember(this) { {
                        showErrorCreatedDemandFeedback()
                    } },
                )
            }
        }
    }

    private fun showFavoriteAssignationFeedback(message: String) {
        val fragment = this@PropertiesFragment
        fragment.binding.bannerFeedbackCompose.setContent {
            RETheme {
                AutoDismissBannerComposeComponent(
                    bannerVisibility = fragment.bannerVisibility,
                    lifecycleScope = fragment.lifecycleScope,
                    message = message,
                    bannerViewType = BannerViewType.success,
                    onDismiss = remember(fragment) {
                        { this@PropertiesFragment.bannerVisibility.value = false }
                    },
                )
            }
            // Marks the banner visible each time this content is composed.
            fragment.bannerVisibility.value = true
        }
    }

    companion object {
        fun newInstance(
            isGuestUserDemand: Boolean,
            listType: String?,
            dataUri: Uri?,
            agencyId: String?,
        ) = PropertiesFragment().apply {
            // Nullable values are stored even when null, so all four keys are always present in
            // the arguments.
            arguments = Bundle().apply {
                putBoolean("EXTRA_LIST_MY_GUEST_DEMAND_LIST", isGuestUserDemand)
                putString("listType", listType)
                putParcelable("uri", dataUri)
                putString("agencyId", agencyId)
            }
        }
    }
}
