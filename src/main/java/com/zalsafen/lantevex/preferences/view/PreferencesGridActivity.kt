/*
 * Shows a two-column grid of preference options under a header that switches between a logged-in
 * and a logged-out layout, and acts as the view for an injected presenter. The presenter gets this
 * activity at injection and is bound again in each onStart; it calls back into the render and show
 * methods, while click listeners pass user actions to it. renderDashboardOptions must run before
 * updateDashboardOptions, because the adapter only exists once the grid has been rendered. Each
 * header render re-sizes a bottom sheet backdrop before the next frame is drawn, and the
 * delete-account content and its error banner share one Compose view.
 */
package com.zalsafen.lantevex.preferences.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.OneShotPreDrawListener
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.fenlelia.lantevex.account.presentation.social.GoogleSignInActivityDelegate
import com.fenlelia.realestate.theme.RETheme
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.zalsafen.lantevex.base.ui.compose.view.components.BannerComposeComponent
import com.zalsafen.lantevex.base.ui.compose.view.components.BannerViewType
import com.zalsafen.lantevex.base.utils.extensions.toast
import com.zalsafen.lantevex.bottombar.view.ui.BottomBarActivity
import com.zalsafen.lantevex.navigation.account.AuthRouter
import com.zalsafen.lantevex.navigation.bottombar.Tab
import com.zalsafen.lantevex.preferences.R
import com.zalsafen.lantevex.preferences.databinding.ActivityPreferencesGridBinding
import com.zalsafen.lantevex.preferences.presenter.PreferencesDashboardPresenter
import com.zalsafen.lantevex.preferences.presenter.PreferencesDashboardView
import com.zalsafen.lantevex.preferences.view.model.PreferenceViewModel
import com.zalsafen.lantevex.preferences.view.ui.DeleteAccountComposeContent
import com.zalsafen.lantevex.preferences.view.ui.DisconnectDialog
import com.fenlelia.lantevex.user.domain.UserLogged
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class PreferencesGridActivity : BottomBarActivity(), PreferencesDashboardView {

    /**
     * Set only in renderDashboardOptions; reading it earlier, as updateDashboardOptions does,
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var adapter: PreferencesAdapter

    override val viewProvider = ViewProvider.ByViewBinding { binding }

    override val tab = Tab.More

    internal lateinit var binding: ActivityPreferencesGridBinding
    /**
     * Koin resolves this lazily on first use, passing the activity as the constructor parameter.
     */
    internal val presenter: PreferencesDashboardPresenter by inject { parametersOf(this) }
    private val googleSignInActivityDelegate: GoogleSignInActivityDelegate
            by inject { parametersOf(1802) }
    private val authRouter: AuthRouter by inject { parametersOf(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Inflated before super.onCreate so the binding is already set if the base class reads
        // viewProvider during its own onCreate.
        binding = ActivityPreferencesGridBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        binding.preferenceGrid.layoutManager = GridLayoutManager(this, 2)

        with(binding) {
            preferenceLinksConfiguration.setOnClickListener { presenter.onLinkConfigurationSelected() }
            preferenceLinksFaq.setOnClickListener { presenter.onLinkFAQSelected() }
            preferenceLinksLegal.setOnClickListener { presenter.onLinkLegalSelected() }
            preferenceLinksRecommendations.setOnClickListener { presenter.onMyRecommendationsSelected() }
            preferenceDeleteAccount.setOnClickListener { presenter.onDeleteUserAccountPressed() }
            preferenceLinksCloseSession.setOnClickListener {
                // The close-session row opens the disconnect dialog and passes presenter::onStart
                // to it as the callback.
                DisconnectDialog(this@PreferencesGridActivity, googleSignInActivityDelegate)
                    .disconnectLantevex(presenter::onStart)
            }
            // First sizing pass, measured against the root layout.
            updateBottomSheetHeight(root)
        }
    }

    override fun updateDashboardOptions(item: PreferenceViewModel) {
        // Refreshes only the badge of the matching item in the existing adapter.
        adapter.updateBadgeCounterForItem(item)
    }

    override fun showDeleteAccountModal() {
        binding.composeView.setContent {
            DeleteAccountComposeContent(
                composeView = binding.composeView,
                lifecycleScope = lifecycleScope,
                lifecycle = lifecycle,
                lifecycleOwner = this,
                onDeleteAccountSuccess = {
                    intent.putExtra(EXTRA_DELETE_ACCOUNT_SUCCESS, true)
                    presenter.onDeleteAccountSuccess()
                },
                onDeleteAccountError = {
                    showDeleteAccountFeedbackError()
                }
            )
        }
    }

    // Sizes the backdrop sheet to the space left between the app bar and the bottom bar
    private fun updateBottomSheetHeight(view: View) {
        // Runs once, just before the next draw, when the view heights have been measured; before
        // layout they would read as 0.
        OneShotPreDrawListener.add(view) {
            val bottomBarHeight = binding.bottomBar.bottomBar.height
            val topBarHeight = binding.appBar.height

            val backdropBottomSheetBehavior = BottomSheetBehavior.from(binding.backdrop)
            // Example: a 1900 px root, a 200 px app bar and a 150 px bottom bar give a peek height
            // of 1550 px.
            backdropBottomSheetBehavior.peekHeight = binding.root.height - topBarHeight - bottomBarHeight

            binding.whiteSpace.apply {
                layoutParams = (layoutParams as LinearLayout.LayoutParams)
                    .apply {
                        // The spacer fills any gap between the peek height and the backdrop's
                        // measured height, for example 1550 − 1200 = 350 px. If the backdrop is
                        // already as tall as the peek height or taller, the spacer is 0, never
                        // negative.
                        height = if (backdropBottomSheetBehavior.peekHeight > binding.backdrop.height) {
                            backdropBottomSheetBehavior.peekHeight - binding.backdrop.height
                        } else {
                            0
                        }
                    }
            }

            binding.backdrop.apply {
                layoutParams = (layoutParams as CoordinatorLayout.LayoutParams)
                    .apply {
                        // The backdrop is then fixed to the peek height. The spacer above was
                        // computed from the backdrop's height before this change.
                        height = backdropBottomSheetBehavior.peekHeight
                    }
            }
        }
    }

    internal fun showDeleteAccountFeedbackError() {
        // Collapses the sheet first so the banner appears with the backdrop in its peeked
        // position.
        BottomSheetBehavior.from(binding.backdrop).state = BottomSheetBehavior.STATE_COLLAPSED
        binding.composeView.setContent {
            RETheme {
                BannerComposeComponent(
                    content = resources.getString(com.zalsafen.lantevex.baseui.R.string.banner_feedback_error_message),
                    bannerType = BannerViewType.error,
                    secondButton = BannerComposeComponent.Button(
                        text = resources.getString(com.zalsafen.lantevex.baseui.R.string.banner_feedback_understood_button),
                        onClick = {
                            binding.composeView.isVisible = false
                        }
                    )
                )
            }
            // Visibility is switched on from inside the composed content, and the banner's button
            // hides the view again.
            binding.composeView.isVisible = true
        }
    }

    override fun onStart() {
        super.onStart()
        // Re-binds on every start, so the presenter gets this view again after the screen returns
        // to the foreground.
        presenter.bindView(this)
    }

    override fun renderLoggedUser(userLogged: UserLogged) {
        with(binding) {
            userLoggedHello.text = getString(R.string.preference_logged_hello, userLogged.name)
            userAvatar.setImageDrawable(null)
            // Uses the first character of the name, or "?" when the name is empty.
            userLoggedFirstChar.text = userLogged.name.firstOrNull()?.toString() ?: "?"
            userLoggedUserName.text = userLogged.userName
            userLoggedSeeProfile.setOnClickListener { presenter.onMyProfileClicked() }
            userLoggedContent.isVisible = true
            userNotLoggedContent.isVisible = false
            preferenceDeleteAccount.isVisible = true
            preferenceLinksCloseSession.isVisible = true
            // Re-sizes the sheet now that the logged-in header is visible, since the header height
            // may have changed.
            updateBottomSheetHeight(binding.userLoggedContent)
        }
    }

    override fun renderNoLoggedUser() {
        with(binding) {
            // Sign-in goes through the auth router, and the result comes back through
            // onActivityResult.
            userNotLoggedSignIn.setOnClickListener { authRouter.showLogin() }
            userAvatar.setImageResource(R.drawable.ic_avatar)
            userLoggedFirstChar.text = null
            userNotLoggedContent.isVisible = true
            userLoggedContent.isVisible = false
            preferenceDeleteAccount.isVisible = false
            preferenceLinksCloseSession.isVisible = false
            // Re-sizes the sheet against the logged-out header.
            updateBottomSheetHeight(binding.userNotLoggedContent)
        }
    }

    override fun renderDashboardOptions(items: List<PreferenceViewModel>) {
        // Each call builds a new adapter from a mutable copy of the items; a tapped item is passed
        // to the presenter.
        adapter = PreferencesAdapter(items.toMutableList()) {
            presenter.onItemSelected(it)
        }
        binding.preferenceGrid.adapter = adapter
    }

    /**
     * Reports the failure only as a toast; the grid and header stay as they were.
     */
    override fun showGenericError() = toast(com.zalsafen.lantevex.baseui.R.string.error_generic_title)

    override fun showInternetError() = toast(com.zalsafen.lantevex.baseui.R.string.connectionInternetFailedTitle)

    override fun showRecommenderOptions() = RecommenderBottomSheet.show(this)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Login flows report success with the custom result code 1800
        if (resultCode == 1800) {
            presenter.onStart()
            // Any other result code is ignored. On success the presenter reloads first, and only
            // request code 1892 also triggers onPtaLoginSuccess.
            if (requestCode == 1892) {
                presenter.onPtaLoginSuccess()
            }
        }
    }

    override fun showConsentsUpdated() {
        // The OK button has no listener and only closes the dialog.
        MaterialAlertDialogBuilder(this)
            .setTitle(R.string.consents_modal_updated_title)
            .setMessage(R.string.consents_modal_updated_description)
            .setPositiveButton(R.string.consents_modal_updated_button_ok, null)
            .show()
    }

    companion object {
        /**
         * Key of the boolean extra written into this activity's intent after an account has been
         * deleted.
         */
        internal const val EXTRA_DELETE_ACCOUNT_SUCCESS = "EXTRA_DELETE_ACCOUNT_SUCCESS"
    }
}
