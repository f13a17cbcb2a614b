/*
 * Shows a property's images as a Compose mosaic inside a view-binding layout, with a top bar for
 * sharing and favoriting, a bottom contact bar, and overlay modals for one-click contact and
 * favorite removal. Three Koin view models split the work: MosaicGalleryViewModel supplies the
 * screen state and navigation side effects, ContactBarViewModel drives contacting, and
 * FavoriteIconViewModel drives the favorite toggle. User actions call view-model methods, and each
 * view model's side effects come back through a collector registered in onCreate. Those collectors
 * either flip Compose state fields on the activity or call the router, and screens opened by the
 * router report back through onActivityResultCallback. Any favorite change sets a flag, so that
 * pressing back finishes with a result holding the favorite id when the property ends up selected.
 */
package com.zalsafen.lantevex.image.gallery

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.compose.foundation.layout.Box
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.pluralStringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.fenlelia.android.extensions.view.RawString
import com.fenlelia.lantevex.alerts.ui.components.CreateAlertState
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
import com.fenlelia.lantevex.favoriteicon.ui.components.LantevexFavoriteIcon
import com.fenlelia.lantevex.ui.components.LantevexScaffold
import com.fenlelia.lantevex.ui.components.TopBarComponent
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.fenlelia.realestate.presentation.viewmodel.extensions.handleSideEffect
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.base.BaseActivity
import com.zalsafen.lantevex.base.ui.compose.view.components.AutoDismissBannerComposeComponent
import com.zalsafen.lantevex.base.ui.compose.view.components.BannerViewType
import com.zalsafen.lantevex.base.utils.extensions.nullIfEmpty
import com.zalsafen.lantevex.base.utils.extensions.putExtraParcelable
import com.zalsafen.lantevex.baseui.R
import com.zalsafen.lantevex.contact.view.model.ContactBarPresentationModel
import com.zalsafen.lantevex.contact.view.model.OneClickContactSentPresentationModel
import com.zalsafen.lantevex.contact.view.navigator.mapper.ContactArgumentsViewMapper
import com.zalsafen.lantevex.contact.view.ui.components.DetailContactButtons
import com.zalsafen.lantevex.contact.view.viewmodel.ContactBarSideEffect
import com.zalsafen.lantevex.contact.view.viewmodel.ContactBarState
import com.zalsafen.lantevex.contact.view.viewmodel.ContactBarViewModel
import com.zalsafen.lantevex.image.gallery.databinding.ActivityMosaicGalleryBinding
import com.zalsafen.lantevex.image.gallery.ui.model.OneClickContactMoreInfoState
import com.zalsafen.lantevex.image.gallery.ui.navigation.MosaicGalleryResult
import com.zalsafen.lantevex.image.gallery.ui.navigation.MosaicGalleryRouter
import com.zalsafen.lantevex.image.gallery.ui.screen.MosaicGalleryScreen
import com.zalsafen.lantevex.image.gallery.ui.viewmodel.MosaicGallerySideEffects
import com.zalsafen.lantevex.image.gallery.ui.viewmodel.MosaicGalleryState
import com.zalsafen.lantevex.image.gallery.ui.viewmodel.MosaicGalleryViewModel
import com.zalsafen.lantevex.navigation.property.model.MosaicGalleryArguments
import com.zalsafen.lantevex.tracking.model.contact.ContactPageType
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.android.ext.android.inject

class MosaicGalleryActivity : BaseActivity() {

    /**
     * Koin builds the view model with this activity passed as a parameter, and each *ViewModel
     * field below is obtained the same way.
     */
    private val viewModel by viewModel<MosaicGalleryViewModel> { parametersOf(this) }
    /**
     * Read lazily from the launching intent under ARGUMENTS_KEY, which getIntent writes. A missing
     * extra makes checkNotNull throw IllegalStateException on first access, and the first access
     * happens in onCreate.
     */
    private val arguments: MosaicGalleryArguments by lazy {
        checkNotNull(
            value = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // From API 33 the typed overload is used; older releases fall back to the
                // deprecated untyped getter with the same key.
                intent.getParcelableExtra(ARGUMENTS_KEY, MosaicGalleryArguments::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getParcelableExtra<MosaicGalleryArguments>(ARGUMENTS_KEY)
            },
            lazyMessage = { "Transaction is mandatory" },
        )
    }
    /**
     * Handles the contact bar flow; its UiState also drives the loading overlay through
     * showLoading.
     */
    private val contactBarViewModel by viewModel<ContactBarViewModel> { parametersOf(this) }
    /**
     * Receives favorite clicks and confirmations; its side effects update the banner, the confirm
     * modal and the favorite status.
     */
    private val favoriteIconViewModel by viewModel<FavoriteIconViewModel> { parametersOf(this) }
    /**
     * Turns the launch contact arguments into the presentation model used by the bottom contact
     * buttons.
     */
    private val contactArgumentsViewMapper by inject<ContactArgumentsViewMapper>()

