/*
 * Drives the property search results screen. It is a view-based layout whose sections are Compose
 * views, fed by PropertiesListPresenter through the PropertiesListView callbacks and by several
 * view models whose state and side effects it collects. The presenter gets search arguments built
 * from the fragment arguments and the activity intent. It then calls render methods that store a
 * PropertiesPresentationModel in Compose state, and the list composition set up once in
 * initPropertiesScreen redraws from that state. Login, account linking, one-click contact, alerts,
 * favorites and filters each draw into their own ComposeView and toggle MutableState flags that
 * their composables observe. Results from other screens arrive through onActivityResult request
 * codes, the resultCallbacks map, and two function references handed to the presenter and the
 * search router, and many of them re-run presenter.onViewReady with fresh arguments.
 */
package com.zalsafen.lantevex.properties.view.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.BottomAppBarDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.app.ActivityCompat
import androidx.core.view.isVisible
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.fenlelia.habitaclia.deeplink.MarketplaceChannelBuilder
import com.fenlelia.lantevex.account.presentation.model.AcceptRegistrationConsentsRequestPresentationModel
import com.fenlelia.lantevex.account.presentation.model.AccountErrorState
import com.fenlelia.lantevex.account.presentation.model.AccountSideEffect
import com.fenlelia.lantevex.account.presentation.model.AccountSuccessState
import com.fenlelia.lantevex.account.presentation.social.FacebookSignInActivityDelegate
import com.fenlelia.lantevex.account.presentation.social.GoogleSignInActivityDelegate
import com.fenlelia.lantevex.account.presentation.viewmodel.AccountViewModel
import com.fenlelia.lantevex.account.ui.components.AutologinCredentialsErrorModal
import com.fenlelia.lantevex.account.ui.components.LantevexFacebookEmailError
import com.fenlelia.lantevex.account.ui.components.LantevexLinkAccountsIntroduceCodeModal
import com.fenlelia.lantevex.account.ui.components.LantevexLinkAccountsSendEmailModal
import com.fenlelia.lantevex.account.ui.components.LantevexLoginFullScreenModal
import com.fenlelia.lantevex.account.ui.components.SingleEntryMailInputError
import com.fenlelia.lantevex.account.ui.components.screens.AcceptRegistrationConsents
import com.fenlelia.lantevex.account.ui.components.screens.LinkAccountEmailInputError
import com.fenlelia.lantevex.alerts.ui.components.CreateAlertState
import com.fenlelia.lantevex.alerts.ui.components.demands.NotificationPermissionsBottomSheet
import com.fenlelia.lantevex.contact.domain.model.ContactCommentsDomainModel
import com.fenlelia.lantevex.contact.domain.model.ContactUserLoggedInfoDomainModel
import com.fenlelia.lantevex.contact.ui.components.ContactsSentErrorBanner
import com.fenlelia.lantevex.contact.ui.components.ContactsSentSuccessBanner
import com.fenlelia.lantevex.contact.ui.components.OnClickLeadAdditionalInfoModal
import com.fenlelia.lantevex.contact.ui.components.OneClickLeadMessageLegalComplianceModal
import com.fenlelia.lantevex.contact.ui.components.OneClickLeadMessageSendSuccessModal
import com.fenlelia.lantevex.contact.ui.components.model.OneClickLeadLegalUiModel
import com.fenlelia.lantevex.favorite.icon.presentation.model.ConfirmRemoveFavoritePresentationModel
import com.fenlelia.lantevex.favorite.icon.presentation.model.FavoriteIconPresentationModel
import com.fenlelia.lantevex.favorite.icon.presentation.viewmodel.FavoriteIconSideEffect
import com.fenlelia.lantevex.favorite.icon.presentation.viewmodel.FavoriteIconViewModel
import com.fenlelia.lantevex.favoriteicon.ui.components.LantevexConfirmRemoveFavoriteModal
import com.fenlelia.lantevex.favorites.router.model.FavoriteAssignationArguments
import com.fenlelia.lantevex.favorites.router.model.FavoriteAssignationTracking
import com.fenlelia.lantevex.properties.presentation.CardDivider
import com.fenlelia.lantevex.properties.presentation.PropertiesScreen
import com.fenlelia.lantevex.properties.ui.components.AdjacentPropertiesHeader
import com.fenlelia.lantevex.properties.ui.components.AdjacentZones
import com.fenlelia.lantevex.properties.ui.components.AlertLocationConfirmDialog
import com.fenlelia.lantevex.properties.ui.components.CreateAlertFloatingButton
import com.fenlelia.lantevex.properties.ui.components.CreateAlertNoResults
import com.fenlelia.lantevex.properties.ui.components.FlexibleFiltersPropertiesSeparator
import com.fenlelia.lantevex.properties.ui.components.LantevexPropertiesHeader
import com.fenlelia.lantevex.properties.ui.components.LantevexRecommendationCard
import com.fenlelia.lantevex.properties.ui.components.LantevexSearchToolbar
import com.fenlelia.lantevex.properties.ui.components.model.AdjacentZonesUiModel
import com.fenlelia.lantevex.properties.ui.components.model.LantevexSearchToolbarUiModel
import com.fenlelia.lantevex.recommendations.model.PropertyRecommendationItemPresentationModel
import com.fenlelia.lantevex.search.ai.ui.components.LantevexAILegalInfoModal
import com.fenlelia.lantevex.search.router.infraestructure.di.SearchRouter
import com.fenlelia.lantevex.search.router.infraestructure.di.SearchRouterResult
import com.fenlelia.lantevex.ui.components.BannerType
import com.fenlelia.lantevex.ui.components.LantevexBanner
import com.fenlelia.lantevex.ui.components.LantevexLoading
import com.fenlelia.lantevex.ui.components.ErrorViewComposeComponent
import com.fenlelia.lantevex.ui.components.ErrorViewType
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel.UiState
import com.fenlelia.realestate.presentation.viewmodel.extensions.handleSideEffect
import com.fenlelia.realestate.presentation.viewmodel.extensions.handleState
import com.fenlelia.realestate.theme.RETheme
import com.fenlelia.realestate.ui.extensions.clickableSingle
import com.google.android.material.snackbar.Snackbar
import com.zalsafen.lantevex.advertisingui.saitama.SaitamaLoader
import com.zalsafen.lantevex.advertisingui.saitama.nativead.SaitamaClientNativeRendererRegistryProvider
import com.zalsafen.lantevex.advertisingui.saitama.nativead.card.CardNativeAdRenderer
import com.zalsafen.lantevex.advertisingui.saitama.placheholder.AdvertisingPlaceHolder
import com.zalsafen.lantevex.base.BaseActivity
import com.zalsafen.lantevex.base.dashboard.view.DashboardView
import com.zalsafen.lantevex.base.ui.BindableFragment
import com.zalsafen.lantevex.base.ui.ExtrasArgument
import com.zalsafen.lantevex.base.ui.ReferrerArgument
import com.zalsafen.lantevex.base.ui.UrlArgument
import com.zalsafen.lantevex.base.ui.compose.view.components.AutoDismissBannerComposeComponent
import com.zalsafen.lantevex.base.ui.compose.view.components.BannerViewType
import com.zalsafen.lantevex.base.utils.extensions.isNotEmpty
import com.zalsafen.lantevex.base.utils.extensions.longToast
import com.zalsafen.lantevex.base.utils.extensions.nullIfEmpty
import com.zalsafen.lantevex.baseui.R
import com.zalsafen.lantevex.contact.view.model.CallPhonePresentationModel
import com.zalsafen.lantevex.contact.view.model.ContactBarPresentationModel
import com.zalsafen.lantevex.contact.view.model.ContactTrackPosition
import com.zalsafen.lantevex.contact.view.model.OneClickContactSentPresentationModel
import com.zalsafen.lantevex.contact.view.model.addContactTrackingPosition
import com.zalsafen.lantevex.contact.view.ui.components.CallMeBackBottomSheet
import com.zalsafen.lantevex.contact.view.ui.components.ContactBarComposeComponent
import com.zalsafen.lantevex.contact.view.viewmodel.ContactBarSideEffect
import com.zalsafen.lantevex.contact.view.viewmodel.ContactBarState
import com.zalsafen.lantevex.contact.view.viewmodel.ContactBarViewModel
import com.zalsafen.lantevex.demands.view.model.IconCreateAlertPresentationModel
import com.zalsafen.lantevex.demands.view.ui.RecommendedSuggestionsComponent
import com.zalsafen.lantevex.demands.view.viewmodel.AdjacentZonesSideEffect
import com.zalsafen.lantevex.demands.view.viewmodel.AdjacentZonesViewModel
import com.zalsafen.lantevex.demands.view.viewmodel.CreateAlertButtonSideEffect
import com.zalsafen.lantevex.demands.view.viewmodel.CreateAlertButtonViewModel
import com.zalsafen.lantevex.demands.view.viewmodel.CreateAlertNoResultsSideEffect
import com.zalsafen.lantevex.demands.view.viewmodel.CreateAlertNoResultsViewModel
import com.zalsafen.lantevex.discard.delete.presenter.RecoverDiscardedPropertyPresenter
import com.zalsafen.lantevex.discard.delete.presenter.RecoverDiscardedPropertyView
import com.zalsafen.lantevex.favorites.iconsFavorites.presenter.IconFavoritePresenter
import com.zalsafen.lantevex.favorites.iconsFavorites.view.base.FavoriteIconComposeView
import com.zalsafen.lantevex.favorites.iconsFavorites.view.model.FavoriteIconButtonUiModel
import com.zalsafen.lantevex.location.view.model.DemandLocationViewModel
import com.zalsafen.lantevex.navigation.account.AuthRouter
import com.zalsafen.lantevex.navigation.account.model.InitialFragmentType
import com.zalsafen.lantevex.navigation.contact.model.ContactArguments
import com.zalsafen.lantevex.navigation.demands.IconCreateAlertNavigator
import com.zalsafen.lantevex.navigation.properties.PropertiesNavigatorResult
import com.zalsafen.lantevex.navigation.suggest.SuggestArguments
import com.zalsafen.lantevex.properties.databinding.FragmentPropertiesBinding
import com.zalsafen.lantevex.properties.secondarybar.view.FiltersBarComponent
import com.zalsafen.lantevex.properties.secondarybar.view.IndividualFilterBottomSheet
import com.zalsafen.lantevex.properties.secondarybar.view.SortingPropertiesViewComponent
import com.zalsafen.lantevex.properties.view.model.GuestAlertCreatedBottomSheetUiModel
import com.zalsafen.lantevex.properties.view.model.Index
import com.zalsafen.lantevex.properties.view.model.PropertiesArguments
import com.zalsafen.lantevex.properties.view.model.PropertiesPresentationModel
import com.zalsafen.lantevex.properties.view.presenter.PropertiesListPresenter
import com.zalsafen.lantevex.properties.view.ui.guestalert.GuestAlertCreatedBottomSheetRender
import com.zalsafen.lantevex.properties.view.ui.guestalert.GuestAlertUpdatedBottomSheetRender
import com.zalsafen.lantevex.properties.view.viewmodel.FiltersBarSideEffects
import com.zalsafen.lantevex.properties.view.viewmodel.FiltersBarState
import com.zalsafen.lantevex.properties.view.viewmodel.FiltersBarViewModel
import com.zalsafen.lantevex.properties.view.viewmodel.PropertiesNoResultsState
import com.zalsafen.lantevex.properties.view.viewmodel.PropertiesNoResultsViewModel
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel
import com.zalsafen.lantevex.propertyCard.adapter.PropertyCardHeaderCommutingTime
import com.zalsafen.lantevex.propertyCard.view.components.SubsidiesEntryPoint
import com.zalsafen.lantevex.propertyCard.view.components.ValuationToolEntryPointWithButtonComponent
import com.zalsafen.lantevex.propertyCard.view.model.GeoAdvisorPropertiesRatingUiModel
import com.zalsafen.lantevex.propertyCard.view.model.ItemPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.OrientationFilterInfoUiModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyAdjacentHeaderUiModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyCardPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyCardRecommendationPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyEntryViewModel
import com.zalsafen.lantevex.propertyCard.view.model.SearchSaitamaAdUiModel
import com.zalsafen.lantevex.propertyCard.view.model.SearchSaitamaPreloadAdUiModel
import com.zalsafen.lantevex.propertyCard.view.model.SubsidiesEntryPointUiModel
import com.zalsafen.lantevex.propertyCard.view.model.ValuationToolEntryPointUiModel
import com.zalsafen.lantevex.propertyCard.view.model.favoriteIcon
import com.zalsafen.lantevex.propertyCard.view.model.mapper.PropertyItemViewUiMapper
import com.zalsafen.lantevex.propertyCard.view.ui.GeoAdvisorPropertiesCardComponent
import com.zalsafen.lantevex.tracking.model.Channel
import com.zalsafen.lantevex.viewcomponents.banner.BannerViewComponent
import java.util.Locale
import kotlinx.coroutines.flow.collectLatest
import org.koin.android.ext.android.getKoinScope
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import timber.log.Timber

/**
 * Implements four view contracts. The list presenter calls the PropertiesListView methods and is
 * bound in onViewCreated. The favorites presenter uses FavoriteIconComposeView and the recover
 * presenter uses RecoverDiscardedPropertyView; both are bound in onCreate. The no-results
 * suggestions module reaches the Listener through setupNoResultsSuggestionsModule.
 */
