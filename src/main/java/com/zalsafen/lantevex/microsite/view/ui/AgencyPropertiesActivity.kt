/*
 * Shows an agency microsite as a Compose NavHost with a main agency page, a full property list,
 * and about-us, team and projects screens, with contact buttons at the bottom.
 * AgencyPropertiesViewModel supplies the UI state, and each state delivered sets the whole Compose
 * content again; its side effects refresh the list or start navigation. ContactBarViewModel and
 * FavoriteIconViewModel emit side effects that go to the navigators or update the lists. Two
 * snapshot lists, one of agency property models and one of mapped cards, share indexes, and
 * favoriteIndex holds the row of the last favourite click until that click's side effect arrives.
 * onStart asks the view model to load with arguments parsed from the launching intent, and results
 * from the detail and favourite screens come back through onActivityResult.
 */
package com.zalsafen.lantevex.microsite.view.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.core.app.ActivityCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.fenlelia.android.extensions.view.RawString
import com.fenlelia.lantevex.favorite.icon.presentation.model.ConfirmRemoveFavoritePresentationModel
import com.fenlelia.lantevex.favorite.icon.presentation.viewmodel.FavoriteIconSideEffect
import com.fenlelia.lantevex.favorite.icon.presentation.viewmodel.FavoriteIconViewModel
import com.fenlelia.lantevex.favoriteicon.ui.components.LantevexConfirmRemoveFavoriteModal
import com.fenlelia.lantevex.properties.presentation.PropertiesScreen
import com.fenlelia.lantevex.ui.components.LantevexScaffold
import com.fenlelia.lantevex.ui.components.TopBarComponent
import com.fenlelia.habitaclia.deeplink.MarketplaceChannelBuilder
import com.fenlelia.realestate.presentation.viewmodel.extensions.handleSideEffect
import com.fenlelia.realestate.presentation.viewmodel.extensions.handleState
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.base.BaseActivity
import com.zalsafen.lantevex.base.ui.ReferrerArgument
import com.zalsafen.lantevex.base.ui.UrlArgument
import com.zalsafen.lantevex.base.utils.extensions.longToast
import com.zalsafen.lantevex.base.utils.extensions.isNotEmpty
import com.zalsafen.lantevex.contact.view.model.ContactBarType
import com.zalsafen.lantevex.contact.view.model.FromFeature
import com.zalsafen.lantevex.contact.view.ui.components.DetailContactButtons
import com.zalsafen.lantevex.contact.view.viewmodel.ContactBarSideEffect
import com.zalsafen.lantevex.contact.view.viewmodel.ContactBarViewModel
import com.zalsafen.lantevex.microsite.R
import com.zalsafen.lantevex.microsite.view.compose.AboutUsScreen
import com.zalsafen.lantevex.microsite.view.compose.AgencyProjectsScreen
import com.zalsafen.lantevex.microsite.view.compose.AgencyTeamScreen
import com.zalsafen.lantevex.microsite.view.model.mapper.AgencyPropertyPresentationModel
import com.zalsafen.lantevex.properties.view.presenter.AgencyIdArgument
import com.zalsafen.lantevex.microsite.view.presenter.AgencyPropertiesArguments
import com.zalsafen.lantevex.microsite.view.viewmodel.AgencyPropertiesSideEffect
import com.zalsafen.lantevex.microsite.view.viewmodel.AgencyPropertiesState
import com.zalsafen.lantevex.microsite.view.viewmodel.AgencyPropertiesViewModel
import com.zalsafen.lantevex.navigation.favorites.FavoriteAssignationNavigation
import com.zalsafen.lantevex.navigation.favorites.FavoriteNewAssignationNavigation
import com.zalsafen.lantevex.navigation.microsite.AgencyPropertiesNavigator
import com.zalsafen.lantevex.navigation.property.MediaNavigator
import com.zalsafen.lantevex.properties.view.model.Index
import com.zalsafen.lantevex.propertyCard.view.model.ItemPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyEntryViewModel
import com.zalsafen.lantevex.propertyCard.view.model.mapper.PropertyItemViewUiMapper
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.android.ext.android.inject
import timber.log.Timber
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.fenlelia.lantevex.favorite.icon.presentation.model.FavoriteIconPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyCardAYCEPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyCardAdvancedPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyCardBasicPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyCardPremiumPresentationModel

