/*
 * Shows a property's images full screen with Compose and links the gallery to the contact flow, so
 * the user can call or message from inside it. FullScreenGalleryViewModel supplies the screen
 * state, while ContactBarViewModel reports loading through its state and drives navigation and
 * modals through side effects collected in onCreate. The modals' visibility lives in MutableState
 * fields owned by the activity: side-effect handlers set them and modal callbacks clear them.
 * Favorite ids gathered along the way are written into one result Intent, which finishActivity
 * returns to the caller with a fixed result code.
 */
package com.zalsafen.lantevex.image.gallery

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.fenlelia.android.extensions.lifecycle.addBackPressedCallback
import com.fenlelia.lantevex.alerts.ui.components.CreateAlertState
import com.fenlelia.lantevex.contact.domain.model.ContactCommentsDomainModel
import com.fenlelia.lantevex.contact.domain.model.ContactUserLoggedInfoDomainModel
import com.fenlelia.lantevex.contact.ui.components.ContactsSentErrorBanner
import com.fenlelia.lantevex.contact.ui.components.OnClickLeadAdditionalInfoModal
import com.fenlelia.lantevex.contact.ui.components.OneClickLeadMessageLegalComplianceModal
import com.fenlelia.lantevex.contact.ui.components.OneClickLeadMessageSendSuccessModal
import com.fenlelia.lantevex.ui.components.LantevexScaffold
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.fenlelia.realestate.presentation.viewmodel.extensions.handleSideEffect
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.abtestingbase.feature.CastPhotoGalleryFeature
import com.zalsafen.lantevex.base.BaseActivity
import com.zalsafen.lantevex.base.utils.extensions.isGoogleServicesEnabled
import com.zalsafen.lantevex.base.utils.extensions.isOrientationLandscape
import com.zalsafen.lantevex.base.utils.extensions.lockScreen
import com.zalsafen.lantevex.base.utils.extensions.nullIfEmpty
import com.zalsafen.lantevex.contact.view.model.ContactBarPresentationModel
import com.zalsafen.lantevex.contact.view.model.OneClickContactSentPresentationModel
import com.zalsafen.lantevex.contact.view.viewmodel.ContactBarSideEffect
import com.zalsafen.lantevex.contact.view.viewmodel.ContactBarState
import com.zalsafen.lantevex.contact.view.viewmodel.ContactBarViewModel
import com.zalsafen.lantevex.image.gallery.ui.model.OneClickContactMoreInfoState
import com.zalsafen.lantevex.image.gallery.ui.navigation.FullscreenGalleryResult
import com.zalsafen.lantevex.image.gallery.ui.navigation.FullscreenGalleryRouter
import com.zalsafen.lantevex.image.gallery.ui.screen.FullscreenGalleryScreen
import com.zalsafen.lantevex.image.gallery.ui.viewmodel.FullScreenGalleryState
import com.zalsafen.lantevex.image.gallery.ui.viewmodel.FullScreenGalleryViewModel
import kotlinx.parcelize.Parcelize
import org.koin.android.ext.android.getKoinScope
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * The router must be assigned at the start of onCreate before any side effect is handled, because
 * every navigation side effect goes through it.
 */
class FullscreenGalleryActivity : BaseActivity() {

    private val viewModel: FullScreenGalleryViewModel by viewModel<FullScreenGalleryViewModel>()
    /**
     * Koin resolves this view model with the activity passed as its definition parameter.
     */
    private val contactBarViewModel: ContactBarViewModel by viewModel { parametersOf(this) }

    /**
     * Because this is lazy, the extra is read on first access rather than at construction. If the
     * intent lacks it, checkNotNull throws IllegalStateException with "Arguments are mandatory" at
     * that first access.
     */
    private val arguments: Arguments by lazy {
        checkNotNull(
            // The typed getParcelableExtra overload is only available from API 33
            if (Build.VERSION.SDK_INT >= 33) {
                intent.getParcelableExtra(EXTRA_ARGUMENTS, Arguments::class.java)
            } else {
                // Below API 33 only the untyped overload exists, and it is deprecated on newer
                // levels, so the suppression applies to this branch alone.
                @Suppress("DEPRECATION")
                intent.getParcelableExtra<Arguments>(EXTRA_ARGUMENTS)
            }
        ) { "Arguments are mandatory" }
    }

    /**
     * This is assigned before the side-effect collector is registered further down, so handlers
     * that call the router always find it initialized.
     */
    private lateinit var router: FullscreenGalleryRouter
    /**
     * One Intent is kept for the activity's whole life. Each favorite id overwrites the same
     * "favoriteId" extra, so only the latest id reaches the caller.
     */
    private val returnIntent = Intent()
    /**
     * This follows ContactBarState: true while Loading and false once Loaded. It is passed to
     * LantevexScaffold as isLoading.
     */
    private val showLoading = mutableStateOf(false)