    /**
     * A non-null value composes the confirm-remove modal, and every button of that modal sets it
     * back to null to hide it.
     */
    private var confirmRemoveFavoriteModal by mutableStateOf<ConfirmRemoveFavoritePresentationModel?>(null)
    /**
     * Seeded from the arguments in onCreate and overwritten on each composition of the Success
     * content. The top bar icon, the back handler and the EmptyAssignation and
     * OnContactSentWithFavorite results all read this latest value.
     */
    private var favoriteIconPresentationModel by mutableStateOf<FavoriteIconPresentationModel?>(null)

    /**
     * Visibility, text and type of the auto-dismiss banner are set together by
     * showGenericActionError, by FavoriteRemoved and by onActivityResultCallback; the banner's
     * auto-hide callback resets visibility to false.
     */
    private val bannerVisibility = mutableStateOf(false)
    private val duplicatesContactsFeedbackVisibility = mutableStateOf(false)
    private val bannerMessage = mutableStateOf("")
    /**
     * Plain var, not Compose state, so a change to it alone does not recompose. Every writer sets
     * it together with bannerMessage and bannerVisibility, and those state writes are what make
     * the new type show.
     */
    private var isSuccessBannerType = true
    /**
     * Copied from the Success state during composition; a non-null value lets the one-click
     * success modal be composed.
     */
    private val oneClickContactSentPresentationModel =
        mutableStateOf<OneClickContactSentPresentationModel?>(null)
    /**
     * Turned on by oneClickLeadMessageSentSuccessfully and handed to the success modal, which
     * controls it from then on.
     */
    private val oneClickLeadMessageSendSuccessVisibility = mutableStateOf(false)
    /**
     * Turned on by oneClickLeadMessageLegalComplianceNeeded; the legal modal reads it only while
     * the Success state carries a contact bar model.
     */
    private val oneClickLeadLegalComplianceModalVisibility = mutableStateOf(false)
    /**
     * Starts as Initial and is changed only by the OneClickLeadCreateAlert success and error side
     * effects; the success modal reads it to show the result of creating an alert.
     */
    private val createAlertStateAfterOneClickLeadSuccess =
        mutableStateOf<CreateAlertState>(CreateAlertState.Initial)
    /**
     * Set to true by the OnOneClickLegalMessageSentError side effect.
     */
    private val contactsSentErrorBannerVisibility = mutableStateOf(false)
    /**
     * Mirrors ContactBarState Loading and Loaded and is passed to the scaffold as isLoading.
     */
    private val showLoading = mutableStateOf(false)
    /**
     * A non-null value composes the additional-info modal; it is set by
     * onOneClickAdditionalInfoModal and cleared when that modal sends or closes.
     */
    private var oneClickContactMoreInfoModalState by
    mutableStateOf<OneClickContactMoreInfoState?>(null)

    /**
     * Kept apart from the state object so the modal receives a mutable flag while the data stays
     * immutable.
     */
    private val oneClickContactMoreInfoModalVisibility = mutableStateOf(false)

    /**
     * Set only by changeStatusFavorite. It decides whether the back handler sets a result before
     * finishing.
     */
    private var favoriteUpdated = false

    /**
     * lateinit, so any read before onCreate assigns it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityMosaicGalleryBinding

    /**
     * Assigned in onCreate before any side-effect collector that navigates through it is
     * registered.
     */
    private lateinit var router: MosaicGalleryRouter

