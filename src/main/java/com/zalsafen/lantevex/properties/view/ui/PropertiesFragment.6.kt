package com.zalsafen.lantevex.properties.view.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.core.app.ActivityCompat
import androidx.core.view.isVisible
import com.fenlelia.lantevex.account.presentation.social.FacebookSignInActivityDelegate
import com.fenlelia.lantevex.account.presentation.social.GoogleSignInActivityDelegate
import com.fenlelia.lantevex.properties.ui.components.LantevexSearchToolbar
import com.fenlelia.lantevex.properties.ui.components.model.LantevexSearchToolbarUiModel
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.advertisingui.saitama.SaitamaLoader
import com.zalsafen.lantevex.advertisingui.saitama.nativead.SaitamaClientNativeRendererRegistryProvider
import com.zalsafen.lantevex.advertisingui.saitama.nativead.card.CardNativeAdRenderer
import com.zalsafen.lantevex.base.ui.BindableFragment
import com.zalsafen.lantevex.base.ui.ExtrasArgument
import com.zalsafen.lantevex.base.ui.ReferrerArgument
import com.zalsafen.lantevex.base.ui.UrlArgument
import com.zalsafen.lantevex.base.utils.extensions.isNotEmpty
import com.zalsafen.lantevex.baseui.R
import com.zalsafen.lantevex.demands.view.model.IconCreateAlertPresentationModel
import com.zalsafen.lantevex.demands.view.ui.RecommendedSuggestionsComponent
import com.zalsafen.lantevex.demands.view.viewmodel.AdjacentZonesViewModel
import com.zalsafen.lantevex.demands.view.viewmodel.CreateAlertButtonViewModel
import com.zalsafen.lantevex.demands.view.viewmodel.CreateAlertNoResultsViewModel
import com.zalsafen.lantevex.discard.delete.presenter.RecoverDiscardedPropertyPresenter
import com.zalsafen.lantevex.discard.delete.presenter.RecoverDiscardedPropertyView
import com.zalsafen.lantevex.favorites.iconsFavorites.presenter.IconFavoritePresenter
import com.zalsafen.lantevex.favorites.iconsFavorites.view.base.FavoriteIconComposeView
import com.zalsafen.lantevex.navigation.account.AuthRouter
import com.zalsafen.lantevex.navigation.demands.IconCreateAlertNavigator
import com.zalsafen.lantevex.navigation.suggest.SuggestArguments
import com.zalsafen.lantevex.properties.databinding.FragmentPropertiesBinding
import com.zalsafen.lantevex.properties.view.model.Index
import com.zalsafen.lantevex.properties.view.model.PropertiesArguments
import com.zalsafen.lantevex.properties.view.viewmodel.FiltersBarViewModel
import com.zalsafen.lantevex.properties.view.viewmodel.PropertiesNoResultsViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class PropertiesFragment :
    BindableFragment<FragmentPropertiesBinding>(),
    PropertiesListView,
    RecommendedSuggestionsComponent.Listener,
    FavoriteIconComposeView,
    RecoverDiscardedPropertyView {

    private val saitamaLoader: SaitamaLoader by inject()
    private val cardNativeAdRenderer: CardNativeAdRenderer by inject()
    private val saitamaClientNativeRendererRegistryProvider: SaitamaClientNativeRendererRegistryProvider by inject()
    private val favoritesPresenter: IconFavoritePresenter by inject()
    private val googleSignInActivityDelegate: GoogleSignInActivityDelegate by inject()
    private val facebookSignInActivityDelegate: FacebookSignInActivityDelegate by inject()
    private val alertNoResultsViewModel: CreateAlertNoResultsViewModel by viewModel()
    internal val alertButtonViewModel: CreateAlertButtonViewModel by viewModel()
    private val authRouter: AuthRouter by inject()
    private val iconCreateAlertNavigator: IconCreateAlertNavigator by inject()
    private lateinit var searchText: MutableState<String>
    private lateinit var isChangeModeEnabled: MutableState<Boolean>
    private val adjacentZonesViewModel: AdjacentZonesViewModel by viewModel()
    private val filtersBarViewModel: FiltersBarViewModel by viewModel()
    private val propertiesNoResultsViewModel: PropertiesNoResultsViewModel by viewModel()
    private val recoverDiscardedPropertyPresenter: RecoverDiscardedPropertyPresenter by inject()

    override fun inflate(inflater: LayoutInflater, container: ViewGroup?): FragmentPropertiesBinding =
        FragmentPropertiesBinding.inflate(inflater, container, false)

    override fun createElements() {
        with(binding) {
            // The toolbar reads searchText and isChangeModeEnabled through MutableState, so it
            // recomposes when they change. Both lateinit fields must be assigned before this
            // content first composes, or the read throws UninitializedPropertyAccessException.
            searchToolbar.setContent {
                RETheme {
                    val uiModel = LantevexSearchToolbarUiModel(
                        searchText = this@PropertiesFragment.searchText.value,
                        changeModeIconRes = R.drawable.ic_maps_pin,
                        changeModeTextRes = com.zalsafen.lantevex.properties.R.string.switchSearchTypeBar_map,
                        isChangeModeEnabled = this@PropertiesFragment.isChangeModeEnabled.value
                    )

                    LantevexSearchToolbar(
                        uiModel = uiModel,
                        onBackPressed = { activity?.onBackPressed() },
                        onSearchClicked = { propertiesToolbar.openSuggest(SuggestArguments.SuggestOrigin.PROPERTIES) },
                        onChangeModeClicked = { propertiesToolbar.onChangeModeClicked(PropertiesToolbar.CurrentMode.PROPERTIES_LIST) }
                    )
                }
            }

            renderFiltersBar()
            renderFiltersBottomSheet()
            filtersBar.isVisible = true
            initPropertiesScreen()
            setupCreateAlertButton()
            setupCreateAlertNoResults()
            setupNoResultsSuggestionsModule()
            setOneClickLeadMessageSendSuccessModal()
        }
    }

    override fun showLoading() {
        // Calls made while the fragment is not visible are ignored, so the views keep their last
        // state.
        if (isVisible) {
            with(binding) {
                propertiesScreen.visibility = GONE
                // Adjacent results are hidden both while loading and after it. Showing them is
                // left to other code.
                adjacentResultsLayout.visibility = GONE
                propertiesProgressBar.visibility = VISIBLE
            }
        }
    }

    override fun hideLoading() {
        if (isVisible) {
            with(binding) {
                propertiesScreen.visibility = VISIBLE
                adjacentResultsLayout.visibility = GONE
                propertiesProgressBar.visibility = GONE
            }
        }
    }

    override fun initSortingPropertiesComponent() {
        with(binding) {
            sortingPropertiesView.isVisible = true
            // Passing the MutableState itself, not its value, lets the sorting composable observe
            // later changes to shouldRefreshSortingOptions.
            sortingPropertiesView.setContent {
                RETheme {
                    sortingPropertiesViewComponent.GetComposable(
                        businessAgencyId = arguments?.getString("agencyId"),
                        refresh = shouldRefreshSortingOptions
                    )
                }
            }
        }
    }

    private fun hideDemandBannerFeedback() {
        binding.savedSearchFeedbackBanner.visibility = View.GONE
    }

    override fun hideRecommendationsView() {
        binding.noResultsRecommendedSuggestions.visibility = GONE
    }

    override fun renderZeroProperties(locationDescription: String, iconCreateAlert: IconCreateAlertPresentationModel) {
        // The no-results alert model is initialized before the custom no-results view is shown, so
        // that view starts with this icon model.
        alertNoResultsViewModel.initialize(iconCreateAlert)
        showCustomNoResult()
        with(binding) {
            propertiesScreen.visibility = GONE
        }
        // The toolbar location is still updated when there are no results, so it matches the
        // search that returned nothing.
        updateToolbarLocationDescription(locationDescription)
    }

    private fun getPropertiesArgument() = getPropertiesArgument(arguments)

    /**
     * Starts false, so the sorting component does not refresh on its first composition.
     */
    private val shouldRefreshSortingOptions: MutableState<Boolean> = mutableStateOf(false)

    /**
     * This screen registers no activity-result handlers.
     */
    override val resultCallbacks: Map<String, (ActivityResult) -> Unit> = emptyMap()

    // Resolves the screen arguments from the fragment arguments or from the launching intent.
    private fun getPropertiesArgument(arguments: Bundle?): PropertiesArguments {
        val intent = activity?.intent
        val data = intent?.data
        // Checks run in order and the first match wins. The guest-demand flag beats any intent
        // data, a non-empty URL beats the intent type, and Standard is the fallback. Every branch
        // starts at Index.first().
        return if (arguments?.getBoolean("EXTRA_LIST_MY_GUEST_DEMAND_LIST") == true) {
            PropertiesArguments.FromGuestDemand(index = Index.first())
        } else if (data != null && data.isNotEmpty()) {
            val urlArgument = UrlArgument(data.toString())
            // Stays null when the activity reports no referrer, so FromUrl can be built without
            // one.
            var referrerArgument: ReferrerArgument? = null
            ActivityCompat.getReferrer(activity as AppCompatActivity)?.let {
                referrerArgument = ReferrerArgument(it.toString())
            }
            // Tracking is derived from the same URL string that is passed as urlArgument.
            val tracking = marketplaceChannelBuilder
                .getMarketplaceTrack(data.toString())
            PropertiesArguments.FromUrl(
                Index.first(),
                urlArgument,
                referrerArgument,
                tracking
            )
        } else if (intent?.type == PropertiesArguments.FromExtras.ExtrasType.SEARCH.value) {
            // The intent type alone picks FromExtras or FromAssistant, and FromExtras is tested
            // first. Both receive the raw intent extras, which may be null.
            PropertiesArguments.FromExtras(Index.first(), ExtrasArgument(intent?.extras))
        } else if (intent?.type == PropertiesArguments.FromAssistant.ExtrasType.SEARCH.value) {
            PropertiesArguments.FromAssistant(Index.first(), ExtrasArgument(intent?.extras))
        } else if (isExtraListTypeDemandNotAvailable(arguments)) {
            PropertiesArguments.FromNotAvailableDemand(Index.first(), isDemandNotAvailableProperty(arguments))
        } else {
            PropertiesArguments.Standard(Index.first())
        }
    }

}
