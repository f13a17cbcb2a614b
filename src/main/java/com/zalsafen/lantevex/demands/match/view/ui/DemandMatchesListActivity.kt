/*
 * Shows the properties matched by one saved search in a recycler list, with the search arriving as
 * DemandMatchedListArguments in the launching intent. The activity is the DemandMatchesView that
 * DemandMatchesListPresenter drives. onCreate binds the presenter, asks it for the matches and
 * routes list impressions, card taps and back presses to presenter calls. The presenter answers
 * through renderData, renderEmptyData, the error methods and the loading toggles. Results from the
 * frequency, favorite and filter screens come back through onActivityResult or the registered
 * launcher, and either patch adapter rows or show an auto-dismissing success banner.
 */
package com.zalsafen.lantevex.demands.match.view.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.fenlelia.android.extensions.activity.bindOptionalView
import com.fenlelia.android.extensions.activity.bindView
import com.fenlelia.android.extensions.lifecycle.addBackPressedCallback
import com.fenlelia.lantevex.theme.LantevexTheme
import com.fenlelia.spain.impressiontracker.trackImpressions
import com.zalsafen.lantevex.base.ExtraDelegate
import com.zalsafen.lantevex.base.ui.compose.view.components.AutoDismissBannerComposeComponent
import com.zalsafen.lantevex.base.ui.compose.view.components.BannerViewType
import com.zalsafen.lantevex.base.ui.imageProvider.ImageLoader
import com.zalsafen.lantevex.baseui.R
import com.zalsafen.lantevex.bottombar.view.ui.BottomBarActivity
import com.zalsafen.lantevex.demands.frequency.data.datasource.api.model.AlertFrequency
import com.zalsafen.lantevex.demands.match.view.DemandMatchesView
import com.zalsafen.lantevex.demands.match.view.model.DemandsMatchingViewModel
import com.zalsafen.lantevex.demands.match.view.presenter.DemandMatchesListPresenter
import com.zalsafen.lantevex.demands.match.view.ui.components.DemandMatchesListButton
import com.zalsafen.lantevex.error.IErrorViewComponent
import com.zalsafen.lantevex.navigation.bottombar.Tab
import com.zalsafen.lantevex.navigation.demands.model.AlertFrequencyArgument
import com.zalsafen.lantevex.navigation.demands.model.DemandMatchedListArguments
import com.zalsafen.lantevex.navigation.favorites.FavoriteAssignationNavigation
import com.zalsafen.lantevex.navigation.favorites.FavoriteNewAssignationNavigation
import com.zalsafen.lantevex.property.ui.model.PropertyIconSharePresentationModel
import com.zalsafen.lantevex.propertyCard.adapter.PropertiesAdapter
import com.zalsafen.lantevex.propertyCard.view.CardBaseDelegateAdapter
import com.zalsafen.lantevex.propertyCard.view.model.AlertsFiltersSuggestionUiModel
import com.zalsafen.lantevex.propertyCard.view.model.AlertsFrequencyListItemViewModel
import com.zalsafen.lantevex.propertyCard.view.model.ItemViewModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyEntryViewModel
import com.zalsafen.lantevex.toolbar.view.ui.extensions.renderInfo
import com.zalsafen.lantevex.toolbar.view.ui.extensions.setUpToolbar
import com.zalsafen.lantevex.uikit.PropertiesRecyclerView
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.parametersOf

/**
 * T is the type of the error view looked up by id, and it must be both a View and an
 * IErrorViewComponent so it can be shown, hidden and filled with error content.
 */
class DemandMatchesListActivity<T> : BottomBarActivity(), DemandMatchesView where T : View, T : IErrorViewComponent {

