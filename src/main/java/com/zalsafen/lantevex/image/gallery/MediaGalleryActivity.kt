/*
 * Shows a full-screen, tabbed gallery of a listing's images, videos, floor plan and virtual tour,
 * built from the arguments in the launching intent. In portrait, a contact bar sits below the
 * gallery, and one-click lead modals and banners are layered on top. The gallery view model
 * supplies the screen state and the selected tab. The contact bar view model supplies a loading
 * flag and contact side effects, which onCreate turns into writes on the activity's own Compose
 * state fields, so setting a value is enough to show the matching modal or banner. Each tab's
 * content goes through one shared pager, which reports the current page for the counter and turns
 * drags past either end into tab-switching swipes.
 */
package com.zalsafen.lantevex.image.gallery

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.size.Scale
import com.fenlelia.lantevex.alerts.ui.components.CreateAlertState
import com.fenlelia.lantevex.contact.domain.model.ContactCommentsDomainModel
import com.fenlelia.lantevex.contact.domain.model.ContactUserLoggedInfoDomainModel
import com.fenlelia.lantevex.contact.ui.components.ContactsSentErrorBanner
import com.fenlelia.lantevex.contact.ui.components.ContactsSentSuccessBanner
import com.fenlelia.lantevex.contact.ui.components.OnClickLeadAdditionalInfoModal
import com.fenlelia.lantevex.contact.ui.components.OneClickLeadMessageLegalComplianceModal
import com.fenlelia.lantevex.contact.ui.components.OneClickLeadMessageSendSuccessModal
import com.fenlelia.lantevex.image.gallery.uicomponents.MediaGalleryComponent
import com.fenlelia.lantevex.image.gallery.uicomponents.MediaGalleryTopBarComponent
import com.fenlelia.lantevex.image.gallery.uicomponents.MediaIndicatorComponent
import com.fenlelia.lantevex.image.gallery.uicomponents.VideoViewerComponent
import com.fenlelia.lantevex.image.gallery.uicomponents.R
import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.lantevex.ui.components.LantevexScaffold
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.fenlelia.realestate.presentation.viewmodel.extensions.handleSideEffect
import com.fenlelia.realestate.theme.RETheme
import com.oblera.spain.prado.compose.ZoomableImage
import com.zalsafen.lantevex.base.BaseActivity
import com.zalsafen.lantevex.base.utils.extensions.isOrientationLandscape
import com.zalsafen.lantevex.base.utils.extensions.lockScreen
import com.zalsafen.lantevex.base.utils.extensions.nullIfEmpty
import com.zalsafen.lantevex.base.utils.extensions.putExtraParcelable
import com.zalsafen.lantevex.contact.view.model.ContactBarPresentationModel
import com.zalsafen.lantevex.contact.view.model.OneClickContactSentPresentationModel
import com.zalsafen.lantevex.contact.view.navigator.mapper.ContactArgumentsViewMapper
import com.zalsafen.lantevex.contact.view.ui.components.DetailContactButtons
import com.zalsafen.lantevex.contact.view.viewmodel.ContactBarSideEffect
import com.zalsafen.lantevex.contact.view.viewmodel.ContactBarState
import com.zalsafen.lantevex.contact.view.viewmodel.ContactBarViewModel
import com.zalsafen.lantevex.image.gallery.ui.model.MediaGalleryUiModel
import com.zalsafen.lantevex.image.gallery.ui.model.OneClickContactMoreInfoState
import com.zalsafen.lantevex.image.gallery.ui.viewmodel.MediaGallerySideEffects
import com.zalsafen.lantevex.image.gallery.ui.viewmodel.MediaGalleryState
import com.zalsafen.lantevex.image.gallery.ui.viewmodel.MediaGalleryViewModel
import com.zalsafen.lantevex.image.gallery.ui.viewmodel.SwipeDirection
import com.zalsafen.lantevex.navigation.property.model.MediaGalleryArguments
import com.zalsafen.lantevex.property.ui.model.MediaUrl
import com.zalsafen.lantevex.tracking.model.contact.ContactPageType
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.unit.Velocity
import kotlinx.coroutines.flow.collectLatest

/**
 * Keeps the modal and banner visibility as activity fields rather than remembered composition
 * state, because side-effect handlers registered in onCreate have to write them from outside any
 * composable.
 */
class MediaGalleryActivity : BaseActivity() {