class AgencyPropertiesActivity : BaseActivity() {

    private val viewModel: AgencyPropertiesViewModel by viewModel { parametersOf(this) }
    /**
     * The contact bar view model is fetched with inject rather than viewModel, so it is not held
     * in the activity's ViewModelStore. The other two view models are.
     */
    private val contactBarViewModel: ContactBarViewModel by inject { parametersOf(this) }
    private val favoriteIconViewModel: FavoriteIconViewModel by viewModel { parametersOf(this) }
    /**
     * A non-null value makes the success content show the remove-favourite confirmation modal. The
     * favourite side effect sets it, and every modal callback clears it.
     */
    private var confirmRemoveFavoriteModal: ConfirmRemoveFavoritePresentationModel? by mutableStateOf(null)
    /**
     * propertiesList and propertiesSectionList are always filled together in the same order, so
     * one index points at the same property in both. The favourite updates rely on that alignment.
     */
    private val propertiesList = mutableStateListOf<AgencyPropertyPresentationModel>()
    private val propertiesSectionList = mutableStateListOf<PropertyEntryViewModel>()

    private val propertyItemViewUiMapper: PropertyItemViewUiMapper by inject()
    /**
     * Both navigators are assigned in onCreate from the Koin scope. Any callback that reaches them
     * before that throws UninitializedPropertyAccessException.
     */
    private lateinit var navigator: AgencyPropertiesNavigator
    private lateinit var mediaNavigator: MediaNavigator
    /**
     * This stays false until success content first composes, which keeps the contact buttons
     * hidden while loading. Once true it stays true.
     */
    private val showBottomBar = mutableStateOf(false)
    private val marketplaceChannelBuilder: MarketplaceChannelBuilder by inject()