class PropertiesFragment :
    BindableFragment<FragmentPropertiesBinding>(),
    PropertiesListView,
    RecommendedSuggestionsComponent.Listener,
    FavoriteIconComposeView,
    RecoverDiscardedPropertyView {

    /**
     * The adjacent recommendation whose favorite icon was last tapped. It is set just before
     * favoritesPresenter.onClickFavorite, so that showConfirmRemoveFavorite and the adjacent
     * list's total-remove action can look up that property. While it is still null, both of those
     * paths do nothing.
     */
    private var propertyClicked: PropertyRecommendationItemPresentationModel? = null

    /**
     * Assigned in onCreate from the Koin scope, with onSearchResultCallback attached; reading it
     * before onCreate throws UninitializedPropertyAccessException. The filters, AI search and
     * commuting-time screens are opened through it, and their results return through that callback
     * to reloadSearch.
     */
    private lateinit var searchRouter: SearchRouter

    /**
     * Bound to this view in onViewCreated and told to clear its properties in onDestroy. Searches
     * go through its onViewReady, which the fragment calls again after logins, shared alerts and
     * several activity results.
     */
    internal val presenter: PropertiesListPresenter by inject {
        // Koin's inject is lazy, so this runs on first access. requireActivity() throws if that
        // happens while the fragment is detached. The function reference hands the navigator's
        // results back to the fragment without the presenter holding it.
        parametersOf(requireActivity(), ::onActivityResultCallback)
    }

    /**
     * Koin view models for this fragment, each given the host activity as a parameter. activity is
     * nullable, so the parameter would be null if the view model were first reached while the
     * fragment is detached.
     */
    private val accountViewModel: AccountViewModel by viewModel { parametersOf(activity) }

    /**
     * Handles contact bar taps from the list cards; its side effects are collected in
     * onViewCreated and its state is mirrored to the loading views in
     * setOneClickLeadMessageSendSuccessModal.
     */
    private val contactBarViewModel: ContactBarViewModel by viewModel { parametersOf(activity) }

    /**
     * Receives favorite taps from the main list; its side effects, collected in onCreate, open the
     * confirm modal, report added or removed favorites to the presenter, or show a toast.
     */
    private val favoriteIconViewModel: FavoriteIconViewModel by viewModel { parametersOf(activity) }

    /**
     * Visibility of the call-me-back bottom sheet. showCallMeBackFeedback sets the sheet content
     * first and then sets this to true; the sheet receives this same state object as its visible
     * parameter.
     */
    private val callMeBackFeedback = mutableStateOf(false)

    /**
     * Handed by reference to AutologinCredentialsErrorModal through CredentialManagerErrorContent;
     * showCredentialManagerError raises it after placing the content.
     */
    private val showCredentialLoginErrorModal = mutableStateOf(false)

    /**
     * Builds the marketplace tracking value from a URL string. It is used both for intent links in
     * getPropertiesArgument and for adjacent zone links in onAdjacentZoneClicked.
     */
    private val marketplaceChannelBuilder: MarketplaceChannelBuilder by inject()

    /**
     * Backs the toolbar's search and change-mode buttons wired in createElements.
     */
    private val propertiesToolbar: PropertiesToolbar by inject {
        parametersOf(activity)
    }

    /**
     * Its parameter reads binding, so the first access has to happen while the view exists. In
     * this class it is only read inside initSortingPropertiesComponent's content.
     */
    private val sortingPropertiesViewComponent: SortingPropertiesViewComponent by inject {
        parametersOf(binding.sortingPropertiesView)
    }

    /**
     * Draws the filters bar into binding.filtersBar when the filters bar state is Success.
     */
    private val filtersBarComponent: FiltersBarComponent by inject()

    /**
     * Bottom sheet for a single filter chip; renderFiltersBottomSheet sets its content and
     * callbacks, and chip-click side effects open it.
     */
    private val individualFilterBottomSheet: IndividualFilterBottomSheet by inject {
        parametersOf(activity)
    }

    /**
     * Render helpers that draw the guest alert created or updated sheets and the save-favorite
     * sheet into bottomSheetComposeView. Each call replaces whatever that view showed before.
     */
    private val guestAlertCreatedBottomSheetRender: GuestAlertCreatedBottomSheetRender by inject()

    private val guestAlertUpdatedBottomSheetRender: GuestAlertUpdatedBottomSheetRender by inject()

    private val saveFavoriteAdBottomSheetRender: SaveFavoriteAdBottomSheetRender by inject()

    /**
     * Shared flag for the auto-dismissing banner in bannerFeedbackCompose.
     * showFavoriteAssignationFeedback and the two shared-alert feedback methods raise it, and each
     * passes an onAutoHideDelay callback that lowers it.
     */
    private val bannerVisibility = mutableStateOf(false)

    /**
     * Whether the save-favorite sheet is open. showSaveFavoritesModal computes it from the shared
     * item's favorite state, and the sheet's dismiss callback lowers it.
     */
    private val saveFavoriteBottomSheetVisibility = mutableStateOf(false)

    /**
     * One flag for both the contact-sent success banner and the contact-sent error banner.
     * Whichever banner was last set as content of bannerFeedbackCompose is the one that shows.
     */
    private val contactsFeedbackVisibility = mutableStateOf(false)

    /**
     * Set by the presenter through setVisibilityOfResultFromAILabel; the list header reads it to
     * show or hide the label marking AI-generated results.
     */
    private val showResultsFromAILabel = mutableStateOf(false)

    /**
     * Raised when the AI label is tapped, and passed to LantevexAILegalInfoModal at the end of the
     * list composition.
     */
    private val showAILegalInfoModal = mutableStateOf(false)

    /**
     * Open state of the push-permission sheet offered after a favorite.
     * shouldShowPushNotificationsModal raises it, and both of the sheet's actions lower it.
     */
    private val showActivatePushesAfterFavoriteFeedbackVisibility = mutableStateOf(false)

    /**
     * Holds the list's data. bind, propertyRecovered, updateItemAtPosition and the discard
     * callback each replace it with a copy, and because it is Compose state every replacement
     * recomposes initPropertiesScreen's content. It is null until the first render, and while it
     * is null the list composes nothing.
     */
    private var propertiesPresentationModel by mutableStateOf<PropertiesPresentationModel?>(null)

    /**
     * Draws the commuting time block in the list header's trailing slot.
     */
    private val propertyCardHeaderCommutingTime: PropertyCardHeaderCommutingTime by inject()

    /**
     * Converts list entries to card models in mapToPropertyCard and builds discarded entries in
     * mapToDiscarded.
     */
    private val propertyItemViewUiMapper: PropertyItemViewUiMapper by inject()

    /**
     * Loads and preloads the native ad slots that appear as entries in the list.
     */
    private val saitamaLoader: SaitamaLoader by inject()

    private val cardNativeAdRenderer: CardNativeAdRenderer by inject()

    private val saitamaClientNativeRendererRegistryProvider: SaitamaClientNativeRendererRegistryProvider by inject()

    /**
     * Target position in the full items list, which includes headers, ads and entry points.
     * scrollToIndex converts a property index into this position. Setting the value it already
     * holds does not relaunch the effect that is keyed on it.
     */
    private var scrollToIndexState by mutableStateOf<Int?>(null)

    /**
     * Index passed to onShareClicked for the last shared item, -1 until a share happens.
     * showSaveFavoritesModal and the handler for request 10024 read it back to find that item.
     */
    private val sharedAdIndex = mutableIntStateOf(-1)

    /**
     * Favorites presenter bound in onCreate. It receives taps from the adjacent cards and calls
     * back changeStatusFavorite, the error methods and showConfirmRemoveFavorite.
     */
    private val favoritesPresenter: IconFavoritePresenter by inject { parametersOf(activity) }

    /**
     * While non-null, the main list and the adjacent list each compose a confirm-remove modal for
     * it. Each action in those modals sets it back to null, which removes the modal on the next
     * recomposition. It is filled by the favorite view model's side effect and by
     * showConfirmRemoveFavorite.
     */
    private var confirmRemoveFavoriteModal by mutableStateOf<ConfirmRemoveFavoritePresentationModel?>(null)

    /**
     * The last one-click lead that was sent. setOneClickLeadMessageSendSuccessModal composes the
     * success modal only while this holds a value.
     */
    private val oneClickContactSentPresentationModel =
        mutableStateOf<OneClickContactSentPresentationModel?>(null)

    /**
     * Open state of the one-click success modal; oneClickLeadMessageSentSuccessfully raises it.
     */
    private val oneClickLeadMessageSendSuccessVisibility =
        mutableStateOf(false)

    /**
     * Open state of the legal compliance modal; oneClickLeadMessageLegalComplianceNeeded raises it
     * before setting that modal's content.
     */
    private val oneClickLeadLegalComplianceModalVisibility = mutableStateOf(false)

    /**
     * Reset to Initial each time a lead succeeds, then moved to Success or Error by the contact
     * bar's create-alert side effects. That way the success modal reflects the alert outcome of
     * the current lead only.
     */
    private val createAlertStateAfterOneClickLeadSuccess =
        mutableStateOf<CreateAlertState>(CreateAlertState.Initial)

    /**
     * Open state of the extra-information modal. It is raised when the modal is set up, and
     * lowered once the message is sent.
     */
    private val oneClickContactMoreInfoModalVisibility = mutableStateOf(false)

    /**
     * Set when a one-click legal message fails to send.
     */
    private val contactsSentErrorBannerVisibility = mutableStateOf(false)

    /**
     * Created with GOOGLE_SIGN_IN_REQUEST_CODE. onActivityResult asks it whether it handles a
     * request code before passing the result to it.
     */
    private val googleSignInActivityDelegate: GoogleSignInActivityDelegate by inject {
        parametersOf(
            GOOGLE_SIGN_IN_REQUEST_CODE
        )
    }

    /**
     * Given the same request code constant as the Google delegate. Its results arrive through the
     * callback passed to triggerSignIn rather than through onActivityResult.
     */
    private val facebookSignInActivityDelegate: FacebookSignInActivityDelegate by inject {
        parametersOf(
            GOOGLE_SIGN_IN_REQUEST_CODE
        )
    }

    /**
     * Set from the email account side effects for an invalid, missing or too-short password.
     */
    private val linkAccountErrorState = mutableStateOf<LinkAccountEmailInputError?>(null)

    /**
     * Passed to LantevexLoginFullScreenModal; the side effects for a blank or badly formatted
     * email fill it.
     */
    private var inputErrorState = mutableStateOf<SingleEntryMailInputError?>(null)

    /**
     * Visibility of the error banner inside both link-accounts modals. Each show…Banner method
     * writes errorBannerText before raising this flag, so the banner opens showing the new text.
     */
    private val showErrorBanner = mutableStateOf(false)

    private val errorBannerText = mutableStateOf("")

    /**
     * Code entry state for the OTP modal; the modal reads and writes both of these states
     * directly.
     */
    private val otpCode = mutableStateOf("")

    private val otpAutomaticallyIntroduced = mutableStateOf(false)

    /**
     * Location text in the search toolbar. updateToolbarLocationDescription writes it, and the
     * toolbar recomposes from it.
     */
    private var searchText = mutableStateOf("")

    /**
     * Enables the toolbar's map-mode button. It starts true and changes only through
     * renderMapModeImageButton, which is reached from showViewAsList or from the presenter's
     * polygonal-search answer.
     */
    private var isChangeModeEnabled = mutableStateOf(true)

    /**
     * Backs the create-alert card in the zero-results layout. renderZeroProperties initialises it
     * before that layout is shown.
     */
    private val alertNoResultsViewModel: CreateAlertNoResultsViewModel by viewModel { parametersOf(activity) }

    /**
     * Backs the floating create-alert button. The list's scroll effect shrinks and expands it, and
     * onActivityResult tells it when login for request 10027 succeeded.
     */
    private val alertButtonViewModel: CreateAlertButtonViewModel by viewModel { parametersOf(activity) }

    /**
     * Opens login for a result; openLoginAlertBenefits uses request code 10027.
     */
    private val authRouter: AuthRouter by inject { parametersOf(activity) }

    private val alertFloatingButtonScrollListener by lazy {
        ExtendedFabCollapsingAnimationScrollListener(
            lifecycleScope,
            alertButtonViewModel::onExpand,
            alertButtonViewModel::onShrink
        )
    }

    /**
     * Opens the screen shown after an alert is created, for both the floating button and the
     * zero-results card.
     */
    private val iconCreateAlertNavigator by inject<IconCreateAlertNavigator> { parametersOf(activity) }

    /**
     * Handlers keyed by name. For FiltersResultHolder, RESULT_OK restarts a standard search from
     * the first page. RESULT_FIRST_USER does the same and also opens the modal for creating a
     * logged user's alert. Any other result code does nothing.
     */
    override val resultCallbacks = mapOf<String, (ActivityResult) -> Unit>(
        "FiltersResultHolder" to {
            if (it.resultCode == Activity.RESULT_FIRST_USER) {
                showCreateUserLoggedDemandModal()
                presenter.onViewReady(PropertiesArguments.Standard(Index.first()))
            } else if (it.resultCode == Activity.RESULT_OK) {
                presenter.onViewReady(PropertiesArguments.Standard(Index.first()))
            }
        }
    )

    /**
     * Passed to the sorting component. Each render method sets it to true, and nothing in this
     * class sets it back to false.
     */
    private val shouldRefreshSortingOptions = mutableStateOf(false)

    /**
     * Its side effects, collected in onCreate, show or hide the adjacent zones module;
     * showCustomNoResult asks it for zones.
     */
    private val adjacentZonesViewModel: AdjacentZonesViewModel by viewModel()

    /**
     * State and side effects of the filters bar. The render methods and the filter bottom sheet
     * call updateFilters on it to refresh the bar.
     */
    private val filtersBarViewModel: FiltersBarViewModel by viewModel { parametersOf(activity) }

    /**
     * Drives the zero-results filter chips; showCustomNoResult attaches its state collector.
     */
    private val propertiesNoResultsViewModel: PropertiesNoResultsViewModel by viewModel { parametersOf(activity) }

    /**
     * Guards showCustomNoResult so that the no-results state is collected at most once per view.
     * onViewCreated resets it for each new view.
     */
    private var noResultsStateHandled = false

    /**
     * Recovers discarded properties and calls back propertyRecovered with the key.
     */
    private val recoverDiscardedPropertyPresenter: RecoverDiscardedPropertyPresenter by inject()

    companion object {
        // Its value is the same key literal that getPropertiesArgument,
        // isExtraListTypeGuestDemands and reloadSearch read and write directly.
        private const val EXTRA_LIST_MY_DEMAND_LIST = "EXTRA_LIST_MY_GUEST_DEMAND_LIST"

        private const val GOOGLE_SIGN_IN_REQUEST_CODE = 1802

        // Packs the search context into the arguments bundle. listType is read by the
        // isExtraListType… helpers, agencyId by the sorting component, and the guest flag by
        // getPropertiesArgument. reloadSearch builds an equivalent bundle with the same keys plus
        // a prompt key.
        fun newInstance(
            isGuestUserDemand: Boolean,
            listType: String?, dataUri: Uri?,
            agencyId: String?
        ): PropertiesFragment {
            val propertiesFragment = PropertiesFragment()
            val args = Bundle()
            args.putBoolean(EXTRA_LIST_MY_DEMAND_LIST, isGuestUserDemand)
            args.putString("listType", listType)
            args.putParcelable("uri", dataUri)
            args.putString("agencyId", agencyId)
            propertiesFragment.arguments = args
            return propertiesFragment
        }
    }

    /**
     * Binds the favorites and recover presenters, builds the search router, and starts collecting
     * the favorite and adjacent-zone side effects. These run from onCreate, so they are attached
     * once per fragment instance, not once per view.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Opts into the options menu so that onOptionsItemSelected receives the home button.
        setHasOptionsMenu(true)
        favoritesPresenter.bindView(this)
        recoverDiscardedPropertyPresenter.bindView(this)
        // The router gets the activity and onSearchResultCallback; requireActivity() succeeds here
        // because onCreate runs while the fragment is attached.
        searchRouter = getKoinScope().get { parametersOf(requireActivity(), ::onSearchResultCallback) }
        favoriteIconViewModel.sideEffect.handleSideEffect(lifecycleScope, this) {
            when (it) {
                is FavoriteIconSideEffect.AddFavoriteError -> {
                    this@PropertiesFragment.context?.longToast(R.string.favorite_property_error_change_status)
                }

                is FavoriteIconSideEffect.AskForRemoveFavoriteConfirmation -> {
                    // Storing the model recomposes both lists, which then show the confirm-remove
                    // modal for it.
                    confirmRemoveFavoriteModal = it.presentationModel
                }

                is FavoriteIconSideEffect.FavoriteAdded -> {
                    // Passes the new favorite id and the assignation arguments along with the
                    // current items, or an empty list before the first render.
                    presenter.onFavoriteAdded(
                        it.presentationModel.selectedModel.favoriteId,
                        propertiesPresentationModel?.items ?: emptyList(),
                        it.presentationModel.arguments
                    )
                }

                is FavoriteIconSideEffect.FavoriteRemoved -> {
                    // Gives the presenter the current items, or an empty list when nothing is
                    // rendered yet.
                    presenter.onFavoriteRemoved(propertiesPresentationModel?.items ?: emptyList())
                }

                is FavoriteIconSideEffect.RemoveFavoriteError -> {
                    this@PropertiesFragment.context?.longToast(R.string.favorite_property_error_change_status)
                }

                is FavoriteIconSideEffect.UserNotLogged -> {
                    // A favorite tap without a session is handed to the presenter instead of
                    // changing any state here.
                    presenter.onFavoriteClickedNotLogged()
                }
            }
        }
        // Adjacent zones belong to the no-results flow: showCustomNoResult requests them, and this
        // collector either renders the module or hides it.
        adjacentZonesViewModel.sideEffect.handleSideEffect(lifecycleScope, this) {
            when (it) {
                AdjacentZonesSideEffect.HideAdjacentLocations -> hideAdjacentLocations()
                is AdjacentZonesSideEffect.RenderAdjacentZones -> renderAdjacentZones(
                    it.adjacentZonesUiModel
                )
            }
        }
    }

    /**
     * Renders the adjacent recommendations into their own ComposeView, under a header naming the
     * searched location. A card's index is used as a position in both adjacentProperties and
     * data.adjacentProperties, so the two lists must be in the same order. A card whose model
     * entry is not an ItemPresentationModel ignores clicks.
     */
    private fun bindAdjacentPropertiesNewCards(
        data: PropertiesPresentationModel,
        adjacentProperties: List<PropertyRecommendationItemPresentationModel>,
    ) {
        binding.listAdjacentPropertiesCompose.setContent {
            RETheme {
                // This copy of the modal performs total removal through propertyClicked and the
                // presenter, while the main list's copy goes through the favorite view model;
                // partial removal opens the presenter's flow in both.
                confirmRemoveFavoriteModal?.let { modal ->
                    val showModal = mutableStateOf(true)
                    // The open state is created anew on every recomposition, so the modal starts
                    // open each time; it goes away only when confirmRemoveFavoriteModal is
                    // cleared.
                    LantevexConfirmRemoveFavoriteModal(
                        modalState = showModal,
                        onTotalRemoveClick = {
                            propertyClicked?.let { property ->
                                presenter.onUnAssignFavoriteFromAllListsSuccess(
                                    favoriteIconButtonUiModel = property.iconFavorite
                                )
                            }
                            this@PropertiesFragment.confirmRemoveFavoriteModal = null
                        },
                        onPartialRemoveClick = {
                            presenter.goToFavoritePartialRemove(
                                modal.favoriteAssignationArguments
                            )
                            this@PropertiesFragment.confirmRemoveFavoriteModal = null
                        },
                        onCancelClick = {
                            this@PropertiesFragment.confirmRemoveFavoriteModal = null
                        },
                        onDismissClick = {
                            this@PropertiesFragment.confirmRemoveFavoriteModal = null
                        },
                    )
                }
                Column(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Draws one recommendation card per adjacent property. The contact bar comes
                    // from the property's own model, and share is ignored when the property has no
                    // share icon.
                    adjacentProperties.forEachIndexed { index, property ->
                        LantevexRecommendationCard(
                            uiModel = property.cardUiModel,
                            isFavorite = property.cardUiModel.isFavorite,
                            onShareClick = {
                                property.iconShare?.let { iconShare ->
                                    presenter.onSharedPressed(iconShare)
                                }
                            },
                            contactBar = {
                                ContactBarComposeComponent(
                                    contactBarPresentationModel = property.contactBar
                                )
                            },
                            onFavoriteClick = {
                                propertyClicked = property
                                favoritesPresenter.onClickFavorite(property.iconFavorite)
                            },
                            onCardClick = {
                                // The card at this index maps to the item at the same index of the model's adjacent list
                                val item = data.adjacentProperties[index] as? ItemPresentationModel
                                item?.let {
                                    // clickedOnAdjacentProperty marks the click for the presenter,
                                    // and the index is the position among the adjacent cards, not
                                    // in the main list.
                                    presenter.onPropertyClicked(
                                        it,
                                        index,
                                        clickedOnPromotionBanner = false,
                                        clickedOnAdjacentProperty = true,
                                    )
                                }
                            }
                        )
                        // Example: three cards get two dividers, because none is drawn after the
                        // card at lastIndex.
                        if (index != adjacentProperties.lastIndex) {
                            HorizontalDivider(
                                thickness = 1.dp,
                                modifier = Modifier.fillMaxWidth(),
                                color = RETheme.colors.colorOnSurfaceDim5,
                            )
                        }
                    }
                }
            }
        }

        // Fills the header's format string with the model's locationDescription.
        binding.adjacentResultsHeader.text = getString(
            R.string.adjacent_properties_title,
            data.locationDescription
        )

        // Shows the adjacent block together with the zero-results container. showLoading and
        // hideLoading both set adjacentResultsLayout to GONE, so a later loading cycle hides the
        // block until this method runs again.
        with(binding) {
            adjacentResultsLayout.isVisible = true
            listAdjacentPropertiesCompose.isVisible = true
            adjacentResultsHeader.isVisible = true
            layoutPropertiesZeroResultContainer.isVisible = true
        }
    }

    /**
     * Puts the list back in place of the auth wall and clears the loading state. It runs on close,
     * after a successful login or linking, and when consents are dismissed. The hideLoading part
     * only acts while the fragment is visible.
     */
    private fun hideAuthWallContent() {
        with(binding) {
            propertiesLayout.isVisible = true
            closeButton.isVisible = false
            authWallComposeView.isVisible = false
            hideLoading()
        }
    }

    /**
     * Hides the module that renderAdjacentZones filled.
     */
    private fun hideAdjacentLocations() {
        binding.moduleAdjacentZonesCompose.isVisible = false
    }

    /**
     * Sets up the single composition of the results list. It reads propertiesPresentationModel,
     * scrollToIndexState, confirmRemoveFavoriteModal and the AI flags as state, so later writes to
     * any of them recompose it without calling this again. createElements calls it once.
     */
    private fun initPropertiesScreen() {
        binding.propertiesScreen.visibility = View.VISIBLE

        binding.propertiesScreen.setContent {
            // Remembered, so the scroll position survives recompositions of this content.
            val screenState = rememberLazyListState()

            // Keyed on the target, so a scroll runs each time the value changes; null means there
            // is nothing to scroll to.
            LaunchedEffect(scrollToIndexState) {
                scrollToIndexState?.let { position ->
                    screenState.scrollToItem(position)
                }
            }

            // Shrinks the create-alert button while the list scrolls down and expands it when the
            // list scrolls up or stops.
            LaunchedEffect(screenState) {
                // Starts from the current position, so the first emission is compared with where
                // the list already is.
                var lastIndex = screenState.firstVisibleItemIndex
                var lastOffset = screenState.firstVisibleItemScrollOffset
                // snapshotFlow emits whenever any of the three values changes, and collectLatest
                // cancels a handler still running when a newer triple arrives.
                snapshotFlow {
                    Triple(
                        screenState.isScrollInProgress,
                        screenState.firstVisibleItemIndex,
                        screenState.firstVisibleItemScrollOffset
                    )
                }.collectLatest { (isScrolling, index, offset) ->
                    if (isScrolling) {
                        // Example: while scrolling, going from index 3 offset 40 to index 3 offset
                        // 90 counts as moving down and shrinks the button, and going from index 4
                        // to index 2 expands it.
                        if (index > lastIndex || (index == lastIndex && offset > lastOffset)) {
                            alertButtonViewModel.onShrink()
                        } else if (index < lastIndex || offset < lastOffset) {
                            alertButtonViewModel.onExpand()
                        }
                    } else {
                        // When scrolling stops, the button returns to its expanded form whatever
                        // the position.
                        alertButtonViewModel.onExpand()
                    }
                    // Stores this frame so that the next emission is compared with it.
                    lastIndex = index
                    lastOffset = offset
                }
            }

            RETheme {
                // Total removal is confirmed through favoriteIconViewModel with the model's
                // favorite icon. Partial removal opens the presenter's partial-remove flow with
                // the assignation arguments. Dismiss and cancel only clear the modal.
                confirmRemoveFavoriteModal?.let { model ->
                    val sheetState = mutableStateOf(true)

                    LantevexConfirmRemoveFavoriteModal(
                        modalState = sheetState,
                        onTotalRemoveClick = remember(model) {
                            {
                                favoriteIconViewModel.confirmRemoveFavorite(model.favoriteIconPresentationModel)
                                confirmRemoveFavoriteModal = null
                            }
                        },
                        onPartialRemoveClick = remember(model) {
                            {
                                presenter.goToFavoritePartialRemove(model.favoriteAssignationArguments)
                                confirmRemoveFavoriteModal = null
                            }
                        },
                        onDismissClick = remember {
                            {
                                confirmRemoveFavoriteModal = null
                            }
                        },
                        onCancelClick = remember {
                            {
                                confirmRemoveFavoriteModal = null
                            }
                        },
                    )
                }
                // A local copy keeps the smart cast valid inside the lambdas below, which a
                // delegated state property cannot give.
                val propertiesPresentationModel = propertiesPresentationModel
                if (propertiesPresentationModel != null) {
                    // Property entries are converted with mapToPropertyCard on each recomposition,
                    // and itemContent covers the other entry types listed below while composing
                    // nothing for the rest. nestedScroll links the Compose list to the nested
                    // scrolling of its View parents. Pagination asks the presenter for the page at
                    // the given index, and renderProperties later appends that page.
                    PropertiesScreen(
                        modifier = Modifier.nestedScroll(rememberNestedScrollInteropConnection()),
                        listState = screenState,
                        header = {
                            LantevexPropertiesHeader(
                                title = propertiesPresentationModel.header.title,
                                subtitle = propertiesPresentationModel.header.subtitle,
                                modifier = Modifier
                                    .padding(
                                        horizontal = 16.dp,
                                        vertical = 0.dp
                                    )
                                    .padding(
                                        start = 0.dp,
                                        top = 0.dp,
                                        end = 0.dp,
                                        bottom = 16.dp
                                    ),
                                trailingContent = {
                                    // Commuting content is shown only when commutingTime is
                                    // present. A missing transport is passed on as an empty string.
                                    propertiesPresentationModel.header.commutingTime?.run {
                                        // The edit, remove and map callbacks go straight to the
                                        // presenter as method references.
                                        with(propertyCardHeaderCommutingTime) {
                                            Content(
                                                this@run,
                                                propertiesPresentationModel.header.commutingTransport
                                                    ?: "",
                                                presenter::onCommutingTimeEditPressed,
                                                presenter::onCommutingTimeRemoveClicked,
                                                presenter::onCommutingTimeMapClicked
                                            )
                                        }
                                    }
                                },
                                content = {
                                // Label telling that the results were generated by AI; tapping it opens the legal info
                                if (showResultsFromAILabel.value) {
                                    Column {
                                        Row(
                                            modifier = Modifier.clickableSingle {
                                                // Opens the legal modal locally and reports the tap
                                                // to the presenter.
                                                showAILegalInfoModal.value = true
                                                presenter.onAISearchLegalInfoClicked()
                                            }
                                        ) {
                                            Image(
                                                painter = painterResource(R.drawable.ic_ia),
                                                contentDescription = null
                                            )
                                            Spacer(Modifier.width(4.dp))
                                            Text(
                                                text = stringResource(R.string.ai_search_results_generated_by_ai),
                                                color = RETheme.colors.colorMain,
                                                style = RETheme.typography.body2Bold
                                            )
                                        }
                                        Spacer(Modifier.height(8.dp))
                                    }
                                }
                                }
                            )
                        },
                        items = propertiesPresentationModel.items.map { it.mapToPropertyCard() },
                        itemContent = {
                            when (it) {
                                is PropertyAdjacentHeaderUiModel -> AdjacentPropertiesHeader(
                                    modifier = Modifier
                                        .animateItem()
                                        .padding(
                                            horizontal = 16.dp
                                        )
                                        .padding(
                                            bottom = 16.dp
                                        ),
                                    title = it.title
                                )

                                is GeoAdvisorPropertiesRatingUiModel -> GeoAdvisorPropertiesCardComponent(
                                    modifier = Modifier
                                        .animateItem()
                                        .padding(
                                            horizontal = 16.dp
                                        )
                                        .padding(
                                            bottom = 16.dp
                                        ),
                                    model = it,
                                    onClick = remember(it) {
                                        {
                                            // Passes true when the rated entry has zero ratings.
                                            presenter.onGeoAdvisorEntryPointClicked(it.ratingsCount == 0)
                                        }
                                    },
                                )

                                is ValuationToolEntryPointUiModel ->
                                    Column(
                                        modifier = Modifier
                                            .animateItem()
                                            .padding(horizontal = 16.dp)
                                            .padding(bottom = 16.dp),
                                        verticalArrangement = Arrangement.Top,
                                        horizontalAlignment = Alignment.Start
                                    ) {
                                        // Entry points are drawn with a divider below them, like
                                        // the cards.
                                        ValuationToolEntryPointWithButtonComponent(
                                            onButtonClicked = presenter::onValuationToolEntryPointClicked,
                                        )
                                        CardDivider()
                                    }

                                is SubsidiesEntryPointUiModel ->
                                    Column(
                                        modifier = Modifier
                                            .animateItem()
                                            .padding(horizontal = 16.dp)
                                            .padding(bottom = 16.dp),
                                        verticalArrangement = Arrangement.Top,
                                        horizontalAlignment = Alignment.Start
                                    ) {
                                        SubsidiesEntryPoint(
                                            onClick = presenter::onSubsidiesEntryPointClicked,
                                        )
                                        CardDivider()
                                    }

                                is OrientationFilterInfoUiModel -> {
                                    // Called during composition, so it runs each time this entry
                                    // composes or recomposes, not once per search.
                                    presenter.onOrientationFilterInfoViewed()
                                    // Example: orientation values North and South become the text
                                    // "north, south".
                                    FlexibleFiltersPropertiesSeparator(
                                        modifier = Modifier
                                            .animateItem()
                                            .padding(
                                                bottom = 16.dp
                                            ),
                                        filtersNotApplied = it.orientation
                                            .joinToString(", ")
                                            .lowercase(Locale.ROOT)
                                    )
                                }

                                is SearchSaitamaAdUiModel -> {
                                    // Finds the entry just before this ad by its position in the
                                    // raw items list. For the first entry, indexOf gives 0 and
                                    // getOrNull(-1) gives null. The card type is null unless that
                                    // entry is Premium, Advanced or Basic.
                                    val previousItem =
                                        propertiesPresentationModel.items.getOrNull(
                                            propertiesPresentationModel.items.indexOf(it) - 1
                                        )?.cardType()

                                    // Registers the native renderer with the neighbouring card
                                    // type before Load composes the ad.
                                    saitamaClientNativeRendererRegistryProvider.activateListCustomNativeRenderer(
                                        cardNativeAdRenderer,
                                        previousItem?.type
                                    )
                                    Column(
                                        modifier = Modifier
                                            .animateItem()
                                            .padding(horizontal = 16.dp),
                                        verticalArrangement = Arrangement.Top,
                                        horizontalAlignment = Alignment.Start
                                    ) {
                                        // Loads the ad slot for this configuration and page, with
                                        // the disclaimer and a no-op placeholder.
                                        saitamaLoader.Load(
                                            configurationId = it.configurationId,
                                            page = it.page,
                                            withDisclaimer = true,
                                            holder = AdvertisingPlaceHolder.NoOp,
                                        )
                                        CardDivider()
                                    }
                                }

                                is SearchSaitamaPreloadAdUiModel -> saitamaLoader.PreLoad(
                                    configurationId = it.configurationId,
                                    page = it.page
                                )

                                else -> {}
                            }
                        },
                        onMessageButtonClick = remember {
                            { index, details -> onContactMessageButtonClick(index, details) }
                        },
                        onCallPhoneButtonClick = remember {
                            { contactBarPresentationModel ->
                                contactBarViewModel.onClickContactPhoneCall(
                                    contactBarPresentationModel.addContactTrackingPosition(
                                        ContactTrackPosition.CARD_LIST
                                    )
                                )
                            }
                        },
                        onPropertyClick = remember {
                            { index, item ->
                                presenter.onPropertyClicked(
                                    property = item,
                                    index = index,
                                    clickedOnPromotionBanner = false,
                                    clickedOnAdjacentProperty = item is PropertyCardRecommendationPresentationModel
                                )
                            }
                        },
                        onFavoriteClicked = remember {
                            { index, icon ->
                                presenter.onPropertyActionClicked(index)
                                // The presenter is told the action position before the view model
                                // handles the favorite tap.
                                favoriteIconViewModel.onClickFavorite(icon)
                            }
                        },
                        onDiscardClicked = remember(propertiesPresentationModel, this) {
                            { index ->
                                propertiesPresentationModel.items[index].mapToDiscarded()
                                    ?.let {
                                        // The discarded version replaces the entry at the same
                                        // index, so no other entry changes position. When
                                        // mapToDiscarded returns null, the list stays as it was.
                                        this@PropertiesFragment.propertiesPresentationModel =
                                            this@PropertiesFragment.propertiesPresentationModel?.copy(
                                                items = propertiesPresentationModel.items.toMutableList()
                                                    .also { list ->
                                                        list.removeAt(index)
                                                        list.add(index, it)
                                                    }
                                            )
                                    }
                            }
                        },
                        onRecoverClick = remember(propertiesPresentationModel, this) {
                            { index ->
                                (propertiesPresentationModel.items[index] as ItemPresentationModel.Discarded)
                                    .propertyKey.let(recoverDiscardedPropertyPresenter::recoverProperty)
                            }
                        },
                        onShareClicked = remember {
                            { index, shareItem ->
                                sharedAdIndex.intValue = index
                                // sharedAdIndex is stored first so that showSaveFavoritesModal and
                                // the 10024 result can find the shared item.
                                presenter.onSharedPressed(
                                    shareItem,
                                )
                            }
                        },
                        onImpressionsCollected = presenter::onImpressionsCollected,
                        onPaginationRequested = remember {
                            { index -> presenter.getProperties(PropertiesArguments.Standard(Index(index))) }
                        }
                    )
                }
                // Receives the flag that the AI label raises.
                LantevexAILegalInfoModal(showAILegalInfoModal)
            }
        }

    }

    /**
     * Draws the adjacent zones module and makes it visible. A tapped zone URL goes to
     * onAdjacentZoneClicked.
     */
    private fun renderAdjacentZones(
        adjacentZonesUiModel: AdjacentZonesUiModel
    ) {
        binding.moduleAdjacentZonesCompose.setContent {
            RETheme {
                // The Box takes the bottom app bar window insets as padding, so the module keeps
                // clear of that area.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .windowInsetsPadding(BottomAppBarDefaults.windowInsets)
                ) {
                    renderAdjacentZonesContent(adjacentZonesUiModel, this@PropertiesFragment)
                }
            }
        }
        binding.moduleAdjacentZonesCompose.isVisible = true
    }

    /**
     * Swaps the list for the auth wall ComposeView and shows a close button that restores the
     * list. Callers set the wall's content separately, and showLoginModal hides the close button
     * again.
     */
    private fun showAuthWallContent() = with(binding) {
        propertiesLayout.isVisible = false
        closeButton.isVisible = true
        closeButton.setOnClickListener {
            hideAuthWallContent()
        }

        authWallComposeView.isVisible = true
    }

    /**
     * Sets up the floating create-alert button. Its side effect collector is launched when this
     * content first enters composition, and it runs in the fragment's lifecycleScope rather than
     * in the effect's scope.
     */
    private fun setupCreateAlertButton() {
        binding.iconCreateAlertComponent.setContent {
            RETheme {
                val uiState by alertButtonViewModel.state.collectAsStateWithLifecycle()

                LaunchedEffect(Unit) {
                // Login, error, location confirmation and navigation side effects are routed to
                // the same helpers that the zero-results card uses; a duplicated alert shows the
                // success banner.
                alertButtonViewModel.sideEffect.handleSideEffect(lifecycleScope, this@PropertiesFragment) {
                    when (it) {
                        CreateAlertButtonSideEffect.ShowLogin -> {
                            openLoginAlertBenefits()
                        }
                        CreateAlertButtonSideEffect.ShowAlertErrorFeedback -> {
                            showErrorCreatedDemandFeedback()
                        }
                        CreateAlertButtonSideEffect.ShowAlertErrorNoInLocationFeedback -> {
                            showErrorNoInLocationCreatedDemandFeedback()
                        }
                        CreateAlertButtonSideEffect.ShowAlertDuplicatedFeedback -> {
                            showSuccessCreatedDemandFeedback()
                        }
                        is CreateAlertButtonSideEffect.ShowDialogToConfirmDemandLocation -> {
                            showDialogToConfirmDemandLocation(it.demandLocation)
                        }
                        is CreateAlertButtonSideEffect.NavToPostCreatedAlert -> {
                            iconCreateAlertNavigator.goToPostCreatedAlert(it.args)
                        }
                    }
                }
                }

                // Nothing is drawn until the view model state holds data.
                uiState.dataOrNull()?.let { state ->
                    LaunchedEffect(state.isLoading) {
                        // The list shows the loading state while an alert request is in progress.
                        if (state.isLoading) {
                            showLoading()
                        } else {
                            hideLoading()
                        }
                    }

                    CreateAlertFloatingButton(
                        modifier = Modifier
                            .wrapContentWidth()
                            .padding(bottom = 16.dp),
                        state = state.fabState,
                        enabled = state.enabled,
                        animate = state.animate,
                        onClick = alertButtonViewModel::onCreateAlertPressed
                    )
                }
            }
        }

        // Shows the host view; showCustomNoResult and showViewAsError hide it again.
        binding.iconCreateAlertComponent.isVisible = true
    }

    /**
     * Shows the zero-results layout. It hides the error view, asks for adjacent zones and
     * recommendations, hides the floating alert button, and tells the no-results view model it was
     * shown. The state collector is attached only on the first call per view, so repeated
     * zero-result searches do not add collectors.
     */
    private fun showCustomNoResult() = with(binding) {
        if (!noResultsStateHandled) {
        noResultsStateHandled = true
        propertiesNoResultsViewModel.state.handleState(lifecycleScope, lifecycle) {
            if (it is BaseViewModel.UiState.Success) {
                // Only Success data draws chips; any other state leaves the previous content in
                // place.
                when (it.data) {
                    is PropertiesNoResultsState.Success -> {
                        // Tapping a chip shows loading first, then asks the view model to remove
                        // that filter from the current model.
                        layoutPropertiesZeroResultCompose.setContent {
                            RETheme {
                                PropertiesNoResultsComponent(
                                    uiModel = it.data.uiModel,
                                    onChipClicked = { chipClicked ->
                                        showLoading()
                                        propertiesNoResultsViewModel.removeFilter(
                                            filter = chipClicked,
                                            uiModel = it.data.uiModel
                                        )
                                    },
                                    onRemoveAllFiltersClicked = {
                                        propertiesNoResultsViewModel.onClearFilters()
                                    }
                                )
                            }
                        }
                    }
                }
            }
        }
        }

        // Runs on every call, unlike the collector above.
        propertiesNoResultsViewModel.onViewShown()

        propertiesListError.isVisible = false

        adjacentZonesViewModel.getAdjacentZones()
        noResultsRecommendedSuggestions.loadRecommendations()
        layoutPropertiesZeroResultContainer.isVisible = true
        iconCreateAlertComponent.isVisible = false
    }

    /**
     * Shows the error view and hides the list, zero results, adjacent results and floating alert
     * button. showError and showInternetError set the error content before calling this.
     */
    private fun showViewAsError() = with(binding) {
        propertiesListError.isVisible = true
        layoutPropertiesZeroResultContainer.isVisible = false
        iconCreateAlertComponent.isVisible = true
        propertiesScreen.isVisible = false
        adjacentResultsLayout.isVisible = false
        iconCreateAlertComponent.isVisible = false
    }

    /**
     * Called from bind after every render. For demand lists it asks the presenter whether a
     * polygonal search is applied, and the answer comes back through isPolygonalSearchApplied. For
     * not-available demand lists it disables map mode. Otherwise the button keeps its last state.
     */
    private fun showViewAsList(locationDescription: String) = with(binding) {
        propertiesListError.isVisible = false
        layoutPropertiesZeroResultContainer.isVisible = false
        iconCreateAlertComponent.isVisible = true
        propertiesScreen.isVisible = true
        adjacentResultsLayout.isVisible = false
        iconCreateAlertComponent.isVisible = true

        when {
            isExtraListTypeDemands(arguments) || isExtraListTypeGuestDemands(arguments) -> {
                presenter.isPolygonalSearchAppliedAsync()
            }
            isExtraListTypeDemandNotAvailable(arguments) -> {
                renderMapModeImageButton(false)
            }
        }
        updateToolbarLocationDescription(locationDescription)
    }

    /**
     * The binding is inflated without attaching it to the container; the base class decides where
     * it goes.
     */
    override fun inflate(inflater: LayoutInflater, container: ViewGroup?): FragmentPropertiesBinding =
        FragmentPropertiesBinding.inflate(inflater, container, false)

    /**
     * Builds each ComposeView section once: the search toolbar, the filters bar and its bottom
     * sheet, the results list, both create-alert entry points, the suggestions listener and the
     * one-click success modal.
     */
    override fun createElements() {
        with(binding) {
            searchToolbar.setContent {
                RETheme {
                    // Rebuilt on every recomposition from searchText and isChangeModeEnabled, so
                    // writing either state updates the toolbar.
                    val uiModel = LantevexSearchToolbarUiModel(
                        searchText = this@PropertiesFragment.searchText.value,
                        changeModeIcon = R.drawable.ic_maps_pin,
                        changeModeText = com.zalsafen.lantevex.properties.R.string.switchSearchTypeBar_map,
                        isChangeModeEnabled = this@PropertiesFragment.isChangeModeEnabled.value
                    )

                    LantevexSearchToolbar(
                        uiModel = uiModel,
                        onBackClicked = { activity?.onBackPressed() },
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

    /**
     * Does nothing while the fragment is not visible, so calls from background collectors leave
     * the views as they are.
     */
    override fun showLoading() {
        if (isVisible) {
            with(binding) {
                propertiesScreen.visibility = GONE
                adjacentResultsLayout.visibility = GONE
                propertiesProgressBar.visibility = VISIBLE
            }
        }
    }

    /**
     * Brings the list back but keeps adjacentResultsLayout GONE; only
     * bindAdjacentPropertiesNewCards makes that layout visible again.
     */
    override fun hideLoading() {
        if (isVisible) {
            with(binding) {
                propertiesScreen.visibility = VISIBLE
                adjacentResultsLayout.visibility = GONE
                propertiesProgressBar.visibility = GONE
            }
        }
    }

    /**
     * Called by the presenter. Passes agencyId from the arguments, which is null when unset,
     * together with the refresh flag.
     */
    override fun initSortingPropertiesComponent() {
        with(binding) {
            sortingPropertiesView.isVisible = true
            sortingPropertiesView.setContent {
                RETheme {
                    sortingPropertiesViewComponent.GetComposable(
                        arguments?.getString("agencyId"),
                        shouldRefreshSortingOptions
                    )
                }
            }
        }
    }

    /**
     * Hides the saved-search banner; runs on stop and at the start of every activity result.
     */
    private fun hideDemandBannerFeedback() {
        binding.savedSearchFeedbackBanner.visibility = View.GONE
    }

    /**
     * Hides the no-results suggestions module.
     */
    override fun hideRecommendationsView() {
        binding.noResultsRecommendedSuggestions.visibility = GONE
    }

    /**
     * Initialises the no-results alert view model before the zero-results layout is shown, so the
     * create-alert card there has data when it composes.
     */
    override fun renderZeroProperties(locationDescription: String, iconCreateAlert: IconCreateAlertPresentationModel) {
        alertNoResultsViewModel.initialize(iconCreateAlert)
        showCustomNoResult()
        with(binding) {
            propertiesScreen.visibility = GONE
        }
        updateToolbarLocationDescription(locationDescription)
    }

    /**
     * Reads the current fragment arguments; reloadSearch replaces them before calling the
     * overload.
     */
    private fun getPropertiesArgument() = getPropertiesArgument(arguments)

    /**
     * Picks the search source in priority order: guest demand flag, a non-empty intent link,
     * intent type for search extras, intent type for the assistant, a not-available demand
     * listType, and otherwise a standard search. Every branch starts at the first page. Example:
     * with no arguments and an intent cleared by setDataAndType(null, null), the result is
     * Standard(Index.first()).
     */
    private fun getPropertiesArgument(arguments: Bundle?): PropertiesArguments {
        val intent = activity?.intent
        val data = intent?.data
        // Same key as EXTRA_LIST_MY_DEMAND_LIST; a missing bundle or key reads as false.
        return if (arguments?.getBoolean("EXTRA_LIST_MY_GUEST_DEMAND_LIST") == true) {
            PropertiesArguments.FromGuestDemand(index = Index.first())
        } else if (data != null && data.isNotEmpty()) {
            val urlArgument = UrlArgument(data.toString())
            var referrerArgument: ReferrerArgument? = null
            // The activity is cast to AppCompatActivity for getReferrer; when there is no referrer
            // the argument stays null.
            ActivityCompat.getReferrer(activity as AppCompatActivity)?.let {
                referrerArgument = ReferrerArgument(it.toString())
            }
            // The tracking value is taken from the same link string as the URL argument.
            val tracking = marketplaceChannelBuilder
                .getMarketplaceTrack(data.toString())
            PropertiesArguments.FromUrl(
                Index.first(),
                urlArgument,
                referrerArgument,
                tracking
            )
        } else if (intent?.type == PropertiesArguments.FromExtras.ExtrasType.SEARCH.value) {
            // Both extras branches compare the intent type. setDataAndType(null, null) in
            // onViewCreated also clears the type, so these branches only match before that call.
            PropertiesArguments.FromExtras(Index.first(), ExtrasArgument(intent?.extras))
        } else if (intent?.type == PropertiesArguments.FromAssistant.ExtrasType.SEARCH.value) {
            PropertiesArguments.FromAssistant(Index.first(), ExtrasArgument(intent?.extras))
        } else if (isExtraListTypeDemandNotAvailable(arguments)) {
            // The flag passed on is true only for the single-property listType, not the plural
            // one.
            PropertiesArguments.FromNotAvailableDemand(Index.first(), isDemandNotAvailableProperty(arguments))
        } else {
            PropertiesArguments.Standard(Index.first())
        }
    }

    /**
     * Called by the recover presenter. Finds the discarded entry with the same propertyId; when
     * there is none, the -1 is dropped and nothing happens. The presenter supplies the full item
     * for that position, which is mapped back to a card and put in the same slot.
     */
    override fun propertyRecovered(propertyKey: PropertyKeyPresentationModel) {
        val properties = propertiesPresentationModel
            ?.items
            ?.indexOfFirst { entry ->
                (entry as? ItemPresentationModel.Discarded)?.propertyKey?.propertyId == propertyKey.propertyId
            }
            ?.takeIf { position -> position != -1 }
        properties?.let { position ->
            presenter.getProperty(position, propertyKey)?.let { property ->
                propertiesPresentationModel = propertiesPresentationModel?.copy(
                    items = propertiesPresentationModel?.items?.toMutableList()
                        ?.apply {
                            removeAt(position)
                            add(position, property.mapToPropertyCard())
                        }
                        .orEmpty()
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Expands the app bar without animation every time the screen resumes.
        binding.propertiesAppBarLayout.setExpanded(true, false)

        presenter.onViewShown()
        // Rebuilds the arguments from the current bundle and intent so the presenter can decide
        // whether to show the guest alert updated modal.
        presenter.showGuestAlertUpdatedModal(getPropertiesArgument())
    }

    override fun onStop() {
        super.onStop()
        // Hides the saved-search banner whenever the screen stops.
        hideDemandBannerFeedback()
    }

    /**
     * Binds the presenter, starts the first search from the arguments, then clears the intent
     * link. It also starts collecting account state and the contact bar and account side effects
     * for this view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.bindView(this)
        // A new view gets its own no-results state collector on the first no-results search.
        noResultsStateHandled = false
        // The progress indicator is a ComposeView whose visibility showLoading and hideLoading
        // toggle.
        binding.propertiesProgressBar.setContent {
            RETheme {
                LantevexLoading()
            }
        }
        presenter.onViewReady(getPropertiesArgument())
        // The activity's link is searched once: later reloads (filters, AI, commuting time) search
        // the filter stored since.
        activity?.intent?.setDataAndType(null, null)

        // Login, social login, accepted consents and completed linking all hide the auth wall and
        // restart a standard search from page one.
        accountViewModel.state.handleState(lifecycleScope, lifecycle) { state ->
            when (state) {
                is BaseViewModel.UiState.Success -> {
                    when (val accountSuccessState = state.data) {
                        // A logout success only shows a toast; it does not touch the list.
                        AccountSuccessState.LogoutSuccess ->
                            context?.longToast(R.string.error_unauthorized)

                        AccountSuccessState.EmailLoginSuccess,
                        AccountSuccessState.SocialLoginSuccess,
                        AccountSuccessState.AcceptRegisterConsentsSuccess,
                        is AccountSuccessState.LinkAccountsCompleted -> {
                            hideAuthWallContent()
                            presenter.onViewReady(PropertiesArguments.Standard(Index.first()))
                        }

                        is AccountSuccessState.OtpSent -> {
                            // The OTP modal replaces the auth wall content. onIntroduceOTPShown is
                            // called inside the content lambda, so it runs whenever this content
                            // composes.
                            binding.authWallComposeView.setContent {
                                accountViewModel.onIntroduceOTPShown(accountSuccessState.provider)
                                // Remembered against this OtpSent value, so each new code request
                                // gets its own verify callback with its tokens.
                                val onVerify = remember(accountSuccessState) {
                                    { verificationCode: String, confirmed: Boolean ->
                                        accountViewModel.linkAccounts(
                                            accountSuccessState.vToken,
                                            verificationCode,
                                            accountSuccessState.provider,
                                            accountSuccessState.authToken,
                                            confirmed
                                        )
                                    }
                                }
                                val onResend = remember(accountSuccessState) {
                                    { accountViewModel.resendOtp(accountSuccessState.email) }
                                }
                                LantevexLinkAccountsIntroduceCodeModal(
                                    bannerContent = {
                                        LantevexBanner(
                                            visible = showErrorBanner,
                                            bannerType = BannerType.topError,
                                            content = { Text(errorBannerText.value) }
                                        )
                                    },
                                    onLinkAccountsClicked = onVerify,
                                    onRequestNewCodeClicked = onResend,
                                    userEmail = accountSuccessState.email,
                                    otpCodeIntroduced = otpCode,
                                    otpAutomaticallyIntroduced = otpAutomaticallyIntroduced
                                )
                            }
                        }
                    }
                }

                // Network errors arrive both as this UiState and as the custom
                // AccountErrorState.NetworkError, and both show the internet error view.
                BaseViewModel.UiState.Error.NetworkError -> {
                    showInternetError()
                }

                is BaseViewModel.UiState.Error -> {
                    // Custom errors are split by type; any other error shows the generic error
                    // view.
                    if (state is BaseViewModel.UiState.Error.CustomError) {
                        when (state.error) {
                            AccountErrorState.NetworkError -> {
                                showInternetError()
                            }

                            is AccountErrorState.SignInError -> {
                                showError()
                            }

                            AccountErrorState.UnauthorizedError -> {
                                // An unauthorized account error logs out through the host
                                // activity.
                                logout()
                            }

                            AccountErrorState.AcceptRegisterConsentsFailed -> {
                                showError()
                            }
                        }
                    } else {
                        showError()
                    }
                }

                BaseViewModel.UiState.Initial -> {}
            }
        }

            // Contact bar side effects are collected once, apart from the account state
            contactBarViewModel.sideEffect.handleSideEffect(lifecycleScope, this@PropertiesFragment) { contactBarSideEffect ->
                when (contactBarSideEffect) {
                    is ContactBarSideEffect.GoToExternalUrlContact -> {
                        // Contact side effects that leave the screen are delegated to the
                        // presenter's navigation.
                        presenter.goToExternalUrlContact(contactBarSideEffect.url)
                    }

                    is ContactBarSideEffect.GoToContactActivity -> {
                        presenter.goToContactForm(contactBarSideEffect.arguments)
                    }

                    is ContactBarSideEffect.GoToCallPhone -> {
                        // The call-me-back sheet appears only when the effect carries a model,
                        // while the call itself is passed to the presenter in both cases.
                        val presentationModel = contactBarSideEffect.presentationModel
                        if (presentationModel != null) {
                            showCallMeBackFeedback(presentationModel)
                        }
                        presenter.onCallAgencyClicked(contactBarSideEffect.phoneNumber)
                    }

                    ContactBarSideEffect.OnOneClickLegalMessageSentError -> {
                        // Shows the contact error banner through its visibility flag.
                        contactsSentErrorBannerVisibility.value = true
                    }

                    is ContactBarSideEffect.OneClickLeadMessageLegalComplianceNeeded -> {
                        oneClickLeadMessageLegalComplianceNeeded(contactBarSideEffect.presentationModel)
                    }

                    is ContactBarSideEffect.OneClickLeadMessageSentSuccessfully -> {
                        oneClickLeadMessageSentSuccessfully(contactBarSideEffect.oneClickContactSentPresentationModel)
                    }

                    is ContactBarSideEffect.ShowDuplicatesAfterContact -> {
                    }

                    ContactBarSideEffect.OneClickLeadCreateAlertError -> {
                        // These two outcomes feed the alert state shown inside the one-click
                        // success modal.
                        createAlertStateAfterOneClickLeadSuccess.value = CreateAlertState.Error
                    }

                    ContactBarSideEffect.OneClickLeadCreateAlertSuccess -> {
                        createAlertStateAfterOneClickLeadSuccess.value = CreateAlertState.Success
                    }

                    is ContactBarSideEffect.OneClickLeadAdditionalInfoRequired -> {
                        onOneClickAdditionalInfoModal(
                            contactBarSideEffect.isNewContact,
                            contactBarSideEffect.contactBarPresentationModel,
                            contactBarSideEffect.contactUserLoggedInfo,
                            contactBarSideEffect.oneClickContactSentPresentationModel
                        )
                    }
                }
            }

        // Account side effects decide which auth wall screen or banner appears. The error banners
        // only set state, so they show inside whichever link-accounts modal is currently composed.
        accountViewModel.sideEffect.handleSideEffect(lifecycleScope, this) { accountSideEffect ->
            when (accountSideEffect) {
                is AccountSideEffect.AcceptConsentsSideEffect.NeedAcceptRegisterConsents ->
                    showAcceptRegistrationConsents(
                        accountSideEffect.acceptRegistrationConsentsRequestPresentationModel.uid,
                        accountSideEffect.acceptRegistrationConsentsRequestPresentationModel.regToken,
                        accountSideEffect.acceptRegistrationConsentsRequestPresentationModel.socialLoginProvider,
                        accountSideEffect.acceptRegistrationConsentsRequestPresentationModel.isNewUser
                    )

                AccountSideEffect.EmailAccountSideEffect.OnInvalidPassword ->
                    linkAccountErrorState.value = LinkAccountEmailInputError.Invalid

                AccountSideEffect.EmailAccountSideEffect.OnMissingPassword ->
                    linkAccountErrorState.value = LinkAccountEmailInputError.Blank

                AccountSideEffect.EmailAccountSideEffect.OnPasswordTooShort ->
                    linkAccountErrorState.value = LinkAccountEmailInputError.TooShort

                AccountSideEffect.EmailAccountSideEffect.OnBlankEmailIntroduced ->
                    inputErrorState.value = SingleEntryMailInputError.Blank

                AccountSideEffect.EmailAccountSideEffect.OnWrongEmailFormatError ->
                    inputErrorState.value = SingleEntryMailInputError.BadFormatted

                is AccountSideEffect.LinkAccountsSideEffect.NeedLinkAccounts -> {
                    // Reports the screen first, then shows the auth wall with the send-code modal
                    // for the account's email.
                    accountViewModel.onLinkAccountsShown(accountSideEffect.linkAccountsPresentationModel.provider)
                    showAuthWallContent()
                    binding.authWallComposeView.setContent {
                        val onSend = remember(accountSideEffect) {
                            { accountViewModel.sendOtp(accountSideEffect.linkAccountsPresentationModel.email) }
                        }
                        LantevexLinkAccountsSendEmailModal(
                            bannerContent = {
                                LantevexBanner(
                                    visible = showErrorBanner,
                                    bannerType = BannerType.topError,
                                    content = { Text(errorBannerText.value) }
                                )
                            },
                            onSendOtpCodeClicked = onSend,
                        )
                    }
                }

                // The three OTP errors only change the banner text and visibility.
                AccountSideEffect.LinkAccountsSideEffect.IncorrectOrExpiredOtp ->
                    showIncorrectOtpBanner()

                AccountSideEffect.LinkAccountsSideEffect.TooManyOtpRequestsError ->
                    showTooManyRequestsBanner()

                AccountSideEffect.LinkAccountsSideEffect.OtpError ->
                    showOtpErrorBanner()

                // Facebook results come back through this callback; a cancel does nothing, and an
                // error is reported to the view model.
                AccountSideEffect.SocialAccountSideEffect.StartFacebookSignIn ->
                    facebookSignInActivityDelegate.triggerSignIn(this@PropertiesFragment) { activityResult ->
                        when (activityResult) {
                            is FacebookSignInActivityDelegate.ActivityResult.SignedInWithFacebook ->
                                accountViewModel.onFacebookInfoReceived(activityResult)

                            FacebookSignInActivityDelegate.ActivityResult.SignInCanceled -> {}
                            is FacebookSignInActivityDelegate.ActivityResult.SignInError ->
                                accountViewModel.onSignInWithFacebookFailed()
                        }
                    }

                AccountSideEffect.SocialAccountSideEffect.FacebookEmailNotProvidedError ->
                    showEmailNotProvidedError()

                AccountSideEffect.OnLoginFailed ->
                    showError()

                // Google results come back through onActivityResult instead.
                AccountSideEffect.SocialAccountSideEffect.StartGoogleSignIn ->
                    googleSignInActivityDelegate.triggerSignIn(this@PropertiesFragment)

                AccountSideEffect.SocialAccountSideEffect.CancelledGoogleSignIn -> {
                    // Do nothing
                }

                AccountSideEffect.OnGenericError ->
                    showError()

                // Shows the disabled-account text in the same error banner the link modals use.
                AccountSideEffect.AccountDisabled -> showAccountDisabledBanner()

                // Dismissing consents hides the wall and restarts a standard search, like a
                // completed login.
                AccountSideEffect.AcceptConsentsSideEffect.AcceptRegisterConsentsDismissed -> {
                    hideAuthWallContent()
                    presenter.onViewReady(PropertiesArguments.Standard(Index.first()))
                }

                // The view model drives the list's loading views directly.
                AccountSideEffect.HideLoading ->
                    hideLoading()

                AccountSideEffect.ShowLoading -> showLoading()
            }
        }
    }

    /**
     * Opens the extra-information modal prefilled with the user's phone. On send, a value from
     * message.nullIfEmpty() is wrapped as Custom, otherwise Default is built from the raw message,
     * and the view model receives the contact info copied with the typed phone and these comments.
     * Closing shows the success flow only for a new contact.
     */
    private fun onOneClickAdditionalInfoModal(
        isNewContact: Boolean,
        contactBarPresentationModel: ContactBarPresentationModel,
        contactUserLoggedInfo: ContactUserLoggedInfoDomainModel,
        oneClickContactSentPresentationModel: OneClickContactSentPresentationModel
    ) {
        oneClickContactMoreInfoModalVisibility.value = true
        binding.oneClickLeadRequireInfoModal.setContent {
            val phone = contactUserLoggedInfo.phone
            OnClickLeadAdditionalInfoModal(
                oneClickContactMoreInfoModalVisibility,
                isNewContact,
                phone,
                onSendMessageClicked = remember(contactBarPresentationModel, contactUserLoggedInfo) {
                    { message, phoneNumber ->
                        val messageDomainModel = message.nullIfEmpty()
                            ?.let(ContactCommentsDomainModel::Custom)
                            ?: ContactCommentsDomainModel.Default(message)
                        contactBarViewModel.onOneClickLeadAdditionalMessageAdded(
                            contactBarPresentationModel,
                            contactUserLoggedInfo.copy(
                                phone = phoneNumber,
                                comments = messageDomainModel
                            )
                        )
                        oneClickContactMoreInfoModalVisibility.value = false
                    }
                },
                onCloseModal = remember(isNewContact, oneClickContactSentPresentationModel) {
                    {
                        if (isNewContact) {
                            oneClickLeadMessageSentSuccessfully(oneClickContactSentPresentationModel)
                        }
                    }
                }
            )
        }
    }

    /**
     * Replaces the auth wall content with the missing Facebook email screen; both buttons go to
     * the presenter.
     */
    private fun showEmailNotProvidedError() {
        binding.authWallComposeView.setContent {
            RETheme {
                LantevexFacebookEmailError(
                    onOpenHelpClicked = remember { { presenter.onFacebookEmailErrorHelpClicked() } },
                    onAlternativeClicked = remember { { presenter.onFacebookEmailErrorAlternativeClicked() } }
                )
            }
        }
    }

    /**
     * Each banner helper writes its text before raising the flag.
     */
    private fun showOtpErrorBanner() {
        errorBannerText.value = getString(com.fenlelia.lantevex.account.ui.components.R.string.otp_link_error)
        showErrorBanner.value = true
    }

    private fun showTooManyRequestsBanner() {
        errorBannerText.value = getString(com.fenlelia.lantevex.account.ui.components.R.string.too_many_otp_requests)
        showErrorBanner.value = true
    }

    private fun showIncorrectOtpBanner() {
        errorBannerText.value = getString(com.fenlelia.lantevex.account.ui.components.R.string.incorrect_otp_code)
        showErrorBanner.value = true
    }

    private fun showAccountDisabledBanner() {
        errorBannerText.value =
            getString(com.fenlelia.lantevex.account.presentation.R.string.account_disabled_banner_message)
        showErrorBanner.value = true
    }

    /**
     * Home goes to the dashboard's home when the host implements DashboardView, and is reported as
     * handled even when it does not.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            (activity as? DashboardView)?.goToHome()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * Reports a favorite created by the contact, when there is a favorite id. It then resets the
     * alert outcome and stores the model; storing it makes the success modal compose.
     */
    private fun oneClickLeadMessageSentSuccessfully(oneClickContactSentPresentationModel: OneClickContactSentPresentationModel) {
        oneClickContactSentPresentationModel.favoriteId?.let {
            presenter.onFavoriteAddedAfterContact(
                favoriteId = it,
                items = propertiesPresentationModel?.items.orEmpty()
            )
        }
        oneClickLeadMessageSendSuccessVisibility.value = true
        createAlertStateAfterOneClickLeadSuccess.value = CreateAlertState.Initial
        this.oneClickContactSentPresentationModel.value = oneClickContactSentPresentationModel
    }

    /**
     * Opens the legal compliance modal. The review, send-with-phone and send-without-phone actions
     * are passed to the contact bar view model with the same contact bar model.
     */
    private fun oneClickLeadMessageLegalComplianceNeeded(
        contactBarPresentationModel: ContactBarPresentationModel
    ) {
        oneClickLeadLegalComplianceModalVisibility.value = true
        binding.oneClickLeadLegalComplianceModal.setContent {
            OneClickLeadMessageLegalComplianceModal(
                modalState = oneClickLeadLegalComplianceModalVisibility,
                onReviewContactInfoClick = remember(contactBarPresentationModel) {
                    { contactBarViewModel.onReviewContactInfoClick(contactBarPresentationModel) }
                },
                onSentWithPhoneClick = remember(contactBarPresentationModel) {
                    {
                            oneClickLeadLegalUiModel: OneClickLeadLegalUiModel ->
                        contactBarViewModel
                            .onSendLeadWithPhoneClick(
                                contactBarPresentationModel,
                                oneClickLeadLegalUiModel
                            )
                    }
                },
                onSentWithoutPhoneClick = remember(contactBarPresentationModel) {
                    {
                            oneClickLeadLegalUiModel: OneClickLeadLegalUiModel ->
                        contactBarViewModel
                            .onSendLeadWithoutPhoneClick(
                                contactBarPresentationModel,
                                oneClickLeadLegalUiModel
                            )
                    }
                },
            )
        }
    }

    /**
     * Also mirrors the contact bar's Loading and Loaded states to the list's loading views; those
     * calls happen during composition of this view.
     */
    private fun setOneClickLeadMessageSendSuccessModal() {
        binding.oneClickLeadMessageSendSuccessModal.setContent {
            val contactBarViewModelSate by contactBarViewModel.state.collectAsStateWithLifecycle()

            if (contactBarViewModelSate is UiState.Success) {
                when ((contactBarViewModelSate as UiState.Success<ContactBarState>).data) {
                    ContactBarState.Loading -> showLoading()
                    ContactBarState.Loaded -> hideLoading()
                }
            }

            // apply exposes the model's fields to the callbacks, and each callback is remembered
            // against the model so a new lead gets new callbacks.
            oneClickContactSentPresentationModel.value?.apply {
                val onCallNowClicked = remember(this) {
                    { feedbackForReasonsVisible: Boolean ->
                        contactBarViewModel.onOneClickFeedbackCallNowClicked(
                            contactTrackModel,
                            agencyPhoneNumber,
                            feedbackForReasonsVisible,
                            duplicateContacts
                        )
                    }
                }
                val onUnderstoodClicked = remember(this) {
                    { feedbackForReasonsVisible: Boolean ->
                        contactBarViewModel.onOneClickFeedbackUnderstoodClicked(
                            contactTrackModel,
                            feedbackForReasonsVisible,
                            duplicateContacts
                        )
                    }
                }
                val onCloseClicked = remember(this) {
                    { feedbackForReasonsVisible: Boolean ->
                        contactBarViewModel.onOneClickFeedbackCloseClicked(
                            contactTrackModel,
                            feedbackForReasonsVisible,
                            duplicateContacts
                        )
                    }
                }
                val onCreateAdAlertClicked = remember(this) {
                    {
                        contactBarViewModel.onCreateAdAlertClicked(
                            contactTrackModel,
                            propertyKeyPresentationModel
                        )
                    }
                }
                OneClickLeadMessageSendSuccessModal(
                    modalVisibility = oneClickLeadMessageSendSuccessVisibility,
                    createAlertState = createAlertStateAfterOneClickLeadSuccess,
                    uiModel = uiModel,
                    onCallNowClicked = onCallNowClicked,
                    onUnderstoodClicked = onUnderstoodClicked,
                    onCloseClicked = onCloseClicked,
                    onCreateAlertClick = onCreateAdAlertClicked
                )
            }
        }
    }

    /**
     * Hides the saved-search banner, then dispatches on the request code. After that the Google
     * delegate is asked about every code, and super runs last. Numeric codes are matched as they
     * stand; 10027 is the one openLoginAlertBenefits passes.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        hideDemandBannerFeedback()

        when (requestCode) {
            // On RESULT_OK, clears the demand listType so later argument building no longer treats
            // this as a demand list, then searches with Suggest arguments.
            1891 -> {
                if (resultCode == Activity.RESULT_OK) {
                    clearFromDemandArgument()
                    presenter.onViewReady(PropertiesArguments.Suggest(Index.first()))
                }
            }

            // For these request codes, only result code 1800 triggers the action.
            10023 -> {
                if (resultCode == 1800) {
                    presenter.goToMyDemands()
                }
            }

            // Rebuilds the arguments from the current bundle and intent.
            10025 -> {
                if (resultCode == 1800) {
                    presenter.onViewReady(getPropertiesArgument())
                }
            }

            // Hides the auth wall and restarts a standard search, as after an in-screen login.
            10026 -> {
                if (resultCode == 1800) {
                    hideAuthWallContent()
                    presenter.onViewReady(PropertiesArguments.Standard(Index.first()))
                }
            }

            10027 -> {
                if (resultCode == 1800) {
                    alertButtonViewModel.onLoggedIn()
                }
            }

            // sharedAdIndex is applied to the list filtered to ItemPresentationModel entries;
            // getOrNull gives null for -1 or an out-of-range index, and then nothing opens.
            10024 -> {
                if (resultCode == 1800) {
                    propertiesPresentationModel?.items
                        ?.filterIsInstance<ItemPresentationModel>()
                        ?.getOrNull(sharedAdIndex.intValue)
                        ?.let { itemPresentationModel ->
                            presenter.goToFavoriteLists(itemPresentationModel)
                        }
                }
            }

            1898 -> {
                if (resultCode == Activity.RESULT_OK) {
                    showAlertUpdatedFeedback()
                }
            }

            // Only result codes 20005 and 20004 act here, and 20004 reads the favoriteId extra,
            // which may be null.
            1899 -> {
                when (resultCode) {
                    20005 -> {
                        showContactsSendSuccessfully()
                        presenter.onComingFromUpdates()
                    }

                    20004 -> {
                        presenter.onFavoriteAddedAfterContact(
                            favoriteId = data?.getStringExtra("favoriteId"),
                            items = propertiesPresentationModel?.items.orEmpty()
                        )
                    }
                }
            }

            // Request 1894 notifies the presenter whatever the result code is.
            1894 -> {
                presenter.onComingFromUpdates()
            }
        }
        // Checked for every request code, after the switch above.
        if (googleSignInActivityDelegate.handles(requestCode)) {
            when (val result = googleSignInActivityDelegate.onActivityResult(requestCode, resultCode, data)) {
                is GoogleSignInActivityDelegate.ActivityResult.SignedInWithGoogle -> {
                    // Logs the sign-in result before forwarding it.
                    Timber.i("Signed in: $result")

                    accountViewModel.onGoogleInfoReceived(result)
                }

                // A sign-in still in progress is ignored.
                GoogleSignInActivityDelegate.ActivityResult.SignInCurrentlyInProgress -> Unit

                GoogleSignInActivityDelegate.ActivityResult.SignInCanceled -> {
                    accountViewModel.onSignInCanceled()
                }

                GoogleSignInActivityDelegate.ActivityResult.SignInError.Failed -> {
                    accountViewModel.onSignInWithGoogleFailed()
                }

                is GoogleSignInActivityDelegate.ActivityResult.SignInError.Unknown -> {
                    accountViewModel.onUnknownErrorWhenSignInWithGoogle(result)
                }
            }
        }
        // super runs after the fragment's own handling.
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Converts a property index into a position in the full items list. Example: with items
     * [header, A, ad, B] and index 1, B is chosen among the ItemPresentationModel entries and the
     * list scrolls to position 3. Index 0 scrolls to the top; an index with no matching entry
     * returns early and leaves the target unchanged.
     */
    override fun scrollToIndex(indexSelected: Index) {
        scrollToIndexState = if (indexSelected.value != 0) {
            val property = propertiesPresentationModel
                ?.items
                ?.filterIsInstance<ItemPresentationModel>()
                ?.getOrNull(indexSelected.value)
                ?: return

            propertiesPresentationModel
                ?.items
                ?.indexOf(property)
                ?.takeIf { it != -1 }
                ?: return
        } else {
            0
        }
    }

    /**
     * The presenter's not-logged case logs out through the host.
     */
    override fun userNoLogged() {
        logout()
    }

    private fun setupNoResultsSuggestionsModule() {
        binding.noResultsRecommendedSuggestions.listener = this
    }

    /**
     * When clearItems is true the list is replaced; otherwise the new page is appended after the
     * current items, and the rest of the model comes from the new page. Example: 20 stored items
     * plus a page of 20 gives 40. Either way, the list views are shown afterwards.
     */
    private fun bind(model: PropertiesPresentationModel, clearItems: Boolean) {
        if (clearItems) {
            propertiesPresentationModel = model
        } else {
            propertiesPresentationModel = model.copy(
                items = propertiesPresentationModel?.items
                    .orEmpty()
                    .plus(model.items)
            )
        }
        showViewAsList(model.locationDescription)
    }

    /**
     * Favorites presenter callbacks are forwarded to the list presenter, with a toast on errors.
     */
    override fun changeStatusFavorite(favoriteIconButtonUiModel: FavoriteIconButtonUiModel) {
        presenter.onChangeStatusFavorite(favoriteIconButtonUiModel)
    }

    override fun showErrorAddingFavorite(favoriteIconButtonUiModel: FavoriteIconButtonUiModel) {
        context?.longToast(com.zalsafen.lantevex.baseui.R.string.favorite_property_error_change_status)
        presenter.onErrorAddingFavorite(favoriteIconButtonUiModel)
    }

    override fun showErrorRemovingFavorite(favoriteIconButtonUiModel: FavoriteIconButtonUiModel) {
        context?.longToast(com.zalsafen.lantevex.baseui.R.string.favorite_property_error_change_status)
        presenter.onErrorRemovingFavorite(favoriteIconButtonUiModel)
    }

    /**
     * Builds the modal only when propertyClicked was set by an adjacent card. The tracking is
     * fixed to the LIST page type and the ADS channel.
     */
    override fun showConfirmRemoveFavorite(
        favoriteId: String,
        favoriteIconButtonUiModel: FavoriteIconButtonUiModel
    ) {
        propertyClicked?.let {
            confirmRemoveFavoriteModal = ConfirmRemoveFavoritePresentationModel(
                favoriteIconPresentationModel = FavoriteIconPresentationModel.toSelected(
                    it.favoriteIconPresentationModel,
                    favoriteId
                ),
                favoriteAssignationArguments = FavoriteAssignationArguments(
                    favoriteId = favoriteId,
                    tracking = FavoriteAssignationTracking(
                        pageType = "LIST",
                        channel = Channel.ADS.rawValue
                    )
                )
            )
        }
    }

    /**
     * Sets the sheet content with the call model first, then opens it. Message sent or not sent
     * switches the contact banner.
     */
    private fun showCallMeBackFeedback(callPhonePresentationModel: CallPhonePresentationModel) {
        binding.bottomSheetComposeView.setContent {
            RETheme {
                CallMeBackBottomSheet(
                    visible = callMeBackFeedback,
                    presentationModel = callPhonePresentationModel,
                    goToContactForm = remember(this) {
                        { contactArguments: ContactArguments ->
                            presenter.goToContactForm(contactArguments)
                        }
                    },
                    onContactMessageSent = remember(this) { { showContactsSendSuccessfully() } },
                    onContactMessageNoSent = remember(this) { { showContactMessageNoSent() } }
                )
            }
        }
        callMeBackFeedback.value = true
    }

    /**
     * Sets the error banner as content, then raises the shared contact banner flag.
     */
    private fun showContactMessageNoSent() {
        binding.bannerFeedbackCompose.setContent {
            ContactsSentErrorBanner(
                visible = contactsFeedbackVisibility
            )
        }
        contactsFeedbackVisibility.value = true
    }

    /**
     * The presenter gets the position first, then the view model sends the message with the
     * CARD_LIST tracking position.
     */
    private fun onContactMessageButtonClick(
        index: Int,
        contactBarPresentationModel: ContactBarPresentationModel
    ) {
        presenter.onPropertyActionClicked(index)
        contactBarViewModel.onClickSendContactMessage(
            contactBarPresentationModel.addContactTrackingPosition(ContactTrackPosition.CARD_LIST),
            true
        )
    }

    /**
     * All three render methods refresh the sorting options and the filters bar. renderProperties
     * appends a page, and the other two replace the list.
     */
    override fun renderProperties(propertiesPresentationModel: PropertiesPresentationModel) {
        shouldRefreshSortingOptions.value = true
        filtersBarViewModel.updateFilters()
        bind(propertiesPresentationModel, clearItems = false)
    }

    override fun renderNewSearchProperties(propertiesPresentationModel: PropertiesPresentationModel) {
        shouldRefreshSortingOptions.value = true
        filtersBarViewModel.updateFilters()
        bind(propertiesPresentationModel, clearItems = true)
    }

    override fun renderLoadedProperties(propertiesPresentationModel: PropertiesPresentationModel) {
        shouldRefreshSortingOptions.value = true
        filtersBarViewModel.updateFilters()
        bind(propertiesPresentationModel, clearItems = true)
    }

    /**
     * Passes the presenter's alert model to the floating button's view model.
     */
    override fun renderIconCreateAlert(iconCreateAlert: IconCreateAlertPresentationModel) {
        alertButtonViewModel.initialize(iconCreateAlert)
    }

    /**
     * Wraps the fragment's click handler so the remembered callback changes only if the fragment
     * instance changes.
     */
    @Composable
    private fun renderAdjacentZonesContent(
        model: AdjacentZonesUiModel,
        fragment: PropertiesFragment
    ) {
        AdjacentZones(
            uiModel = model,
            onAdjacentZoneClick = remember(fragment) {
                { url: String ->
                    fragment.onAdjacentZoneClicked(url)
                }
            }
        )
    }

    /**
     * The only writer of isChangeModeEnabled.
     */
    private fun renderMapModeImageButton(isButtonEnabled : Boolean){
        isChangeModeEnabled.value = isButtonEnabled
    }

    /**
     * The presenter's answer to isPolygonalSearchAppliedAsync; true enables map mode.
     */
    override fun isPolygonalSearchApplied(isPolygonal :Boolean){
        renderMapModeImageButton(isPolygonal)
    }

    override fun showLoginModal() {
        // The auth wall is shown after a delay, unless the fragment has been detached or its view
        // destroyed meanwhile
        binding.root.postDelayed(
            {
                // Also hides the close button that showAuthWallContent just showed, so the login
                // wall can only be left through its own close action.
                if (!isDetached && view != null) {
                    showAuthWallContent()
                    binding.closeButton.visibility = View.GONE

                    binding.authWallComposeView.setContent {
                        RETheme {
                            LantevexLoginFullScreenModal(
                                inputErrorState = inputErrorState,
                                onContinueWithEmailClicked = remember(this) {
                                    { email: String ->
                                        accountViewModel.onContinueWithEmailPressed(email)
                                    }
                                },
                                onContinueWithGoogleClicked = remember(this) {
                                    {
                                        accountViewModel.onSignInWithGooglePressed()
                                    }
                                },
                                onContinueWithFacebookClicked = remember(this) {
                                    {
                                        accountViewModel.onSignInWithFacebookPressed()
                                    }
                                },
                                onCloseClicked = remember(this) {
                                    {
                                        hideAuthWallContent()
                                    }
                                },
                            )
                        }
                    }
                }
            },
            5000L
        )
        // Reported right away, before the delayed wall appears; the delay is 5000 milliseconds.
        presenter.onLoginModalShown()
    }

    /**
     * Overrides the close listener set by showAuthWallContent, so closing goes through the view
     * model with the provider and isNewUser instead of simply hiding the wall.
     */
    override fun showAcceptRegistrationConsents(
        uid: String,
        regToken: String,
        provider: String,
        isNewUser: Boolean
    ){
        accountViewModel.onAcceptRegistrationConsentsShown(provider)

        showAuthWallContent()
        binding.closeButton.setOnClickListener {
            accountViewModel.onCloseAcceptConsentsClicked(
                provider = provider,
                isNewUser = isNewUser,
            )
        }
        binding.authWallComposeView.setContent {
            RETheme {
                // Continue sends the uid, token, provider and new-user flag together with the
                // personalization choice.
                AcceptRegistrationConsents(
                    onContinueClicked = remember(this, uid, regToken, provider, isNewUser) {
                        { isPersonalizationAccepted: Boolean ->
                            accountViewModel.onContinueAcceptConsentsPressed(
                                acceptRegistrationConsentsRequestPresentationModel = AcceptRegistrationConsentsRequestPresentationModel(
                                    uid = uid,
                                    regToken = regToken,
                                    socialLoginProvider = provider,
                                    isNewUser = isNewUser,
                                ),
                                areLegalConditionsAccepted = isPersonalizationAccepted
                            )
                        }
                    },
                    onLegalNoticeClicked = remember(this) {
                        { accountViewModel.onGoToLegalNoticePressed() }
                    },
                    onPrivacyPolicyClicked = remember(this) {
                        { accountViewModel.onGoToPrivacyPolicyPressed() }
                    },
                )
            }
        }
    }

    /**
     * A missing bundle or key gives null, which is not equal to the expected string, so the result
     * is false.
     */
    private fun isExtraListTypeDemands(arguments: Bundle?) =
        arguments?.getString("listType").let { it == "demands" }

    private fun isExtraListTypeGuestDemands(arguments: Bundle?) =
        arguments?.getBoolean("EXTRA_LIST_MY_GUEST_DEMAND_LIST") ?: false

    /**
     * Drops the demand listType only when it is one of the demand kinds.
     */
    private fun clearFromDemandArgument() {
        if (isExtraListTypeDemands(arguments) || isExtraListTypeDemandNotAvailable(arguments)) {
            arguments?.putString("listType", null)
        }
    }

    /**
     * True for either the single-property or the plural not-available listType.
     */
    private fun isExtraListTypeDemandNotAvailable(arguments: Bundle?): Boolean =
        isDemandNotAvailableProperty(arguments) || areDemandNotAvailableProperties(arguments)

    private fun isDemandNotAvailableProperty(arguments: Bundle?): Boolean =
        arguments?.getString("listType")

            .let { it == "demandNotAvailableProperty" }

    private fun areDemandNotAvailableProperties(arguments: Bundle?): Boolean =
        arguments?.getString("listType")

            .let { it == "demandNotAvailableProperties" }

    /**
     * Draws a loading placeholder or the filters bar from the view model state, and routes chip
     * taps, filter changes, AI search and the all-filters button. It ends with updateFilters to
     * load the first state.
     */
    private fun renderFiltersBar() {
        filtersBarViewModel.state.handleState(lifecycleScope, lifecycle) { uiState ->
            if (uiState is BaseViewModel.UiState.Success) {
                when (uiState.data) {
                    FiltersBarSideEffects.Loading -> binding.filtersBar.setContent {
                        RETheme {
                            LantevexLoading()
                        }
                    }

                    is FiltersBarState.Success -> filtersBarComponent.getComposable(
                        composeView = binding.filtersBar,
                        uiModel = uiState.data.uiModel,
                        onShowAllFiltersClicked = {
                            filtersBarViewModel.onFiltersButtonClicked()
                        },
                        onSingleFilterClicked = { filterChipTypeUi ->
                            filtersBarViewModel.onFilterClicked(filterChipTypeUi)
                        },
                        onRemoveSingleFilterClicked = { filterChipTypeUi ->
                            filtersBarViewModel.onRemoveFilterClicked(filterChipTypeUi)
                        },
                        onSearchAIClicked = {
                            filtersBarViewModel.onSearchAIClicked()
                        }
                    )
                }
            }
        }

        filtersBarViewModel.sideEffect.handleSideEffect(lifecycleScope, this) { effect ->
            when (effect) {
                is FiltersBarSideEffects.OnFilterChipClicked -> individualFilterBottomSheet.displayBottomsheet(
                    filterChipType = effect.filterChipClicked
                )
                // A filter change rebuilds the arguments and lets the presenter search again.
                FiltersBarSideEffects.OnFilterUpdated -> presenter.onFiltersUpdated(getPropertiesArgument())
                FiltersBarSideEffects.OnAISearchClicked -> searchRouter.openAISearch(SearchRouter.From.LIST)
                FiltersBarSideEffects.OnFiltersButtonClicked -> searchRouter.openFilters()
            }
        }

        filtersBarViewModel.updateFilters()
    }

    /**
     * The bottom sheet's results button triggers a new search and a filters bar refresh; closing
     * it does nothing here.
     */
    private fun renderFiltersBottomSheet() {
        individualFilterBottomSheet.renderContent(
            lifecycleScope = lifecycleScope,
            lifecycle = lifecycle,
            lifecycleOwner = this,
            onViewResults = {
                presenter.onFiltersUpdated(getPropertiesArgument())
                filtersBarViewModel.updateFilters()
            },
            onCloseBottomsheet = {}
        )
    }

    /**
     * Lets the presenter disable the floating alert button.
     */
    override fun disableAddAlert() {
        alertButtonViewModel.disableButton()
    }

    /**
     * Confirming the location sends it to the floating button's view model, even when the dialog
     * was opened from the zero-results card.
     */
    @Composable
    private fun DemandLocationConfirmDialog(
        isOpen : MutableState<Boolean>,
        demandLocationViewModel: DemandLocationViewModel,
        view: PropertiesFragment
    ) {

        AlertLocationConfirmDialog(
            dialogState = isOpen,
            location = demandLocationViewModel.description,
            onPositiveButton = remember(view, demandLocationViewModel) {
                {
                    view.alertButtonViewModel.onCreateAlertConfirmation(demandLocationViewModel)
                }
            },
        )
    }

    /**
     * The change-password action goes to the presenter with the email.
     */
    @Composable
    private fun CredentialManagerErrorContent(
        email : String,
        view: PropertiesFragment
    ) {
        AutologinCredentialsErrorModal(
            email = email,
            showCredentialLoginErrorModal = view.showCredentialLoginErrorModal,
            onNavigateToChangePassword = remember(view) { { email: String ->
                view.presenter.onChangePasswordClicked(email)
            } },
        )
    }

    /**
     * The error content is set before showViewAsError makes it visible.
     */
    override fun showError() {
        binding.propertiesListError.setContent {
            RETheme {
                ErrorViewComposeComponent(ErrorViewType.GenericErrorType)
            }
        }
        showViewAsError()
    }

    override fun showInternetError() {
        binding.propertiesListError.apply {
            setContent {
                RETheme {
                    ErrorViewComposeComponent(ErrorViewType.NetworkErrorType)
                }
            }
        }
        showViewAsError()
    }

    /**
     * Forwards the model and its adjacent recommendations to the card renderer.
     */
    override fun renderAdjacentPropertiesNewCards(propertiesPresentationModel: PropertiesPresentationModel, properties: List<PropertyRecommendationItemPresentationModel>) {
        bindAdjacentPropertiesNewCards(propertiesPresentationModel, properties)
    }

    override fun updateToolbarLocationDescription(locationDescription: String) {
        searchText.value = locationDescription
    }

    /**
     * Sets up the zero-results create-alert card. Its side effect collector is launched when this
     * content first enters composition, and it runs in the fragment's lifecycleScope.
     */
    private fun setupCreateAlertNoResults() {
        binding.zeroResultsCreateAlert.setContent {
            RETheme {
                val uiState by alertNoResultsViewModel.state.collectAsStateWithLifecycle()
                LaunchedEffect(Unit) {
                alertNoResultsViewModel.sideEffect.handleSideEffect(lifecycleScope, this@PropertiesFragment) { sideEff ->
                    when (sideEff) {
                        CreateAlertNoResultsSideEffect.ShowLogin -> openLoginAlertBenefits()
                        CreateAlertNoResultsSideEffect.ShowAlertErrorFeedback -> showErrorCreatedDemandFeedback()
                        CreateAlertNoResultsSideEffect.ShowAlertErrorNoInLocationFeedback -> showErrorNoInLocationCreatedDemandFeedback()
                        CreateAlertNoResultsSideEffect.ShowAlertDuplicatedFeedback -> showSuccessCreatedDemandFeedback()
                        is CreateAlertNoResultsSideEffect.ShowDialogToConfirmDemandLocation -> {
                            showDialogToConfirmDemandLocation(sideEff.demandLocation)
                        }
                        // Hide sets the view to GONE; the next state that carries data makes it
                        // visible again.
                        CreateAlertNoResultsSideEffect.Hide -> {
                            binding.zeroResultsCreateAlert.visibility = View.GONE
                        }
                        is CreateAlertNoResultsSideEffect.NavToPostCreatedAlert -> {
                            iconCreateAlertNavigator.goToPostCreatedAlert(sideEff.args)
                        }
                    }
                }
                }
                uiState.dataOrNull()?.let {
                    CreateAlertNoResults(
                        description = it.description,
                        modifier = Modifier
                            .padding(top = 24.dp)
                            .padding(horizontal = 16.dp),
                        onClick = alertNoResultsViewModel::onCreateAlertPressed
                    )
                    // Visibility is only written when it differs, since this runs during
                    // composition.
                    if (binding.zeroResultsCreateAlert.visibility != View.VISIBLE) {
                        binding.zeroResultsCreateAlert.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    /**
     * Sets the success banner as content, then raises the shared contact banner flag.
     */
    private fun showContactsSendSuccessfully() {
        binding.bannerFeedbackCompose.setContent {
            ContactsSentSuccessBanner(visible = contactsFeedbackVisibility)
        }
        contactsFeedbackVisibility.value = true
    }

    /**
     * Shown when the navigator reports an empty favorite assignation.
     */
    override fun showFavoriteEmptyAssignationFeedback() {
        val message = getString(R.string.favorite_empty_assignation_success_feedback)
        showFavoriteAssignationFeedback(message)
    }

    /**
     * Sets the dialog content before raising the flag that opens it.
     */
    override fun showCredentialManagerError(email: String) {
        binding.dialogComposeView.setContent {
            RETheme {
                CredentialManagerErrorContent(email, this@PropertiesFragment)
            }
        }
        showCredentialLoginErrorModal.value = true
    }

    /**
     * Finds the entry with the same propertyId among ItemPresentationModel entries and puts the
     * new item in its place. When the model is null or nothing matches, nothing changes.
     */
    override fun updateItemAtPosition(item: ItemPresentationModel, index: Int) {
        val currentPropertiesPresentationModel = propertiesPresentationModel ?: return
        val itemToReplace: (PropertyEntryViewModel?) =
            currentPropertiesPresentationModel.items.find { it is ItemPresentationModel && it.propertyKey.propertyId == item.propertyKey.propertyId }
        val indexOfItemToReplace =
            if (itemToReplace != null) currentPropertiesPresentationModel.items.indexOf(
                itemToReplace
            ) else -1
        if (indexOfItemToReplace != -1) {
            val newList = currentPropertiesPresentationModel.items.toMutableList()
            newList.removeAt(indexOfItemToReplace)
            newList.add(indexOfItemToReplace, item)
            // A copied model is set rather than the mutated one, so the change goes through
            // propertiesPresentationModel.
            val newPropertiesPresentationModel =
                currentPropertiesPresentationModel.copy(items = newList)
            propertiesPresentationModel = newPropertiesPresentationModel
        }
    }

    /**
     * Written by the presenter, read by the list header.
     */
    override fun setVisibilityOfResultFromAILabel(visible: Boolean) {
        showResultsFromAILabel.value = visible
    }

    /**
     * The router's result returns through onSearchResultCallback.
     */
    override fun goToCommutingTime(pageType: String, position: String) {
        searchRouter.openCommutingTime(pageType, position)
    }

    /**
     * Does nothing when show is false. Otherwise the sheet is composed with the flag, and both of
     * its actions report to the presenter and lower the flag.
     */
    override fun shouldShowPushNotificationsModal(show: Boolean) {
        if (show) {
            showActivatePushesAfterFavoriteFeedbackVisibility.value = true

            binding.bottomSheetComposeView.setContent {
                RETheme {
                    NotificationPermissionsBottomSheet(
                        isVisible = showActivatePushesAfterFavoriteFeedbackVisibility.value,
                        title = stringResource(com.zalsafen.lantevex.property.R.string.activate_push_notifications_bottom_sheet_title),
                        description = stringResource(com.zalsafen.lantevex.property.R.string.activate_push_notifications_bottom_sheet_body),
                        onActivatePermissionsClick = {
                            presenter.onActivatePermissionsClick()
                            showActivatePushesAfterFavoriteFeedbackVisibility.value = false
                        },
                        onDismissRequest = {
                            presenter.onDismissPermissionsRequest()
                            showActivatePushesAfterFavoriteFeedbackVisibility.value = false
                        }
                    )
                }
            }
        }
    }

    /**
     * Replaces the arguments and searches again without recreating the fragment.
     * onSearchResultCallback calls it with no arguments, which resets to a plain list with no
     * guest flag, listType, uri, agency or prompt.
     */
    fun reloadSearch(
        isGuestUserDemand: Boolean = false,
        listType: String? = null,
        dataUri: Uri? = null,
        agencyId: String? = null,
        prompt: String? = null
    ) {
        val args = Bundle().apply {
            putBoolean("EXTRA_LIST_MY_GUEST_DEMAND_LIST", isGuestUserDemand)
            putString("listType", listType)
            putParcelable("uri", dataUri)
            putString("agencyId", agencyId)
            putString("prompt", prompt)
        }
        arguments = args
        // Re-runs the presenter with the new arguments, so the search reloads without recreating
        // the fragment; a new intent's link is searched once, as in onViewCreated.
        presenter.onViewReady(getPropertiesArgument(arguments))
        activity?.intent?.setDataAndType(null, null)
    }

    override fun onDestroy() {
        // The presenter clears its properties before the fragment is destroyed.
        presenter.clearProperties()
        super.onDestroy()
    }

    /**
     * Error banner for a deleted guest demand; the accept button goes to demand management.
     */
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

    /**
     * Forwarded only when the host implements DashboardView.
     */
    override fun showManageYourAlertTooltip() {
        (activity as? DashboardView)?.showManageYourAlertTooltip()
    }

    /**
     * Lets the snackbar text use two lines.
     */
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

    /**
     * Clears the loading state, then shows the alert-updated banner, whose dismissal is reported
     * to the presenter.
     */
    private fun showAlertUpdatedFeedback() {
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

    /**
     * The error banner's right button uses the default action of the banner component.
     */
    private fun showErrorCreatedDemandFeedback() {
        BannerViewComponent.Builder(binding.savedSearchFeedbackBanner)
            .withMessage(com.zalsafen.lantevex.baseui.R.string.banner_feedback_error_message)
            .withRightButton(com.zalsafen.lantevex.baseui.R.string.banner_feedback_error_dismiss_button)
            .showError()
    }

    private fun showSuccessCreatedDemandFeedback() {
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

    /**
     * Creates a fresh open state on each call and hands it to the dialog composable.
     */
    private fun showDialogToConfirmDemandLocation(demandLocation: DemandLocationViewModel) {
        mutableStateOf(true).run {
            val fragment = this@PropertiesFragment
            binding.dialogComposeView.setContent {
                RETheme {
                    fragment.DemandLocationConfirmDialog(this, demandLocation, fragment)
                }
            }
        }
    }

    /**
     * Each of these render calls replaces the contents of bottomSheetComposeView.
     */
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
        // The dismiss callback lowers the same flag that was computed above.
        saveFavoriteAdBottomSheetRender.renderContent(
            binding.bottomSheetComposeView,
            saveFavoriteBottomSheetVisibility,
            presenter::onSaveFavoriteClicked,
        ) { fragment.saveFavoriteBottomSheetVisibility.value = false }
    }

    /**
     * Shown after the filters return RESULT_FIRST_USER. Success shows the alert-updated banner,
     * and failure shows the error banner.
     */
    private fun showCreateUserLoggedDemandModal() {
        binding.dialogComposeView.setContent {
            RETheme {
                AddUserLoggedDemandFirstFilteredComposeContent(
                    binding.dialogComposeView,
                    lifecycleScope,
                    lifecycle,
                    this,
                    onAddDemandSuccess = remember(this) { {
                        showAlertUpdatedFeedback()
                    } },
                    onAddDemandError = remember(this) { {
                        showErrorCreatedDemandFeedback()
                    } },
                )
            }
        }
    }

    /**
     * Shows an auto-dismissing success banner with the given text, using the shared
     * bannerVisibility flag.
     */
    private fun showFavoriteAssignationFeedback(message: String) {
        val fragment = this@PropertiesFragment
        fragment.binding.bannerFeedbackCompose.setContent {
            RETheme {
                AutoDismissBannerComposeComponent(
                    bannerVisibility = fragment.bannerVisibility,
                    lifecycleScope = fragment.lifecycleScope,
                    content = message,
                    bannerType = BannerViewType.success,
                    onAutoHideDelay = remember(fragment) {
                        { this@PropertiesFragment.bannerVisibility.value = false }
                    },
                )
            }
            // Raised from inside the content lambda, so the flag is set whenever this content
            // composes.
            fragment.bannerVisibility.value = true
        }
    }

    /**
     * The shared-alert success and error banners differ only in text and banner type.
     */
    private fun showSharedAlertSuccessFeedback() {
        with(binding.bannerFeedbackCompose) {
            setContent {
                RETheme {
                    AutoDismissBannerComposeComponent(
                        lifecycleScope = lifecycleScope,
                        bannerVisibility = bannerVisibility,
                        content = stringResource(id = com.zalsafen.lantevex.properties.R.string.demands_shared_alert_feedback_ok),
                        bannerType = BannerViewType.success,
                        onAutoHideDelay = { bannerVisibility.value = false },
                    )
                }
                bannerVisibility.value = true
            }
        }
    }

    private fun showSharedAlertErrorFeedback() {
        with(binding.bannerFeedbackCompose) {
            setContent {
                RETheme {
                    AutoDismissBannerComposeComponent(
                        lifecycleScope = lifecycleScope,
                        bannerVisibility = bannerVisibility,
                        content = stringResource(id = com.zalsafen.lantevex.properties.R.string.demands_shared_alert_feedback_ko),
                        bannerType = BannerViewType.error,
                        onAutoHideDelay = { bannerVisibility.value = false },
                    )
                }
                bannerVisibility.value = true
            }
        }
    }

    override fun showGenericErrorWhenRetrievingSuggestions() {
        showGenericError()
    }

    override fun showInternetErrorWhenRetrievingSuggestions() {
        showInternetError()
    }

    /**
     * Builds URL arguments from the zone link, with the referrer when one exists and tracking
     * taken from the same link.
     */
    private fun onAdjacentZoneClicked(
        uri: String,
    ) {
        presenter.onAdjacentZoneClicked(
            PropertiesArguments.FromUrl(
                index = Index.first(),
                url = UrlArgument(uri),
                referrer = ActivityCompat.getReferrer(activity as AppCompatActivity)?.toString()?.let { referrer ->
                    ReferrerArgument(referrer)
                },
                marketplaceTrack = marketplaceChannelBuilder.getMarketplaceTrack(uri),
            ),
        )
    }

    /**
     * Handles navigator results passed by the presenter. Shared alert outcomes restart a standard
     * search from page one. Favorite assignation outcomes show feedback and may lead to a push
     * permission request. A null result does nothing.
     */
    private fun onActivityResultCallback(
        result: PropertiesNavigatorResult?,
    ) {
        when (result) {
            PropertiesNavigatorResult.DemandSharedSuccess -> {
                presenter.onViewReady(PropertiesArguments.Standard(Index.first()))
                showSharedAlertSuccessFeedback()
            }
            PropertiesNavigatorResult.DemandSharedError -> {
                presenter.onViewReady(PropertiesArguments.Standard(Index.first()))
                showSharedAlertErrorFeedback()
            }
            PropertiesNavigatorResult.DemandSharedCancelled -> {
                presenter.onViewReady(PropertiesArguments.Standard(Index.first()))
            }
            PropertiesNavigatorResult.EmptyAssignation -> {
                // An empty assignation counts as a removal for the presenter.
                presenter.onFavoriteRemoved(propertiesPresentationModel?.items.orEmpty())
                showFavoriteEmptyAssignationFeedback()
            }
            PropertiesNavigatorResult.MultipleAssignation -> {
                val fromUrl = getString(R.string.favorite_multiple_assignations_success_feedback)
                showFavoriteAssignationFeedback(fromUrl)
                presenter.shouldShowPushNotificationsPermissions()
            }
            is PropertiesNavigatorResult.SingleAssignation -> {
                val fromUrl = getString(R.string.favorite_single_assignation_success_feedback, result.listName)
                showFavoriteAssignationFeedback(fromUrl)
                presenter.shouldShowPushNotificationsPermissions()
            }
            // A login completed after a favorite tap lets the favorite view model continue.
            PropertiesNavigatorResult.LoginSuccessAfterFavorite -> favoriteIconViewModel.onLoginSuccess()
            is PropertiesNavigatorResult.ShareAd -> presenter.onShareFinished()
            null -> Unit
        }
    }

    /**
     * Commuting time, AI filters and changed filters all reload with default arguments, while a
     * location change does nothing here.
     */
    private fun onSearchResultCallback(
        result: SearchRouterResult,
    ) {
        when (result) {
            SearchRouterResult.OnCommutingTimeConfigured,
            is SearchRouterResult.OnAISearchNewFiltersApplied,
            SearchRouterResult.OnFiltersChangedResult,
            -> reloadSearch()

            is SearchRouterResult.OnLocationChanged -> {
                // No-op
            }
        }
    }

    /**
     * The result of this login returns as request 10027 in onActivityResult.
     */
    private fun openLoginAlertBenefits() {
        authRouter.showLoginForResult(
            requestCode = 10027,
            initialFragmentType = InitialFragmentType.BenefitsCreateAlert,
        )
    }

    /**
     * Maps each item subtype through its own mapper function with its viewed and favorite flags;
     * Discarded needs neither. Entries of other types are logged and returned unchanged.
     */
    private fun PropertyEntryViewModel.mapToPropertyCard(): PropertyEntryViewModel = when (this) {
        is ItemPresentationModel.Property -> {
            propertyItemViewUiMapper.map(
                itemView = this,
                isViewed = this.isViewed,
                isFavorite = this.favoriteIcon.isSelected,
            )
        }

        is ItemPresentationModel.Premium -> {
            propertyItemViewUiMapper.mapPremium(
                itemView = this,
                isViewed = this.isViewed,
                isFavorite = this.favoriteIcon.isSelected,
            )
        }

        is ItemPresentationModel.Advanced -> {
            propertyItemViewUiMapper.mapAdvanced(
                itemView = this,
                isViewed = this.isViewed,
                isFavorite = this.favoriteIcon.isSelected,
            )
        }

        is ItemPresentationModel.Basic -> {
            propertyItemViewUiMapper.mapBasic(
                itemView = this,
                isViewed = this.isViewed,
                isFavorite = this.favoriteIcon.isSelected,
            )
        }

        is ItemPresentationModel.Adjacent -> {
            propertyItemViewUiMapper.mapRecommendation(
                itemView = this,
                isViewed = this.isViewed,
                isFavorite = this.favoriteIcon.isSelected,
            )
        }

        is ItemPresentationModel.Discarded -> {
            propertyItemViewUiMapper.mapDiscarded(itemView = this)
        }

        is ItemPresentationModel.SuperTop -> {
            propertyItemViewUiMapper.mapSuperTop(
                itemView = this,
                isViewed = this.isViewed,
                isFavorite = this.favoriteIcon.isSelected,
            )
        }

        else -> {
            Timber.d("Unknown ViewModel: $this")
            this
        }
    }

    /**
     * Only these three card types are passed to the ad renderer; any other neighbour gives null.
     */
    private fun PropertyEntryViewModel.cardType(): CardNativeAdRenderer.CardType? = when (this) {
        is ItemPresentationModel.Premium -> CardNativeAdRenderer.CardType.Premium
        is ItemPresentationModel.Advanced -> CardNativeAdRenderer.CardType.Advanced
        is ItemPresentationModel.Basic -> CardNativeAdRenderer.CardType.Basic
        else -> null
    }

    /**
     * Item models build their own discarded form, card models go through the mapper, and anything
     * else is logged and gives null, so the discard callback leaves the list unchanged.
     */
    private fun PropertyEntryViewModel.mapToDiscarded(): ItemPresentationModel.Discarded? = when (this) {
        is ItemPresentationModel.PropertyItemPresentationModel -> this.buildDiscarded()
        is PropertyCardPresentationModel -> propertyItemViewUiMapper.mapToDiscarded(this)
        else -> {
            Timber.e("Trying to discard a non-discardable item")
            null
        }
    }
}
