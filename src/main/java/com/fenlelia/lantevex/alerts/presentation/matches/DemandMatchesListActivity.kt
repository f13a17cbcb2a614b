/*
 * Shows the properties that matched the demand passed in the intent extra, with a presenter
 * resolved from Koin doing the loading and the decisions. The presenter calls back through the
 * DemandMatchesView methods. Those methods switch which of the list, the error area and the "see
 * properties" button is visible, and they write Compose state: the toolbar texts, matchesItems and
 * the remove-favorite modal. The composables in setupUi read that state and redraw. Favorite
 * toggles go from card composables to FavoriteIconViewModel, whose side effects are forwarded to
 * the presenter. The presenter answers with changeStatusFavorite or
 * onAskForRemoveFavoriteConfirmation. Success banners come from onActivityResult request codes,
 * the presenter's navigation-result callback and the filters-applied result launcher.
 */
package com.fenlelia.lantevex.alerts.presentation.matches

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.style.TextAlign
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.fenlelia.android.extensions.activity.bindView
import com.fenlelia.android.extensions.lifecycle.addBackPressedCallback
import com.fenlelia.android.extensions.view.RawString
import com.fenlelia.android.extensions.view.TextValue
import com.fenlelia.lantevex.alerts.presentation.R
import com.fenlelia.lantevex.alerts.presentation.matches.model.DemandsMatchingViewModel
import com.fenlelia.lantevex.alerts.presentation.matches.navigator.DemandMatchesNavigationResult
import com.fenlelia.lantevex.alerts.presentation.matches.presenter.DemandMatchesListPresenter
import com.fenlelia.lantevex.favorite.icon.presentation.model.ConfirmRemoveFavoritePresentationModel
import com.fenlelia.lantevex.favorite.icon.presentation.model.FavoriteIconPresentationModel
import com.fenlelia.lantevex.favorite.icon.presentation.model.mapper.FavoriteIconEventTrackingMapper
import com.fenlelia.lantevex.favorite.icon.presentation.viewmodel.FavoriteIconSideEffect
import com.fenlelia.lantevex.favorite.icon.presentation.viewmodel.FavoriteIconViewModel
import com.fenlelia.lantevex.favoriteicon.ui.components.LantevexConfirmRemoveFavoriteModal
import com.fenlelia.realestate.presentation.viewmodel.extensions.handleSideEffect
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.base.ExtraDelegate
import com.zalsafen.lantevex.base.utils.extensions.longToast
import com.zalsafen.lantevex.base.utils.extensions.toDecimalFormat
import com.zalsafen.lantevex.bottombar.view.ui.BottomBarActivity
import com.zalsafen.lantevex.navigation.bottombar.Tab
import com.zalsafen.lantevex.navigation.demands.model.DemandMatchedListArguments
import com.zalsafen.lantevex.navigation.favorites.FavoriteAssignationNavigation
import com.zalsafen.lantevex.navigation.favorites.FavoriteNewAssignationNavigation
import com.zalsafen.lantevex.property.ui.model.PropertyIconSharePresentationModel
import com.zalsafen.lantevex.propertyCard.view.CardBaseDelegateAdapter
import com.zalsafen.lantevex.propertyCard.view.model.AlertsFiltersSuggestionUiModel
import com.zalsafen.lantevex.propertyCard.view.model.ItemPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyEntryViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import timber.log.Timber

/**
 * Acts as the presenter's view. Every DemandMatchesView call lands here and is turned into view
 * visibility changes or Compose state writes.
 */