    override fun onCreate(savedInstanceState: Bundle?) {

        // Inflated first, before super.onCreate, so the binding already exists for everything that
        // follows in onCreate.
        binding = ActivityMosaicGalleryBinding.inflate(layoutInflater)

        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        // Seeds the icon model so the top bar and the back handler have a value before the first
        // Success state arrives.
        favoriteIconPresentationModel = arguments.favoriteIconPresentationModel

        // The router receives this activity and a reference to onActivityResultCallback, which is
        // how MosaicGalleryResult values get back here.
        router = getKoinScope().get<MosaicGalleryRouter> {
            parametersOf(
                this,
                ::onActivityResultCallback,
            )
        }

        window.addFlags(0)

        // Registered before the content is set; the top bar back button calls
        // onBackPressedDispatcher.onBackPressed, so both the button and the system back go through
        // this one callback.
        initOnBackPressedDispatcher()

        binding.composeView.setContent {
            RETheme {

                // The gallery state feeds LantevexScaffold; the body is drawn only for
                // MosaicGalleryState.Success.
                val state by viewModel.state.collectAsStateWithLifecycle()

                // Only a Success UiState with ContactBarState data updates the loading flag; any
                // other UiState leaves showLoading as it was.
                val contactBarUiState by contactBarViewModel.state.collectAsStateWithLifecycle()
                (contactBarUiState as?
                        BaseViewModel.UiState.Success<ContactBarState>)?.data?.let { state ->
                    when (state) {
                        ContactBarState.Loading -> showLoading.value = true
                        ContactBarState.Loaded -> showLoading.value = false
                    }
                }

                // The scaffold comes first in this Box and the one-click modals after it, so the
                // modals are drawn over the scaffold.
                Box(
                    contentAlignment = Alignment.TopStart
                ) {
                    RETheme {
                        // errorContent is empty, so an error state shows no body from this
                        // activity.
                        LantevexScaffold(
                            uiState = state,
                            successContent = { successResult ->
                                when (successResult) {
                                    is MosaicGalleryState.Success -> {
                                        // Writes activity-level state from inside composition, so
                                        // the side-effect handlers and the back callback always
                                        // see the models from the latest Success state.
                                        oneClickContactSentPresentationModel.value =
                                            successResult.presentationModel.oneClickContactSentPresentationModel
                                        // May be null, and the legal compliance modal is composed
                                        // only when it is present. It is a different object from
                                        // the one the bottom bar builds from the arguments.
                                        val contactBarPresentationModel =
                                            successResult.presentationModel.contactBarPresentationModel

                                        favoriteIconPresentationModel =
                                            successResult.presentationModel.favoriteIconPresentationModel

                                        val uiModel = successResult.presentationModel.uiModel

                                        // These remember blocks have no keys; that works because
                                        // they capture only the lazy arguments, which do not
                                        // change once read.
                                        MosaicGalleryScreen(
                                            uiModel = uiModel,
                                            onVideoButtonClicked = remember { { viewModel.goToVideos(arguments = arguments) } },
                                            onVirtualTourButtonClicked = remember { {viewModel.goToVirtualTour(arguments)} },
                                            onImageClicked = remember { { index: Int ->
                                                viewModel.onImageClicked(arguments, index)
                                            } }
                                        )

                                        // The type is re-read on every recomposition, so a single
                                        // shared banner can show success or error depending on the
                                        // last writer.
                                        AutoDismissBannerComposeComponent(
                                            bannerVisibility = bannerVisibility,
                                            lifecycleScope = lifecycleScope,
                                            content = bannerMessage.value,
                                            bannerType = if (isSuccessBannerType) BannerViewType.success else BannerViewType.error,
                                            onAutoHideDelay = remember { {
                                                // Hides the banner after its delay; the next writer
                                                // sets the message and type again before turning it
                                                // back on.
                                                bannerVisibility.value = false
                                            } }
                                        )

                                        // Shown when the OnOneClickLegalMessageSentError side
                                        // effect sets its flag.
                                        ContactsSentErrorBanner(
                                            visible = contactsSentErrorBannerVisibility,
                                        )
                                        ContactsSentSuccessBanner(
                                            visible = duplicatesContactsFeedbackVisibility,
                                        )

                                        // Copied into a local because a delegated property cannot
                                        // be smart-cast; the lambdas below capture this non-null
                                        // snapshot.
                                        val confirmRemoveFavoriteModal = confirmRemoveFavoriteModal
                                        if (confirmRemoveFavoriteModal != null) {
                                            // modalState is built fresh on each composition and is
                                            // always true inside this guard; the modal is hidden
                                            // by nulling the field, which drops this block.
                                            LantevexConfirmRemoveFavoriteModal(
                                                modalState = mutableStateOf(
                                                    this@MosaicGalleryActivity.confirmRemoveFavoriteModal != null,
                                                ),
                                                onTotalRemoveClick = remember(confirmRemoveFavoriteModal) {
                                                    {
                                                        // Confirms the full removal with the model captured
                                                        // when the modal opened, then clears the field so
                                                        // the modal goes away.
                                                        favoriteIconViewModel.confirmRemoveFavorite(
                                                            confirmRemoveFavoriteModal.favoriteIconPresentationModel,
                                                        )
                                                        this@MosaicGalleryActivity.confirmRemoveFavoriteModal =
                                                            null
                                                    }
                                                },
                                                onPartialRemoveClick = remember(confirmRemoveFavoriteModal) {
                                                    {
                                                        // Opens the partial-removal screen with the
                                                        // assignation arguments from the same snapshot and
                                                        // hides the modal.
                                                        router.goToFavoritePartialRemove(
                                                            arguments = confirmRemoveFavoriteModal.favoriteAssignationArguments,
                                                        )
                                                        this@MosaicGalleryActivity.confirmRemoveFavoriteModal =
                                                            null
                                                    }
                                                },
                                                onDismissClick = remember {
                                                    {
                                                        // Dismissing and cancelling do the same thing:
                                                        // nothing is sent, and the modal is cleared.
                                                        this@MosaicGalleryActivity.confirmRemoveFavoriteModal =
                                                            null
                                                    }
                                                },
                                                onCancelClick = remember {
                                                    {
                                                        this@MosaicGalleryActivity.confirmRemoveFavoriteModal =
                                                            null
                                                    }
                                                },
                                            )
                                        }

                                        // The legal modal's three actions are keyed on
                                        // contactBarPresentationModel, so a new Success model
                                        // rebuilds them with fresh captures.
                                        if (contactBarPresentationModel != null) {

                                            OneClickLeadMessageLegalComplianceModal(
                                                modalState = oneClickLeadLegalComplianceModalVisibility,
                                                onReviewContactInfoClick = remember(contactBarPresentationModel) { { contactBarViewModel.onReviewContactInfoClick(contactBarPresentationModel) } },
                                                onSentWithPhoneClick = remember(contactBarPresentationModel) { { legalModel: OneClickLeadLegalUiModel ->
                                                    contactBarViewModel.onSendLeadWithPhoneClick(
                                                        contactBarPresentationModel,
                                                        legalModel
                                                    )
                                                } },
                                                onSentWithoutPhoneClick = remember(contactBarPresentationModel) { { legalModel: OneClickLeadLegalUiModel ->
                                                    contactBarViewModel.onSendLeadWithoutPhoneClick(
                                                        contactBarPresentationModel,
                                                        legalModel
                                                    )
                                                } }
                                            )
                                        }
                                    }
                                }
                            },
                            errorContent = { },
                            topBar = {
                                TopBarComponent(
                                    title = RawString(
                                        pluralStringResource(
                                            com.zalsafen.lantevex.image.gallery.R.plurals.mosaic_gallery_title,
                                            arguments.images.size,
                                            arguments.images.size
                                        )
                                    ),
                                    onBackClick = { onBackPressedDispatcher.onBackPressed() },
                                    actions = {
                                        IconButton(onClick = remember {
                                            {
                                                // Sharing works only when the launch arguments carry
                                                // an iconShareUiModel; when it is null the button
                                                // stays visible but the click does nothing.
                                                val iconShareUiModel = arguments.iconShareUiModel
                                                if (iconShareUiModel != null) {
                                                    viewModel.onShareClicked(
                                                        iconShareUiModel = iconShareUiModel
                                                    )
                                                }
                                            }
                                        }) {
                                            // The description is a fixed literal and not a string
                                            // resource.
                                            Icon(
                                                imageVector = Icons.Default.Share,
                                                contentDescription = "Share",
                                                tint = Color.Black,
                                            )
                                        }

                                        val favoriteIconModel = favoriteIconPresentationModel
                                        if (favoriteIconModel != null) {
                                            // Drawn only when an icon model exists. isChecked is
                                            // derived from the current model, and
                                            // remember(favoriteIconModel) rebuilds the click
                                            // lambda once a toggle produces a new model, so the
                                            // next click sends the current state.
                                            LantevexFavoriteIcon(
                                                isChecked = FavoriteIconPresentationModel.isSelected(
                                                    favoriteIconModel
                                                ),
                                                onClick = remember(favoriteIconModel) {
                                                    {
                                                        // The outcome comes back as a
                                                        // FavoriteIconSideEffect, handled in the third
                                                        // collector below.
                                                        favoriteIconViewModel.onClickFavorite(
                                                            favoriteIconModel
                                                        )
                                                    }
                                                }
                                            )
                                        }
                                    },
                                )
                            },
                            bottomContent = {
                                val contactBarPresentationModel =
                                    contactArgumentsViewMapper.mapToContactBarView(
                                        contactArguments = arguments.contactArguments.copy(
                                            track = arguments.contactArguments.track.copy(
                                                fromPage = ContactPageType.MosaicGallery
                                            )
                                        )
                                    )

                                DetailContactButtons(
                                    contactBarType = contactBarPresentationModel.type,
                                    onClickPhone = remember(contactBarPresentationModel) {
                                        {
                                            // The contact bar model here is rebuilt from the
                                            // launch contact arguments with track.fromPage set to
                                            // ContactPageType.MosaicGallery, so contacts started
                                            // from this bar are tracked as coming from this page.
                                            // remember is keyed on that model.
                                            contactBarViewModel.onClickContactPhoneCall(
                                                contactBarPresentationModel
                                            )
                                        }
                                    },
                                    onClickMessage = remember(contactBarPresentationModel) {
                                        {
                                            // Message clicks declare one-click support; the
                                            // OneClickLead side effects handled below are how this
                                            // activity shows the modals that follow.
                                            contactBarViewModel.onClickSendContactMessage(
                                                contactBarPresentationModel,
                                                isOneClickContactSupported = true,
                                            )
                                        }
                                    },
                                )
                            },
                            isLoading = showLoading.value,
                        )
                    }

                    // Composed only once the Success state has supplied a sent model; whether the
                    // modal is visible is still governed by its own flag.
                    val oneClickContactSentModel = oneClickContactSentPresentationModel.value
                    if (oneClickContactSentModel != null) {

                        OneClickLeadMessageSendSuccessModal(
                            modalVisibility = oneClickLeadMessageSendSuccessVisibility,
                            uiModel = oneClickContactSentModel.uiModel,
                            createAlertState = createAlertStateAfterOneClickLeadSuccess,
                            onCallNowClicked = remember(oneClickContactSentModel) {
                                { isNewLead ->
                                    contactBarViewModel.onOneClickFeedbackCallNowClicked(
                                        contactTrackModel = oneClickContactSentModel.contactTrackModel,
                                        agencyPhoneNumber = oneClickContactSentModel.agencyPhoneNumber,
                                        isDisableFeatureSelected = isNewLead,
                                        duplicateContacts = oneClickContactSentModel.duplicateContacts,
                                    )
                                }
                            },
                            onUnderstoodClicked = remember(oneClickContactSentModel) {
                                { isNewLead ->
                                    contactBarViewModel.onOneClickFeedbackUnderstoodClicked(
                                        contactTrackModel = oneClickContactSentModel.contactTrackModel,
                                        isDisableFeatureSelected = isNewLead,
                                        duplicateContacts = oneClickContactSentModel.duplicateContacts,
                                    )
                                }
                            },
                            onCloseClicked = remember(oneClickContactSentModel) {
                                { isNewLead ->
                                    contactBarViewModel.onOneClickFeedbackCloseClicked(
                                        contactTrackModel = oneClickContactSentModel.contactTrackModel,
                                        isDisableFeatureSelected = isNewLead,
                                        duplicateContacts = oneClickContactSentModel.duplicateContacts,
                                    )
                                }
                            },
                            onCreateAlertClick = remember(oneClickContactSentModel) {
                                {
                                    // The result of this call is shown through
                                    // createAlertStateAfterOneClickLeadSuccess, which only the
                                    // OneClickLeadCreateAlert side effects change.
                                    contactBarViewModel.onCreateAdAlertClicked(
                                        contactTrackModel = oneClickContactSentModel.contactTrackModel,
                                        propertyKeyPresentationModel = oneClickContactSentModel.propertyKeyPresentationModel
                                    )
                                }
                            },
                        )
                    }

                    // Snapshot for the lambdas below; remember is keyed on it, so each new state
                    // object gets callbacks that capture its own data.
                    val oneClickContactMoreInfoState = oneClickContactMoreInfoModalState
                    if (oneClickContactMoreInfoState != null) {
                        // The phone shown first comes from the logged-in contact info; the user
                        // may change it before sending.
                        OnClickLeadAdditionalInfoModal(
                            modalVisibility = oneClickContactMoreInfoModalVisibility,
                            isNewContact = oneClickContactMoreInfoState.isNewContact,
                            phone = oneClickContactMoreInfoState.contactUserLoggedInfo.phone,
                            onSendMessageClicked = remember(oneClickContactMoreInfoState) {
                                { comments, phone ->
                                    val commentsDomainModel = comments.nullIfEmpty()
                                        ?.let {
                                            // Text returned by nullIfEmpty is wrapped as Custom,
                                            // for example "Is it available?" becomes Custom("Is it
                                            // available?"). When nullIfEmpty yields null, Default
                                            // is built from the same comments value.
                                            ContactCommentsDomainModel.Custom(
                                                comments
                                            )
                                        }
                                        ?: ContactCommentsDomainModel.Default(comments)
                                    // Both the flag and the state are reset. Nulling the state
                                    // removes the modal from composition, and the flag is set to
                                    // true again by the next onOneClickAdditionalInfoModal.
                                    oneClickContactMoreInfoModalVisibility.value = false
                                    oneClickContactMoreInfoModalState = null
                                    // copy keeps the rest of the logged-in info and replaces only
                                    // the phone and comments with what the modal returned.
                                    contactBarViewModel.onOneClickLeadAdditionalMessageAdded(
                                        contactBarPresentationModel = oneClickContactMoreInfoState.contactBarPresentationModel,
                                        contactUserLoggedInfo = oneClickContactMoreInfoState.contactUserLoggedInfo.copy(
                                            phone = phone,
                                            comments = commentsDomainModel
                                        ),
                                    )
                                }
                            },
                            onCloseModal = remember(oneClickContactMoreInfoState) {
                                {
                                    // Closing sends no message and resets the modal the same way
                                    // as sending does.
                                    oneClickContactMoreInfoModalVisibility.value = false
                                    oneClickContactMoreInfoModalState = null
                                    // Only a new contact still leads to the sent flow on close, by
                                    // passing the stored sent model to the view model; for an
                                    // existing contact the modal just closes.
                                    if (oneClickContactMoreInfoState.isNewContact)
                                        viewModel.onOneClickContactSentModalSuccess(
                                            oneClickContactMoreInfoState.oneClickContactSentPresentationModel
                                        )
                                }
                            },
                        )
                    }
                }
            }
        }

        // Each gallery navigation side effect maps to exactly one router call; the arguments come
        // from the view model, not from this activity.
        viewModel.sideEffect.handleSideEffect(
            lifecycleScope,
            this@MosaicGalleryActivity,
        ) { sideEffect ->
            when (sideEffect) {
                is MosaicGallerySideEffects.GoToGallery -> router.goToGallery(sideEffect.arguments)
                is MosaicGallerySideEffects.GoToVideo -> router.goToVideo(sideEffect.arguments)
                is MosaicGallerySideEffects.GoToVirtualTour -> router.openVirtualTour(sideEffect.arguments)
            }
        }

        // ShowDuplicatesAfterContact is ignored here. The OneClickLead effects below open modals
        // or set the alert result the modals read.
        contactBarViewModel.sideEffect.handleSideEffect(
            lifecycleScope,
            this@MosaicGalleryActivity,
        ) { sideEffect ->
            when (sideEffect) {
                is ContactBarSideEffect.GoToContactActivity -> router.goToContactActivity(sideEffect.arguments)
                is ContactBarSideEffect.GoToCallPhone -> router.goToCallPhone(sideEffect.phoneNumber)
                is ContactBarSideEffect.GoToExternalUrlContact -> router.goToExternalUrlContact(sideEffect.url)
                is ContactBarSideEffect.OnOneClickLegalMessageSentError -> contactsSentErrorBannerVisibility.value =
                    true

                is ContactBarSideEffect.OneClickLeadMessageLegalComplianceNeeded -> {
                    // Opens the legal modal and tells the gallery view model which contact bar
                    // model needs compliance.
                    oneClickLeadMessageLegalComplianceNeeded(sideEffect.presentationModel)
                }

                is ContactBarSideEffect.OneClickLeadMessageSentSuccessfully -> {
                    // Shows the success modal and forwards the sent model to the gallery view
                    // model.
                    oneClickLeadMessageSentSuccessfully(sideEffect.oneClickContactSentPresentationModel)
                }

                is ContactBarSideEffect.ShowDuplicatesAfterContact -> Unit
                is ContactBarSideEffect.OneClickLeadCreateAlertError -> createAlertStateAfterOneClickLeadSuccess.value =
                    CreateAlertState.Error

                // A data object branch, so it is matched without is; it moves the alert state to
                // Success.
                ContactBarSideEffect.OneClickLeadCreateAlertSuccess -> createAlertStateAfterOneClickLeadSuccess.value =
                    CreateAlertState.Success

                is ContactBarSideEffect.OneClickLeadAdditionalInfoRequired -> {
                    // Moves the side effect's data into the state that composes the
                    // additional-info modal.
                    onOneClickAdditionalInfoModal(
                        isNewContact = sideEffect.isNewContact,
                        contactBarPresentationModel = sideEffect.contactBarPresentationModel,
                        contactUserLoggedInfo = sideEffect.contactUserLoggedInfo,
                        oneClickContactSentPresentationModel = sideEffect.oneClickContactSentPresentationModel
                    )
                }
            }
        }

        // Both error effects share the generic error banner, and an unlogged user is sent to
        // login. LoginSuccessAfterFavorite in onActivityResultCallback then resumes the favorite
        // view model.
        favoriteIconViewModel.sideEffect.handleSideEffect(
            lifecycleScope,
            this@MosaicGalleryActivity,
        ) { sideEffect ->
            when (sideEffect) {
                is FavoriteIconSideEffect.AddFavoriteError -> showGenericActionError()

                is FavoriteIconSideEffect.AskForRemoveFavoriteConfirmation ->
                    showConfirmRemoveFavorite(
                        sideEffect.presentationModel,
                    )

                is FavoriteIconSideEffect.FavoriteAdded -> {
                    // The status is changed before navigating, which also sets favoriteUpdated, so
                    // backing out later returns a result even if the assignation screen is left
                    // unfinished.
                    changeStatusFavorite(sideEffect.presentationModel.selectedModel)
                    router.goToNewFavoriteAssignation(
                        arguments = sideEffect.presentationModel.arguments,
                    )
                }

                is FavoriteIconSideEffect.FavoriteRemoved -> {
                    // The favorite view model reports the unselected model, which is pushed to the
                    // gallery view model before the banner is shown.
                    changeStatusFavorite(sideEffect.unSelectedModel)
                    // Message and type are written before visibility is turned on, so the banner
                    // never appears with stale content.
                    bannerMessage.value = getString(R.string.favorite_empty_assignation_success_feedback)
                    isSuccessBannerType = true
                    bannerVisibility.value = true
                }

                is FavoriteIconSideEffect.RemoveFavoriteError -> showGenericActionError()
                is FavoriteIconSideEffect.UserNotLogged -> router.goToLogin()
            }
        }

        // Called only after the UI and all three side-effect collectors have been set up in
        // onCreate.
        viewModel.onViewShown(arguments = arguments)
    }