    /**
     * An explicit clientId extra takes priority; otherwise the id comes from the parsed arguments,
     * which for a deep link is the clientId query parameter. It is evaluated on first use, when a
     * property is opened.
     */
    private val clientId by lazy {
        intent.getStringExtra(INTENT_CLIENT_ID)
            ?.let { id ->
                AgencyIdArgument(id)
            } ?: arguments.clientId
    }
    /**
     * Built once, on first read, from the intent held at that moment; every later onStart reuses
     * the same arguments.
     */
    private val arguments by lazy { initArguments() }
    /**
     * These Compose states are written while a destination or success state composes and are read
     * by the top bar and bottom buttons, which then recompose. Phone and email keep their initial
     * value until a success state arrives.
     */
    private var toolbarTitle by mutableStateOf("")
    private var phone by mutableStateOf("")
    private var email by mutableStateOf("")
    /**
     * The value -1 means no favourite click has happened yet; both list update helpers log it and
     * skip it.
     */
    private var favoriteIndex by mutableStateOf(-1)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both navigators are resolved with this activity as a parameter before the state and side
        // effect handlers are registered, because those handlers call them.
        navigator = getKoinScope().get { parametersOf(this) }
        mediaNavigator = getKoinScope().get { parametersOf(this) }
        // Each UI state delivered calls setContent again and rebuilds the Compose tree. The state
        // fields read below therefore always come from the latest state.
        viewModel.state.handleState(lifecycleScope, lifecycle) { uiState ->
            setContent {
                RETheme {
                    LantevexScaffold(
                        modifier = Modifier.padding(top = topPadding),
                        uiState = uiState,
                        successContent = { state: AgencyPropertiesState ->
                            phone = state.agencyHeaderUiModel.phone
                            email = state.agencyHeaderUiModel.email
                            val navController = rememberNavController()
                            remember(state.agencyProperties) {
                                // This runs only when agencyProperties differs from the remembered
                                // key. Recompositions after a local favourite change therefore do
                                // not reset both lists to the state's models.
                                propertiesList.clear()
                                propertiesSectionList.clear()
                                state.agencyProperties.forEach { property ->
                                    propertiesList.add(property)
                                    propertiesSectionList.add(mapToPropertyCard(property))
                                }
                            }
                            showBottomBar.value = true
                            NavHost(
                                navController = navController,
                                startDestination = "main",
                                modifier = Modifier,
                            ) {
                                // The main agency page receives its callbacks by position, so
                                // their order must match the AgencyPropertiesScreen parameter
                                // list.
                                composable("main") {
                                    // Each destination writes its own toolbarTitle while it
                                    // composes, so the top bar shows the title of the screen
                                    // currently shown.
                                    toolbarTitle = state.toolbarTitle
                                    AgencyPropertiesScreen(
                                        state.agencyHeaderUiModel,
                                        propertiesList,
                                        viewModel.isMicrositeAgencyInfoFeatureEnabled(),
                                        { location -> navigator.goToMap(location) },
                                        { email -> navigator.goToEmail(email) },
                                        viewModel::onPhoneClick,
                                        { url -> navigator.goToExternalUrlContact(url) },
                                        { navController.navigate("properties") },
                                        { navController.navigate("aboutUs") },
                                        { navController.navigate("team") },
                                        { navController.navigate("projects") },
                                        {
                                            // The seal click is tracked through the view model
                                            // before the seal page opens.
                                            viewModel.onQualitySealClick()
                                            navigator.goToQualitySeal()
                                        },
                                        { contactBarPresentationModel ->
                                            contactBarViewModel.onClickContactPhoneCall(contactBarPresentationModel)
                                        },
                                        { contactBarPresentationModel ->
                                            contactBarViewModel.onClickSendContactMessage(contactBarPresentationModel, false)
                                        },
                                        { index, _ ->
                                            viewModel.setSelectIndex(Index(index))
                                            // The detail screen gets only the agency id; the
                                            // tapped index was handed to the view model just
                                            // before. When the detail screen returns with
                                            // REQUEST_PROPERTY_DETAIL, onActivityResult reloads
                                            // the properties from the cache.
                                            val detailIntent = Intent(this@AgencyPropertiesActivity, AgencyPropertyDetailActivity::class.java)
                                            detailIntent.putExtra(INTENT_CLIENT_ID, clientId.value)
                                            startActivityForResult(detailIntent, REQUEST_PROPERTY_DETAIL)
                                        },
                                        { index, model ->
                                            favoriteIndex = index
                                            // favoriteIndex is stored even when the model is null,
                                            // but a null model sends no favourite request.
                                            model?.let { favoriteIconViewModel.onClickFavorite(it) }
                                        },
                                    )
                                }
                                // The properties list builds its title from the agency name in the
                                // state.
                                composable("properties") {
                                    toolbarTitle = getString(
                                        R.string.microsite_properties_title,
                                        state.agencyHeaderUiModel.agencyName
                                    )
                                    // This list uses the mapped cards. Card messages go straight
                                    // to sendContactMessage with FromFeature.DEFAULT, whereas the
                                    // main page goes through onClickSendContactMessage. The
                                    // discard, recover, share and pagination callbacks do nothing.
                                    PropertiesScreen(
                                        modifier = Modifier.padding(top = 16.dp, bottom = 80.dp),
                                        listState = rememberLazyListState(),
                                        items = propertiesSectionList,
                                        onMessageButtonClick = { _, contactBarPresentationModel ->
                                            contactBarViewModel.sendContactMessage(
                                                contactBarPresentationModel,
                                                FromFeature.DEFAULT,
                                                false
                                            )
                                        },
                                        onCallPhoneButtonClick = { contactBarPresentationModel ->
                                            contactBarViewModel.onClickContactPhoneCall(contactBarPresentationModel)
                                        },
                                        onPropertyClick = { index, item ->
                                            viewModel.onPropertyClicked(Index(index), item)
                                        },
                                        onFavoriteClicked = { index, model ->
                                            favoriteIndex = index
                                            favoriteIconViewModel.onClickFavorite(model)
                                        },
                                        onDiscardClicked = {},
                                        onRecoverClick = {},
                                        onShareClicked = { _, _ -> },
                                        onImpressionsCollected = { impressions ->
                                            viewModel.onImpressionsCollected(impressions)
                                        },
                                        onPaginationRequested = {},
                                    )
                                }
                                composable("aboutUs") {
                                    toolbarTitle = getString(R.string.microsite_about_us)
                                    // If the media navigator cannot open a video, the fallback
                                    // shows a toast and logs a warning instead of failing.
                                    AboutUsScreen(
                                        state.aboutUsUiModel,
                                        { videoUrl ->
                                            mediaNavigator.goToVideo(videoUrl, fallback = {
                                                longToast(com.zalsafen.lantevex.property.R.string.property_error_no_intent_video)
                                                Timber.w("Error opening video")
                                            })
                                        },
                                        { email -> navigator.goToEmail(email) },
                                        { phoneNumber -> viewModel.onPhoneClick(phoneNumber) }
                                    )
                                }
                                composable("team") {
                                    toolbarTitle = getString(R.string.microsite_team)
                                    // The team screen only displays state.team and has no
                                    // callbacks.
                                    AgencyTeamScreen(teamUiModel = state.team)
                                }
                                composable("projects") {
                                    toolbarTitle = getString(R.string.microsite_projects)
                                    // If the property list is empty, or its first item is of
                                    // another type, onImageClicked receives a null contact bar.
                                    AgencyProjectsScreen(
                                        model = state.agencyProjects,
                                        onProjectClick = { index ->
                                            // The projects gallery uses the contact bar of the first agency property
                                            val contactBar = when (val property = state.agencyProperties.firstOrNull()?.property) {
                                                is ItemPresentationModel.Advanced -> property.property.contactBar
                                                is ItemPresentationModel.Basic -> property.property.contactBar
                                                is ItemPresentationModel.Premium -> property.property.contactBar
                                                is ItemPresentationModel.Property -> property.contactBar
                                                else -> null
                                            }
                                            viewModel.onImageClicked(contactBar, state.agencyProjects, index)
                                        }
                                    )
                                }
                            }
                            confirmRemoveFavoriteModal?.let { modal ->
                                LantevexConfirmRemoveFavoriteModal(
                                    mutableStateOf(true),
                                    {
                                        // Confirming removes the favourite and closes the modal.
                                        // Both lists are updated later, when the FavoriteRemoved
                                        // side effect arrives.
                                        favoriteIconViewModel.confirmRemoveFavorite(modal.favoriteIconPresentationModel)
                                        confirmRemoveFavoriteModal = null
                                    },
                                    {
                                        // Partial removal opens the favourite lists screen with
                                        // the modal's assignation arguments. All four callbacks
                                        // clear the state, and that is what removes the modal.
                                        navigator.goToFavoritePartialRemove(modal.favoriteAssignationArguments)
                                        confirmRemoveFavoriteModal = null
                                    },
                                    { confirmRemoveFavoriteModal = null },
                                    { confirmRemoveFavoriteModal = null },
                                )
                            }
                        },
                        topBar = {
                            TopBarComponent(
                                title = RawString(toolbarTitle),
                                onBackClick = {
                                    onSupportNavigateUp()
                                }
                            )
                        },
                        bottomContent = {
                            if (showBottomBar.value) {
                                // The buttons use the phone and email saved from the last success
                                // state rather than reading the state directly.
                                DetailContactButtons(
                                    contactBarType = ContactBarType.PhoneAndMessage,
                                    onClickPhone = { viewModel.onPhoneClick(phone) },
                                    onClickMessage = { viewModel.onSendAgencyMessageClicked(email) }
                                )
                            }
                        },
                        errorContent = {},
                    )
                }
            }
        }

