/*
 * Shows a list of recommended properties inside the bottom-bar shell, with Compose content for
 * loading, the top bar, the property list, errors and the no-data state, each hosted in a
 * view-binding container. The presenter drives the screen through the view interface: it toggles
 * loading, sets the title, pushes the list, requests scrolls and picks which panel is visible. The
 * properties, title, pending scroll index and confirmation modal fields are Compose state, so
 * writes from presenter callbacks recompose the list and top bar. Contact and favorite view models
 * emit side effects that are routed to the presenter, to toasts or to the modal. onCreate must
 * inflate the binding before calling super, then build the UI and collectors, and bind the
 * presenter last.
 */
package com.zalsafen.lantevex.recommender.ui.list.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope

import com.fenlelia.android.extensions.view.RawString
import com.fenlelia.lantevex.bottombar.view.TabSection
import com.fenlelia.lantevex.bottombar.view.ui.BottomBarActivity
import com.fenlelia.lantevex.favorite.icon.presentation.model.ConfirmRemoveFavoritePresentationModel
import com.fenlelia.lantevex.favorite.icon.presentation.viewmodel.FavoriteIconSideEffect
import com.fenlelia.lantevex.favorite.icon.presentation.viewmodel.FavoriteIconViewModel
import com.fenlelia.lantevex.favoriteicon.ui.components.LantevexConfirmRemoveFavoriteModal
import com.fenlelia.lantevex.properties.presentation.PropertiesScreen
import com.fenlelia.lantevex.ui.components.ErrorViewComposeComponent
import com.fenlelia.lantevex.ui.components.ErrorViewType
import com.fenlelia.lantevex.ui.components.LantevexLoading
import com.fenlelia.lantevex.ui.components.TopBarComponent
import com.fenlelia.lantevex.ui.components.state.smoothScrollToItem
import com.fenlelia.realestate.presentation.viewmodel.extensions.handleSideEffect
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.base.ui.compose.view.components.AutoDismissBannerComposeComponent
import com.zalsafen.lantevex.base.ui.compose.view.components.BannerViewType
import com.zalsafen.lantevex.base.utils.extensions.longToast
import com.zalsafen.lantevex.contact.view.viewmodel.ContactBarSideEffect
import com.zalsafen.lantevex.contact.view.viewmodel.ContactBarViewModel
import com.zalsafen.lantevex.navigation.bottombar.Tab
import com.zalsafen.lantevex.navigation.recommender.RecommenderNavigationResult
import com.zalsafen.lantevex.propertyCard.view.model.ItemPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyEntryViewModel
import com.zalsafen.lantevex.recommender.ui.R
import com.zalsafen.lantevex.recommender.ui.databinding.ActivityRecommenderBinding
import com.zalsafen.lantevex.recommender.ui.list.view.presenter.LegacyRecommenderListPresenter

import java.text.DecimalFormat

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

@Deprecated("")
class LegacyRecommenderListActivity : BottomBarActivity(), RecommenderListView {

    /**
     * Resolved lazily on first access. The presenter receives this activity and a reference to
     * onNavigationResult, so results of navigation it starts come back to that method.
     */
    internal val presenter: LegacyRecommenderListPresenter by inject { parametersOf(this, ::onNavigationResult) }

    /**
     * Koin creates this view model with the activity as its parameter. Its side effects are
     * collected in setupSideEffects.
     */
    private val contactBarViewModel: ContactBarViewModel by viewModel {
        parametersOf(this)
    }

    /**
     * Koin creates this view model with the activity as its parameter. Its side effects are
     * collected in setupSideEffects, and its login-success and remove-confirmation hooks are
     * called from this class.
     */
    private val favoriteIconViewModel: FavoriteIconViewModel by viewModel {
        parametersOf(this)
    }

    private lateinit var binding: ActivityRecommenderBinding
    private var recommenderId: String = ""
    /**
     * The list is replaced, never mutated in place. Assigning a new list is what makes the list
     * composition recompose, which is why updateItemAtPosition builds a copy.
     */
    private var properties: List<PropertyEntryViewModel> by mutableStateOf(emptyList())
    /**
     * Kept as a MutableState object rather than a delegate because the banner component receives
     * it and both reads and writes it.
     */
    private val bannerVisibility = mutableStateOf(false)
    private var toolbarTitle: String by mutableStateOf("")
    /**
     * Null means no scroll is pending. Any non-null value is consumed by the LaunchedEffect in the
     * list content.
     */
    private var scrollToIndexState: Int? by mutableStateOf(null)
    /**
     * While this is non-null the confirmation modal is composed. Every modal action resets it to
     * null, which removes the modal.
     */
    private var confirmRemoveFavoriteModal: ConfirmRemoveFavoritePresentationModel? by mutableStateOf(null)