    /**
     * Uses the typed getParcelableExtra overload on API 33 and later and the deprecated untyped
     * one below that. Both read the key "arguments", which has to match the key written by
     * getIntent. If the extra is missing, an IllegalStateException is thrown on first access,
     * which happens in onCreate through onViewShown.
     */
    private val arguments: MediaGalleryArguments by lazy {
        (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(
                "arguments",
                MediaGalleryArguments::class.java
            )
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra("arguments")
        }) ?: throw IllegalStateException("Transaction is mandatory")
    }

    /**
     * Both view models are created through Koin with the activity passed as a parameter. This one
     * owns the contact bar state and every contact-related side effect handled in onCreate.
     */
    private val contactBarViewModel: ContactBarViewModel by viewModel { parametersOf(this) }
    private val contactArgumentsViewMapper: ContactArgumentsViewMapper by inject()
    /**
     * Owns the screen UiState, the selected tab and the navigation actions. Contact side effects
     * that need navigation are forwarded here.
     */
    private val viewModel: MediaGalleryViewModel by viewModel { parametersOf(this) }

    /**
     * Copied from each Success state while it is composed. While it stays null, the one-click
     * success modal is not composed at all.
     */
    private val oneClickContactSentPresentationModel =
        mutableStateOf<OneClickContactSentPresentationModel?>(null)
    /**
     * These flags are handed to the modal and banner components as MutableState objects, not as
     * plain values. The component therefore reads the same holder that the side-effect handlers
     * set to true.
     */
    private val oneClickLeadLegalComplianceModalVisibility = mutableStateOf(false)
    private val duplicatesContactsFeedbackVisibility = mutableStateOf(false)
    private val contactsSentErrorBannerVisibility = mutableStateOf(false)
    private val oneClickLeadMessageSendSuccessVisibility = mutableStateOf(false)
    /**
     * Starts at Initial and moves to Success or Error only through the two create-alert side
     * effects. The success modal reads it to reflect the outcome of its create-alert action.
     */
    private val createAlertStateAfterOneClickLeadSuccess =
        mutableStateOf(CreateAlertState.Initial)
    /**
     * Mirrors the contact bar's Loading and Loaded states and is passed to the scaffold as
     * isLoading.
     */
    private val showLoading = mutableStateOf(false)
    /**
     * This is the 1-based position shown in the counter. Pager page 0 is shown as 1. It is reset
     * to 1 whenever a tab is selected.
     */
    private val mediaIndex = mutableIntStateOf(1)
    /**
     * Set from the size carried by OnTabSelected. Starting both values at 1 makes the counter read
     * "1/1" before the first tab event arrives.
     */
    private val mediaSize = mutableIntStateOf(1)
    /**
     * Declared with a delegate, so reading it in composition is tracked. A null value removes the
     * additional-info modal. It is set in onOneClickAdditionalInfoModal and cleared again on send
     * or close.
     */
    private var oneClickContactMoreInfoModalState: OneClickContactMoreInfoState? by
    mutableStateOf(null)
    private val oneClickContactMoreInfoModalVisibility = mutableStateOf(false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lockScreen(false)
        setContent {
            Box {
                RETheme {
                    val state = viewModel.state.collectAsStateWithLifecycle()
                    val isOrientationLandscape = isOrientationLandscape()
                    // Shared by the top bar title and the landscape indicator. For example,
                    // mediaIndex 3 and mediaSize 12 produce "3/12".
                    val indexText = "${mediaIndex.intValue}/${mediaSize.intValue}"
                    // Height of the contact bar, used as bottom padding of the gallery
                    var contactBarHeight by remember { mutableIntStateOf(0) }
                    // Converts the pixel height measured on the contact buttons into dp for the
                    // gallery's bottom padding. It stays 0 until the buttons have been laid out,
                    // so the first frame draws without padding.
                    val bottomSpace = with(LocalDensity.current) { contactBarHeight.toDp() }
                    // Only a Success value whose data is a ContactBarState changes showLoading.
                    // Any other UiState leaves the last value in place.
                    contactBarViewModel.state.collectAsStateWithLifecycle()
                        .also {
                            if (it.value is BaseViewModel.UiState.Success<*>)
                                // The cast assumes that every Success emitted by the contact bar
                                // view model carries a ContactBarState.
                                @Suppress("UNCHECKED_CAST")
                                when ((it.value as BaseViewModel.UiState.Success<ContactBarState>).data) {
                                    ContactBarState.Loading -> {
                                        showLoading.value = true
                                    }

                                    ContactBarState.Loaded -> {
                                        showLoading.value = false
                                    }
                                }
                        }

                    // The error content is empty. The top bar clears the counter title for
                    // FloorPlan and VirtualGuideTour, since those tabs show a single page.
                    LantevexScaffold(
                        modifier = Modifier,
                        uiState = state.value,
                        successContent = {
                            when (it) {
                                is MediaGalleryState.Success -> {
                                    // This write runs every time the Success content recomposes,
                                    // so the modal outside the scaffold always uses the sent model
                                    // from the latest state.
                                    oneClickContactSentPresentationModel.value =
                                        it.presentationModel.oneClickContactSentPresentationModel
                                    // This value may be null. When it is, the legal compliance
                                    // modal below is not composed.
                                    val contactBarPresentationModel =
                                        it.presentationModel.contactBarPresentationModel

                                    // Tabs are passed as an id-to-icon map. The selected index
                                    // comes from indexOfFirst on the tab ids. For example, with
                                    // tabs [Image, Video, FloorPlan] and Video selected, the index
                                    // is 1. If the selected tab is not in the list, the index is
                                    // -1.
                                    MediaGalleryComponent(
                                        modifier = Modifier.padding(bottom = bottomSpace),
                                        tabs = it.presentationModel.uiModel.tabs.associate { tab ->
                                            tab.id to tab.mediaType.icon
                                        },
                                        isPortrait = isOrientationLandscape.not(),
                                        selectedTabIndex = it.presentationModel.uiModel.tabs.indexOfFirst { tab ->
                                            tab.id == viewModel.selectedTab.value.id
                                        },
                                        onTabSelected = viewModel::onTabSelected,
                                        { },
                                        content = {
                                            MediaGalleryContent(
                                                isLandscape = isOrientationLandscape,
                                                icon = viewModel.selectedTab.value.mediaType.icon,
                                                accessibilityText =
                                                viewModel.selectedTab.value.accessibilityText,
                                                indicatorText = indexText,
                                                tab = viewModel.selectedTab.value,
                                                model = it.presentationModel.uiModel,
                                                onSwipe = { swipeDirection ->
                                                    viewModel.selectTabOnSwipe(
                                                        it.presentationModel.uiModel.tabs,
                                                        swipeDirection
                                                    )
                                                },
                                                onIndexChanged = { position ->
                                                    mediaIndex.intValue = position + 1
                                                },
                                                onVirtualTourClick = { url ->
                                                    viewModel.onVirtualTourClick(url)
                                                }
                                            )
                                        }
                                    )

                                    // This banner is shown once the
                                    // OnOneClickLegalMessageSentError side effect sets its flag.
                                    ContactsSentErrorBanner(
                                        visible = contactsSentErrorBannerVisibility
                                    )

                                    ContactsSentSuccessBanner(visible = duplicatesContactsFeedbackVisibility)

                                    // All three callbacks pass the same contact bar model from
                                    // this Success state, together with whatever the modal
                                    // returns.
                                    if (contactBarPresentationModel != null) {
                                        OneClickLeadMessageLegalComplianceModal(
                                            modalState = oneClickLeadLegalComplianceModalVisibility,
                                            onReviewContactInfoClick = {
                                                contactBarViewModel.onReviewContactInfoClick(
                                                    contactBarPresentationModel
                                                )
                                            },
                                            onSentWithPhoneClick = { oneClickLeadLegalUiModel ->
                                                contactBarViewModel.onSendLeadWithPhoneClick(
                                                    contactBarPresentationModel,
                                                    oneClickLeadLegalUiModel
                                                )
                                            },
                                            onSentWithoutPhoneClick = { oneClickLeadLegalUiModel ->
                                                contactBarViewModel.onSendLeadWithoutPhoneClick(
                                                    contactBarPresentationModel,
                                                    oneClickLeadLegalUiModel
                                                )
                                            },
                                        )
                                    }
                                }
                            }
                        },
                        errorContent = { },
                        topBar = {
                            MediaGalleryTopBarComponent(
                                isPortrait = isOrientationLandscape.not(),
                                icon = viewModel.selectedTab.value.mediaType.icon,
                                accessibilityText = viewModel.selectedTab.value.accessibilityText,
                                indicatorTitle = if (
                                    listOf(
                                        MediaGalleryUiModel.Tab.FloorPlan,
                                        MediaGalleryUiModel.Tab.VirtualGuideTour
                                    ).contains(
                                        viewModel.selectedTab.value
                                    )
                                ) "" else indexText,
                            ) {
                                // Goes through the dispatcher so that registered back callbacks
                                // run, the same as a system back press. The landscape close icon
                                // uses the same call.
                                onBackPressedDispatcher.onBackPressed()
                            }
                        },
                        bottomContent = {
                            if (!isOrientationLandscape) {
                                // This model is rebuilt on every composition from the intent
                                // arguments. The track is copied with fromPage set to
                                // MosaicGallery, so contacts made here are attributed to the
                                // gallery page.
                                val contactBarModel =
                                    contactArgumentsViewMapper.mapToContactBarView(
                                        arguments.contactArguments.copy(
                                            track = arguments.contactArguments.track.copy(
                                                fromPage = ContactPageType.MosaicGallery
                                            ),
                                        )
                                    )

                                // Each layout pass writes the measured height into
                                // contactBarHeight, which feeds bottomSpace. The buttons exist
                                // only in portrait.
                                DetailContactButtons(
                                    modifier = Modifier.onGloballyPositioned { coordinates ->
                                        contactBarHeight = coordinates.size.height
                                    },
                                    contactBarType = contactBarModel.type,
                                    onClickPhone = {
                                        contactBarViewModel.onClickContactPhoneCall(
                                            contactBarModel
                                        )
                                    },
                                    onClickMessage = {
                                        contactBarViewModel.onClickSendContactMessage(
                                            contactBarModel,
                                            true
                                        )
                                    }
                                )
                            }
                        },
                        isLoading = showLoading.value
                    )
                }

                // Composed only after a Success state has supplied a non-null sent model. Each
                // feedback callback forwards the modal's isUserLogged flag as
                // isDisableFeatureSelected, along with the duplicate contacts from the same model.
                oneClickContactSentPresentationModel.value?.let {
                    OneClickLeadMessageSendSuccessModal(
                        modalVisibility = oneClickLeadMessageSendSuccessVisibility,
                        createAlertState = createAlertStateAfterOneClickLeadSuccess,
                        uiModel = it.uiModel,
                        onCallNowClicked = { isUserLogged ->
                            contactBarViewModel.onOneClickFeedbackCallNowClicked(
                                contactTrackModel = it.contactTrackModel,
                                agencyPhoneNumber = it.agencyPhoneNumber,
                                isDisableFeatureSelected = isUserLogged,
                                duplicateContacts = it.duplicateContacts
                            )
                        },
                        onUnderstoodClicked = { isUserLogged ->
                            contactBarViewModel.onOneClickFeedbackUnderstoodClicked(
                                contactTrackModel = it.contactTrackModel,
                                isDisableFeatureSelected = isUserLogged,
                                duplicateContacts = it.duplicateContacts
                            )
                        },
                        onCloseClicked = { isUserLogged ->
                            contactBarViewModel.onOneClickFeedbackCloseClicked(
                                contactTrackModel = it.contactTrackModel,
                                isDisableFeatureSelected = isUserLogged,
                                duplicateContacts = it.duplicateContacts
                            )
                        },
                        onCreateAlertClick = {
                            contactBarViewModel.onCreateAdAlertClicked(
                                contactTrackModel = it.contactTrackModel,
                                propertyKeyPresentationModel = it.propertyKeyPresentationModel
                            )
                        }
                    )
                }

                // Runs with the state as the receiver. On send, a null result from nullIfEmpty
                // makes the comment Default(message); otherwise the comment is Custom with the
                // returned text. Both visibility and state are cleared before the view model is
                // called, so the modal is gone by the time the lead is resent.
                oneClickContactMoreInfoModalState?.apply {
                    OnClickLeadAdditionalInfoModal(
                        modalVisibility = oneClickContactMoreInfoModalVisibility,
                        isNewContact = this.isNewContact,
                        phone = this.contactUserLoggedInfo.phone,
                        onSendMessageClicked = { message, phone ->
                            val commentsPresentationModel =
                                message.nullIfEmpty()?.let { comments ->
                                    ContactCommentsDomainModel.Custom(comments)
                                } ?: ContactCommentsDomainModel.Default(message)

                            oneClickContactMoreInfoModalVisibility.value = false
                            oneClickContactMoreInfoModalState = null

                            contactBarViewModel.onOneClickLeadAdditionalMessageAdded(
                                contactBarPresentationModel = this.contactBarPresentationModel,
                                contactUserLoggedInfo = this.contactUserLoggedInfo.copy(
                                    comments = commentsPresentationModel,
                                    phone = phone
                                ),
                            )
                        },
                        onCloseModal = {
                            oneClickContactMoreInfoModalVisibility.value = false
                            oneClickContactMoreInfoModalState = null

                            if (this.isNewContact) {
                                // Closing without sending still shows the sent-success modal, but
                                // only for a new contact, using the sent model stored in the
                                // state.
                                oneClickLeadMessageSentSuccessfully(
                                    this.oneClickContactSentPresentationModel
                                )
                            }
                        }
                    )
                }
            }
        }
        // This call reads arguments, so a launch without the extra fails here in onCreate.
        viewModel.onViewShown(arguments)
        // When a tab is selected, the tab and the page count are stored and the counter restarts
        // at "1/size". The pager then reports the real page through onIndexChanged.
        viewModel.sideEffect.handleSideEffect(lifecycleScope, this) { event ->
            when (event) {
                is MediaGallerySideEffects.OnTabSelected -> {
                    viewModel.updateSelectedTab(event.selectedTab)
                    mediaSize.intValue = event.size
                    mediaIndex.intValue = 1
                }
            }
        }
        // Navigation to the contact screen and the phone call both go through the gallery view
        // model. External URLs stay on the contact bar view model, and ShowDuplicatesAfterContact
        // is deliberately ignored.
        contactBarViewModel.sideEffect.handleSideEffect(lifecycleScope, this) { sideEffect ->
            when (sideEffect) {
                is ContactBarSideEffect.GoToContactActivity -> {
                    viewModel.goToContactActivity(sideEffect.arguments)
                }

                is ContactBarSideEffect.GoToCallPhone -> {
                    viewModel.onPhoneCallClick(sideEffect.phoneNumber)
                }

                is ContactBarSideEffect.GoToExternalUrlContact -> {
                    contactBarViewModel.goToExternalUrl(sideEffect.url)
                }

                is ContactBarSideEffect.ShowDuplicatesAfterContact -> Unit

                // Only sets the flag to true. The banner component receives the MutableState
                // itself.
                ContactBarSideEffect.OnOneClickLegalMessageSentError -> {
                    contactsSentErrorBannerVisibility.value = true
                }

                is ContactBarSideEffect.OneClickLeadMessageLegalComplianceNeeded -> {
                    // Opens the legal compliance modal. Its callbacks use the contact bar model
                    // from the current Success state, not the one in this side effect.
                    oneClickLeadMessageLegalComplianceNeeded(sideEffect.presentationModel)
                }

                is ContactBarSideEffect.OneClickLeadMessageSentSuccessfully -> {
                    // This is the same handler that closing the additional-info modal uses for new
                    // contacts.
                    oneClickLeadMessageSentSuccessfully(sideEffect.oneClickContactSentPresentationModel)
                }

                is ContactBarSideEffect.OneClickLeadCreateAlertSuccess -> {
                    // The success and error results both go into the same holder that the success
                    // modal reads.
                    createAlertStateAfterOneClickLeadSuccess.value = CreateAlertState.Success
                }

                is ContactBarSideEffect.OneClickLeadCreateAlertError -> {
                    createAlertStateAfterOneClickLeadSuccess.value = CreateAlertState.Error
                }

                is ContactBarSideEffect.OneClickLeadAdditionalInfoRequired -> {
                    // Stores everything the additional-info modal needs to resend the lead or fall
                    // back to the success modal.
                    onOneClickAdditionalInfoModal(
                        sideEffect.isNewContact,
                        sideEffect.contactBarPresentationModel,
                        sideEffect.contactUserLoggedInfo,
                        sideEffect.oneClickContactSentPresentationModel
                    )
                }
            }
        }
    }

    /**
     * The modal is made visible before the gallery view model is told that compliance is needed.
     */
    private fun oneClickLeadMessageLegalComplianceNeeded(contactBarPresentationModel: ContactBarPresentationModel) {
        oneClickLeadLegalComplianceModalVisibility.value = true

        viewModel.onOneClickLeadComplianceNeeded(contactBarPresentationModel)
    }

    /**
     * Reached from the sent-successfully side effect, and also from closing the additional-info
     * modal when isNewContact is true.
     */
    private fun oneClickLeadMessageSentSuccessfully(oneClickContactSentPresentationModel: OneClickContactSentPresentationModel) {
        oneClickLeadMessageSendSuccessVisibility.value = true

        viewModel.onOneClickContactSentModalSuccess(
            oneClickContactSentPresentationModel = oneClickContactSentPresentationModel
        )
    }

    /**
     * Both the visibility flag and a non-null state are set. The modal is composed only while the
     * state is non-null, and it reads the flag for visibility.
     */
    private fun onOneClickAdditionalInfoModal(
        isNewContact: Boolean,
        contactBarPresentationModel: ContactBarPresentationModel,
        contactUserLoggedInfo: ContactUserLoggedInfoDomainModel,
        oneClickContactSentPresentationModel: OneClickContactSentPresentationModel,
    ) {
        oneClickContactMoreInfoModalVisibility.value = true

        oneClickContactMoreInfoModalState = OneClickContactMoreInfoState(
            isVisible = true,
            isNewContact = isNewContact,
            contactBarPresentationModel = contactBarPresentationModel,
            contactUserLoggedInfo = contactUserLoggedInfo,
            oneClickContactSentPresentationModel = oneClickContactSentPresentationModel
        )
    }

    /**
     * In landscape, the row shows the indicator on the left, the tab content taking the remaining
     * width, and a close icon on the right. In portrait, only the full-width content is shown, and
     * the top bar carries the indicator and the close action.
     */
    @Composable
    private fun MediaGalleryContent(
        isLandscape: Boolean = false,
        @DrawableRes icon: Int,
        accessibilityText: String,
        indicatorText: String? = null,
        tab: MediaGalleryUiModel.Tab,
        model: MediaGalleryUiModel,
        onSwipe: (SwipeDirection) -> Unit,
        onIndexChanged: (position: Int) -> Unit,
        onVirtualTourClick: (url: String) -> Unit
    ) {
        Row(
            modifier = Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            if (isLandscape) MediaIndicatorComponent(
                modifier = Modifier.padding(top = 16.dp),
                indicatorText = indicatorText,
                icon = icon,
                accessibilityText = accessibilityText
            )
            // In landscape, weight(1f) makes the content fill what the indicator and close icon
            // leave free.
            Box(
                modifier = if (isLandscape) Modifier
                    .weight(1f)
                    .padding(horizontal = 16.dp)
                else Modifier.fillMaxWidth(),
                contentAlignment = Alignment.TopStart
            ) {
                when (tab) {
                    // Images open at the model's indexSelected. The pager clamps that value into
                    // range.
                    MediaGalleryUiModel.Tab.Image ->
                        ImageGalleryContent(
                            list = model.urlList,
                            index = model.indexSelected,
                            onSwipe = onSwipe,
                            onIndexChanged = onIndexChanged,
                        )

                    // Videos always open at the first page.
                    MediaGalleryUiModel.Tab.Video ->
                        VideoGalleryContent(
                            list = model.videoList,
                            onSwipe = onSwipe,
                            onIndexChanged = onIndexChanged,
                        )

                    // When the model has no floor plan, this tab renders nothing, and there is no
                    // pager to swipe away from.
                    MediaGalleryUiModel.Tab.FloorPlan -> {
                        model.floorPlan?.let {
                            FloorPlanGalleryContent(
                                floorPlan = it,
                                onSwipe = onSwipe
                            )
                        }
                    }

                    // The first image, if there is one, is used as the cover. All swipes on this
                    // single page go to onSwipe.
                    MediaGalleryUiModel.Tab.VirtualGuideTour ->
                        VirtualTourGalleryContent(
                            image = model.urlList.firstOrNull(),
                            virtualGuideTour = model.virtualGuideTour,
                            onSwipe = onSwipe,
                            onVirtualTourClick = {
                                onVirtualTourClick(it)
                            }
                        )
                }
            }
            // Shown only in landscape, because portrait uses the top bar's back action.
            if (isLandscape) Icon(
                modifier = Modifier
                    .padding(top = 16.dp, end = 8.dp)
                    .clickable {
                        onBackPressedDispatcher.onBackPressed()
                    },
                painter = painterResource(id = com.zalsafen.lantevex.baseui.R.drawable.ic_close),
                contentDescription = "Close",
                tint = RETheme.colors.colorPrimary
            )
        }
    }

    /**
     * A single-page pager, so page changes are ignored and the counter stays as it was. Because
     * the one page is both the first and the last, a long enough drag in either direction reports
     * a swipe to the neighbouring tab.
     */
    @Composable
    private fun FloorPlanGalleryContent(
        floorPlan: String,
        onSwipe: (SwipeDirection) -> Unit
    ) {
        MediaGalleryPager(
            1,
            initialPage = 0,
            onSwipeOutOfBounds = onSwipe,
            onPageChangedListener = { },
        ) {
            ZoomableImage(
                modifier = Modifier.fillMaxSize(),
                image = floorPlan
            )
        }
    }

    /**
     * Shows one cover image with a 3D and play badge centred over it. Tapping the image passes the
     * tour string to onVirtualTourClick.
     */
    @Composable
    private fun VirtualTourGalleryContent(
        image: MediaUrl.Image?,
        virtualGuideTour: String,
        onSwipe: (SwipeDirection) -> Unit,
        onVirtualTourClick: (url: String) -> Unit
    ) {
        MediaGalleryPager(
            1,
            initialPage = 0,
            onSwipeOutOfBounds = onSwipe,
            onPageChangedListener = { }
        ) {
            // Coil loads the cover URL with Scale.FIT and shows ic_pta_image as the placeholder
            // while it loads.
            val painter = rememberAsyncImagePainter(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(image?.url)
                    .placeholder(R.drawable.ic_pta_image)
                    .scale(Scale.FIT)
                    .build()
            )
            Box {
                Image(
                    modifier = Modifier
                        .fillMaxSize()
                        .clickable {
                            onVirtualTourClick(virtualGuideTour)
                        },
                    painter = painter,
                    contentDescription = null
                )
                // The badge's corners are asymmetric, 8dp on the left and 32dp on the right. It is
                // centred over the cover.
                Row(
                    modifier = Modifier
                        .background(
                            RETheme.colors.colorBackgroundVariant,
                            shape = RoundedCornerShape(
                                topStart = 8.dp,
                                topEnd = 32.dp,
                                bottomEnd = 32.dp,
                                bottomStart = 8.dp
                            )
                        )
                        .padding(start = 12.dp)
                        .align(Alignment.Center),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        modifier = Modifier.size(32.dp),
                        painter = painterResource(R.drawable.ic_3d),
                        contentDescription = null
                    )
                    Spacer(size = 16.dp)
                    // A 48dp circle with a 4dp surface-coloured ring, holding the centred play
                    // icon.
                    Box(
                        modifier = Modifier
                            .size(48.dp)
                            .background(RETheme.colors.colorOverlay, CircleShape)
                            .border(
                                4.dp,
                                SolidColor(RETheme.colors.colorSurface),
                                shape = CircleShape
                            )
                    ) {
                        Icon(
                            modifier = Modifier.align(Alignment.Center),
                            painter = painterResource(id = R.drawable.ic_play),
                            contentDescription = null,
                            tint = RETheme.colors.colorSurface
                        )
                    }
                }
            }
        }
    }

    /**
     * One page per video URL, starting at page 0. Page changes are reported so that the counter
     * follows the video shown.
     */
    @Composable
    private fun VideoGalleryContent(
        list: List<String>,
        onSwipe: (SwipeDirection) -> Unit,
        onIndexChanged: (position: Int) -> Unit,
    ) {
        MediaGalleryPager(
            list.size,
            initialPage = 0,
            onSwipeOutOfBounds = onSwipe,
            onPageChangedListener = onIndexChanged
        ) {
            // list[it] is safe to index because the pager's pageCount is the list size.
            VideoViewerComponent(list[it])
        }
    }

    /**
     * One zoomable image per URL. The pager starts at index after clamping.
     */
    @Composable
    private fun ImageGalleryContent(
        list: List<MediaUrl.Image>,
        index: Int,
        onSwipe: (SwipeDirection) -> Unit,
        onIndexChanged: (position: Int) -> Unit,
    ) {
        MediaGalleryPager(
            list.size,
            initialPage = index,
            onSwipeOutOfBounds = onSwipe,
            onPageChangedListener = onIndexChanged
        ) {
            ZoomableImage(
                modifier = Modifier.fillMaxSize(),
                image = list[it].url
            )
        }
    }

    companion object {

        /**
         * Callers should build the intent here, so the extra is written under the same "arguments"
         * key that the lazy property reads.
         */
        fun getIntent(
            context: Context,
            arguments: MediaGalleryArguments
        ): Intent {
            return Intent(context, MediaGalleryActivity::class.java).apply {
                putExtraParcelable(
                    "arguments",
                    arguments
                )
            }
        }
    }
}