        // Edge-to-edge setup runs only when currentView is non-null.
        currentView?.let {
            configureEdgeToEdge(it)
        }

        // Side effects from the agency view model either refresh the list or navigate to the
        // gallery, the agency message screen or the dialer.
        viewModel.sideEffect.handleSideEffect(lifecycleScope, this) {
            when (it) {
                is AgencyPropertiesSideEffect.UpdateProperties -> {
                    // This rebuilds both lists in one pass, like the remember block, so their
                    // indexes stay aligned. Favourite flags set locally before the refresh are
                    // replaced by the incoming models.
                    propertiesList.clear()
                    propertiesSectionList.clear()
                    it.agencyProperties.forEach { property ->
                        propertiesList.add(property)
                        propertiesSectionList.add(mapToPropertyCard(property))
                    }
                }
                is AgencyPropertiesSideEffect.GoToGallery -> mediaNavigator.goToGallery(
                    contactArguments = it.contactArguments, index = it.index,
                    images = it.images,
                )

                is AgencyPropertiesSideEffect.GoToSendAgencyMessage -> navigator.goToSendAgencyMessage(it.emailMessage)
                is AgencyPropertiesSideEffect.GoToPhoneDial -> navigator.goToCallPhone(it.phone)

            }
        }
        // Contact bar side effects open the contact form, an external URL or the dialer; the
        // duplicates effect and any other effect are ignored.
        contactBarViewModel.sideEffect.handleSideEffect(lifecycleScope, this) { sideEffect ->
            when (sideEffect) {
                is ContactBarSideEffect.GoToContactActivity -> {
                    navigator.goToContactForm(sideEffect.arguments)
                }
                is ContactBarSideEffect.GoToExternalUrlContact -> {
                    navigator.goToExternalUrlContact(sideEffect.url)
                }
                is ContactBarSideEffect.GoToCallPhone -> {
                    navigator.goToCallPhone(sideEffect.phoneNumber)
                }
                is ContactBarSideEffect.ShowDuplicatesAfterContact -> Unit
                else -> Unit
            }
        }

