package com.zalsafen.lantevex.properties.view.ui

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.lifecycleScope
import com.fenlelia.lantevex.account.ui.components.SingleEntryMailInputError
import com.fenlelia.lantevex.account.ui.components.screens.LinkAccountEmailInputError
import com.fenlelia.lantevex.alerts.ui.components.CreateAlertState
import com.fenlelia.lantevex.recommendations.model.PropertyRecommendationItemPresentationModel
import com.fenlelia.lantevex.search.router.infraestructure.di.SearchRouter
import com.zalsafen.lantevex.base.ui.BindableFragment
import com.zalsafen.lantevex.contact.view.model.OneClickContactSentPresentationModel
import com.zalsafen.lantevex.demands.view.ui.RecommendedSuggestionsComponent
import com.zalsafen.lantevex.discard.delete.presenter.RecoverDiscardedPropertyView
import com.zalsafen.lantevex.favorites.iconsFavorites.view.base.FavoriteIconComposeView
import com.zalsafen.lantevex.properties.databinding.FragmentPropertiesBinding
import com.zalsafen.lantevex.properties.view.model.Index
import com.zalsafen.lantevex.properties.view.model.PropertiesArguments
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class PropertiesFragment :
    BindableFragment<FragmentPropertiesBinding>(),
    PropertiesListView,
    RecommendedSuggestionsComponent.Listener,
    FavoriteIconComposeView,
    RecoverDiscardedPropertyView {

    private var propertyClicked: PropertyRecommendationItemPresentationModel? = null

    private lateinit var searchRouter: SearchRouter

    internal val presenter: PropertiesListPresenter by inject {
        // Koin's inject is lazy, so this runs on first access. requireActivity() throws if that
        // happens while the fragment is detached. The function reference lets the presenter open
        // the demand modal without holding the fragment.
        parametersOf(requireActivity(), ::showCreateUserLoggedDemandModal)
    }

    /**
     * The host activity is passed as a parameter. Fragment.activity is null if this is first
     * accessed while detached.
     */
    private val accountViewModel: AccountViewModel by viewModel { parametersOf(activity) }

    private val contactBarViewModel: ContactBarViewModel by viewModel { parametersOf(activity) }

    private val favoriteIconViewModel: FavoriteIconViewModel by viewModel { parametersOf(activity) }

    private val callMeBackFeedback = mutableStateOf(false)

    private val showCredentialLoginErrorModal = mutableStateOf(false)

    private val marketplaceChannelBuilder: MarketplaceLinkAccountChannel by inject()

    private val propertiesToolbar: PropertiesToolbar by inject {
        parametersOf(activity)
    }

    private val sortingPropertiesViewComponent: SortingPropertiesViewComponent by inject {
        // This reads binding when first resolved, so the component must not be used before the
        // view binding exists or after it is released.
        parametersOf(binding.sortingPropertiesView)
    }

    private val filtersBarComponent: FiltersBarComponent by inject()

    private val individualFilterBottomSheet: IndividualFilterBottomSheet by inject {
        parametersOf(activity)
    }

    private val guestAlertCreatedBottomSheetRender: GuestAlertCreatedBottomSheetRender by inject()

    private val guestAlertUpdatedBottomSheetRender: GuestAlertUpdatedBottomSheetRender by inject()

    private val saveFavoriteAdBottomSheetRender: SaveFavoriteAdBottomSheetRender by inject()

    private val bannerVisibility = mutableStateOf(false)

    private val saveFavoriteBottomSheetVisibility = mutableStateOf(false)

    private val contactsFeedbackVisibility = mutableStateOf(false)

    private val showResultsFromAILabel = mutableStateOf(false)

    private val showAILegalInfoModal = mutableStateOf(false)

    private val showActivatePushesAfterFavoriteFeedbackVisibility = mutableStateOf(false)

    /**
     * Backed by Compose state, so composables that read it recompose whenever a new model is
     * assigned.
     */
    private var propertiesPresentationModel by mutableStateOf<PropertiesPresentationModel?>(null)

    private val propertyCardHeaderCommutingTime: ComposeViewModel<PropertyCardHeaderCommutingTimeViewState> by inject()

    private val propertyItemViewUiMapper: PropertyItemUiMapper by inject()

    private val saitamaLoader: Loader by inject()

    private val cardNativeAdRenderer: com.zalsafen.property.listing.renderers.adcard.AdCardRenderer by inject()

    private val saitamaClientNativeRendererRegistryProvider: SaitamaClientNativeRenderersProvider by inject()

    /**
     * Compose state holding a pending scroll target. It starts as null.
     */
    private var scrollToIndexState by mutableStateOf<Int?>(null)

    /**
     * Starts at -1, which lies outside every valid list position (those are 0 or greater).
     */
    private val sharedAdIndex = mutableIntStateOf(-1)

    private val favoritesPresenter: FavoritesPresenter by inject { parametersOf(activity) }
    private var confirmRemoveFavoriteModal by mutableStateOf<ConfirmRemoveFavoriteModalState?>(null)

    private val oneClickContactSentPresentationModel =
        mutableStateOf<OneClickContactSentPresentationModel?>(null)

    private val oneClickLeadMessageSendSuccessVisibility =
        mutableStateOf(false)

    private val oneClickLeadLegalComplianceModalVisibility = mutableStateOf(false)

    private val createAlertStateAfterOneClickLeadSuccess =
        mutableStateOf<CreateAlertState>(CreateAlertState.Initial)

    private val oneClickContactMoreInfoModalVisibility = mutableStateOf(false)

    private val contactsSentErrorBannerVisibility = mutableStateOf(false)

    private val googleSignInActivityDelegate: GoogleSignInActivityDelegate by inject {
        parametersOf(
            GOOGLE_SIGN_IN_REQUEST_CODE
        )
    }
    private val facebookSignInActivityDelegate: FacebookSignInActivityDelegate by inject {
        parametersOf(
            GOOGLE_SIGN_IN_REQUEST_CODE
        )
    }

    private val linkAccountErrorState = mutableStateOf<LinkAccountEmailInputError?>(null)
    private var inputErrorState = mutableStateOf<SingleEntryMailInputError?>(null)

    private val showErrorBanner = mutableStateOf(false)
    private val errorBannerText = mutableStateOf("")

    private val otpCode = mutableStateOf("")
    private val otpAutomaticallyIntroduced = mutableStateOf(false)

    private var searchText = mutableStateOf("")
    private var isChangeModeEnabled = mutableStateOf(true)

    private val alertNoResultsViewModel: AlertNoResultsViewModel by viewModel { parametersOf(activity) }
    private val alertButtonViewModel: CreateAlertButtonViewModel by viewModel { parametersOf(activity) }

    private val authRouter: AuthRouter by inject { parametersOf(activity) }

    /**
     * Lazy so that lifecycleScope and alertButtonViewModel are only read on first use, not while
     * the fragment is being constructed.
     */
    private val alertFloatingButtonScrollListener by lazy {
        ExtendedFabCollapsingAnimationScrollListener(
            lifecycleScope,
            alertButtonViewModel::collapseButton,
            alertButtonViewModel::expandButton
        )
    }

    private val iconCreateAlertNavigator by inject<IconCreateAlertNavigator> { parametersOf(activity) }

    // Handlers for activity results, keyed by the result holder id
    private val resultCallbacks = mapOf<String, (ActivityResult) -> Unit>(
        "FiltersResultHolder" to {
            // RESULT_FIRST_USER shows the logged-user demand modal before reloading, and RESULT_OK
            // only reloads. Any other code, such as RESULT_CANCELED, leaves the current list
            // untouched.
            if (it.resultCode == Activity.RESULT_FIRST_USER) {
                showCreateUserLoggedDemandModal()
                // Reloading from Index.first() restarts the results at the first page, so no page
                // index from before the filter change is reused.
                presenter.onViewReady(PropertiesArguments.Standard(Index.first()))
            } else if (it.resultCode == Activity.RESULT_OK) {
                presenter.onViewReady(PropertiesArguments.Standard(Index.first()))
            }
        }
    )
    private val shouldRefreshSortingOptions = mutableStateOf(false)

    private val adjacentZonesViewModel: AdjacentZonesViewModel by viewModel()
    private val filtersBarViewModel: FiltersBarViewModel by viewModel { parametersOf(activity) }

    private val propertiesNoResultsViewModel: PropertiesNoResultsViewModel by viewModel { parametersOf(activity) }

    private val recoverDiscardedPropertyPresenter: RecoverDiscardedPropertyPresenter by inject()

    companion object {
        private const val EXTRA_LIST_MY_DEMAND_LIST = "EXTRA_LIST_MY_GUEST_DEMAND_LIST"

        private const val GOOGLE_SIGN_IN_REQUEST_CODE = 1802

        // All three nullable values are stored as given, so a null argument becomes a null entry
        // under its key rather than being left out.
        fun newInstance(
            isGuestUserDemand: Boolean,
            listType: String?, dataUri: Uri?,
            agencyId: String?
        ): PropertiesFragment {
            val propertiesFragment = PropertiesFragment()
            val args = Bundle()
            // The Boolean is stored under the key held in EXTRA_LIST_MY_DEMAND_LIST, so readers
            // must use that constant, not its name.
            args.putBoolean(EXTRA_LIST_MY_DEMAND_LIST, isGuestUserDemand)
            args.putString("listType", listType)
            args.putParcelable("uri", dataUri)
            args.putString("agencyId", agencyId)
            propertiesFragment.arguments = args
            return propertiesFragment
        }
    }
}