    private val contactsSentErrorBannerVisibility = mutableStateOf(false)

    private val oneClickLeadLegalComplianceModalVisibility = mutableStateOf(false)

    private val oneClickLeadMessageSendSuccessVisibility = mutableStateOf(false)

    /**
     * This is refreshed from every Success gallery state during composition. The send-success
     * modal is only composed while the value is non-null.
     */
    private val oneClickContactSentPresentationModel =
        mutableStateOf<OneClickContactSentPresentationModel?>(null)

    /**
     * This starts at Initial and moves to Error or Success when the matching create-alert side
     * effect arrives. The send-success modal reads it to reflect the alert outcome.
     */
    private val createAlertStateAfterOneClickLeadSuccess =
        mutableStateOf(CreateAlertState.Initial)

    private val castPhotoGalleryFeature: CastPhotoGalleryFeature by inject()

    /**
     * This is delegated to Compose state, so setContent recomposes when it changes. Null means the
     * additional-info modal is not composed at all, independent of the visibility flag below.
     */
    private var oneClickContactMoreInfoModalState: OneClickContactMoreInfoState? by mutableStateOf(
        null
    )

    /**
     * This is cleared together with the state above by both modal callbacks, so the modal hides
     * and its data is dropped in one step.
     */
    private val oneClickContactMoreInfoModalVisibility: MutableState<Boolean> = mutableStateOf(false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The router comes from the activity's Koin scope and receives onActivityResultCallback,
        // which is how FullscreenGalleryResult values reach this activity.
        router = getKoinScope().get(parameters = { parametersOf(this, ::onActivityResultCallback) })
        setContent {
            val state by viewModel.state.collectAsStateWithLifecycle()
            val currentState = contactBarViewModel.state.collectAsStateWithLifecycle().value
            // Only Success changes the loading flag. For example, Success(Loading) sets it to
            // true, while any other UiState leaves the previous value untouched.
            when (val uiState = currentState) {
                is BaseViewModel.UiState.Success -> {
                    when (uiState.data) {
                        ContactBarState.Loading -> showLoading.value = true
                        ContactBarState.Loaded -> showLoading.value = false
                    }
                }

                else -> {
                }
            }

            RETheme {
                Box {
                    // The scaffold renders successContent from the gallery state. errorContent is
                    // empty, so an error state adds nothing from this activity.
                    LantevexScaffold(
                        uiState = state,
                        successContent = { successResult ->
                            when (successResult) {
                                is FullScreenGalleryState.Success -> {
                                    // The legal-compliance callbacks use this contactBar from the
                                    // presentation model. The call and message buttons below use
                                    // arguments.contactBar from the intent instead.
                                    val contactBar =
                                        successResult.presentationModel.contactBarPresentationModel
                                    oneClickContactSentPresentationModel.value =
                                        successResult.presentationModel.oneClickContactSentPresentationModel
                                    val presentationModel = successResult.presentationModel
                                    // Each page change reports the property id and the full image
                                    // list taken from the intent arguments, together with whether
                                    // the change came from a swipe.
                                    FullscreenGalleryScreen(
                                        presentationModel = presentationModel,
                                        onBackPressed = { finishActivity() },
                                        showCastButton = isGoogleServicesEnabled() &&
                                                castPhotoGalleryFeature.isEnabled(),
                                        isBuildingPlan = arguments.isDescriptionPlan,
                                        onPageChangedListener = { hasSwiped ->
                                            val propertyId =
                                                arguments.contactBar.contactTrack.propertyKeyPresentationModel.propertyId
                                            viewModel.onPhotoSwipe(
                                                propertyId,
                                                hasSwiped,
                                                arguments.propertyImages
                                            )
                                        },
                                        onClickCallPhoneButton = {
                                            contactBarViewModel.onClickContactPhoneCall(arguments.contactBar)
                                        },
                                        onClickSendMessageButton = {
                                            contactBarViewModel.onClickSendContactMessage(
                                                arguments.contactBar, true
                                            )
                                        },
                                        onImageAction = {
                                            onFavoriteAddedAfterContact(it)
                                        }
                                    )


                                    // This becomes visible when the
                                    // OnOneClickLegalMessageSentError side effect sets its flag to
                                    // true.
                                    ContactsSentErrorBanner(
                                        visible = contactsSentErrorBannerVisibility,
                                    )

                                    // oneClickLeadMessageLegalComplianceNeeded opens this modal.
                                    // Each of its three choices forwards the current contactBar to
                                    // the contact bar view model, and the two send options also
                                    // pass the legal model the modal supplies.
                                    OneClickLeadMessageLegalComplianceModal(
                                        modalState = oneClickLeadLegalComplianceModalVisibility,
                                        onReviewContactInfoClick = { contactBarViewModel.onReviewContactInfoClick(contactBar) },
                                        onSentWithPhoneClick = {
                                            contactBarViewModel.onSendLeadWithPhoneClick(
                                                contactBar = contactBar,
                                                oneClickLeadLegalUiModel = it
                                            )
                                        },
                                        onSentWithoutPhoneClick = {
                                            contactBarViewModel.onSendLeadWithoutPhoneClick(
                                                contactBar = contactBar, oneClickLeadLegalUiModel = it
                                            )
                                        }
                                    )
                                }
                            }
                        },
                        errorContent = {},
                        isLoading = showLoading.value
                    )
                    // This is composed inside the Box but outside the scaffold, so it draws over
                    // the gallery. Its content stays hidden until
                    // oneClickLeadMessageSentSuccessfully sets the visibility flag. Every feedback
                    // callback passes the same track model and duplicate contacts.
                    oneClickContactSentPresentationModel.value?.let { model ->
                        OneClickLeadMessageSendSuccessModal(
                            oneClickLeadMessageSendSuccessVisibility,
                            createAlertStateAfterOneClickLeadSuccess,
                            model.uiModel,
                            { wantsToCall ->
                                contactBarViewModel.onOneClickFeedbackCallNowClicked(
                                    model.contactTrackModel,
                                    model.agencyPhoneNumber,
                                    wantsToCall,
                                    model.duplicateContacts
                                )
                            },
                            { isGoodAdvice ->
                                contactBarViewModel.onOneClickFeedbackUnderstoodClicked(
                                    model.contactTrackModel,
                                    isGoodAdvice,
                                    model.duplicateContacts
                                )
                            },
                            { hasSpecialNeeds ->
                                contactBarViewModel.onOneClickFeedbackCloseClicked(
                                    model.contactTrackModel,
                                    hasSpecialNeeds,
                                    model.duplicateContacts
                                )
                            },
                            {
                                // The result comes back as OneClickLeadCreateAlertSuccess or
                                // OneClickLeadCreateAlertError, which update
                                // createAlertStateAfterOneClickLeadSuccess.
                                contactBarViewModel.onCreateAdAlertClicked(
                                    model.contactTrackModel,
                                    model.propertyKeyPresentationModel
                                )
                            }
                        )
                    }

                    // In onSendMessageClicked, nullIfEmpty decides the comment type. For example,
                    // "" stays Default("") and "Hi" becomes Custom("Hi"). The typed phone then
                    // replaces the stored one in the copied user info before the message is sent.
                    oneClickContactMoreInfoModalState?.let { state ->
                        OnClickLeadAdditionalInfoModal(
                            modalVisibility = oneClickContactMoreInfoModalVisibility,
                            isNewContact = state.isNewContact,
                            phone = state.contactUserLoggedInfo.phone,
                            onSendMessageClicked = { message, phone ->
                                val contactComment = message.nullIfEmpty()
                                    ?.run(ContactCommentsDomainModel::Custom)
                                    ?: ContactCommentsDomainModel.Default(message)

                                oneClickContactMoreInfoModalVisibility.value = false
                                oneClickContactMoreInfoModalState = null

                                contactBarViewModel.onOneClickLeadAdditionalMessageAdded(
                                    contactBarPresentationModel = state.contactBarPresentationModel,
                                    contactUserLoggedInfo = state.contactUserLoggedInfo.copy(
                                        phone = phone,
                                        comments = contactComment
                                    )
                                )
                            },
                            onCloseModal = {
                                oneClickContactMoreInfoModalVisibility.value = false
                                oneClickContactMoreInfoModalState = null

                                if (state.isNewContact) {
                                    // For a new contact, closing without adding a message still
                                    // runs the sent-successfully path. That path records any
                                    // favorite id and shows the success modal.
                                    oneClickLeadMessageSentSuccessfully(state.oneClickContactSentPresentationModel)
                                }
                            }
                        )
                    }
                }
            }
        }

        // Side effects are collected on lifecycleScope. Navigation effects go through the router,
        // the rest toggle modal or banner state, and ShowDuplicatesAfterContact is deliberately
        // ignored.
        contactBarViewModel.sideEffect.handleSideEffect(lifecycleScope, this) {
            when (it) {
                is ContactBarSideEffect.GoToContactActivity -> {
                    router.goToContactActivity(it.arguments)
                }

                is ContactBarSideEffect.GoToCallPhone -> {
                    router.goToCallPhone(it.phoneNumber)
                }

                is ContactBarSideEffect.GoToExternalUrlContact -> {
                    router.goToExternalUrlContact(it.url)
                }

                is ContactBarSideEffect.OneClickLeadMessageLegalComplianceNeeded -> {
                    oneClickLeadMessageLegalComplianceNeeded(it.presentationModel)
                }

                is ContactBarSideEffect.OneClickLeadMessageSentSuccessfully -> {
                    oneClickLeadMessageSentSuccessfully(it.oneClickContactSentPresentationModel)
                }

                ContactBarSideEffect.OnOneClickLegalMessageSentError -> {
                    contactsSentErrorBannerVisibility.value = true
                }

                ContactBarSideEffect.OneClickLeadCreateAlertError -> {
                    createAlertStateAfterOneClickLeadSuccess.value = CreateAlertState.Error
                }

                ContactBarSideEffect.OneClickLeadCreateAlertSuccess -> {
                    createAlertStateAfterOneClickLeadSuccess.value = CreateAlertState.Success
                }

                is ContactBarSideEffect.OneClickLeadAdditionalInfoRequired -> {
                    onOneClickAdditionalInfoModal(
                        it.isNewContact,
                        it.contactBarPresentationModel,
                        it.contactUserLoggedInfo,
                        it.oneClickContactSentPresentationModel
                    )
                }

                is ContactBarSideEffect.ShowDuplicatesAfterContact -> Unit
            }
        }

        // System back uses the same finishActivity as the screen's back button, so casting stops
        // and the result is set on either path.
        addBackPressedCallback {
            finishActivity()
        }

        lockScreen(false)
        // This runs after the content and the side-effect collector are set up. The view model
        // receives the intent arguments and the current orientation, and the scaffold renders its
        // state.
        viewModel.onViewShown(arguments, isOrientationLandscape())
    }