        // Favourite side effects update the row stored in favoriteIndex. The error effects show a
        // toast and a log line and leave both lists untouched.
        favoriteIconViewModel.sideEffect.handleSideEffect(lifecycleScope, this) { sideEffect ->
            when (sideEffect) {
                is FavoriteIconSideEffect.AskForRemoveFavoriteConfirmation ->
                    onAskForRemoveFavoriteConfirmation(sideEffect.presentationModel)
                is FavoriteIconSideEffect.UserNotLogged ->
                    navigator.goToLogin()
                is FavoriteIconSideEffect.FavoriteRemoved -> {
                    // Both lists take the unselected icon at the same index, so the main page and
                    // the properties screen show the same state.
                    propertiesList.updateFavorite(favoriteIndex, sideEffect.unSelectedModel)
                    propertiesSectionList.updateFavoriteInPropertiesSection(
                        favoriteIndex,
                        sideEffect.unSelectedModel
                    )
                    // This debug line reads only the basic model's flag, so rows of other card
                    // kinds log null.
                    Timber.d("favoriteState Activity $favoriteIndex ${propertiesList.getOrNull(favoriteIndex)?.propertyBasicPresentationModel?.isFavorite}")
                }
                is FavoriteIconSideEffect.FavoriteAdded -> {
                    // When a favourite is added, both lists are updated with the selected icon
                    // first, and then the new assignation screen opens with the side effect's
                    // arguments.
                    propertiesList.updateFavorite(
                        favoriteIndex,
                        sideEffect.presentationModel.selectedModel
                    )
                    // The mapped card at the same index gets the same selected icon as the
                    // property model above.
                    propertiesSectionList.updateFavoriteInPropertiesSection(
                        favoriteIndex,
                        sideEffect.presentationModel.selectedModel
                    )
                    // The assignation screen opens only after both lists show the new favourite.
                    navigator.goToNewFavoriteAssignation(sideEffect.presentationModel.arguments)
                }
                is FavoriteIconSideEffect.AddFavoriteError,
                is FavoriteIconSideEffect.RemoveFavoriteError -> {
                    // Adding and removing share one error message, and the local favourite state
                    // is not changed.
                    longToast(com.zalsafen.lantevex.baseui.R.string.favorite_property_error_change_status)
                    Timber.w("Error change the status of favorite")
                }
            }
        }
    }

    private fun onAskForRemoveFavoriteConfirmation(model: ConfirmRemoveFavoritePresentationModel) {
        // Assigning this Compose state makes the success content compose the confirmation modal.
        confirmRemoveFavoriteModal = model
    }

    override fun onStart() {
        super.onStart()
        // This runs on every start, including returns from other screens, so the view model
        // receives the same lazily built arguments each time.
        viewModel.onViewShown(arguments)
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up navigation is handed to the back dispatcher, and returning true reports it as
        // handled.
        onBackPressedDispatcher.onBackPressed()
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // Both listed request codes reload the properties from the cache;
            // REQUEST_PROPERTY_DETAIL is the code used when opening a property's detail.
            REQUEST_PROPERTY_DETAIL, 1894 -> {
                viewModel.updatePropertiesFromCache()
            }
            // A new assignation result shows a toast naming the list when there is one
            // assignation, and a generic toast when there are several.
            REQUEST_FAVORITE_NEW_ASSIGNATION ->
                FavoriteNewAssignationNavigation.parseOnActivityResult(
                    resultCode = resultCode,
                    data = data,
                    onNewSingleAssignation = { listName, _, _ ->
                        longToast(
                            getString(
                                com.zalsafen.lantevex.baseui.R.string.favorite_single_assignation_success_feedback,
                                listName
                            )
                        )
                    },
                    onNewMultipleAssignation = { _, _ ->
                        longToast(getString(com.zalsafen.lantevex.baseui.R.string.favorite_multiple_assignations_success_feedback))
                    }
                )
            // An existing assignation result also handles the empty assignation case, with its own
            // feedback message.
            REQUEST_FAVORITE_ASSIGNATION ->
                FavoriteAssignationNavigation.parseOnActivityResult(
                    resultCode = resultCode,
                    data = data,
                    onEmptyAssignation = { showFavoriteEmptyAssignationFeedback() },
                    onSingleAssignation = { listName ->
                        longToast(
                            getString(
                                com.zalsafen.lantevex.baseui.R.string.favorite_single_assignation_success_feedback,
                                listName
                            )
                        )
                    },
                    onMultipleAssignation = {
                        longToast(getString(com.zalsafen.lantevex.baseui.R.string.favorite_multiple_assignations_success_feedback))
                    }
                )
        }
        // super is called after the local handling for every request code, including codes not
        // listed here.
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun showFavoriteEmptyAssignationFeedback() {
        // Used only for an empty assignation result.
        longToast(getString(com.zalsafen.lantevex.baseui.R.string.favorite_empty_assignation_success_feedback))
    }

    private fun initArguments(): AgencyPropertiesArguments {

        // Non-empty intent data means a deep link. The URI string gives the url and the
        // marketplace track, the launching referrer is added when present, and the clientId query
        // parameter gives the agency id, so a link ending in ?clientId=42 yields
        // AgencyIdArgument("42"). Without data, Standard arguments start at the first index and
        // take the clientId extra. A missing parameter or extra becomes an empty id string rather
        // than null.
        return intent?.data?.takeIf { it.isNotEmpty() }?.let {
            AgencyPropertiesArguments.FromUrl(
                url = UrlArgument(it.toString()),
                referrer = ActivityCompat.getReferrer(this)?.run { ReferrerArgument(toString()) },
                marketplaceTrack = marketplaceChannelBuilder.getMarketplaceTrack(it.toString()),
                clientId = AgencyIdArgument(it.getQueryParameter(INTENT_CLIENT_ID) ?: "")
            )
        } ?: AgencyPropertiesArguments.Standard(
            Index.first(),
            AgencyIdArgument(intent.getStringExtra(INTENT_CLIENT_ID) ?: "")
        )
    }

    private fun mapToPropertyCard(property: AgencyPropertyPresentationModel): PropertyEntryViewModel {
        // The card mapper is chosen by item subtype, and each receives the item's viewed flag and
        // whether its favourite icon is selected. Any other subtype is logged and returned
        // unchanged, which compiles only because it is a PropertyEntryViewModel too.
        return when (val viewModel = property.property) {
            is ItemPresentationModel.Property -> propertyItemViewUiMapper.map(
                itemView = viewModel,
                isViewed = viewModel.isViewed,
                isFavorite = viewModel.favoriteIcon.isSelected
            )

            is ItemPresentationModel.Premium -> propertyItemViewUiMapper.mapPremium(
                itemView = viewModel,
                isViewed = viewModel.isViewed,
                isFavorite = viewModel.favoriteIcon.isSelected
            )

            is ItemPresentationModel.Advanced -> propertyItemViewUiMapper.mapAdvanced(
                itemView = viewModel,
                isViewed = viewModel.isViewed,
                isFavorite = viewModel.favoriteIcon.isSelected
            )

            is ItemPresentationModel.Basic -> propertyItemViewUiMapper.mapBasic(
                itemView = viewModel,
                isViewed = viewModel.isViewed,
                isFavorite = viewModel.favoriteIcon.isSelected
            )

            else -> {
                Timber.d("Unknown ViewModel: $viewModel")
                viewModel
            }
        }
    }


    companion object {
        /**
         * The same key names the intent extra and the deep-link query parameter read in
         * initArguments.
         */
        private const val INTENT_CLIENT_ID = "clientId"
        /**
         * These request codes are matched in onActivityResult to route results from the detail and
         * favourite screens.
         */
        private const val REQUEST_PROPERTY_DETAIL = 1
        private const val REQUEST_FAVORITE_ASSIGNATION = 20001
        private const val REQUEST_FAVORITE_NEW_ASSIGNATION = 20000

        /**
         * This copies the extras and data URI of another intent, so a deep link keeps its URI and
         * takes the FromUrl branch of initArguments.
         */
        fun createIntent(context: Context?, originalIntent: Intent): Intent {
            return Intent(
                context,
                AgencyPropertiesActivity::class.java
            ).apply {
                originalIntent.extras?.let {
                    putExtras(it)
                }
                data = originalIntent.data
            }
        }

        /**
         * This launches with only a client id and no data URI, so the Standard arguments branch
         * applies.
         */
        fun createIntent(context: Context?, clientId: String): Intent {
            return Intent(context, AgencyPropertiesActivity::class.java).apply {
                putExtra(INTENT_CLIENT_ID, clientId)
            }
        }
    }
}