    /**
     * Turns on the success modal's flag and forwards the sent model. The modal is composed only
     * once oneClickContactSentPresentationModel, read from the Success state, is non-null.
     */
    private fun oneClickLeadMessageSentSuccessfully(
        oneClickContactSentPresentationModel: OneClickContactSentPresentationModel
    ) {
        oneClickLeadMessageSendSuccessVisibility.value = true
        viewModel.onOneClickContactSentModalSuccess(oneClickContactSentPresentationModel)
    }

    /**
     * Turns on the legal modal's flag and tells the gallery view model. The modal itself needs a
     * contact bar model in the Success state before it can appear.
     */
    private fun oneClickLeadMessageLegalComplianceNeeded(contactBarPresentationModel: ContactBarPresentationModel) {
        oneClickLeadLegalComplianceModalVisibility.value = true
        viewModel.onOneClickLeadComplianceNeeded(contactBarPresentationModel)
    }

    /**
     * Sets the visibility flag and the state object together; the modal is composed only when the
     * state is non-null and is shown according to the flag.
     */
    private fun onOneClickAdditionalInfoModal(
        isNewContact: Boolean,
        contactBarPresentationModel: ContactBarPresentationModel,
        contactUserLoggedInfo: ContactUserLoggedInfoDomainModel,
        oneClickContactSentPresentationModel: OneClickContactSentPresentationModel
    ) {
        oneClickContactMoreInfoModalVisibility.value = true
        // isVisible is always true at creation; the modal itself is given the separate visibility
        // flag, not this field.
        oneClickContactMoreInfoModalState = OneClickContactMoreInfoState(
            isVisible = true,
            isNewContact = isNewContact,
            contactBarPresentationModel = contactBarPresentationModel,
            contactUserLoggedInfo = contactUserLoggedInfo,
            oneClickContactSentPresentationModel = oneClickContactSentPresentationModel
        )
    }