/**
 * Wraps HorizontalPager for every tab. It reports the settled page through onPageChangedListener.
 * When a drag pushes past the first or last page by at least 32dp and ends in a fling, it reports
 * PREVIOUS or NEXT through onSwipeOutOfBounds.
 */
@Composable
private fun MediaGalleryPager(
    listSize: Int,
    initialPage: Int,
    onSwipeOutOfBounds: (SwipeDirection) -> Unit,
    onPageChangedListener: (Int) -> Unit,
    pageContent: @Composable (Int) -> Unit,
) {
    // Clamps the start page into the valid range. With listSize 5 and initialPage 7, the pager
    // starts at 4. With listSize 0, the range is 0..0, so it starts at 0.
    val state = rememberPagerState(
        initialPage = initialPage.coerceIn(0, if (listSize > 0) listSize - 1 else 0),
        pageCount = { listSize },
    )

    // Keyed on the pager state, so one collector runs per pager. For an empty list nothing is
    // reported. Otherwise the page goes through unchanged, for example page 2 of 5 is reported as
    // 2 and the counter shows 3.
    LaunchedEffect(state) {
        snapshotFlow { state.currentPage }
            .collectLatest { page ->
                if (listSize > 0) onPageChangedListener(page % listSize)
            }
    }

    val density = LocalDensity.current
    // For example, at a density of 2.75 the threshold is 88px.
    val triggerThresholdPx = with(density) { 32.dp.toPx() }

    // These hold the edge direction currently being dragged, the distance dragged past the edge,
    // and a direction that has passed the threshold but has not been reported yet.
    var attemptedEdgeSwipe by remember { mutableStateOf<SwipeDirection?>(null) }
    var dragAccumPx by remember { mutableFloatStateOf(0f) }
    var pendingFire by remember { mutableStateOf<SwipeDirection?>(null) }

    // Accumulates drags past the first or last page; a fling that went far enough reports an out-of-bounds swipe.
    val connection = remember(listSize) {
        object : NestedScrollConnection {
            /**
             * Observes without consuming: returning Offset.Zero leaves the whole delta to the
             * pager. Only direct drags are counted, and only when the list has at least one page.
             */
            override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                if (source == NestedScrollSource.Drag && listSize > 0) {
                    val atStart = state.currentPage == 0
                    val atEnd = state.currentPage == listSize - 1
                    when {
                        // On the first page, a positive x means the finger moves right, toward a
                        // previous item. Changing direction restarts the count from 0.
                        atStart && available.x > 0f -> {
                            if (attemptedEdgeSwipe != SwipeDirection.PREVIOUS) {
                                attemptedEdgeSwipe = SwipeDirection.PREVIOUS
                                dragAccumPx = 0f
                            }
                            dragAccumPx += available.x
                        }
                        // The negative delta is negated so the total stays positive. For example,
                        // drags of -30, -40 and -25px on the last page add up to 95px, which is
                        // past an 88px threshold.
                        atEnd && available.x < 0f -> {
                            if (attemptedEdgeSwipe != SwipeDirection.NEXT) {
                                attemptedEdgeSwipe = SwipeDirection.NEXT
                                dragAccumPx = 0f
                            }
                            dragAccumPx += (-available.x)
                        }
                        else -> {
                            attemptedEdgeSwipe = null
                            dragAccumPx = 0f
                        }
                    }
                }
                return Offset.Zero
            }

            /**
             * After the fling, the page is checked again, so an attempt that ended on a different
             * page does not fire. A hit is only stored in pendingFire. The callback runs later,
             * from a LaunchedEffect.
             */
            override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
                val direction = attemptedEdgeSwipe
                if (direction != null) {
                    val atStart = state.currentPage == 0
                    val atEnd = state.currentPage == listSize - 1
                    val reachedThreshold = dragAccumPx >= triggerThresholdPx
                    if ((direction == SwipeDirection.PREVIOUS && atStart && reachedThreshold) ||
                        (direction == SwipeDirection.NEXT && atEnd && reachedThreshold)
                    ) {
                        pendingFire = direction
                    }
                }
                // Reset whether or not anything fired, so the next gesture starts from zero.
                attemptedEdgeSwipe = null
                dragAccumPx = 0f
                return Velocity.Zero
            }
        }
    }

    // Reading pendingFire during composition restarts the effect when it changes. The effect
    // reports the direction and clears it, which restarts the effect with null, where it does
    // nothing.
    val directionToFire = pendingFire
    LaunchedEffect(directionToFire) {
        pendingFire?.let {
            onSwipeOutOfBounds(it)
            pendingFire = null
        }
    }

    // The nested-scroll connection wraps the pager's own scrolling, so it sees drag deltas before
    // the pager uses them. beyondViewportPageCount 2 keeps up to two pages composed on each side
    // of the visible one.
    HorizontalPager(
        state = state,
        modifier = Modifier
            .fillMaxSize()
            .nestedScroll(connection),
        beyondViewportPageCount = 2,
    ) { page ->
        pageContent(page)
    }
}