/**
 * Replaces the element at index with a copy in which every non-null card model gets the same
 * favourite flag and icon, while null models stay null. Writing through this[index] records a
 * snapshot change, which makes Compose redraw the row; changing the element in place would not.
 * For example, a row holding only a basic model gets a new basic model and three nulls. An index
 * of -1 is logged and ignored.
 */
private fun SnapshotStateList<AgencyPropertyPresentationModel>.updateFavorite(
    index: Int,
    favoriteIconPresentationModel: FavoriteIconPresentationModel
) {
    if (index == -1) {
        Timber.w("Item not found in the list")
        return
    }
    val agencyPropertyPresentationModel = this[index]
    // The selected flag is derived once from the icon model and applied to all four card models.
    val isSelected = FavoriteIconPresentationModel.isSelected(favoriteIconPresentationModel)
    this[index] = agencyPropertyPresentationModel.copy(
        propertyPremiumPresentationModel = agencyPropertyPresentationModel.propertyPremiumPresentationModel?.copy(
            isFavorite = isSelected,
            favoriteIconPresentationModel = favoriteIconPresentationModel
        ),
        propertyAdvancedPresentationModel = agencyPropertyPresentationModel.propertyAdvancedPresentationModel?.copy(
            isFavorite = isSelected,
            favoriteIconPresentationModel = favoriteIconPresentationModel
        ),
        propertyBasicPresentationModel = agencyPropertyPresentationModel.propertyBasicPresentationModel?.copy(
            isFavorite = isSelected,
            favoriteIconPresentationModel = favoriteIconPresentationModel
        ),
        propertyAYCEPresentationModel = agencyPropertyPresentationModel.propertyAYCEPresentationModel?.copy(
            isFavorite = isSelected,
            favoriteIconPresentationModel = favoriteIconPresentationModel
        )
    )
}