    /**
     * Shared by AddFavoriteError and RemoveFavoriteError. Setting isSuccessBannerType to false
     * makes the banner use BannerViewType.error.
     */
    private fun showGenericActionError() {
        bannerMessage.value = getString(R.string.favorite_property_error_change_status)
        isSuccessBannerType = false
        bannerVisibility.value = true
    }

    /**
     * The callback is always enabled, so it consumes every back press, including the top bar
     * button, and always ends with finish.
     */
    private fun initOnBackPressedDispatcher() {
        onBackPressedDispatcher.addCallback(
            object : OnBackPressedCallback(enabled = true) {
                override fun handleOnBackPressed() {

                    // A result is set only after a favorite change. For example, after
                    // FavoriteRemoved the model is unselected, so the result intent has no
                    // favoriteId extra.
                    if (favoriteUpdated) {
                        // Read at the moment of the press, so the latest model written from the
                        // Success state or the seed from the arguments decides the extra.
                        val favoriteIconModel = favoriteIconPresentationModel
                        val resultData = Intent()
                        // The favorite id is added only when the model is Selected.
                        if (favoriteIconModel is FavoriteIconPresentationModel.Selected)
                            resultData.putExtra("favoriteId", favoriteIconModel.favoriteId)
                        setResult(5002, resultData)
                    }

                    // Reached in every case, whether or not a result was set.
                    finish()
                }
            })
    }