class DemandMatchesListActivity :
    BottomBarActivity(),
    DemandMatchesView {

    /**
     * Shared with MatchesList so that favorite taps on cards emit the side effects handled at the
     * end of onCreate.
     */
    private val favoriteIconViewModel: FavoriteIconViewModel by viewModel()
    private val favoriteIconEventTrackingMapper: FavoriteIconEventTrackingMapper by inject()
    /**
     * Assigned as the first step of onCreate after super. Any access before that throws
     * UninitializedPropertyAccessException, which is why the card delegate and the click lambdas
     * only touch it lazily.
     */
    private lateinit var presenter: DemandMatchesListPresenter

    private val toolbar by bindView<ComposeView>(com.zalsafen.lantevex.baseui.R.id.tool_bar)
    private val demandsMatchesList by bindView<ComposeView>(R.id.demandsMatchesList)
    private val showAllResultsButtonComposeView: ComposeView by bindView(R.id.btnAllResultsComposeView)
    private val bannerFeedbackCompose by bindView<ComposeView>(R.id.bannerFeedbackCompose)
    private val loader by bindView<ComposeView>(R.id.loader)
    /**
     * Single container reused for the generic error, the internet error and the empty-results
     * layout. Each caller replaces its content before showViewAsError makes it visible.
     */
    private val listDemandsResultDataError by bindView<ComposeView>(R.id.listDemandsResultDataError)

    // Toolbar texts, observed by the toolbar composable
    private var toolbarTitle by mutableStateOf<TextValue?>(RawString(""))
    /**
     * A null subtitle reaches SmallToolbar as null, because setupUi maps it with ?.let.
     * renderEmptyData relies on this to drop the subtitle.
     */
    private var toolbarSubtitle by mutableStateOf<TextValue?>(null)
    /**
     * While non-null, the list composable also draws the confirm-remove modal. Every modal action
     * sets it back to null, which removes the modal on the next recomposition.
     */
    private var confirmRemoveFavoriteModal: ConfirmRemoveFavoritePresentationModel? by mutableStateOf(null)
    /**
     * Lazy so the adapter is built on first composition of the list, after presenter has been
     * assigned.
     */
    private val cardBaseDelegate by lazy { createCardBaseDelegate() }
    /**
     * One MutableState shared by every banner content set in this class. It is raised when new
     * banner content is composed and lowered by the banner's action.
     */
    private val bannerVisibility = mutableStateOf(false)
    /**
     * Snapshot state list, so clear/addAll/replaceAll recompose MatchesList. Callers rebuild it in
     * place rather than reassigning the property, keeping the reference MatchesList received.
     */
    private var matchesItems = mutableStateListOf<PropertyEntryViewModel>()

    /**
     * Read from the EXTRA_DEMAND extra that createIntent writes. It is used for loading, for "show
     * all results", for tracking data and for resetting counters on destroy.
     */
    private val arguments by ExtraDelegate<DemandMatchedListArguments>(EXTRA_DEMAND)
    /**
     * No backing field: reading and writing go straight to the button view's visibility. This
     * means showViewAsList and showViewAsError override whatever the presenter set last.
     */
    override var showAllResultsButtonVisible: Boolean
        get() = showAllResultsButtonComposeView.isVisible
        set(value) {
            showAllResultsButtonComposeView.isVisible = value
        }

    override val tab: Tab = Tab.Alerts

    override val viewProvider: ViewProvider.ByLayout =
        ViewProvider.ByLayout(R.layout.list_demands_results)

    /**
     * Order matters: presenter first, then the Compose content, then bindView before onLoad and
     * before the data request. That way the first view callbacks find the UI already set up.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Koin receives this view and onNavigationResult as positional parameters for the
        // presenter definition. The presenter can then report navigation outcomes back to the
        // banner helpers.
        presenter = getKoinScope().get {
            parametersOf(
                this,
                ::onNavigationResult
            )
        }
        setupUi()
        presenter.bindView(this)
        presenter.onLoad()

        // Back notifies the presenter and then always finishes. The toolbar's up action also ends
        // here, through onSupportNavigateUp.
        addBackPressedCallback {
            presenter.onBackPressed()
            finish()
        }

        // Triggers the load whose result arrives as renderData, renderEmptyData or one of the
        // error callbacks.
        presenter.onGetDemandsMatching(arguments)

        bottomBarComponent.setShadowVisibility(false)

        // Side effects are collected in lifecycleScope. The two error kinds share one toast and
        // log line; the other kinds are forwarded to the presenter with the affected model.
        favoriteIconViewModel.sideEffect.handleSideEffect(lifecycleScope, this) { sideEffect ->
            when (sideEffect) {
                is FavoriteIconSideEffect.AddFavoriteError,
                is FavoriteIconSideEffect.RemoveFavoriteError -> {
                    longToast(com.zalsafen.lantevex.baseui.R.string.favorite_property_error_change_status)
                    Timber.w("Error change the status of favorite")
                }

                is FavoriteIconSideEffect.FavoriteAdded -> {
                    presenter.onFavoriteAdded(sideEffect.selectedModel)
                }

                is FavoriteIconSideEffect.FavoriteRemoved -> {
                    presenter.onFavoriteRemoved(sideEffect.unSelectedModel)
                }

                is FavoriteIconSideEffect.AskForRemoveFavoriteConfirmation -> {
                    presenter.onAskForRemoveFavoriteConfirmation(sideEffect.selectedModel)
                }
            }
        }
    }

    override fun onDestroy() {
        // Runs before super.onDestroy on every destruction of this activity, resetting the
        // counters for the demand id from the intent arguments.
        presenter.resetMatchedCounters(arguments.id)
        super.onDestroy()
    }

    override fun onSupportNavigateUp(): Boolean {
        // Dispatching back rather than calling finish directly makes the callback registered in
        // onCreate run, so presenter.onBackPressed is not skipped.
        onBackPressedDispatcher.onBackPressed()
        return true
    }

    /**
     * Fills each ComposeView once. Later changes reach the screen only through the state fields
     * the composables read, or through view visibility.
     */
    private fun setupUi() {
        toolbar.setContent {
            RETheme {
                // Reading toolbarTitle and toolbarSubtitle inside composition makes writes from
                // showViewAsList and renderEmptyData redraw the toolbar.
                SmallToolbar(
                    title = toolbarTitle?.let { TextValueResolver(textValue = it) },
                    subtitle = toolbarSubtitle?.let { TextValueResolver(textValue = it) },
                    isLeftIconVisible = true,
                    isRightIconVisible = false,
                    onLeftIconClick = {
                        presenter.onCloseClick()
                    },
                    onRightIconClick = {}
                )
            }
        }
        showAllResultsButtonComposeView.setContent {
            RETheme {
                Box(modifier = Modifier.padding(REDimensions.Spacing200)) {
                    // Tapping hands the original intent arguments to the presenter, which decides
                    // where to navigate.
                    FilledPrimaryButton(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentWidth(align = Alignment.CenterHorizontally),
                        onClick = {
                            presenter.onShowAllResults(arguments)
                        },
                        content = {
                            Text(
                                textAlign = TextAlign.Center,
                                text = TextValueResolver(
                                    textValue = TextValue.ResId(
                                        com.zalsafen.lantevex.search.filters.R.string.see_properties
                                    )
                                )
                            )
                        }
                    )
                }
            }
        }
        loader.setContent {
            REProgress()
        }
        // Besides the list, this content hosts the remove-favorite modal, since both depend on
        // state owned by this activity.
        demandsMatchesList.setContent {
            RETheme {
                ProvideOpenAdDimensions {
                    MatchesList(
                        matchesItems = matchesItems,
                        onScrolledByUser = {
                            // Intentionally left empty
                        },
                        cardBaseDelegate = cardBaseDelegate,
                        favoriteIconViewModel = favoriteIconViewModel,
                        favoriteIconEventTrackingMapper = favoriteIconEventTrackingMapper,
                        alertTrackingData = arguments.alertTrackingData,
                        onPulsarFavoritesList = {}
                    )
                }
            }

            // Local copy so the modal callbacks keep a non-null model even after
            // confirmRemoveFavoriteModal is cleared by one of them.
            val modalConfirm = confirmRemoveFavoriteModal

            if (modalConfirm != null) {

                val isVisible = mutableStateOf(true)

                LantevexConfirmRemoveFavoriteModal(
                    isModalVisible = isVisible,
                    onAcceptButtonPressed = {
                        favoriteIconViewModel.confirmRemoveFavorite(modalConfirm.favoriteIconPresentationModel)
                        confirmRemoveFavoriteModal = null
                    },
                    onViewFavoritesButtonPressed = {
                        presenter.goToFavoritePartialRemove(modalConfirm.favoriteAssignationArguments)
                        confirmRemoveFavoriteModal = null
                    },
                    onCancelButtonPressed = {
                        confirmRemoveFavoriteModal = null
                    },
                    onDismissModal = {
                        confirmRemoveFavoriteModal = null
                    }
                )
            }
        }
    }

    /**
     * Card callbacks that need this screen are forwarded to the presenter.
     */
    private fun createCardBaseDelegate() = object : CardBaseDelegateAdapter() {
        override fun onSharePressed(
            share: PropertyIconSharePresentationModel,
            index: Int
        ) {
            presenter.onSharePressed(share)
        }

        override fun onConfigureFrequencyPressed() {
            presenter.onConfigureFrequencyPressed()
        }

        override fun onApplyFiltersToAlert() {
            // Passes the result launcher so that a saved filter change returns to
            // registerForResult and triggers onFiltersApplied.
            presenter.onApplyFiltersToAlert(registerForResult)
        }
    }

    override fun showLoading() {
        loader.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        loader.visibility = View.GONE
    }

    // Refreshes the list when filters were applied to the alert
    private val registerForResult = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            // Only the presence of the "savedSearchId" extra is checked; its value is not read.
            // Results that are cancelled, or that come without data or that key, leave the list
            // untouched.
            if (data != null && data.hasExtra("savedSearchId")) {
                onFiltersApplied()
            }
        }
    }

    /**
     * Favorite assignation screens answer through request codes. Each known code goes to its
     * navigation parser with the matching feedback helpers, and any other code falls to super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request codes of the favorite assignation flows
        when (requestCode) {
            20001 -> {
                // The three callbacks cover the empty, single-list and multiple-list outcomes,
                // each ending in a success banner.
                FavoriteAssignationNavigation.parseOnActivityResult(
                    resultCode,
                    data,
                    ::showFavoriteEmptyAssignationFeedback,
                    ::showSingleAssignationFeedback,
                    ::showMultipleAssignationFeedback
                )
            }

            20000 -> {
                // The extra Int and String values of the new-assignation results are ignored. Only
                // the list name is shown, and only for a single group.
                FavoriteNewAssignationNavigation.parseOnActivityResult(
                    resultCode,
                    data,
                    onSingleGroupAssignation = { name: String, _: Int, _: String ->
                        showSingleAssignationFeedback(name)
                    },
                    onMultipleGroupAssignation = { _: Int, _: String ->
                        showMultipleAssignationFeedback()
                    }
                )
            }

            else -> {
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    private fun showFavoriteEmptyAssignationFeedback() {
        showFavoriteAssignationFeedback(getString(com.zalsafen.lantevex.baseui.R.string.favorite_empty_assignation_success_feedback))
    }

    private fun showMultipleAssignationFeedback() {
        showFavoriteAssignationFeedback(getString(com.zalsafen.lantevex.baseui.R.string.favorite_multiple_assignations_success_feedback))
    }

    private fun showSingleAssignationFeedback(name: String) {
        showFavoriteAssignationFeedback(
            getString(
                com.zalsafen.lantevex.baseui.R.string.favorite_single_assignation_success_feedback,
                name
            )
        )
    }

    /**
     * Replaces whatever banner content was set before, so only the latest feedback is shown. Its
     * close action lowers the shared bannerVisibility.
     */
    private fun showFavoriteAssignationFeedback(assignationSucceedText: String) {
        bannerFeedbackCompose.setContent {
            RETheme {
                BannerFeedback(
                    modifier = Modifier.fillMaxSize(),
                    bannerFeedbackState = BannerFeedbackState(
                        id = 0,
                        text = TextValue.Raw(assignationSucceedText),
                        contentDescriptionActionLabel = TextValue.Raw(""),
                        action = { bannerVisibility.value = false }
                    ),
                    isVisible = bannerVisibility
                )
            }
            // Raised from inside the content lambda, so the banner becomes visible once this new
            // content is composed.
            bannerVisibility.value = true
        }
    }

    /**
     * Same banner mechanism as the assignation feedback, but with the success variant, an OK icon
     * and a fixed string resource.
     */
    private fun showFiltersAppliedFeedback() {
        bannerFeedbackCompose.setContent {
            RETheme {
                BannerFeedback(
                    modifier = Modifier.fillMaxSize(),
                    bannerFeedbackState = BannerFeedbackState(
                        id = 0,
                        icon = Icons.F.Ok,
                        text = TextValue.ResId(R.string.alerts_filters_applied),
                        contentDescriptionActionLabel = TextValue.Raw(""),
                        action = { bannerVisibility.value = false }
                    ),
                    variant = com.fenlelia.android.compose.designsystem.ui.containers.banners.BannerVariant.Success,
                    isVisible = bannerVisibility
                )
            }
            bannerVisibility.value = true
        }
    }

    override fun showGenericError() {
        this.listDemandsResultDataError.setContent {
            // Each error kind shows its own error-code string resource in the shared error
            // container.
            ListDemandsResultsDataError(
                errorCode = R.string.list_demands_results_error_code_1000
            )
        }
        showViewAsError()
    }

    override fun showInternetError() {
        this.listDemandsResultDataError.setContent {
            ListDemandsResultsDataError(
                errorCode = R.string.list_demands_results_internet_connection_error_code_1001
            )
        }
        showViewAsError()
    }

    /**
     * The error state hides both the list and the button, whatever showAllResultsButtonVisible
     * held before.
     */
    private fun showViewAsError() {
        listDemandsResultDataError.isVisible = true
        demandsMatchesList.isGone = true
        showAllResultsButtonComposeView.isGone = true
    }

    private fun showViewAsList(
        totalProperties: Int,
        name: String
    ) {
        listDemandsResultDataError.isGone = true
        demandsMatchesList.isVisible = true
        showAllResultsButtonComposeView.isVisible = true
        toolbarTitle = RawString(name)
        // The subtitle is the formatted count, a space and the list title string. With the
        // "#,###,##0" pattern, 1234567 becomes "1,234,567" in a locale that groups with commas,
        // and 0 stays "0".
        toolbarSubtitle = RawString(
            totalProperties.toDecimalFormat("#,###,##0") +
                " " +
                getString(com.zalsafen.lantevex.baseui.R.string.ListTitle)
        )
    }

    /**
     * The items are swapped before the list becomes visible, so the list is never shown holding
     * the previous data.
     */
    override fun renderData(demandsMatchingViewModel: DemandsMatchingViewModel) {
        matchesItems.clear()
        matchesItems.addAll(demandsMatchingViewModel.items)
        showViewAsList(
            name = demandsMatchingViewModel.name,
            totalProperties = demandsMatchingViewModel.propertiesCount
        )
    }

    /**
     * The empty case reuses the error layout path. It blanks the title, removes the subtitle, and
     * puts NoResultsLayout into the error container.
     */
    override fun renderEmptyData() {
        toolbarTitle = RawString("")
        toolbarSubtitle = null
        this.listDemandsResultDataError.setContent {
            NoResultsLayout()
        }
        showViewAsError()
    }

    override fun onFrequencyUpdated(item: PropertyEntryViewModel) {
        // Replaces the first entry with the updated item and keeps the rest in order, so [A, B, C]
        // becomes [item, B, C]. The list must not be empty: removeAt(0) on an empty list throws
        // IndexOutOfBoundsException.
        val items = listOf(item) + matchesItems.toMutableList().apply {
            removeAt(0)
        }
        matchesItems.clear()
        matchesItems.addAll(items)
    }

    private fun onFiltersApplied() {
        // Removes every filters-suggestion entry, visible or not, before showing the
        // filters-applied banner.
        val items = matchesItems.filterNot { it is AlertsFiltersSuggestionUiModel }
        matchesItems.clear()
        matchesItems.addAll(items)
        showFiltersAppliedFeedback()
    }

    override fun setBottomBarAlertsBadge(counter: Int) {
        bottomBarComponent.setAlertsBadge(counter)
    }

    override fun close() {
        finish()
    }

    override fun onAskForRemoveFavoriteConfirmation(
        presentationModel: ConfirmRemoveFavoritePresentationModel
    ) {
        confirmRemoveFavoriteModal = presentationModel
    }

    override fun changeStatusFavorite(favoriteIcon: FavoriteIconPresentationModel) {
        // Every property item whose propertyKey matches is updated, so duplicates change together.
        // A Selected model marks the icon selected with its favoriteId; any other model unselects
        // it; non-property items are kept as they are.
        matchesItems.replaceAll { item ->
            when {
                item is ItemPresentationModel.Property &&
                    item.propertyKey == favoriteIcon.propertyKey ->
                    item.copy(
                        favoriteIcon =
                            if (favoriteIcon is FavoriteIconPresentationModel.Selected) {
                                item.favoriteIcon.toSelected(favoriteIcon.favoriteId)
                            } else {
                                item.favoriteIcon.toUnselected()
                            }
                    )

                else -> item
            }
        }
    }

    private fun onNavigationResult(result: DemandMatchesNavigationResult) {
        // Presenter-reported outcomes end in the same feedback helpers as onActivityResult, so
        // both paths show identical banners.
        when (result) {
            DemandMatchesNavigationResult.FavoriteEmptyAssignation -> showFavoriteEmptyAssignationFeedback()
            DemandMatchesNavigationResult.FavoriteMultipleAssignation -> showMultipleAssignationFeedback()
            is DemandMatchesNavigationResult.FavoriteSingleAssignation -> showSingleAssignationFeedback(result.listName)
        }
    }

    companion object {
        private const val EXTRA_DEMAND = "demand"

        fun createIntent(context: Context, arguments: DemandMatchedListArguments): Intent {
            return Intent(context, DemandMatchesListActivity::class.java).apply {
                // NEW_TASK with CLEAR_TASK clears the target task first, so this activity starts
                // as its root and back from it leaves that task.
                flags =
                    Intent.FLAG_ACTIVITY_NEW_TASK.or(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                putExtra(EXTRA_DEMAND, arguments)
            }
        }
    }
}

private const val PROPERTIES_TITLE_PATTERN = "#,###,##0"