/**
 * Applies the same update to the mapped cards. The four known card types are copied with the new
 * flag and icon, and any other entry is logged and written back unchanged.
 */
private fun SnapshotStateList<PropertyEntryViewModel>.updateFavoriteInPropertiesSection(
    index: Int,
    favoriteIconPresentationModel: FavoriteIconPresentationModel
) {
    if (index == -1) {
        Timber.w("Item not found in the list")
        return
    }
    val propertyEntryViewModel = when (val entry = this[index]) {
        is PropertyCardAYCEPresentationModel -> entry.copy(
            isFavorite = FavoriteIconPresentationModel.isSelected(favoriteIconPresentationModel),
            favoriteIconPresentationModel = favoriteIconPresentationModel
        )
        is PropertyCardPremiumPresentationModel -> entry.copy(
            isFavorite = FavoriteIconPresentationModel.isSelected(favoriteIconPresentationModel),
            favoriteIconPresentationModel = favoriteIconPresentationModel
        )
        is PropertyCardAdvancedPresentationModel -> entry.copy(
            isFavorite = FavoriteIconPresentationModel.isSelected(favoriteIconPresentationModel),
            favoriteIconPresentationModel = favoriteIconPresentationModel
        )
        is PropertyCardBasicPresentationModel -> entry.copy(
            isFavorite = FavoriteIconPresentationModel.isSelected(favoriteIconPresentationModel),
            favoriteIconPresentationModel = favoriteIconPresentationModel
        )
        else -> {
            Timber.w("Item $entry not known")
            entry
        }
    }
    // The write back to the list is what notifies Compose, even for an entry that was not changed.
    this[index] = propertyEntryViewModel
}