    /**
     * Every favorite status change goes through here, so the gallery view model and the back-press
     * flag stay in step. It is used by FavoriteAdded, FavoriteRemoved, EmptyAssignation and
     * OnContactSentWithFavorite.
     */
    private fun changeStatusFavorite(favoriteIconPresentationModel: FavoriteIconPresentationModel) {
        viewModel.onChangeStatusFavorite(arguments, favoriteIconPresentationModel)
        favoriteUpdated = true
    }

    /**
     * Tells the gallery view model about the pending removal, then sets the field whose non-null
     * value composes the confirm modal.
     */
    private fun showConfirmRemoveFavorite(
        confirmRemoveFavoritePresentationModel: ConfirmRemoveFavoritePresentationModel,
    ) {
        viewModel.onShowConfirmRemoveFavorite(
            arguments,
            confirmRemoveFavoritePresentationModel.favoriteIconPresentationModel,
        )
        this@MosaicGalleryActivity.confirmRemoveFavoriteModal =
            confirmRemoveFavoritePresentationModel
    }

    /**
     * Receives results from screens the router opened; it is passed to the router when the router
     * is created in onCreate.
     */
    internal fun onActivityResultCallback(result: MosaicGalleryResult) {
        // The three assignation results show a success banner; EmptyAssignation also unselects the
        // favorite. The two plain contact results do nothing here.
        when (result) {
            is MosaicGalleryResult.MultipleAssignation -> {
                // Multiple assignations use a fixed message with no list name.
                bannerMessage.value = getString(R.string.favorite_multiple_assignations_success_feedback)
                isSuccessBannerType = true
                bannerVisibility.value = true
            }

            is MosaicGalleryResult.SingleAssignation -> {
                // The list name from the result is formatted into the message.
                bannerMessage.value = getString(
                    R.string.favorite_single_assignation_success_feedback,
                    result.listName,
                )
                isSuccessBannerType = true
                bannerVisibility.value = true
            }

            is MosaicGalleryResult.EmptyAssignation -> {
                // Unselects only when an icon model exists; with a null model the status stays as
                // it is but the banner is still shown.
                favoriteIconPresentationModel?.let { model ->
                    changeStatusFavorite(FavoriteIconPresentationModel.toUnSelected(model))
                }
                // Uses the same message as FavoriteRemoved, since both leave the property
                // unselected.
                bannerMessage.value = getString(R.string.favorite_empty_assignation_success_feedback)
                isSuccessBannerType = true
                bannerVisibility.value = true
            }

            is MosaicGalleryResult.OnContactSent,
            is MosaicGalleryResult.OnCallPhoneSent,
                -> Unit

            is MosaicGalleryResult.OnContactSentWithFavorite -> favoriteIconPresentationModel?.let { iconModel ->
                changeStatusFavorite(
                    FavoriteIconPresentationModel.toSelected(iconModel, result.favoriteId),
                )
            }

            is MosaicGalleryResult.LoginSuccessAfterFavorite -> favoriteIconViewModel.onLoginSuccess()
        }
    }

    /**
     * The key and the intent builder live together so the writer and the reader of the extra use
     * the same key.
     */
    companion object {
        /**
         * The lazy arguments read this key, so both sides must use this same constant.
         */
        private const val ARGUMENTS_KEY = "arguments"

        /**
         * Callers must open this activity through getIntent; an intent without this extra makes
         * the first read of arguments throw.
         */
        fun getIntent(context: Context, arguments: MosaicGalleryArguments): Intent =
            Intent(context, MosaicGalleryActivity::class.java).apply {
                // Puts the arguments under ARGUMENTS_KEY through the project's putExtraParcelable
                // extension.
                putExtraParcelable(
                    ARGUMENTS_KEY,
                    arguments,
                )
            }
    }
}