    private val toolbar: Toolbar? by bindOptionalView(R.id.toolbar_widget)
    /**
     * Resolved from the Koin scope with the activity as parameter the first time the adapter is
     * built, which happens in setUpList during onCreate.
     */
    private val imageLoader: ImageLoader by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get(ImageLoader::class, null) {
            parametersOf(this)
        }
    }
    private val demandsMatchesList: PropertiesRecyclerView by bindView(com.zalsafen.lantevex.savedsearchui.R.id.demandsMatchesList)
    private val showAllResultsButtonComposeView: ComposeView by bindView(com.zalsafen.lantevex.savedsearchui.R.id.btnAllResultsComposeView)
    private val bannerFeedbackCompose: ComposeView by bindView(com.zalsafen.lantevex.savedsearchui.R.id.bannerFeedbackCompose)
    private val progressBar: View by bindView(R.id.progress_bar)
    /**
     * Created lazily from Koin with this activity as parameter, so the first access in onCreate
     * builds it; later accesses from callbacks reuse the same instance.
     */
    internal val presenter: DemandMatchesListPresenter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get(DemandMatchesListPresenter::class, null) {
            parametersOf(this)
        }
    }

    /**
     * Shared by both feedback banners, so showing one banner replaces the content and visibility
     * of the other; each banner's dismiss callback sets it back to false.
     */
    internal val bannerVisibility: MutableState<Boolean> = mutableStateOf(false)

    /**
     * Holds the rows that renderData, onFrequencyUpdated and onFiltersApplied replace; every one
     * of them clears and refills items and then calls notifyDataSetChanged.
     */
    internal val adapter: PropertiesAdapter by lazy {
        PropertiesAdapter(
            imageLoader,
            createCardBaseDelegate(),
            true
        )
    }

    /**
     * Read from the intent extra stored under DEMAND by createIntent; onCreate and onDestroy both
     * depend on it.
     */
    private val arguments by ExtraDelegate<DemandMatchedListArguments>(DEMAND)

    override val tab: Tab = Tab.Alerts

    /**
     * Registered as a field initializer so registration happens before the activity starts, which
     * the result API requires. It is handed to the presenter through onApplyFiltersToAlert.
     */
    private val registerForResult = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    )
    { result ->
        if (result.resultCode == RESULT_OK) {
            // Only a successful result whose intent carries SAVED_SEARCH_ID counts as filters
            // applied; a cancelled result or a missing extra leaves the list untouched.
            result.data?.let { intent ->
                if (intent.hasExtra(SAVED_SEARCH_ID)) {
                    onFiltersApplied()
                }
            }
        }
    }

    /**
     * The `!!` makes any use of the error helpers throw if the layout has no view with this id, so
     * the layout and T must stay in step.
     */
    private fun getErrorView() = findViewById<T>(com.zalsafen.lantevex.savedsearchui.R.id.ListDemandsResultDataError)!!

    override val viewProvider: BottomBarActivity.ViewProvider.ByLayout
        get() = ViewProvider.ByLayout(com.zalsafen.lantevex.savedsearchui.R.layout.list_demands_results)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The toolbar and the list adapter are set up before the presenter is bound and loaded, so
        // any render call coming from the presenter finds the adapter already attached.
        setUpToolbar(toolbar)
        setUpList()
        with(presenter) {
            bindView(this@DemandMatchesListActivity)
            onLoad()
        }
        showAllResultsButtonComposeView.setContent {
            LantevexTheme {
                // Passing presenter::onShowAllResultsClicked keeps the button's click handling in
                // the presenter; setShowAllResultsButtonVisible and the list/error switches only
                // toggle the host view.
                DemandMatchesListButton(presenter::onShowAllResultsClicked)
            }
        }
        // On back, the presenter is told first and then the activity finishes, so anything the
        // presenter does on exit runs before the activity is torn down.
        addBackPressedCallback {
            presenter.onBackPressed()
            finish()
        }

        // Loading begins here with the saved-search arguments; results arrive later through the
        // DemandMatchesView callbacks.
        presenter.onGetDemandsMatching(arguments)
        bottomBarComponent.setShadowVisibility(false)
    }

    override fun onDestroy() {
        // The matched counters for this saved search are reset whenever the activity is destroyed,
        // whether or not the user opened any result.
        presenter.resetMatchedCounters(arguments.id)
        super.onDestroy()
    }

    override fun onSupportNavigateUp(): Boolean {
        // Sends the toolbar up arrow through the dispatcher, so it runs the same callback as the
        // system back button: it notifies the presenter and finishes.
        onBackPressedDispatcher.onBackPressed()
        return true
    }

    private fun setUpList() {
        demandsMatchesList.adapter = adapter
        // Impressions collected for rows of the list are forwarded in batches to the presenter
        // while this activity is alive.
        demandsMatchesList.trackImpressions(
            this
        ) { impressions ->
            presenter.onImpressionsCollected(impressions)
        }
    }

    private fun createCardBaseDelegate(): CardBaseDelegateAdapter = object : CardBaseDelegateAdapter() {
        // Taps on rows that are not PropertyItemViewModel, such as banner rows, fail the safe cast
        // and are ignored. The promotion-banner flag is not used.
        override fun onPropertyClick(position: Int, clickedOnPromotionBanner: Boolean) {
            (adapter.getItem(position) as? ItemViewModel.PropertyItemViewModel)?.let { property ->
                presenter.onPropertyClick(property.propertyKey)
            }
        }

        override fun onSharePressed(share: PropertyIconSharePresentationModel, index: Int) {
            presenter.onSharePressed(share)
        }

        // Unchecking a favorite shows the same "empty assignation" banner as cancelling the
        // assignation screen.
        override fun onFavoriteUnchecked() {
            showFavoriteEmptyAssignationFeedback()
        }

        override fun onConfigureFrequencyPressed() {
            presenter.onConfigureFrequencyPressed()
        }

        override fun onApplyFiltersToAlert() {
            presenter.onApplyFiltersToAlert(registerForResult)
        }
    }

    /**
     * Maps the navigation-layer frequency extra to the API model one case at a time. A missing
     * extra gives null, so nothing is updated.
     */
    private fun Intent.getNewFrequency(): AlertFrequency? = (this.getParcelableExtra<AlertFrequencyArgument>(ALERT_FREQUENCY_UPDATE))?.let { alertFrequencyArgument ->
        when (alertFrequencyArgument) {
            AlertFrequencyArgument.Immediate -> AlertFrequency.Immediate
            AlertFrequencyArgument.Daily -> AlertFrequency.Daily
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The request code picks the source screen; codes this activity does not handle fall
        // through to the superclass.
        when (requestCode) {
            REQUEST_CODE_EDIT_FREQUENCY -> {
                // Null data or an intent without a frequency leaves the list unchanged; otherwise
                // the presenter gets the new frequency and may call onFrequencyUpdated.
                data?.getNewFrequency()?.let { newFrequency ->
                    presenter.onFrequencyUpdated(newFrequency)
                }
            }

            REQUEST_CODE_FAVORITE_NEW_ASSIGNATION -> {
                FavoriteNewAssignationNavigation.parseOnActivityResult(
                    resultCode = resultCode,
                    data = data,
                    onAssignationSave = { listName, _, _ ->
                        showFavoriteAssignationFeedback(
                            getString(R.string.favorite_single_assignation_success_feedback, listName)
                        )
                    },
                    onAssignationSaveMultiple = { _, _ ->
                        showFavoriteAssignationFeedback(
                            getString(R.string.favorite_multiple_assignations_success_feedback)
                        )
                    }
                )
            }

            REQUEST_CODE_FAVORITE_ASSIGNATION -> {
                FavoriteAssignationNavigation.parseOnActivityResult(
                    resultCode = resultCode,
                    data = data,
                    onAssignationCanceled = {
                        showFavoriteEmptyAssignationFeedback()
                    },
                    onAssignationSave = { listName ->
                        showFavoriteAssignationFeedback(
                            getString(R.string.favorite_single_assignation_success_feedback, listName)
                        )
                    },
                    onAssignationSaveMultiple = {
                        showFavoriteAssignationFeedback(
                            getString(R.string.favorite_multiple_assignations_success_feedback)
                        )
                    }
                )
            }

            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun showFavoriteEmptyAssignationFeedback() {
        showFavoriteAssignationFeedback(
            getString(R.string.favorite_empty_assignation_success_feedback)
        )
    }

    override fun renderData(demandsMatchingViewModel: DemandsMatchingViewModel) {
        val items = demandsMatchingViewModel.items
        showViewAsList(demandsMatchingViewModel.propertiesCount, demandsMatchingViewModel.name)

        // Banner rows (frequency and filters suggestion) are drawn without item decoration
        val viewsWithoutDecorator = demandsMatchesList.viewsWithoutDecorator
        // Finds the first frequency row and the first filters-suggestion row so their indices can
        // be added to the list's undecorated positions before the new items are bound.
        val frequencyIndex = items.indexOfFirst { item -> item is AlertsFrequencyListItemViewModel }
        val filtersSuggestionIndex = items.indexOfFirst { item -> item is AlertsFiltersSuggestionUiModel }
        viewsWithoutDecorator.add(frequencyIndex)
        viewsWithoutDecorator.add(filtersSuggestionIndex)

        // The adapter's list is replaced in full rather than merged, so any earlier frequency or
        // filter edits are dropped by a new render.
        adapter.items.clear()
        adapter.items.addAll(items)
        adapter.notifyDataSetChanged()
    }

    private fun showViewAsList(totalProperties: Int, name: String) {
        getErrorView().isGone = true
        demandsMatchesList.isVisible = true
        showAllResultsButtonComposeView.isVisible = true
        // toolbar is nullable here, so renderInfo must accept a null toolbar when the layout has
        // none.
        toolbar.renderInfo(totalProperties, name)
    }

    override fun showGenericError() {
        val errorTitle = getString(R.string.error_generic_title)
        val errorDescription = getString(R.string.error_generic_description)
        getErrorView().fillDataError(R.drawable.illustration_error, errorTitle, errorDescription)
        showViewAsError()
    }

    override fun showInternetError() {
        val errorTitle = getString(R.string.connectionInternetFailedTitle)
        val errorDescription = getString(R.string.connectionInternetFailed)
        getErrorView().fillDataError(R.drawable.illustrations_no_connection, errorTitle, errorDescription)
        showViewAsError()
    }

    override fun showLoading() {
        progressBar.isVisible = true
    }

    override fun hideLoading() {
        progressBar.isGone = true
    }

    /**
     * Empty results reuse the error view with the no-data texts, and the toolbar title is blanked
     * so no search name appears over them.
     */
    override fun renderEmptyData() {
        toolbar?.title = ""
        val errorTitle = getString(com.zalsafen.lantevex.properties.R.string.ListNoData1)
        val errorDescription = getString(com.zalsafen.lantevex.properties.R.string.ListNoData2)
        getErrorView().fillDataError(R.drawable.illustration_error, errorTitle, errorDescription)
        showViewAsError()
    }

    // Replaces the first row (the frequency banner) with the updated item
    override fun onFrequencyUpdated(item: PropertyEntryViewModel) {
        // `apply` removes row 0 from the live adapter list and `+` copies the rest into a new
        // list, so the clear below does not erase it. For example, rows [frequency, A, B] become
        // [item, A, B]. This relies on row 0 being the frequency row.
        val list = listOf(item) + adapter.items.apply { removeAt(0) }

        adapter.items.clear()
        adapter.items.addAll(list)
        adapter.notifyDataSetChanged()
    }

    /**
     * The reverse of showViewAsList: the error view is shown and both the list and the show-all
     * button are hidden, while the toolbar stays as it was.
     */
    private fun showViewAsError() {
        getErrorView().isVisible = true
        demandsMatchesList.isGone = true
        showAllResultsButtonComposeView.isGone = true
    }

    private fun showFavoriteAssignationFeedback(message: String) {
        // Each call replaces the ComposeView content with a new banner and sets the shared
        // visibility state to true; the component dismisses itself and then sets it back to false.
        bannerFeedbackCompose.setContent {
            LantevexTheme {
                AutoDismissBannerComposeComponent(
                    bannerVisibilityState = bannerVisibility,
                    lifecycle = lifecycleScope,
                    description = message,
                    style = BannerViewType.success,
                    onBannerDismiss = { bannerVisibility.value = false }
                )
            }
            bannerVisibility.value = true
        }
    }

    override fun setBottomBarAlertsBadge(counter: Int) {
        bottomBarComponent.setAlertsBadge(counter)
    }

    private fun onFiltersApplied() {
        // filterNot builds a new list without the filters-suggestion row, so clearing the adapter
        // afterwards is safe. For example, [frequency, suggestion, A] becomes [frequency, A].
        val list = adapter.items.filterNot { item -> item is AlertsFiltersSuggestionUiModel }

        adapter.items.clear()
        adapter.items.addAll(list)
        adapter.notifyDataSetChanged()
        showFiltersAppliedFeedback()
    }

    private fun showFiltersAppliedFeedback() {
        bannerFeedbackCompose.setContent {
            LantevexTheme {
                AutoDismissBannerComposeComponent(
                    bannerVisibilityState = bannerVisibility,
                    lifecycle = this@DemandMatchesListActivity.lifecycleScope,
                    description = stringResource(com.zalsafen.lantevex.properties.R.string.demands_add_filters_feedback),
                    style = BannerViewType.success,
                    onBannerDismiss = { bannerVisibility.value = false }
                )
            }
            bannerVisibility.value = true
        }
    }

    override fun setShowAllResultsButtonVisible(visible: Boolean) {
        showAllResultsButtonComposeView.isVisible = visible
    }

    override fun close() {
        finish()
    }

    companion object {
        private const val DEMAND = "demand"
        private const val SAVED_SEARCH_ID = "savedSearchId"
        private const val ALERT_FREQUENCY_UPDATE = "new_frequency"
        /**
         * These request codes tell onActivityResult which screen sent a result; each must differ
         * from the codes handled by the superclass.
         */
        private const val REQUEST_CODE_EDIT_FREQUENCY = 553
        private const val REQUEST_CODE_FAVORITE_NEW_ASSIGNATION = 20000
        private const val REQUEST_CODE_FAVORITE_ASSIGNATION = 20001

        fun createIntent(
            context: Context,
            arguments: DemandMatchedListArguments,
        ) = Intent(context, DemandMatchesListActivity::class.java).apply {
            // NEW_TASK together with CLEAR_TASK clears the existing task, so this activity starts
            // as the root of a fresh task and back leaves the app unless another screen is opened
            // first.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            putExtra(DEMAND, arguments)
        }
    }
}