    /**
     * The lambda returns the lateinit binding, so reading it before onCreate assigns the binding
     * would throw.
     */
    override val viewProvider = BottomBarActivity.ViewProvider.ByViewBinding { binding }

    override val tab = Tab.More
    override val tabSection = TabSection.MoreSection

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate so the binding already exists when viewProvider is read
        // during base-class creation.
        binding = ActivityRecommenderBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)

        setupUi()
        setupSideEffects()

        // Bound after the UI and side-effect collectors are set up, so calls the presenter makes
        // while binding land on ready containers and state.
        presenter.bindView(this)
    }

    /**
     * Routes the top bar's back action through the back dispatcher, so it behaves like a system
     * back press.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return true
    }

    private fun setupUi() {
        // Placeholder title shown until setTitleHeader replaces it with the count-based title.
        toolbarTitle = getString(R.string.recommender_no_data_toolbar_title)

        binding.recommenderProgressBar.setContent {
            RETheme {
                LantevexLoading()
            }
        }

        // toolbarTitle is read inside this content, so later assignments to it recompose the top
        // bar.
        binding.recommenderToolBar.setContent {
            RETheme {
                TopBarComponent(
                    title = RawString(toolbarTitle),
                    onBackClick = { onSupportNavigateUp() }
                )
            }
        }

        binding.listRecommenderCompose.setContent {
            RETheme {
                val scrollState = rememberLazyListState()

                // Total removal confirms through the favorite view model. Partial removal asks the
                // presenter to navigate with the assignation arguments, and its outcome returns
                // through onNavigationResult.
                confirmRemoveFavoriteModal?.let { removeFavorite ->
                    LantevexConfirmRemoveFavoriteModal(
                        modalState = mutableStateOf(true),
                        onTotalRemoveClick = {
                            favoriteIconViewModel.confirmRemoveFavorite(removeFavorite.favoriteIconPresentationModel)
                            confirmRemoveFavoriteModal = null
                        },
                        onPartialRemoveClick = {
                            presenter.goToFavoritePartialRemove(removeFavorite.favoriteAssignationArguments)
                            confirmRemoveFavoriteModal = null
                        },
                        onDismissClick = { confirmRemoveFavoriteModal = null },
                        onCancelClick = { confirmRemoveFavoriteModal = null }
                    )
                }

                // Scrolls to the requested item once and then clears the request
                LaunchedEffect(scrollToIndexState) {
                    // Negative indices are ignored. Clearing to null changes the effect key, so a
                    // repeat request for the same index still scrolls. For example,
                    // positionInRow(5) scrolls and resets to null, and a later positionInRow(5)
                    // changes the key from null to 5 and scrolls again.
                    scrollToIndexState?.takeIf { it >= 0 }?.let { scrollToIndex ->
                        scrollState.smoothScrollToItem(index = scrollToIndex)
                        scrollToIndexState = null
                    }
                }

                // Cards are mapped from properties by the presenter on each recomposition. On a
                // favorite click, the presenter first records the clicked position and then the
                // view model toggles the favorite. Discard, recover, share and pagination
                // callbacks do nothing on this screen.
                PropertiesScreen(
                    modifier = Modifier.padding(top = 8.dp),
                    listState = scrollState,
                    items = properties.map(presenter::mapToPropertyCard),
                    onMessageButtonClick = { _, contactBarPresentationModel ->
                        contactBarViewModel.onClickSendContactMessage(contactBarPresentationModel, false)
                    },
                    onCallPhoneButtonClick = { contactBarViewModel.onClickContactPhoneCall(it) },
                    onPropertyClick = { item, _ ->
                        presenter.onPropertyPressed(item)
                    },
                    onFavoriteClicked = { position, favoriteIconPresentationModel ->
                        presenter.onPropertyActionClicked(position)
                        favoriteIconViewModel.onClickFavorite(favoriteIconPresentationModel)
                    },
                    onDiscardClicked = {},
                    onRecoverClick = {},
                    onShareClicked = { _, _ -> },
                    onImpressionsCollected = presenter::onImpressionsCollected,
                    onPaginationRequested = {}
                )
            }
        }
    }

    private fun setupSideEffects() {
        contactBarViewModel.sideEffect.handleSideEffect(
            lifecycleScope,
            this
        ) {
            // Only contact form, phone call and external URL effects are forwarded to the
            // presenter. Any other contact side effect is ignored.
            when (it) {
                is ContactBarSideEffect.GoToContactActivity -> presenter.goToContactForm(it.arguments)

                is ContactBarSideEffect.GoToCallPhone -> presenter.onCallAgencyClicked(it.phoneNumber)
                is ContactBarSideEffect.GoToExternalUrlContact -> presenter.goToExternalUrlContact(it.url)
                else -> Unit
            }
        }

        favoriteIconViewModel.sideEffect.handleSideEffect(
            lifecycleScope,
            this
        ) {
            // Add and remove events pass the current properties snapshot to the presenter. A
            // confirmation request only sets the modal field, and the list composition then shows
            // the modal.
            when (it) {
                is FavoriteIconSideEffect.UserNotLogged -> presenter.onFavoriteClickedNotLogged()

                is FavoriteIconSideEffect.AddFavoriteError -> longToast(com.zalsafen.lantevex.baseui.R.string.favorite_property_error_change_status)
                is FavoriteIconSideEffect.RemoveFavoriteError -> longToast(com.zalsafen.lantevex.baseui.R.string.favorite_property_error_change_status)

                is FavoriteIconSideEffect.FavoriteAdded -> presenter.onFavoriteAdded(
                    it.presentationModel.selectedModel.favoriteId,
                    properties,
                    it.presentationModel.arguments
                )

                is FavoriteIconSideEffect.FavoriteRemoved -> presenter.onFavoriteRemoved(properties)

                is FavoriteIconSideEffect.AskForRemoveFavoriteConfirmation -> confirmRemoveFavoriteModal = it.presentationModel
            }
        }
    }

    override fun setRecommenderId(id: String) {
        this.recommenderId = id
    }

    override fun showRecommendations(properties: List<PropertyEntryViewModel>) {
        this.properties = properties
    }

    /**
     * Builds the title from a grouped count, e.g. 1234567 gives "1,234,567 " plus the title
     * string. Grouping symbols follow the default locale, and 0 gives "0 ".
     */
    override fun setTitleHeader(totalProperties: Int) {
        val formatter = DecimalFormat("#,###,##0")
        toolbarTitle = "${formatter.format(totalProperties)} " +
            getString(R.string.recommender_data_toolbar_title)
    }

    /**
     * Only records the index. The scroll itself runs in the list's LaunchedEffect.
     */
    override fun positionInRow(indexSelected: Int) {
        scrollToIndexState = indexSelected
    }

    /**
     * Replaces the no-data content on every call before making the container visible.
     */
    private fun renderNoResultsView() {
        binding.recommenderLayoutNodata.setContent {
            RETheme {
                NoRecommendationsComponent()
            }
        }
        binding.recommenderLayoutNodata.visibility = View.VISIBLE
    }

    override fun showLoading() {
        binding.recommenderProgressBar.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        binding.recommenderProgressBar.visibility = View.GONE
    }

    override fun showViewAsList() {
        binding.listRecommenderDataError.visibility = View.GONE
        binding.recommenderLayoutNodata.visibility = View.GONE
        binding.listRecommenderCompose.visibility = View.VISIBLE
    }

    /**
     * Matches only entries that are ItemPresentationModel, comparing by propertyId. If nothing
     * matches, the list is left as it was. For [A(id1), B(id2)] and an item with id2, the result
     * is [A, item]. Only the first match is replaced, and the list keeps its size and order.
     */
    override fun updateItemAtPosition(item: ItemPresentationModel, index: Int) {
        val properties = this.properties

        val foundIndex = properties.indexOfFirst {
            it is ItemPresentationModel && it.propertyKey.propertyId == item.propertyKey.propertyId
        }.takeIf { it != -1 } ?: return

        this.properties = properties.toMutableList().apply {
            removeAt(foundIndex)
            add(foundIndex, item)
        }
    }

    /**
     * Sets generic-error content, then shows only the error container.
     */
    override fun showGenericError() {
        binding.listRecommenderDataError.setContent {
            RETheme {
                ErrorViewComposeComponent(ErrorViewType.GenericErrorType)
            }
        }

        showListAsError()
    }

    /**
     * Sets network-error content, then shows only the error container.
     */
    override fun showInternetError() {
        binding.listRecommenderDataError.setContent {
            RETheme {
                ErrorViewComposeComponent(ErrorViewType.NetworkErrorType)
            }
        }

        showListAsError()
    }

    /**
     * Shows the no-data panel and hides the error and list containers. Loading visibility is left
     * to showLoading and hideLoading.
     */
    override fun renderEmptyData() {
        renderNoResultsView()
        binding.listRecommenderDataError.visibility = View.GONE
        binding.listRecommenderCompose.visibility = View.GONE
    }

    private fun showListAsError() {
        binding.listRecommenderDataError.visibility = View.VISIBLE
        binding.listRecommenderCompose.visibility = View.GONE
        binding.recommenderLayoutNodata.visibility = View.GONE
    }

    /**
     * Makes the no-data container visible without setting content here, so it shows whatever
     * content was last set on it.
     */
    override fun showUserNoLogged() {
        binding.recommenderLayoutNodata.visibility = View.VISIBLE
        binding.listRecommenderDataError.visibility = View.GONE
        binding.listRecommenderCompose.visibility = View.GONE
    }

    /**
     * Shows a success banner with the given message. The banner component hides itself by setting
     * bannerVisibility to false after its delay.
     */
    private fun showFavoriteAssignationFeedback(
        message: String
    ) {
        // Content is replaced on each call, so only the latest message is shown.
        binding.bannerFeedbackCompose.setContent {
            RETheme {
                AutoDismissBannerComposeComponent(
                    content = message,
                    bannerType = BannerViewType.success,
                    bannerVisibility = bannerVisibility,
                    lifecycleScope = lifecycleScope,
                    onAutoHideDelay = {
                        bannerVisibility.value = false
                    }
                )
            }
            bannerVisibility.value = true
        }
    }

    private fun showFavoriteEmptyAssignationFeedback() {
        showFavoriteAssignationFeedback(
            getString(com.zalsafen.lantevex.baseui.R.string.favorite_empty_assignation_success_feedback)
        )
    }

    /**
     * Turns navigation results reported by the presenter into banner feedback or favorite state
     * updates.
     */
    private fun onNavigationResult(result: RecommenderNavigationResult) {
        when (result) {
            is RecommenderNavigationResult.SingleAssignation ->
                showFavoriteAssignationFeedback(
                    message = getString(
                        com.zalsafen.lantevex.baseui.R.string.favorite_single_assignation_success_feedback,
                        result.listName
                    )
                )
            // A multiple assignation uses a fixed message with no list name, unlike the single
            // case.
            RecommenderNavigationResult.MultipleAssignation ->
                showFavoriteAssignationFeedback(
                    message = getString(
                        com.zalsafen.lantevex.baseui.R.string.favorite_multiple_assignations_success_feedback
                    )
                )
            // An empty assignation is treated as a removal. The presenter gets the current
            // properties before the feedback banner is shown.
            RecommenderNavigationResult.EmptyAssignation -> {
                presenter.onFavoriteRemoved(properties)
                showFavoriteEmptyAssignationFeedback()
            }
            // Lets the favorite view model react to a login that was started from a favorite
            // click.
            RecommenderNavigationResult.LoginSuccessAfterFavorite -> {
                favoriteIconViewModel.onLoginSuccess()
            }
        }
    }

    /**
     * Does nothing unless the flag is enabled. When enabled, the window draws behind the system
     * bars.
     */
    override fun configureEdgeToEdge(view: View) {
        if (android16Feature.isEnabled) {
            WindowCompat.setDecorFitsSystemWindows(window, false)

            ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
                val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                // Only top and bottom system-bar insets become padding. Left and right padding are
                // set to 0.
                v.setPadding(
                    0,
                    systemBarsInsets.top,
                    0,
                    systemBarsInsets.bottom
                )
                // Returning CONSUMED stops the same insets from being applied again by child
                // views.
                WindowInsetsCompat.CONSUMED
            }
        }
    }

    companion object {

        /**
         * Creates an intent with no extras.
         */
        fun createIntent(
            context: Context
        ): Intent = Intent(
            context,
            LegacyRecommenderListActivity::class.java
        )
    }
}