    /**
     * The modal flag is raised first, and then the view model is told that compliance is needed
     * for this contact bar.
     */
    private fun oneClickLeadMessageLegalComplianceNeeded(
        contactBarPresentationModel: ContactBarPresentationModel,
    ) {
        oneClickLeadLegalComplianceModalVisibility.value = true
        viewModel.onOneClickLeadComplianceNeeded(contactBarPresentationModel)
    }

    /**
     * Both the side effect and the additional-info close path use this. It stores the favorite id
     * in the result when one exists, shows the success modal, and informs the view model.
     */
    private fun oneClickLeadMessageSentSuccessfully(
        oneClickContactSentPresentationModel: OneClickContactSentPresentationModel,
    ) {
        oneClickContactSentPresentationModel.favoriteId?.let {
            onFavoriteAddedAfterContact(it)
        }

        oneClickLeadMessageSendSuccessVisibility.value = true

        viewModel.onOneClickContactSentModalSuccess(oneClickContactSentPresentationModel)
    }

    /**
     * This sets the visibility flag and the state object together. The additional-info modal needs
     * both: the state decides whether it is composed, and the flag controls whether it is visible.
     */
    private fun onOneClickAdditionalInfoModal(
        isNewContact: Boolean,
        contactBarPresentationModel: ContactBarPresentationModel,
        contactUserLoggedInfo: ContactUserLoggedInfoDomainModel,
        oneClickContactSentPresentationModel: OneClickContactSentPresentationModel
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
     * Every exit path passes through here. Casting stops before finish(), and returnIntent carries
     * the latest favorite id if one was recorded.
     */
    private fun finishActivity() {
        viewModel.stopCasting()
        setResult(20006, returnIntent)
        finish()
    }

    /**
     * putExtra replaces any earlier value under the same key, so repeated favorites keep only the
     * last id.
     */
    private fun onFavoriteAddedAfterContact(favoriteId: String) {
        returnIntent.putExtra("favoriteId", favoriteId)
    }

    /**
     * These results come from screens the router opened. A phone call needs nothing, while a
     * contact sent with a favorite records that favorite for the return Intent.
     */
    private fun onActivityResultCallback(result: FullscreenGalleryResult) {
        when (result) {
            FullscreenGalleryResult.OnCallPhoneSent -> Unit
            is FullscreenGalleryResult.OnContactSentWithFavorite -> onFavoriteAddedAfterContact(
                result.favoriteId
            )
        }
    }

    @Parcelize
    data class Arguments(
        val contactBar: ContactBarPresentationModel,
        val index: Int,
        val propertyImages: List<String>,
        val isDescriptionPlan: Boolean,
    ) : Parcelable

    /**
     * This is the intent key that the arguments property reads.
     */
    private companion object {
        const val EXTRA_ARGUMENTS = "gallery_extra_arguments"
    }
}
