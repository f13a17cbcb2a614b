/*
 * Runs a location search screen: the user types a place, sees suggestions, recent searches and
 * shortcut cards for commuting time, drawing on a map and searching near their position, all drawn
 * with Compose inside a view-binding layout. onCreate sets up the view model, the search router
 * and the side-effect handler, and bind builds the UI from the view model's state flow. User
 * actions call view model methods, and the view model replies with side effects that onCreate
 * sends to close, goBack, showLatestSearches, the error toasts or the router. suggestText is
 * shared by the search box and the clear callback in bind. close either asks the view model to
 * open properties or returns the typed text as an activity result.
 */
package com.zalsafen.lantevex.suggest.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.annotation.DrawableRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.fenlelia.android.extensions.lifecycle.addBackPressedCallback
import com.fenlelia.android.extensions.view.RawString
import com.fenlelia.lantevex.search.router.infraestructure.di.SearchRouter
import com.fenlelia.lantevex.search.router.infraestructure.di.SearchRouterResult
import com.fenlelia.lantevex.suggest.ui.components.R.drawable.commuting_time
import com.fenlelia.lantevex.suggest.ui.components.R.drawable.draw_on_map
import com.fenlelia.lantevex.suggest.ui.components.R.drawable.near_my_location
import com.fenlelia.lantevex.suggest.ui.components.R.string.commuting_time_subtitle
import com.fenlelia.lantevex.suggest.ui.components.R.string.commuting_time_title
import com.fenlelia.lantevex.suggest.ui.components.R.string.draw_on_map_subtitle
import com.fenlelia.lantevex.suggest.ui.components.R.string.draw_on_map_title
import com.fenlelia.lantevex.suggest.ui.components.R.string.near_my_location_subtitle
import com.fenlelia.lantevex.suggest.ui.components.R.string.near_my_location_title
import com.fenlelia.lantevex.suggest.ui.components.SuggestSearchTypeCard
import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.lantevex.ui.components.LantevexLoading
import com.fenlelia.lantevex.ui.components.TopBarComponent
import com.fenlelia.realestate.presentation.viewmodel.extensions.handleSideEffect
import com.fenlelia.realestate.theme.RETheme
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.single.BasePermissionListener
import com.karumi.dexter.listener.single.SnackbarOnDeniedPermissionListener
import com.zalsafen.lantevex.base.BaseActivity
import com.zalsafen.lantevex.base.ExtraDelegate
import com.zalsafen.lantevex.base.utils.extensions.longToast
import com.zalsafen.lantevex.navigation.suggest.SuggestArguments
import com.zalsafen.lantevex.permission.RequestCurrentPositionHelper
import com.zalsafen.lantevex.suggest.R
import com.zalsafen.lantevex.suggest.databinding.ActivitySuggestBinding
import com.zalsafen.lantevex.suggest.view.adapter.SuggestPoiResource
import com.zalsafen.lantevex.suggest.view.components.DialogActiveGPS
import com.zalsafen.lantevex.suggest.view.components.LocationEnabledChecker
import com.zalsafen.lantevex.suggest.view.components.RowSuggestItemLocation
import com.zalsafen.lantevex.suggest.view.components.RowSuggestItemLocationAllLevel
import com.zalsafen.lantevex.suggest.view.components.SuggestSearchHistory
import com.zalsafen.lantevex.suggest.view.model.SuggestItemViewModel
import com.zalsafen.lantevex.suggest.view.viewmodel.SuggestSideEffect
import com.zalsafen.lantevex.suggest.view.viewmodel.SuggestUiState
import com.zalsafen.lantevex.suggest.view.viewmodel.SuggestViewModel
import com.zalsafen.realestate.ui.components.RETextField
import com.zalsafen.realestate.ui.components.RETextFieldDefaults
import org.koin.android.ext.android.getKoinScope
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class SuggestActivity : BaseActivity() {

    /**
     * Koin builds the view model with this activity as a parameter. Every action in the Compose
     * tree and every back or close path goes through it.
     */
    private val viewModel: SuggestViewModel by viewModel { parametersOf(this) }
    /**
     * Built with this activity as a parameter. requestMyPosition uses it to run the location
     * permission request with the granted and denied listeners.
     */
    private val requestCurrentPositionHelper: RequestCurrentPositionHelper by inject { parametersOf(this) }
    /**
     * Maps a POI category to a drawable id for getIconFromModel.
     */
    private val suggestPoiResource: SuggestPoiResource by inject()

    /**
     * Read through ExtraDelegate under this key. The same arguments reach onViewShown, the back
     * callback, the search box, the commuting card and close.
     */
    private val suggestArgument: SuggestArguments by ExtraDelegate("INTENT_PARAM_SHOW_LATEST_SUGGESTIONS")

    /**
     * Backs the text field. SuggestSearchBox overwrites it with state.searchQuery on each
     * composition, so the field shows the view model's query whenever the box recomposes.
     */
    private val suggestText = mutableStateOf("")
    /**
     * Inflated on first access, which is binding.root in onCreate. requestMyPosition later uses
     * binding.suggestSearchView as the snackbar anchor.
     */
    private val binding: ActivitySuggestBinding by lazy {
        ActivitySuggestBinding.inflate(layoutInflater)
    }

    /**
     * Assigned in onCreate before the side-effect handler is attached. Only the
     * CommutingTimeClicked branch reads it, so reading it before onCreate would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var searchRouter: SearchRouter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs only when getCurrentView returns a view.
        getCurrentView()?.let { configureEdgeToEdge(it) }

        // Taken from the activity's Koin scope together with onSearchResultCallback, so results of
        // router flows such as commuting time setup come back to this screen.
        searchRouter = getKoinScope().get<SearchRouter> { parametersOf(this, ::onSearchResultCallback) }
        // The layout must be set before bind, because bind puts Compose content into
        // suggestSearchView from this binding.
        setContentView(binding.root)
        bind(binding, suggestArgument)

        // Gives the view model the launch arguments, so it can build the first state and decide
        // which cards and lists are visible.
        viewModel.onViewShown(suggestArgument)

        // Passes enabled = false to the extension. The lambda hands a back press to the view model
        // along with the launch arguments.
        addBackPressedCallback(enabled = false) {
            viewModel.onBackPressed(suggestArgument)
        }

        // Side effects are collected in lifecycleScope. Each one maps to one activity method.
        // CommutingTimeClicked opens the router, and the router's answer returns through
        // onSearchResultCallback.
        handleSideEffect(viewModel.sideEffect, lifecycleScope, this) {
            when (it) {
                is SuggestSideEffect.Close -> close(it.suggestText, it.isRadial, it.transaction, it.propertyType)
                is SuggestSideEffect.GoBack -> goBack()
                is SuggestSideEffect.ShowLatestSearches -> showLatestSearches(it.showSearchedWithFilters)
                is SuggestSideEffect.ShowGenericError -> showGenericError()
                is SuggestSideEffect.ShowInternetError -> showInternetError()
                is SuggestSideEffect.ShowNoLocationAvailableError -> showNoLocationAvailableError()
                is SuggestSideEffect.CommutingTimeClicked -> searchRouter.openCommutingTime(
                    it.pageType,
                    it.position
                )
            }
        }
    }

    /**
     * Draws the text field and the OK link. Typing "Ma" sends onSearchTextChanged("Ma",
     * arguments). Deleting down to "" calls emptyValue instead, which is the same callback the
     * clear icon uses. The caller decides what clearing does.
     */
    @Composable
    private fun SuggestSearchBox(
        arguments: SuggestArguments,
        state: SuggestUiState,
        emptyValue: () -> Unit
    ) {
        // The view model's query wins over the local value on each composition, so text that only
        // lives in suggestText does not survive a recomposition of the box.
        suggestText.value = state.searchQuery

        Row(
            modifier = Modifier
                .padding(
                    horizontal = 16.dp,
                    vertical = 0.dp
                )
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Receives the suggestText state itself rather than a plain string. Edits write back
            // into it through onValueChange.
            RETextField(
                value = suggestText,
                onValueChange = {
                    suggestText.value = it

                    if (it.isEmpty()) {
                        // An empty value never reaches onSearchTextChanged from here. Clearing is
                        // handled by the caller's emptyValue.
                        emptyValue()
                    } else {
                        // Non-empty text goes to the view model with the arguments, which drives
                        // the suggestions list.
                        viewModel.onSearchTextChanged(it, arguments)
                    }
                },
                modifier = Modifier
                    .height(48.dp)
                    .weight(1f)
                    .padding(start = 0.dp, top = 0.dp, end = 16.dp, bottom = 0.dp)
                    .testTag("SUGGEST_SEARCH_BOX_TAG"),
                leadingIcon = {
                    Icon(
                        painter = painterResource(R.drawable.ic_search),
                        contentDescription = null
                    )
                },
                trailingIcon = {
                    if (suggestText.value.isNotEmpty()) {
                        // Shown only while the field has text. Tapping it takes the same
                        // emptyValue path as deleting all the text.
                        Icon(
                            painter = painterResource(R.drawable.ic_close),
                            contentDescription = null,
                            modifier = Modifier
                                .size(20.dp)
                                .clickable {
                                    emptyValue()
                                },
                            tint = RETheme.colors.colorOnSurface
                        )
                    }
                },
                textStyles = RETextFieldDefaults.textFieldTextStyles(
                    textStyle = RETheme.typography.body1,
                    placeholderStyle = RETheme.typography.body1
                ),
                placeholder = stringResource(R.string.suggest_search_placeholder),
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                colors = RETextFieldDefaults.textFieldColors(
                    backgroundColor = RETheme.colors.colorBackgroundVariant,
                    onBackgroundColor = RETheme.colors.colorOnSurface,
                    disabledOnBackgroundColor = RETheme.colors.colorOnSurfaceDim3
                ),
            )
            // Confirms the search with the current suggestions instead of picking one.
            Text(
                text = stringResource(R.string.suggest_ok),
                modifier = Modifier.clickable {
                    // Sends the suggestedItems list captured at this composition. An empty list is
                    // still sent, and the view model decides what happens.
                    viewModel.onOkPressed(state.suggestedItems)
                },
                color = RETheme.colors.colorPrimary,
                style = RETheme.typography.link2
            )
        }
    }

    /**
     * Shows a spinner while state.isLoading is true. Otherwise it draws one row per suggested
     * item. Tapping a row sends that item to the view model.
     */
    @Composable
    private fun SuggestSearchesList(
        state: SuggestUiState
    ) {
        // Remembered so the scroll position survives recompositions while the list stays on
        // screen.
        val scrollState = rememberScrollState()

        Column(
            modifier = Modifier
                .verticalScroll(scrollState)
                .testTag("SUGGEST_VIEW"),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            if (state.isLoading) {
                LantevexLoading()
            } else {
                // AllLevel rows use only the subtitle icon. Location rows also get a trailing icon
                // and the child indicator flag. Both icons go through getIconFromModel, so a null
                // icon becomes a null id.
                state.suggestedItems.forEach { viewModelItem ->
                    when (viewModelItem) {
                        is SuggestItemViewModel.AllLevel -> RowSuggestItemLocationAllLevel(
                            title = viewModelItem.title,
                            subtitle = viewModelItem.subtitle?.title,
                            icon = getIconFromModel(viewModelItem.subtitle?.icon)
                        ) {
                            viewModel.onSuggestItemSelected(viewModelItem)
                        }

                        is SuggestItemViewModel.Location -> RowSuggestItemLocation(
                            title = viewModelItem.title,
                            subtitle = viewModelItem.subtitle?.title,
                            smallIcon = getIconFromModel(viewModelItem.subtitle?.icon),
                            showSliceIcon = viewModelItem.showIsChildIndicator,
                            trailingIcon = getIconFromModel(viewModelItem.icon),
                        ) {
                            viewModel.onSuggestItemSelected(viewModelItem)
                        }
                    }
                }
            }
        }
    }

    /**
     * Puts the whole Compose tree into suggestSearchView. The tree reads one state snapshot per
     * composition and sends user actions back to the view model.
     */
    private fun bind(
        binding: ActivitySuggestBinding,
        suggestArgument: SuggestArguments
    ) {
        with(binding) {
            suggestSearchView.setContent {
                RETheme {
                    // The flow is collected only while the lifecycle is at least STARTED. Each new
                    // state recomposes the tree below.
                    val state = viewModel.suggestStateFlow.collectAsStateWithLifecycle().value
                    Column(
                        modifier = Modifier
                            .padding(
                                start = 0.dp,
                                top = topPadding,
                                end = 0.dp,
                                bottom = 0.dp
                            ),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The back arrow goes through onSupportNavigateUp, which uses the same
                        // back dispatcher as a system back press.
                        TopBarComponent(
                            title = RawString(stringResource(R.string.suggest_title)),
                            onBackClick = { onSupportNavigateUp() }
                        )
                        Spacer(size = 16.dp)
                        // This trailing lambda is emptyValue. It runs when the text is deleted or
                        // the clear icon is tapped.
                        SuggestSearchBox(
                            arguments = suggestArgument,
                            state = state
                        ) {
                            // Cleared first, so the empty string sent below matches what the field
                            // shows.
                            suggestText.value = ""

                            // Sends "" to the view model, so the query it holds is reset as well.
                            viewModel.onSearchTextChanged(
                                searchText = suggestText.value,
                                suggestArgument = suggestArgument
                            )

                            // Uses the default true, so the history is requested including
                            // searches with filters.
                            showLatestSearches()
                        }

                        Spacer(size = 16.dp)
                        // Each card is drawn only when its flag is set. The spacer after it is
                        // skipped too, so hidden cards leave no gap.
                        if (state.isCommutingTimeVisible) {
                            SuggestSearchTypeCard(
                                modifier = Modifier
                                    .padding(
                                        horizontal = 16.dp,
                                        vertical = 0.dp,
                                    )
                                    .testTag("CommutingTime"),
                                painterId = commuting_time,
                                titleText = stringResource(commuting_time_title),
                                subtitleText = stringResource(commuting_time_subtitle),
                                onClick = {
                                    suggestArgument.origin?.let {
                                        // A null origin skips the call, so the card does nothing
                                        // in that case.
                                        viewModel.onCommutingTimePressed(it)
                                    }
                                }
                            )
                            Spacer(size = 16.dp)
                        }
                        // Goes to the map through the view model instead of opening anything from
                        // here.
                        if (state.isDrawInMapVisible) {
                            SuggestSearchTypeCard(
                                modifier = Modifier
                                    .padding(
                                        horizontal = 16.dp,
                                        vertical = 0.dp,
                                    )
                                    .testTag("DrawOnMap"),
                                painterId = draw_on_map,
                                titleText = stringResource(draw_on_map_title),
                                subtitleText = stringResource(draw_on_map_subtitle),
                                onClick = {
                                    viewModel.goToMap()
                                }
                            )
                            Spacer(size = 16.dp)
                        }
                        // Starts the permission check and the GPS check in requestMyPosition. No
                        // position is read directly here.
                        if (state.isSearchNearMyLocationVisible) {
                            SuggestSearchTypeCard(
                                modifier = Modifier
                                    .padding(
                                        horizontal = 16.dp,
                                        vertical = 0.dp,
                                    )
                                    .testTag("NearYou"),
                                painterId = near_my_location,
                                titleText = stringResource(near_my_location_title),
                                subtitleText = stringResource(near_my_location_subtitle),
                                onClick = {
                                    requestMyPosition()
                                }
                            )
                        }
                        // History taps go to the view model, which decides the next side effect.
                        if (state.showLatestSearches) {
                            SuggestSearchHistory(
                                onSearchHistoryItemSelected = {
                                    viewModel.onSearchHistoryItemSelected(it)
                                },
                                latestSuggestions = state.latestSearches
                            )
                        }
                        // Needs both the flag and a non-empty query, so clearing the text hides
                        // the list even if the flag stays true.
                        if (state.showListSearchesResult && state.searchQuery.isNotEmpty()) {
                            SuggestSearchesList(state = state)
                        }
                        // Fills the remaining space and centres the no-result message.
                        if (state.showNotFoundLocation) {
                            Box(
                                modifier = Modifier.fillMaxSize(),
                                contentAlignment = Alignment.Center
                            ) {
                                Text(
                                    text = stringResource(R.string.suggest_search_text_no_result),
                                    modifier = Modifier.padding(16.dp),
                                    style = RETheme.typography.body1
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * FromResource returns its id as is. Poi looks up a drawable by category through
     * suggestPoiResource. A null icon returns null, so a row can have no icon.
     */
    @DrawableRes
    private fun getIconFromModel(item: SuggestItemViewModel.Location.Icon?): Int? {
        return when (item) {
            is SuggestItemViewModel.Location.Icon.FromResource -> item.id
            is SuggestItemViewModel.Location.Icon.Poi -> suggestPoiResource.getImage(item.poiCategory)
            null -> null
        }
    }

    /**
     * Sends navigate-up through the back dispatcher, so enabled back callbacks run as they would
     * for a system back press. Returns true to mark it handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()

        return true
    }

    /**
     * The default true is used by the clear callback. The ShowLatestSearches side effect passes
     * its own flag.
     */
    fun showLatestSearches(showSearchedWithFilters : Boolean = true) {
        viewModel.onLatestSearchesShown(showSearchedWithFilters)
    }

    /**
     * If permission is granted but location is switched off, only the GPS dialog is shown. The
     * view model is asked for the position only when location is on. If permission is denied, a
     * snackbar with a settings button appears on suggestSearchView.
     */
    private fun requestMyPosition() {
        val onPermissionGranted = object : BasePermissionListener() {
            override fun onPermissionGranted(response: PermissionGrantedResponse) {
                if (!LocationEnabledChecker.isLocationEnabled(this@SuggestActivity)) {
                    DialogActiveGPS().show(this@SuggestActivity)
                } else {
                    viewModel.onGetMyPositionPressed()
                }
            }
        }
        val onPermissionDenied = SnackbarOnDeniedPermissionListener.Builder.with(
            binding.suggestSearchView,
            R.string.location_permission_denied_feedback
        )
            .withOpenSettingsButton(com.zalsafen.lantevex.baseui.R.string.action_settings)
            .build()

        // The helper decides which of the two listeners to call after the request.
        requestCurrentPositionHelper.request(
            onPermissionGranted,
            onPermissionDenied
        )
    }

    /**
     * Shown for the ShowGenericError side effect.
     */
    fun showGenericError() {
        longToast(R.string.suggest_generic_error)
    }

    /**
     * Shown when the view model reports that no location is available.
     */
    fun showNoLocationAvailableError() {
        longToast(R.string.suggest_no_location_available_error)
    }

    /**
     * Uses the shared connection-failure string from the base UI resources.
     */
    fun showInternetError() {
        longToast(com.zalsafen.lantevex.baseui.R.string.connectionInternetFailedTitle)
    }

    /**
     * Only OnCommutingTimeConfigured acts: once commuting time is set up, the screen continues to
     * the map. The other results are ignored here.
     */
    private fun onSearchResultCallback(result: SearchRouterResult) {
        when (result) {
            is SearchRouterResult.OnFiltersChangedResult -> { // no-op
            }

            is SearchRouterResult.OnLocationChanged -> { // no-op
            }

            is SearchRouterResult.OnAISearchNewFiltersApplied -> { // no-op
            }

            SearchRouterResult.OnCommutingTimeConfigured -> viewModel.goToMap()
        }
    }

    /**
     * For example, with origin HOME the view model gets goToProperties(HOME, transaction,
     * propertyType), and suggestText and isRadial are not used. With a null or other origin, the
     * activity returns suggestText and isRadial and finishes, and transaction and propertyType are
     * dropped.
     */
    fun close(suggestText: String, isRadial: Boolean, transaction: String, propertyType: String) {

        // These origins go straight to the property list instead of returning a result
        if (suggestArgument.origin != null && (
                    suggestArgument.origin == SuggestArguments.SuggestOrigin.HOME ||
                            suggestArgument.origin == SuggestArguments.SuggestOrigin.FAVORITES_LISTS ||
                            suggestArgument.origin == SuggestArguments.SuggestOrigin.FAVORITES_LIST ||
                            suggestArgument.origin == SuggestArguments.SuggestOrigin.NEWS_FEED
                    )
        ) {
            // The condition above guarantees origin is non-null here. The activity stays open and
            // lets the view model navigate.
            viewModel.goToProperties(suggestArgument.origin!!, transaction, propertyType)
        } else {
            // The caller reads these two extras under the same keys from the result intent.
            val intent = Intent()
            intent.putExtra("EXTRA_SUGGEST_TEXT_VALUE", suggestText)
            intent.putExtra("EXTRA_SUGGEST_IS_RADIAL_VALUE", isRadial)
            // The result is set before finish so the caller receives RESULT_OK with the extras.
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    /**
     * Routed through the dispatcher, so any enabled back callbacks run before the default back
     * behaviour.
     */
    fun goBack() {
        onBackPressedDispatcher.onBackPressed()
    }
}
