/*
 * Shows a list of recommended properties inside a bottom-bar screen, mixing view-binding
 * containers with Compose content set into them. RecommenderListViewModel drives the list, title,
 * scroll target and loading, empty and error states, while the contact-bar and favorite-icon view
 * models report user actions as side effects that are mostly forwarded back into it. Side-effect
 * handlers write Compose-observed fields such as properties, toolbarTitle, scrollToIndexState and
 * confirmRemoveFavoriteModal, and the setContent lambdas read them, so each write recomposes the
 * matching area. Screens the view model opens report back through onNavigationResult, which is
 * handed to it as an injection parameter.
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
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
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
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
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
import com.zalsafen.lantevex.recommender.ui.list.view.viewmodel.RecommenderListSideEffect
import com.zalsafen.lantevex.recommender.ui.list.view.viewmodel.RecommenderListState
import com.zalsafen.lantevex.recommender.ui.list.view.viewmodel.RecommenderListViewModel
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.text.DecimalFormat
import kotlinx.coroutines.launch
import com.zalsafen.lantevex.baseui.R as BaseUiR

@Suppress("UNUSED_PARAMETER")
class RecommenderListActivity : BottomBarActivity() {

    /**
     * Injected with this activity and the onNavigationResult callback as parameters, so the view
     * model can both navigate and pass results back here.
     */
    internal val viewModel: RecommenderListViewModel by inject {
        parametersOf(
            this,
            ::onNavigationResult,
        )
    }
    /**
     * Both view models below take the activity as a parameter and send their outcomes through
     * sideEffect flows handled in setupSideEffects.
     */
    private val contactBarViewModel: ContactBarViewModel by viewModel { parametersOf(this) }
    private val favoriteIconViewModel: FavoriteIconViewModel by viewModel { parametersOf(this) }

    private lateinit var binding: ActivityRecommenderBinding
    /**
     * The current list. It is always replaced with a new list, never mutated in place, so that
     * Compose sees a new value and recomposes PropertiesScreen.
     */
    private var properties by mutableStateOf<List<PropertyEntryViewModel>>(emptyList())
    /**
     * Kept as a MutableState object rather than a delegate because the same instance is handed to
     * the banner component, which reads it, and the dismiss callback writes it.
     */
    private val bannerVisibility = mutableStateOf(false)

    private var toolbarTitle by mutableStateOf("")
    /**
     * Pending scroll target. Null means no scroll is pending.
     */
    private var scrollToIndexState by mutableStateOf<Int?>(null)
    /**
     * While non-null, the confirm-remove modal is composed. Each modal button sets it back to null
     * to hide it.
     */
    private var confirmRemoveFavoriteModal by mutableStateOf<ConfirmRemoveFavoritePresentationModel?>(null)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Binding is assigned before super.onCreate so that viewProvider, which returns it, can be
        // read during the parent's setup without a lateinit exception.
        binding = ActivityRecommenderBinding.inflate(layoutInflater)

        super.onCreate(savedInstanceState)
        setupUi()
        setupSideEffects()

        lifecycleScope.launch {
            // State collection runs only while the activity is at least STARTED and restarts each
            // time it returns to STARTED.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { setupUiStates() }
            }
        }
        // Called after the side-effect handlers and the state collector are set up.
        viewModel.onViewShown()
    }

    override fun onSupportNavigateUp(): Boolean {
        // Routes the toolbar back arrow through the same dispatcher as the system back action.
        onBackPressedDispatcher.onBackPressed()
        return true
    }

    private fun setupUi() {
        // Placeholder title until an UpdateTitleHeader side effect replaces it with a count.
        toolbarTitle = getString(R.string.recommender_no_data_toolbar_title)
        binding.recommenderProgressBar.setContent {
            RETheme {
                LantevexLoading()
            }
        }

        binding.recommenderToolBar.setContent {
            RETheme {
                // Reads toolbarTitle state, so the bar recomposes whenever setTitleHeader assigns
                // a new title.
                TopBarComponent(
                    title = RawString(toolbarTitle),
                    elevation = 2.dp,
                    onBackClick = { onSupportNavigateUp() },
                )
            }
        }

        binding.listRecommenderCompose.setContent {
            RETheme {
                // Shared by PropertiesScreen and the scroll effect below, so the effect can move
                // the list that is on screen.
                val listState = rememberLazyListState()

                // The captured confirmRemoveModal supplies the favorite and assignation arguments
                // each button needs. Every button also clears the state afterwards.
                confirmRemoveFavoriteModal?.let { confirmRemoveModal ->
                    LantevexConfirmRemoveFavoriteModal(
                        modalState = mutableStateOf(true),
                        onTotalRemoveClick = {
                            favoriteIconViewModel.confirmRemoveFavorite(confirmRemoveModal.favoriteIconPresentationModel)
                            confirmRemoveFavoriteModal = null
                        },
                        onPartialRemoveClick = {
                            viewModel.goToFavoritePartialRemove(
                                confirmRemoveModal.favoriteAssignationArguments,
                            )
                            confirmRemoveFavoriteModal = null
                        },
                        onDismissClick = {
                            confirmRemoveFavoriteModal = null
                        },
                        onCancelClick = {
                            confirmRemoveFavoriteModal = null
                        },
                    )
                }

                // Keyed on scrollToIndexState, so the effect runs again each time the value
                // changes. Only a non-negative index scrolls. Resetting the state to null
                // afterwards lets the same index trigger again, for example 3 → null → 3.
                LaunchedEffect(scrollToIndexState) {
                    scrollToIndexState?.let {
                        if (it >= 0) {
                            listState.smoothScrollToItem(it)
                            scrollToIndexState = null
                        }
                    }
                }

                // Cards are mapped from properties through the view model on each recomposition.
                // Positions given to the callbacks are list positions.
                PropertiesScreen(
                    modifier = Modifier.padding(top = 8.dp),
                    listState = listState,
                    items = properties.map { viewModel.mapToPropertyCard(it) },
                    onMessageButtonClick = { _, contactBarPresentationModel ->
                        contactBarViewModel.onClickSendContactMessage(
                            contactBarPresentationModel,
                            false,
                        )
                    },
                    onCallPhoneButtonClick = contactBarViewModel::onClickContactPhoneCall,
                    onPropertyClick = { position, _ ->
                        viewModel.onPropertyPressed(position)
                    },
                    onFavoriteClicked = { position, icon ->
                        viewModel.onPropertyActionClicked(position)
                        favoriteIconViewModel.onClickFavorite(icon)
                    },
                    onDiscardClicked = { _ -> },
                    onRecoverClick = { _ -> },
                    onShareClicked = { _, _ -> },
                    onImpressionsCollected = viewModel::onImpressionsCollected,
                    onPaginationRequested = { _ -> },
                )
            }
        }
    }

    private fun setupSideEffects() {
        // Contact actions are turned into navigation by the recommender view model. Side-effect
        // kinds not listed are ignored.
        contactBarViewModel.sideEffect.handleSideEffect(lifecycleScope, this) { sideEffect ->
            when (sideEffect) {
                is ContactBarSideEffect.GoToExternalUrlContact -> {
                    viewModel.goToExternalUrlContact(sideEffect.url)
                }

                is ContactBarSideEffect.GoToContactActivity -> {
                    viewModel.goToContactForm(sideEffect.arguments)
                }

                is ContactBarSideEffect.GoToCallPhone -> {
                    viewModel.onCallAgencyClicked(sideEffect.phoneNumber)
                }

                else -> Unit
            }
        }

        // The current properties are passed along so the recommender view model can work out which
        // entry changed.
        favoriteIconViewModel.sideEffect.handleSideEffect(lifecycleScope, this) { sideEffect ->
            when (sideEffect) {
                is FavoriteIconSideEffect.FavoriteAdded -> {
                    viewModel.onFavoriteAdded(
                        sideEffect.presentationModel.selectedModel.favoriteId,
                        properties,
                        sideEffect.presentationModel.arguments,
                    )
                }

                is FavoriteIconSideEffect.FavoriteRemoved -> {
                    viewModel.onFavoriteRemoved(properties)
                }

                is FavoriteIconSideEffect.UserNotLogged -> {
                    viewModel.onFavoriteClickedNotLogged()
                }

                is FavoriteIconSideEffect.AddFavoriteError -> {
                    // Add and remove failures show the same toast.
                    this.longToast(BaseUiR.string.favorite_property_error_change_status)
                }

                is FavoriteIconSideEffect.RemoveFavoriteError -> {
                    this.longToast(BaseUiR.string.favorite_property_error_change_status)
                }

                is FavoriteIconSideEffect.AskForRemoveFavoriteConfirmation -> {
                    // Assigning the model composes the confirmation modal in the list content.
                    confirmRemoveFavoriteModal = sideEffect.presentationModel
                }
            }
        }

        // Recommender side effects only update Compose state or container visibility. The view
        // model decides when each is sent.
        viewModel.sideEffect.handleSideEffect(
            lifecycleScope,
            this,
        ) { sideEffect ->
            when (sideEffect) {
                is RecommenderListSideEffect.ShowRecommendations -> {
                    showRecommendations(sideEffect.properties)
                }

                RecommenderListSideEffect.ShowViewAsList -> {
                    showViewAsList()
                }

                is RecommenderListSideEffect.UpdateItemAtPosition -> {
                    updateItemAtPosition(sideEffect.item, sideEffect.index)
                }

                is RecommenderListSideEffect.UpdateTitleHeader -> {
                    setTitleHeader(sideEffect.totalProperties)
                }

                is RecommenderListSideEffect.ScrollToPosition -> {
                    positionInRow(sideEffect.index)
                }
            }
        }
    }

    /**
     * Suspends for as long as the repeatOnLifecycle block is active. Success carries either an
     * empty-data signal or a loading flag, and each error kind picks an error view.
     */
    private suspend fun setupUiStates() {
        viewModel.state.collect { state ->
            when (state) {
                BaseViewModel.UiState.Initial -> Unit
                is BaseViewModel.UiState.Success -> {
                    when (val dataState = state.data) {
                        RecommenderListState.OnEmptyData -> {
                            renderEmptyData()
                        }

                        is RecommenderListState.IsLoading -> {
                            if (dataState.show) {
                                showLoading()
                            } else {
                                hideLoading()
                            }
                        }
                    }
                }

                is BaseViewModel.UiState.Error.CustomError -> {
                    // Custom and generic errors share the same generic error view.
                    showGenericError()
                }

                BaseViewModel.UiState.Error.GenericError -> {
                    showGenericError()
                }

                BaseViewModel.UiState.Error.NetworkError -> {
                    showInternetError()
                }

                BaseViewModel.UiState.Error.UnauthorizedError -> {
                    // An unauthorized state reuses the no-data container and hides the list and
                    // error views.
                    showUserNoLogged()
                }
            }
        }
    }

    private fun showRecommendations(properties: List<PropertyEntryViewModel>) {
        this.properties = properties
    }

    private fun setTitleHeader(totalProperties: Int) {
        // The pattern groups digits in threes using the default locale's separator, so 1234567
        // becomes "1,234,567" followed by a space and the title text.
        toolbarTitle =
            DecimalFormat("#,###,##0").format(totalProperties) +
            " " + getString(R.string.recommender_data_toolbar_title)
    }

    private fun positionInRow(indexSelected: Int) {
        // Consumed by the LaunchedEffect in the list content, which scrolls and then clears it.
        scrollToIndexState = indexSelected
    }

    private fun showViewAsList() {
        // Hides both the error and no-data containers so that only the list is visible.
        binding.listRecommenderDataError.visibility = View.GONE
        binding.recommenderLayoutNodata.visibility = View.GONE
        binding.listRecommenderCompose.visibility = View.VISIBLE
    }

    private fun updateItemAtPosition(item: ItemPresentationModel, index: Int) {
        // Matches only ItemPresentationModel entries, by propertyId. The first match is replaced
        // at the same position, so list order is kept. If nothing matches, -1 is returned and
        // properties stays unchanged.
        val indexOfProperty = properties
            .indexOfFirst {
                it is ItemPresentationModel &&
                    it.propertyKey.propertyId == item.propertyKey.propertyId
            }

        if (indexOfProperty != -1) {
            // Works on a copy and assigns it back, so the Compose state gets a new list instead of
            // an in-place change.
            val mutableProperties = properties.toMutableList()

            mutableProperties
                .run {
                    removeAt(indexOfProperty)
                    add(indexOfProperty, item)
                    properties = mutableProperties
                }
        }
    }

    private fun showListAsError() {
        // The error content must already be set. showGenericError and showInternetError set it
        // before calling this.
        binding.listRecommenderDataError.visibility = View.VISIBLE
        binding.listRecommenderCompose.visibility = View.GONE
        binding.recommenderLayoutNodata.visibility = View.GONE
    }

    private fun renderNoResultsView() {
        // Content is set again on every call. This method makes the no-data container visible but
        // leaves the other containers as they are, and renderEmptyData hides them.
        binding.recommenderLayoutNodata.setContent {
            RETheme {
                NoRecommendationsComponent()
            }
        }
        binding.recommenderLayoutNodata.visibility = View.VISIBLE
    }

    private fun showLoading() {
        binding.recommenderProgressBar.visibility = View.VISIBLE
    }

    private fun showUserNoLogged() {
        binding.recommenderLayoutNodata.visibility = View.VISIBLE
        binding.listRecommenderDataError.visibility = View.GONE
        binding.listRecommenderCompose.visibility = View.GONE
    }

    private fun showGenericError() {
        // Replaces the error container's content with the generic type before switching
        // visibility.
        binding.listRecommenderDataError.setContent {
            RETheme {
                ErrorViewComposeComponent(ErrorViewType.GenericErrorType)
            }
        }
        showListAsError()
    }

    private fun showInternetError() {
        // Same flow as showGenericError, but with the network error type.
        binding.listRecommenderDataError.setContent {
            RETheme {
                ErrorViewComposeComponent(ErrorViewType.NetworkErrorType)
            }
        }
        showListAsError()
    }

    private fun showFavoriteAssignationFeedback(message: String) {
        // The banner reads the shared bannerVisibility, and its dismiss callback sets it to false.
        binding.bannerFeedbackCompose.setContent {
            RETheme {
                AutoDismissBannerComposeComponent(
                    bannerType = BannerViewType.success,
                    content = message,
                    bannerVisibility = bannerVisibility,
                    lifecycleScope = lifecycleScope,
                ) { bannerVisibility.value = false }
            }
            // Marks the banner visible when this content is composed.
            bannerVisibility.value = true
        }
    }

    private fun showFavoriteEmptyAssignationFeedback() {
        showFavoriteAssignationFeedback(
            getString(BaseUiR.string.favorite_empty_assignation_success_feedback),
        )
    }

    private fun hideLoading() {
        binding.recommenderProgressBar.visibility = View.GONE
    }

    private fun renderEmptyData() {
        // Shows the no-results view, then hides the error and list containers.
        renderNoResultsView()
        binding.listRecommenderDataError.visibility = View.GONE
        binding.listRecommenderCompose.visibility = View.GONE
    }

    private fun onNavigationResult(result: RecommenderNavigationResult) {
        // Results from screens opened by the view model, delivered through the callback given at
        // injection.
        when (result) {
            RecommenderNavigationResult.LoginSuccessAfterFavorite -> {
                // Lets the favorite view model continue the favorite action once login has
                // succeeded.
                favoriteIconViewModel.onLoginSuccess()
            }
            is RecommenderNavigationResult.SingleAssignation -> {
                showFavoriteAssignationFeedback(
                    getString(
                        BaseUiR.string.favorite_single_assignation_success_feedback,
                        result.listName,
                    ),
                )
            }
            RecommenderNavigationResult.MultipleAssignation -> {
                showFavoriteAssignationFeedback(getString(BaseUiR.string.favorite_multiple_assignations_success_feedback))
            }
            RecommenderNavigationResult.EmptyAssignation -> {
                // An empty assignation is handled like a removal for the current list, then a
                // feedback banner is shown.
                viewModel.onFavoriteRemoved(properties)
                showFavoriteEmptyAssignationFeedback()
            }
        }
    }

    /**
     * The lambda reads binding only when called, so it is safe to declare before onCreate assigns
     * it.
     */
    override val viewProvider: ViewProvider.ByViewBinding = ViewProvider.ByViewBinding { binding }

    /**
     * Marks this screen as part of the More tab and its section in the bottom bar.
     */
    override val tab: Tab = Tab.More

    override val tabSection: TabSection = TabSection.MoreSection

    companion object {
        /**
         * Builds an intent with no extras. The list content comes from the view model.
         */
        fun createIntent(context: Context): Intent = Intent(context, RecommenderListActivity::class.java)
    }

    override fun configureEdgeToEdge(view: View) {
        // Edge-to-edge drawing is applied only when the feature flag is on. Otherwise the default
        // window fitting is kept.
        if (android16Feature.isEnabled) {
            WindowCompat.setDecorFitsSystemWindows(window, false)
            ViewCompat.setOnApplyWindowInsetsListener(view) { v, windowInsets ->
                val systemInsets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
                // Only top and bottom system-bar insets become padding. Left and right padding are
                // set to 0.
                v.setPadding(0, systemInsets.top, 0, systemInsets.bottom)
                // Returning CONSUMED stops the insets from being passed on to child views.
                WindowInsetsCompat.CONSUMED
            }
        }
    }
}
