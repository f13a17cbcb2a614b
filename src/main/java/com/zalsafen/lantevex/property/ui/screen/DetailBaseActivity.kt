/*
 * Hosts a property detail screen made of a RecyclerView of detail modules, a contact bar, a
 * toolbar menu and many Compose overlays. Four view models drive it, and onCreate collects their
 * side effects and turns them into UI calls. updateDetailData binds a detail: it stores it in
 * currentProperty, holds the toolbar update until the options menu exists, then refills the
 * contact bar, list modules and feedback sheets before revealing the list. Favorite changes go
 * through onUpdateFavoriteIcon to the photo view, adapter and menu, and the stored property then
 * takes the adapter's items. Several Compose hosts are shared by more than one overlay, so each
 * show call replaces whatever that host held.
 */
package com.zalsafen.lantevex.property.ui.screen

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.annotation.RequiresApi
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import com.fenlelia.lantevex.alerts.ui.components.CreateAlertState
import com.fenlelia.lantevex.alerts.ui.components.demands.NotificationPermissionsBottomSheet
import com.fenlelia.lantevex.base.domain.enums.PurchaseType
import com.fenlelia.lantevex.contact.domain.model.ContactCommentsDomainModel
import com.fenlelia.lantevex.contact.domain.model.ContactUserLoggedInfoDomainModel
import com.fenlelia.lantevex.contact.ui.components.ContactsSentErrorBanner
import com.zalsafen.lantevex.property.ui.screen.DetailScrollListener.PriceActionsLocation
import com.fenlelia.lantevex.contact.ui.components.ContactsSentSuccessBanner
import com.fenlelia.lantevex.contact.ui.components.DuplicateContactsModal
import com.fenlelia.lantevex.contact.ui.components.LantevexAgencyLeadAfterFavoriteBottomSheet
import com.fenlelia.lantevex.contact.ui.components.LantevexCallNowModal
import com.fenlelia.lantevex.contact.ui.components.LeadMessageSentModal
import com.fenlelia.lantevex.contact.ui.components.OnClickLeadAdditionalInfoModal
import com.fenlelia.lantevex.contact.ui.components.OneClickLeadMessageLegalComplianceModal
import com.fenlelia.lantevex.contact.ui.components.OneClickLeadMessageSendSuccessModal
import com.fenlelia.lantevex.contact.ui.components.model.DuplicateAdUiModel
import com.fenlelia.lantevex.favorite.icon.presentation.model.FavoriteIconPresentationModel
import com.fenlelia.lantevex.ui.components.ErrorUiModel
import com.fenlelia.lantevex.ui.components.ErrorViewComposeComponent
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.realestate.presentation.BuildExtensions
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.fenlelia.realestate.presentation.viewmodel.extensions.handleSideEffect
import com.fenlelia.realestate.presentation.viewmodel.extensions.handleState
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.abtestingbase.feature.GBPresentationMigrationFeature
import com.zalsafen.lantevex.advertisingui.saitama.nativead.SaitamaClientNativeRendererRegistryProvider
import com.zalsafen.lantevex.base.BaseActivity
import com.zalsafen.lantevex.base.ui.compose.view.components.AutoDismissBannerComposeComponent
import com.zalsafen.lantevex.base.ui.compose.view.components.BannerViewType
import com.zalsafen.lantevex.base.ui.imageProvider.ImageLoader
import com.zalsafen.lantevex.base.ui.view.smoothSnapToPosition
import com.zalsafen.lantevex.base.utils.extensions.nullIfEmpty
import com.zalsafen.lantevex.base.utils.extensions.toast
import com.zalsafen.lantevex.base.utils.view.animation.AnimationListenerAdapter
import com.zalsafen.lantevex.base.utils.view.showAnimated
import com.zalsafen.lantevex.baseui.R
import com.zalsafen.lantevex.contact.view.model.CallPhonePresentationModel
import com.zalsafen.lantevex.contact.view.model.ContactBarPresentationModel
import com.zalsafen.lantevex.contact.view.model.ContactPresentationModel
import com.zalsafen.lantevex.contact.view.model.OneClickContactSentPresentationModel
import com.zalsafen.lantevex.contact.view.ui.components.CallMeBackBottomSheet
import com.zalsafen.lantevex.contact.view.ui.components.DetailContactButtons
import com.zalsafen.lantevex.contact.view.viewmodel.ContactBarSideEffect
import com.zalsafen.lantevex.contact.view.viewmodel.ContactBarSideEffect.GoToCallPhone
import com.zalsafen.lantevex.contact.view.viewmodel.ContactBarSideEffect.GoToContactActivity
import com.zalsafen.lantevex.contact.view.viewmodel.ContactBarSideEffect.GoToExternalUrlContact
import com.zalsafen.lantevex.contact.view.viewmodel.ContactBarSideEffect.OneClickLeadMessageLegalComplianceNeeded
import com.zalsafen.lantevex.contact.view.viewmodel.ContactBarState
import com.zalsafen.lantevex.contact.view.viewmodel.ContactBarViewModel
import com.zalsafen.lantevex.favorites.iconsFavorites.view.model.FavoriteIconButtonUiModel
import com.zalsafen.lantevex.navigation.contact.ContactRouter
import com.zalsafen.lantevex.navigation.contact.model.DuplicateAdsArgumentsModel
import com.zalsafen.lantevex.navigation.map.property.DetailItemMapNavigator
import com.zalsafen.lantevex.property.databinding.ActivityPropertyDetailBinding
import com.zalsafen.lantevex.property.ui.adapter.PropertyDetailAdapter
import com.zalsafen.lantevex.property.ui.model.DetailItemContactViewModel
import com.zalsafen.lantevex.property.ui.model.DetailItemDescriptionViewModel
import com.zalsafen.lantevex.property.ui.model.DetailItemLocationDescriptionPresentationModel
import com.zalsafen.lantevex.property.ui.model.DetailItemPriceActionsViewModel
import com.zalsafen.lantevex.property.ui.model.DetailLeadAfterFavoritePresentationModel
import com.zalsafen.lantevex.property.ui.model.DetailPromotionTypologiesTableUiModel
import com.zalsafen.lantevex.property.ui.model.PropertyDetailViewModel
import com.zalsafen.lantevex.property.ui.model.PropertyIconSharePresentationModel
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel
import com.zalsafen.lantevex.property.ui.presenter.DetailLocationDescriptionSideEffect.OpenMap
import com.zalsafen.lantevex.property.ui.presenter.DetailLocationDescriptionViewModel
import com.zalsafen.lantevex.property.ui.presenter.DetailPriceInfoViewModel
import com.zalsafen.lantevex.property.ui.screen.modules.DetailPriceActionsViewHolder
import com.zalsafen.lantevex.property.ui.screen.modules.SubsidiesInfoBottomSheet
import com.zalsafen.lantevex.property.ui.view.DetailView
import com.zalsafen.lantevex.property.ui.view.PropertyDetailActivityResultDelegate
import com.zalsafen.lantevex.property.ui.view.viewmodel.CommonPropertyViewModel
import com.zalsafen.lantevex.property.ui.view.viewmodel.CommonPropertyViewModel.CommonPropertySideEffect.ErrorFetchingTranslation
import com.zalsafen.lantevex.property.ui.view.viewmodel.CommonPropertyViewModel.CommonPropertySideEffect.UpdateDescription
import com.zalsafen.lantevex.property.ui.viewmodel.DetailBaseSideEffect
import com.zalsafen.lantevex.property.ui.viewmodel.DetailBaseSideEffect.DuplicatesContactsSent
import com.zalsafen.lantevex.property.ui.viewmodel.DetailBaseSideEffect.DuplicatesContactsSentError
import com.zalsafen.lantevex.property.ui.viewmodel.DetailBaseSideEffect.FavoriteAdded
import com.zalsafen.lantevex.property.ui.viewmodel.DetailBaseSideEffect.InitializeScreenCaptureCallback
import com.zalsafen.lantevex.property.ui.viewmodel.DetailBaseSideEffect.OneClickMessageSentSuccess
import com.zalsafen.lantevex.property.ui.viewmodel.DetailBaseSideEffect.RecommendedAdCallMeBackFeedback
import com.zalsafen.lantevex.property.ui.viewmodel.DetailBaseSideEffect.RecommendedAdFavoriteAdded
import com.zalsafen.lantevex.property.ui.viewmodel.DetailBaseSideEffect.RecommendedAdOneClickMessageSentSuccess
import com.zalsafen.lantevex.property.ui.viewmodel.DetailBaseSideEffect.ShouldShowPushNotificationsModal
import com.zalsafen.lantevex.property.ui.viewmodel.DetailBaseSideEffect.ShowCallMeBackFeedback
import com.zalsafen.lantevex.property.ui.viewmodel.DetailBaseSideEffect.ShowSaveFavoriteAfterShare
import com.zalsafen.lantevex.property.ui.viewmodel.DetailBaseSideEffect.ShowSubsidiesInfo
import com.zalsafen.lantevex.property.ui.viewmodel.DetailBaseSideEffect.Unauthorized
import com.zalsafen.lantevex.property.ui.viewmodel.DetailBaseViewModel
import com.zalsafen.lantevex.share.ui.share.view.LantevexSaveFavoriteAfterShareBottomSheet
import com.zalsafen.lantevex.share.ui.share.view.ShareAdModalComposeComponent
import com.zalsafen.lantevex.tracking.model.PageType
import com.zalsafen.lantevex.viewcomponents.banner.BannerViewComponent
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Abstract base that implements DetailView and the adapter listener, so presenter calls and row
 * clicks both land here. Subclasses must supply detailMenu and onNotFoundPressed, and may fill the
 * empty hooks for titles, buttons bars, ads and favorite list updates. binding only exists once
 * onCreate has run.
 */
abstract class DetailBaseActivity :
    BaseActivity(),
    DetailView,
    PropertyDetailAdapter.Listener {

    /**
     * Koin resolves each `by inject` dependency lazily on first access, with the activity passed
     * as the parameter.
     */
    private val imageLoader: ImageLoader by inject { parametersOf(this) }
    private val contactRouter: ContactRouter by inject { parametersOf(this) }
    /**
     * Null until the first updateDetailData. Every reader goes through a safe call, so actions
     * taken before a detail is bound pass null or do nothing: recover from the discard banner,
     * suggested properties, the share banner check.
     */
    private var currentProperty: PropertyDetailViewModel? = null

    /**
     * The toolbar's views exist once the first frame has built the options menu; a detail that
     * arrives before that fills the toolbar there.
     */
    private var isMenuCreated = false
    /**
     * Holds only the latest toolbar update requested before the menu existed. A newer detail
     * overwrites an older one, and onCreateOptionsMenu runs it once and then clears it.
     */
    private var pendingToolbarUpdate: (() -> Unit)? = null

    /**
     * Read from the launch intent on first access; a missing extra yields false.
     */
    protected val isTitlePreview by lazy {
        intent.getBooleanExtra("preview", false)
    }

    /**
     * A missing extra yields an empty string rather than null, so subclasses can use it without a
     * null check.
     */
    protected val recommendationId by lazy {
        intent.getStringExtra("recommendationId") ?: ""
    }

    /**
     * Assigned at the start of onCreate before anything else touches it. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var binding: ActivityPropertyDetailBinding

    protected val gbPresentationMigrationFeature: GBPresentationMigrationFeature by inject()

    /**
     * The subclass owns the toolbar and buttons bars. This class only calls into it to create the
     * menu, refresh the toolbar and favorite icon, override the title, report the list position,
     * and switch between the primary and secondary bars.
     */
    abstract val detailMenu: DetailMenu
    /**
     * Created in onCreate. The scroll listener's lambdas read it only when a scroll happens, which
     * is why that listener can be built when the activity is constructed.
     */
    private lateinit var propertyDetailAdapter: PropertyDetailAdapter

    /**
     * Each MutableState below is passed to a composable as the state object itself, so the
     * activity and the composable read and write one shared value. Setting one to true is what
     * opens its overlay.
     */
    private val bannerVisibility: MutableState<Boolean> = mutableStateOf(false)
    private val contactsFeedbackVisibility: MutableState<Boolean> = mutableStateOf(false)
    private val leadMessageSentModalVisibility: MutableState<Boolean> = mutableStateOf(false)
    private val duplicatesContactsModalVisibility: MutableState<Boolean> = mutableStateOf(false)
    private val oneClickLeadInCallModalVisibility: MutableState<Boolean> = mutableStateOf(false)
    /**
     * Starts at Initial and is set to Error or Success by the contact bar's create-alert side
     * effects. The one-click success modal reads it to show the result of creating the alert.
     */
    private val createAlertStateAfterOneClickLeadSuccess: MutableState<CreateAlertState> =
        mutableStateOf(CreateAlertState.Initial)
    private val callNowAfterLeadMessageSentModalVisibility: MutableState<Boolean> =
        mutableStateOf(false)

    /**
     * Receives onActivityResult before the superclass does.
     */
    private val activityResultDelegate: PropertyDetailActivityResultDelegate by inject {
        parametersOf(this)
    }
    /**
     * These come from Koin's viewModel delegate, so they live in the activity's ViewModelStore and
     * outlive configuration changes.
     */
    private val viewModel: CommonPropertyViewModel by viewModel { parametersOf(this) }

    private val detailBaseViewModel: DetailBaseViewModel by viewModel { parametersOf(this) }

    private val contactBarViewModel: ContactBarViewModel by viewModel { parametersOf(this) }

    /**
     * Resolved with inject rather than viewModel, so Koin hands it out as a plain dependency, not
     * through the ViewModelStore. Two of its methods become the adapter's price contact callbacks.
     */
    private val detailPriceInfoViewModel: DetailPriceInfoViewModel by inject { parametersOf(this) }

    /**
     * Injected without parameters. Its onOpenMap is the adapter's map button callback, and its
     * OpenMap side effect is routed to detailItemMapNavigator in onCreate.
     */
    private val detailLocationDescriptionViewModel: DetailLocationDescriptionViewModel by inject()

    private val detailItemMapNavigator: DetailItemMapNavigator by inject { parametersOf(this) }

    private val saitamaClientNativeRendererRegistryProvider: SaitamaClientNativeRendererRegistryProvider by inject()

    /**
     * Visibility flags for the one-click success modal, the additional info modal and the legal
     * compliance modal. The legal one is opened by a contact bar side effect; the other two are
     * set true when their modal is composed.
     */
    private val oneClickContactModalFeedback = mutableStateOf(false)
    private val oneClickContactMoreInfoModalVisibility = mutableStateOf(false)
    private val oneClickLeadLegalComplianceModalVisibility = mutableStateOf(false)

    /**
     * Both flags go back to false at the start of updateDetailData.
     * ShouldShowPushNotificationsModal sets exactly one of them true, depending on its show value.
     */
    private val afterFavoriteFeedbackVisibility: MutableState<Boolean> =
        mutableStateOf(false)
    private val showActivatePushesAfterFavoriteFeedbackVisibility: MutableState<Boolean> =
        mutableStateOf(false)
    /**
     * Protected so subclasses can open the deeplink notifications sheet. The sheet reads the value
     * during composition and clears it on either button.
     */
    protected val showActivatePushesAfterDeeplinkVisibility: MutableState<Boolean> =
        mutableStateOf(false)
    private val callMeBackFeedback: MutableState<Boolean> =
        mutableStateOf(false)

    /**
     * Set true only by showSaveFavoriteAfterShareBottomSheet, after it has composed the sheet into
     * bottomFeedback.
     */
    private val saveFavoriteAfterShareBottomSheetVisible: MutableState<Boolean> =
        mutableStateOf(false)

    /**
     * Delegated with `by`, so the subsidies sheet reads it inside its composition and recomposes
     * when it changes, and the dismiss lambda writes it directly.
     */
    private var subsidiesInfoBottomSheetVisible by mutableStateOf(false)

    /**
     * Empty hook for subclasses; nothing in this class calls it.
     */
    open fun onFavoriteListUpdated() {
    }

    /**
     * True while the bar view is VISIBLE. During a fade-out it stays VISIBLE until the animation
     * ends, because the hide listener sets GONE only in onAnimationEnd.
     */
    private val showingContactBar: Boolean
        get() = binding.detailPropertyContactBar.visibility == View.VISIBLE

    /**
     * True when no animation is attached or the attached one has ended. The scroll handler checks
     * it so a scroll does not start a new fade while one is still running.
     */
    private val contactBarAnimationFinished: Boolean
        get() = null == binding.detailPropertyContactBar.animation
            || binding.detailPropertyContactBar.animation.hasEnded()

    /**
     * Shows the discard banner and clears the favorite icon in the adapter only; the photo view
     * and menu icons are left untouched here.
     */
    override fun onPropertyDiscarded() {
        showDiscardBanner()
        propertyDetailAdapter.refreshFavoriteIcon(null)
    }

    /**
     * Uses the adapter's call phone model. When that is null, showCallMeBackFeedback shows
     * nothing.
     */
    override fun onDetailFormContactCall() {
        showCallMeBackFeedback(propertyDetailAdapter.getCallPhonePresentationModel())
    }

    /**
     * Opens the duplicates modal in the shared dialog host and hides the app bar while it is up. A
     * non-null favoriteId first updates every favorite icon.
     */
    open fun showDuplicatesAfterContact(
        duplicateContacts: List<DuplicateAdUiModel>,
        favoriteId: String?,
    ) {
        favoriteId?.let { updateAddedFavoriteIcon(it) }
        // Without a DetailItemContactViewModel among the adapter items, no modal is shown. The
        // model is captured now, so later clicks in the modal use the contact shown when the
        // modal opened.
        val contactPresentationModel = propertyDetailAdapter.items
            .filterIsInstance<DetailItemContactViewModel>()
            .firstOrNull()
            ?.contactPresentationModel ?: return

        // dialogModalCompose also hosts the share modal and the call-now modal, so this replaces
        // whichever of them was set.
        binding.dialogModalCompose.setContent {
            DuplicateContactsModal(
                modalState = duplicatesContactsModalVisibility,
                duplicatesContacts = duplicateContacts,
                onContactClicked = { selectedDuplicates ->
                    detailBaseViewModel.onContactSelectedDuplicatesClicked(
                        contactPresentationModel,
                        selectedDuplicates
                    )
                },
                onCloseClicked = ::hideDuplicatesAfterContact
            )
        }
        // The modal state and host visibility are set before the view model is told the modal was
        // shown.
        duplicatesContactsModalVisibility.value = true
        binding.dialogModalCompose.visibility = View.VISIBLE
        binding.propertyAppBar.visibility = View.GONE
        detailBaseViewModel.onContactDuplicatesModalShowed()
    }

    /**
     * When the duplicates are sent, the modal closes and the success banner appears.
     */
    private fun onDuplicatesContactsSent() {
        hideDuplicatesAfterContact()
        showContactsSendSuccessfully()
    }

    /**
     * The error path only closes the modal and shows no banner.
     */
    private fun onNoDuplicatesContactsSent() {
        hideDuplicatesAfterContact()
    }

    /**
     * Reverses showDuplicatesAfterContact: the flag goes off, the host is hidden and the app bar
     * comes back.
     */
    private fun hideDuplicatesAfterContact() {
        duplicatesContactsModalVisibility.value = false
        binding.dialogModalCompose.visibility = View.GONE
        binding.propertyAppBar.visibility = View.VISIBLE
    }

    /**
     * Updates icons only when an id is given, then asks the view model whether to offer push
     * notification permissions.
     */
    fun onFavoriteNewAssignation(favoriteId: String) {
        updateFavoriteIcon(favoriteId)
        detailBaseViewModel.shouldShowPushNotificationsPermissions()
    }

    /**
     * Takes a visibility state from the caller. The screen capture callback passes a fresh state
     * that is already true, so the modal opens at once. The host is then made visible and the view
     * model is notified.
     */
    private fun showShareAdModal(shareModalVisibility: MutableState<Boolean>) {
        binding.dialogModalCompose.setContent {
            RETheme {
                ShareAdModalComposeComponent(shareModalVisibility, onShareClick = ::onShareAdClick)
            }
        }
        binding.dialogModalCompose.visibility = View.VISIBLE
        detailBaseViewModel.onShowShareAdModal()
    }

    /**
     * Takes the share model from the first price actions item. first() throws
     * NoSuchElementException if the adapter holds none.
     */
    private fun onShareAdClick() {
        propertyDetailAdapter.items
            .filterIsInstance<DetailItemPriceActionsViewModel>()
            .map { it.iconShare }.first()
            .let(detailBaseViewModel::goToShare)
    }

    /**
     * A null message shows nothing. The visibility flag is set from inside the composed content,
     * so it turns true when the banner composes. The banner's auto-hide callback turns it false
     * again.
     */
    fun showFavoriteAssignationFeedback(message: String?) {
        message?.let {
            // bannerFeedbackCompose also hosts the contact success and error banners, and this
            // replaces them.
            binding.bannerFeedbackCompose.setContent {
                RETheme {
                    AutoDismissBannerComposeComponent(
                        bannerVisibility = bannerVisibility,
                        lifecycleScope = lifecycleScope,
                        bannerType = BannerViewType.success,
                        content = message,
                        onAutoHideDelay = { bannerVisibility.value = false },
                    )
                }
                bannerVisibility.value = true
            }
        }
    }

    /**
     * Passes the current items, or null when no detail has been bound yet.
     */
    fun shouldShowFavoriteAfterShareBanner() {
        detailBaseViewModel.onSharedProperty(
            currentProperty?.items
        )
    }

    /**
     * Makes the bar visible and composes the call and message buttons for this detail. Each click
     * hands the detail's contact bar model to contactBarViewModel; message clicks allow one-click
     * contact.
     */
    private fun loadPropertyContactBar(propertyDetail: PropertyDetailViewModel) {
        binding.detailPropertyContactBar.apply {
            visibility = View.VISIBLE
            // The composition is disposed when the view detaches from the window, not when the
            // lifecycle ends.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
            setContent {
                RETheme {
                    DetailContactButtons(
                        contactBarType = propertyDetail.contactBar.type,
                        onClickPhone = {
                            contactBarViewModel.onClickContactPhoneCall(
                                contactBarPresentationModel = propertyDetail.contactBar,
                            )
                        },
                        onClickMessage = {
                            contactBarViewModel.onClickSendContactMessage(
                                contactBarPresentationModel = propertyDetail.contactBar,
                                isOneClickContactSupported = true
                            )
                        }
                    )
                }
            }
        }
        // The legal compliance modal is bound to the same contact bar, so its send choices go out
        // for this property. It only opens later, when OneClickLeadMessageLegalComplianceNeeded
        // arrives.
        loadOneClickLeadMessageLegalComplianceModal(propertyDetail.contactBar)
    }

    /**
     * Expands the app bar without animation, hides both progress indicators and the error view,
     * and shows the list.
     */
    private fun showDetailLayout() {
        binding.propertyAppBar.setExpanded(true, false)
        hideLinearProgressBar()
        hideLoading()
        binding.detailItems.showAnimated()
        binding.propertyDetailError.visibility = View.GONE
        binding.detailItems.visibility = View.VISIBLE
    }

    /**
     * Shared by the detail and internet error cases. It composes the error view from resource ids,
     * then hides the thin progress bar, contact bar and list, collapses the app bar without
     * animation and hides the spinner.
     */
    private fun showErrorLayout(image: Int, errorTitle: Int, errorDescription: Int) {
        binding.propertyDetailError.run {
            visibility = View.VISIBLE
            setContent {
                RETheme {
                    ErrorViewComposeComponent(
                        model = ErrorUiModel(
                            image,
                            errorTitle,
                            errorDescription
                        ),
                    )
                }
            }
        }
        hideLinearProgressBar()
        binding.detailPropertyContactBar.visibility = View.GONE
        binding.detailItems.visibility = View.GONE
        binding.propertyAppBar.setExpanded(false, false)
        hideLoading()
    }

    private fun showLinearProgressBar() {
        binding.linearProgressBar.visibility = View.VISIBLE
    }

    override fun showLoading() {
        binding.propertyDetailProgressBar.visibility = View.VISIBLE
    }

    /**
     * Does the same layout switch as showErrorLayout, with the not-found illustration and texts
     * plus a button that calls the subclass's onNotFoundPressed.
     */
    override fun showNotFoundError() {
        binding.propertyDetailError.run {
            visibility = View.VISIBLE
            setContent {
                RETheme {
                    ErrorViewComposeComponent(
                        model = ErrorUiModel(
                            illustration = R.drawable.illustrations_error_404_bis,
                            title = R.string.error_property_no_found_title,
                            description = R.string.error_property_no_found_description,
                        ),
                        content = {
                            LantevexButtons.FlatLargeButton(
                                onClick = ::onNotFoundPressed,
                                text = stringResource(R.string.error_property_no_found_action)
                            )
                        }
                    )
                }
            }
        }
        hideLinearProgressBar()
        binding.detailPropertyContactBar.visibility = View.GONE
        binding.detailItems.visibility = View.GONE
        binding.propertyAppBar.setExpanded(false, false)
        hideLoading()
    }

    abstract fun onNotFoundPressed()

    /**
     * Shares contactsFeedbackVisibility and the banner host with the error banner, so whichever of
     * the two was shown last replaces the other.
     */
    fun showContactsSendSuccessfully() {
        binding.bannerFeedbackCompose.setContent {
            ContactsSentSuccessBanner(visible = contactsFeedbackVisibility)
        }
        contactsFeedbackVisibility.value = true
    }

    /**
     * Updates favorite icons only when favoriteId is set. The modal's button passes the contact,
     * duplicates and suggested-ads flag back to the view model, which decides the next step.
     */
    override fun showLeadMessageSentSuccessfully(
        leadMessageSentSuccessBody: String,
        favoriteId: String?,
        contactPresentationModel: ContactPresentationModel?,
        duplicateAds: List<DuplicateAdUiModel>,
        hasSuggestedAds: Boolean,
    ) {
        updateFavoriteIcon(favoriteId)
        binding.leadMessageSentModal.setContent {
            RETheme {
                LeadMessageSentModal(
                    modalState = leadMessageSentModalVisibility,
                    labelDescription = leadMessageSentSuccessBody,
                    onUnderstood = {
                        detailBaseViewModel.onLeadMessageSentOkClick(
                            contactPresentationModel,
                            duplicateAds,
                            hasSuggestedAds
                        )
                    }
                )
            }
        }
        leadMessageSentModalVisibility.value = true
    }

    /**
     * Open so subclasses can change it. After a 500 ms delay the list snaps to the promotion table
     * and the app bar collapses with animation. The item's index is looked up after the delay, so
     * it reflects the list as it is then.
     */
    open fun scrollToPromotionDetails() {
        // The match is made on DetailPromotionTypologiesTableUiModel. If there is no such item,
        // nothing is scrolled.
        val promotionDataItem =
            propertyDetailAdapter.items.find { it is DetailPromotionTypologiesTableUiModel }
        promotionDataItem?.let {
            lifecycleScope.launch {
                delay(500)
                binding.detailItems.smoothSnapToPosition(propertyDetailAdapter.items.indexOf(promotionDataItem))
                binding.propertyAppBar.setExpanded(false)
            }
        }
    }

    /**
     * Only forwards the arguments to detailBaseViewModel.
     */
    override fun showLoginNewUserAfterLeadMessageSentSuccessfully(
        propertyKeyPresentationModel: PropertyKeyPresentationModel,
        purchaseType: PurchaseType,
        isPremiumAd: Boolean,
        isAdvancedAd: Boolean,
        originPageType: PageType,
        hasSuggestedAds: Boolean,
    ) {
        detailBaseViewModel.gotoLoginNewUserAfterLeadMessageSent(
            propertyKeyPresentationModel = propertyKeyPresentationModel,
            purchaseType = purchaseType,
            isPremiumAd = isPremiumAd,
            isAdvancedAd = isAdvancedAd,
            originPageType = originPageType,
            hasSuggestedAds = hasSuggestedAds,
        )
    }

    private fun hideLinearProgressBar() {
        binding.linearProgressBar.visibility = View.GONE
    }

    override fun hideLoading() {
        binding.propertyDetailProgressBar.visibility = View.GONE
    }

    /**
     * Only forwards the arguments to detailBaseViewModel, including the optional favorite id and
     * interested users counter.
     */
    override fun showLoginRegisterUserAfterLeadMessageSentSuccessfully(
        contactPresentationModel: ContactPresentationModel,
        favoriteId: String?,
        interestedUsersCounter: Int?,
        originPageType: PageType,
        duplicateAds: List<DuplicateAdUiModel>,
        hasSuggestedAds: Boolean,
    ) {
        detailBaseViewModel.gotoLoginRegisterAfterLeadMessageSent(
            contactPresentationModel = contactPresentationModel,
            favoriteId = favoriteId,
            interestedUsersCounter = interestedUsersCounter,
            originPageType = originPageType,
            duplicateAds = duplicateAds,
            hasSuggestedAds = hasSuggestedAds
        )
    }

    /**
     * The recover button hides the banner and asks the view model to recover the current property.
     * With no current property, it only hides the banner.
     */
    private fun showDiscardBanner() {
        BannerViewComponent.Builder(binding.framelayoutDetailDiscard)
            .withMessage(R.string.discarded_property_detail_message)
            .withRightButton(R.string.discarded_property_recover) {
                hideDiscardBanner()
                currentProperty?.let {
                    detailBaseViewModel.recoverProperty(it.propertyKeyPresentationModel)
                }
            }
            .showOk()
    }

    private fun hideDiscardBanner() {
        binding.framelayoutDetailDiscard.dismiss()
    }

    /**
     * The delegate handles the result first, then the superclass.
     */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        activityResultDelegate.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Sets up the views, the adapter and every side effect and state observer; configureEdgeToEdge
     * comes last.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before the progress views, adapter and observers below use it.
        binding = ActivityPropertyDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Both progress indicators are composed once here; later code only toggles the visibility
        // of their host views.
        binding.propertyDetailProgressBar.setContent {
            CircularProgressIndicator(
                modifier = Modifier.testTag("PROPERTY_DETAIL_PROGRESS_BAR"),
            )
        }
        binding.linearProgressBar.setContent {
            RETheme {
                LinearProgressIndicator(
                    color = RETheme.colors.colorSecondary,
                    modifier = Modifier.fillMaxWidth(),
                )
            }
        }
        // Read with a default of true; the value becomes the adapter's showDiscardedIcon argument.
        val screenshotCaptureVisible = intent.getBooleanExtra(
            "DETAIL_EXTRA_SHOW_DISCARD_ICON",
            true
        )
        // Price and map row clicks go straight to their view models; every other row event comes
        // back to this activity as the listener.
        propertyDetailAdapter = PropertyDetailAdapter(
            showDiscardedIcon = screenshotCaptureVisible,
            imageLoader = imageLoader,
            saitamaClientNativeRendererRegistryProvider = saitamaClientNativeRendererRegistryProvider,
            onClickContactPriceLowered = detailPriceInfoViewModel::onClickContactPriceLowered,
            onClickContactCounterOffer =
                detailPriceInfoViewModel::onClickContactCounterOffer,
            onMapButtonClick =
                detailLocationDescriptionViewModel::onOpenMap,
            listener = this,
            isPresentationRefactorEnabled = gbPresentationMigrationFeature.isEnabled(),
        )
        binding.detailItems.adapter = propertyDetailAdapter
        // Translation results: a new description replaces the one in the adapter, and a failed
        // translation shows a generic error toast.
        viewModel.sideEffect.handleSideEffect(lifecycleScope, this) {
            when (it) {
                is UpdateDescription -> propertyDetailAdapter.updateDescription(it.viewModel)
                ErrorFetchingTranslation -> toast(R.string.error_generic_title)
            }
        }
        // Routes detail view model side effects to this class's UI methods. Main-property events
        // update the main favorite icons, while recommended-ad events refresh the recommended card
        // instead.
        detailBaseViewModel.sideEffect.handleSideEffect(lifecycleScope, this) {
            when (it) {
                is DetailBaseSideEffect.ShowDuplicatesAfterContact -> showDuplicatesAfterContact(
                    it.duplicateAdsUiModel,
                    it.favoriteId
                )

                DuplicatesContactsSent -> onDuplicatesContactsSent()
                // A failed duplicates send only closes the modal.
                DuplicatesContactsSentError -> onNoDuplicatesContactsSent()
                is FavoriteAdded -> onUpdateFavoriteIcon(it.favoriteId)
                is RecommendedAdFavoriteAdded -> propertyDetailAdapter.updateRecommendedCard()
                is ShouldShowPushNotificationsModal -> {
                    // A true value opens the push permission sheet. A false value opens the agency
                    // lead-after-favorite sheet instead.
                    if (it.show) {
                        showActivatePushesAfterFavoriteFeedbackVisibility.value = true
                    } else {
                        afterFavoriteFeedbackVisibility.value = true
                    }
                }

                ShowSaveFavoriteAfterShare -> showSaveFavoriteAfterShareBottomSheet()

                // Registers the lazily built callback on the main executor, only when the platform
                // supports it and a callback exists. onStop unregisters it under the same check.
                InitializeScreenCaptureCallback -> {
                    if (BuildExtensions.VERSION.isScreenCaptureCallbackSupported) {
                        screenCaptureCallback?.let { callback ->
                            registerScreenCaptureCallback(mainExecutor, callback)
                        }
                    }
                }

                is ShowCallMeBackFeedback -> {
                    // Icons change only when the call model carries a favoriteId; the feedback
                    // sheet is shown either way.
                    updateFavoriteIcon(it.callPhonePresentationModel.favoriteId)
                    showCallMeBackFeedback(
                        callPhonePresentationModel = it.callPhonePresentationModel
                    )
                }

                is RecommendedAdCallMeBackFeedback -> {
                    // The recommended card is refreshed in place of the main favorite icons.
                    propertyDetailAdapter.updateRecommendedCard()
                    showCallMeBackFeedback(
                        callPhonePresentationModel = it.callPhonePresentationModel
                    )
                }

                is OneClickMessageSentSuccess -> {
                    // Updates the main icons when an id is present, then shows the one-click
                    // success modal.
                    updateFavoriteIcon(it.presentationModel.favoriteId)
                    onOneClickContactSentModalSuccess(it.presentationModel)
                }

                is RecommendedAdOneClickMessageSentSuccess -> {
                    // Same success modal as for the main property, after refreshing the
                    // recommended card.
                    propertyDetailAdapter.updateRecommendedCard()
                    onOneClickContactSentModalSuccess(it.presentationModel)
                }

                is ShowSubsidiesInfo -> showSubsidiesInfoBottomSheet()
                // Hands off to the logout call the base class provides.
                Unauthorized -> logout()
            }
        }
        // Only Success states are handled. Loading shows the thin progress bar; Loaded hides it
        // and clears the in-call modal flag. Every other UI state is ignored.
        contactBarViewModel.state.handleState(lifecycleScope, lifecycle) { uiState ->
            when (uiState) {
                is BaseViewModel.UiState.Success -> {
                    when (uiState.data) {
                        ContactBarState.Loading -> showLinearProgressBar()
                        ContactBarState.Loaded -> {
                            oneClickLeadInCallModalVisibility.value = false
                            hideLinearProgressBar()
                        }
                    }
                }

                else -> {}
            }
        }

        // Contact bar side effects: navigation requests go to detailBaseViewModel, with
        // currentProperty added where the call needs it, and modal requests set the matching
        // visibility flag or compose the modal.
        contactBarViewModel.sideEffect.handleSideEffect(lifecycleScope, this) { sideEffect ->
            when (sideEffect) {
                is ContactBarSideEffect.OneClickLeadMessageSentSuccessfully -> detailBaseViewModel.onOneClickContactSentModalSuccess(
                    currentProperty,
                    sideEffect.oneClickContactSentPresentationModel
                )

                is ContactBarSideEffect.OneClickLeadAdditionalInfoRequired -> {
                    // Opens the additional info modal with everything needed to finish the
                    // one-click lead or fall back to the success modal.
                    onOneClickAdditionalInfoModal(
                        sideEffect.isNewContact,
                        sideEffect.contactBarPresentationModel,
                        sideEffect.contactUserLoggedInfo,
                        sideEffect.oneClickContactSentPresentationModel
                    )
                }

                is GoToContactActivity -> {
                    detailBaseViewModel.goToContactForm(
                        contactArguments = sideEffect.arguments,
                    )
                }

                is GoToCallPhone -> {
                    // currentProperty may still be null here; it is passed to the view model as it
                    // is.
                    detailBaseViewModel.onGoToCallPhoneClick(
                        currentPropertyDetail = currentProperty,
                        callPhonePresentationModel = sideEffect.presentationModel,
                        phoneNumber = sideEffect.phoneNumber
                    )
                }

                is GoToExternalUrlContact -> {
                    detailBaseViewModel.goToExternalUrlContact(sideEffect.url)
                }

                is OneClickLeadMessageLegalComplianceNeeded -> {
                    // loadPropertyContactBar already composed the modal; this only opens it.
                    oneClickLeadLegalComplianceModalVisibility.value = true
                }

                ContactBarSideEffect.OnOneClickLegalMessageSentError -> {
                    // A failed legal message shows the error banner without custom text.
                    showContactMessageNoSent(null)
                }

                is ContactBarSideEffect.ShowDuplicatesAfterContact -> showDuplicatesAfterContact(
                    sideEffect.duplicateAdsUiModel,
                    null
                )

                is ContactBarSideEffect.OneClickLeadCreateAlertError -> createAlertStateAfterOneClickLeadSuccess.value =
                    CreateAlertState.Error

                is ContactBarSideEffect.OneClickLeadCreateAlertSuccess -> createAlertStateAfterOneClickLeadSuccess.value =
                    CreateAlertState.Success
            }
        }
        // The map side effect opens the map with the arguments the location view model built.
        detailLocationDescriptionViewModel.sideEffect.handleSideEffect(
            lifecycleScope,
            this
        ) { sideEffect ->
            when (sideEffect) {
                is OpenMap -> detailItemMapNavigator.goToMap(sideEffect.arguments)
            }
        }
        // This runs last in onCreate, after the content view and all observers are set up.
        configureEdgeToEdge(getCurrentView())
    }

    /**
     * Does nothing for null. onUpdateFavoriteIcon instead pushes null to every icon holder.
     */
    private fun updateFavoriteIcon(favoriteId: String?) {
        favoriteId?.let { updateAddedFavoriteIcon(it) }
    }

    /**
     * Builds the menu through detailMenu and lets subclasses set up buttons bars. It then runs any
     * toolbar update that updateDetailData queued. Returning true keeps the menu displayed.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(detailMenu.createMenu(menu, this))
        initializeButtonsBars()
        // The flag is set before the queued update runs, so any updateDetailData from then on
        // applies the toolbar directly.
        isMenuCreated = true
        pendingToolbarUpdate?.invoke()
        pendingToolbarUpdate = null
        return true
    }

    protected open fun initializeButtonsBars() {}

    /**
     * The adapter gets the full UI model first, then the id goes through the normal favorite path.
     * A null id also shows the empty assignation feedback.
     */
    open fun onChangeStatusIconFavoriteFromToolbar(
        favoriteIconButtonUiModel: FavoriteIconButtonUiModel,
    ) {
        propertyDetailAdapter.refreshFavoriteIcon(favoriteIconButtonUiModel)
        onChangeStatusIconFavorite(favoriteIconButtonUiModel.favoriteIdOrNull)
    }

    /**
     * A null id shows the empty assignation banner before the icons are updated; any other id only
     * updates the icons.
     */
    override fun onChangeStatusIconFavorite(favoriteId: String?) {
        if (favoriteId == null) {
            showFavoriteAssignationFeedback(getString(R.string.favorite_empty_assignation_success_feedback))
        }
        onUpdateFavoriteIcon(favoriteId)
    }

    /**
     * Sharing from a row goes through the view model's for-result route.
     */
    override fun onShareClick(propertyIconSharePresentationModel: PropertyIconSharePresentationModel) {
        detailBaseViewModel.goToShareForResult(propertyIconSharePresentationModel)
    }

    /**
     * Passes the favorite id to the photo view, the adapter rows and the menu. It then copies the
     * adapter items into currentProperty, so later readers such as the share banner check see the
     * new favorite state. copy replaces only items; all other fields carry over.
     */
    private fun onUpdateFavoriteIcon(favoriteId: String?) {
        binding.propertyDetailPhotoView.updateFavoriteIcon(favoriteId)
        propertyDetailAdapter.refreshFavoriteIcon(favoriteId)
        detailMenu.refreshFavoriteIcon(favoriteId)
        currentProperty = currentProperty?.copy(items = propertyDetailAdapter.items)
    }

    /**
     * Forwards to the menu, which owns the toolbar title.
     */
    protected fun overrideTitle(title: String) {
        detailMenu.overrideTitle(title)
    }

    /**
     * Empty by default. updateDetailData calls it with the current index and total rows of the
     * list position.
     */
    protected open fun setTitle(currentIndex: Int, totalProperties: Int) {}

    /**
     * Home closes the screen. The method returns true for every item, so it reports each selection
     * as handled even when nothing is done.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
        }
        return true
    }

    /**
     * An intent whose CLOSE_DETAIL extra is true finishes the activity. The superclass call and
     * loadAdv still run after that.
     */
    override fun onNewIntent(intent: Intent) {
        if (intent.getBooleanExtra("CLOSE_DETAIL", false)) {
            finish()
        }
        super.onNewIntent(intent)
        loadAdv()
    }

    /**
     * Empty hook, called on each new intent.
     */
    protected open fun loadAdv() {}

    /**
     * Replaces the adapter contents and the photo with the new detail's data, then rebinds the
     * whole list.
     */
    private fun loadPropertyInfoInModules(propertyDetail: PropertyDetailViewModel) {
        propertyDetailAdapter.items.clear()
        binding.propertyDetailPhotoView.loadData(propertyDetail.photo)
        propertyDetailAdapter.items.addAll(propertyDetail.items)
        propertyDetailAdapter.notifyDataSetChanged()
        // Removing first keeps the listener from being added twice. It is added back only when a
        // contact item exists to track, and the list then returns to the top.
        binding.detailItems.removeOnScrollListener(scrollListener)
        if (propertyDetailAdapter.hasContactItem()) {
            binding.detailItems.addOnScrollListener(scrollListener)
        }
        binding.detailItems.scrollToPosition(0)
    }

    /**
     * Each button in the legal compliance modal sends through contactBarViewModel with the contact
     * bar that was captured here. The modal's own value comes along for the two send options.
     */
    private fun loadOneClickLeadMessageLegalComplianceModal(contactBar: ContactBarPresentationModel) {
        binding.oneClickLeadLegalComplianceModal.setContent {
            RETheme {
                OneClickLeadMessageLegalComplianceModal(
                    modalState = oneClickLeadLegalComplianceModalVisibility,
                    onReviewContactInfoClick = {
                        contactBarViewModel.onReviewContactInfoClick(contactBar)
                    },
                    onSentWithPhoneClick = {
                        contactBarViewModel.onSendLeadWithPhoneClick(contactBar, it)
                    },
                    onSentWithoutPhoneClick = {
                        contactBarViewModel.onSendLeadWithoutPhoneClick(contactBar, it)
                    }
                )
            }
        }
    }

    /**
     * No-op here; it stays open for subclasses to override.
     */
    override fun onPromotionTypologyClick(propertyId: String) {
    }

    /**
     * No-op here; it stays open for subclasses to override.
     */
    override fun onPromotionTypologyDescriptionPlanClick(
        url: String,
        contactBarPresentationModel: ContactBarPresentationModel
    ) {
    }

    /**
     * Recommended card contacts use the same contact bar view model as the main bar, so their
     * results return through the same side effects.
     */
    override fun onRecommendedCardCallPhoneClick(contactBar: ContactBarPresentationModel) {
        contactBarViewModel.onClickContactPhoneCall(
            contactBar,
        )
    }

    override fun onRecommendedCardSendMessageClick(
        contactBar: ContactBarPresentationModel
    ) {
        // One-click contact is allowed for recommended card messages, as it is for the main bar.
        contactBarViewModel.onClickSendContactMessage(contactBar, true)
    }

    /**
     * Only the recommended card is refreshed; the main icons stay as they are.
     */
    override fun onRecommendedCardFavoriteRemoved(unselectedModel: FavoriteIconPresentationModel.UnSelected) {
        propertyDetailAdapter.updateRecommendedCard()
    }

    /**
     * Brings the host above its siblings, composes the success modal and opens it. Understood and
     * close both go to suggested properties first, passing whether a favorite id was set, and then
     * report the click with the tracking model and duplicates.
     */
    private fun onOneClickContactSentModalSuccess(oneClickContactSentPresentationModel: OneClickContactSentPresentationModel) {
        binding.oneClickContactModalFeedback.run {
            bringToFront()
            setContent {
                RETheme {
                    val uiModel = oneClickContactSentPresentationModel.uiModel
                    OneClickLeadMessageSendSuccessModal(
                        modalVisibility = oneClickContactModalFeedback,
                        createAlertState = createAlertStateAfterOneClickLeadSuccess,
                        uiModel = uiModel,
                        onCallNowClicked = { hasSuggestedAds ->
                            contactBarViewModel.onOneClickFeedbackCallNowClicked(
                                oneClickContactSentPresentationModel.contactTrackModel,
                                oneClickContactSentPresentationModel.agencyPhoneNumber,
                                hasSuggestedAds,
                                oneClickContactSentPresentationModel.duplicateContacts
                            )
                        },
                        onUnderstoodClicked = { hasSuggestedAds ->
                            goToSuggestedProperties(oneClickContactSentPresentationModel.favoriteId != null)
                            contactBarViewModel.onOneClickFeedbackUnderstoodClicked(
                                oneClickContactSentPresentationModel.contactTrackModel,
                                hasSuggestedAds,
                                oneClickContactSentPresentationModel.duplicateContacts
                            )
                        },
                        onCloseClicked = { hasSuggestedAds ->
                            goToSuggestedProperties(oneClickContactSentPresentationModel.favoriteId != null)
                            contactBarViewModel.onOneClickFeedbackCloseClicked(
                                oneClickContactSentPresentationModel.contactTrackModel,
                                hasSuggestedAds,
                                oneClickContactSentPresentationModel.duplicateContacts,
                            )
                        },
                        onCreateAlertClick = {
                            contactBarViewModel.onCreateAdAlertClicked(
                                contactTrackModel = oneClickContactSentPresentationModel.contactTrackModel,
                                propertyKeyPresentationModel = oneClickContactSentPresentationModel.propertyKeyPresentationModel
                            )
                        }
                    )
                }
            }
            oneClickContactModalFeedback.value = true
        }
    }

    /**
     * Opens the additional info modal on top. Sending closes it and forwards the user info with
     * the new phone and comments. Closing without sending shows the success modal, but only for a
     * new contact.
     */
    private fun onOneClickAdditionalInfoModal(
        isNewContact: Boolean,
        contactBarPresentationModel: ContactBarPresentationModel,
        contactUserLoggedInfo: ContactUserLoggedInfoDomainModel,
        oneClickContactSentPresentationModel: OneClickContactSentPresentationModel,
    ) {
        binding.oneClickContactMoreInfo.apply {
            bringToFront()
            setContent {
                RETheme {
                    OnClickLeadAdditionalInfoModal(
                        modalVisibility = oneClickContactMoreInfoModalVisibility,
                        isNewContact = isNewContact,
                        phone = contactUserLoggedInfo.phone,
                        onSendMessageClicked = { message, phone ->
                            oneClickContactMoreInfoModalVisibility.value = false
                            contactBarViewModel.onOneClickLeadAdditionalMessageAdded(
                                contactBarPresentationModel,
                                contactUserLoggedInfo.copy(
                                    comments = message.nullIfEmpty()
                                        ?.let { ContactCommentsDomainModel.Custom(it) }
                                        ?: ContactCommentsDomainModel.Default(message),
                                    phone = phone
                                )
                            )
                        },
                        onCloseModal = {
                            if (isNewContact) {
                                onOneClickContactSentModalSuccess(oneClickContactSentPresentationModel)
                            }
                        }
                    )
                }
            }
            oneClickContactMoreInfoModalVisibility.value = true
        }
    }

    /**
     * A null model shows nothing. The sheet can open the contact form, or show the success or
     * error banner after its own send.
     */
    private fun showCallMeBackFeedback(callPhonePresentationModel: CallPhonePresentationModel?) {
        callPhonePresentationModel?.run {
            // bottomFeedback also hosts the save-favorite and subsidies sheets, and this replaces
            // them.
            binding.bottomFeedback.setContent {
                RETheme {
                    CallMeBackBottomSheet(
                        visible = callMeBackFeedback,
                        presentationModel = callPhonePresentationModel,
                        goToContactForm = {
                            detailBaseViewModel.goToContactForm(it)
                        },
                        onContactMessageSent = {
                            showContactsSendSuccessfully()
                        },
                        onContactMessageNoSent = {
                            showContactMessageNoSent(null)
                        },
                    )
                }
            }
            callMeBackFeedback.value = true
        }
    }

    /**
     * Updates favorite icons when an id is given, shows the call-now modal in the shared dialog
     * host and tells the view model it was shown. Its OK, cancel and close actions each report
     * back with the contact and duplicates.
     */
    override fun showCallNowAfterLeadMessageFeedback(
        contactPresentationModel: ContactPresentationModel,
        favoriteId: String?,
        interestedUsersCounter: Int?,
        originPageType: PageType,
        duplicateAds: List<DuplicateAdUiModel>,
    ) {
        updateFavoriteIcon(favoriteId)
        binding.dialogModalCompose.setContent {
            LantevexCallNowModal(
                callNowAfterLeadMessageSentModalVisibility,
                interestedUsersCounter,
                { detailBaseViewModel.onCallNowModalOkClick(contactPresentationModel, duplicateAds) },
                { detailBaseViewModel.onCallNowModalCancelClick(contactPresentationModel, duplicateAds) },
                { detailBaseViewModel.onCallNowModalCloseClick(contactPresentationModel, duplicateAds) }
            )
        }
        binding.dialogModalCompose.visibility = View.VISIBLE
        callNowAfterLeadMessageSentModalVisibility.value = true
        detailBaseViewModel.onCallNowAfterLeadMessageShown(contactPresentationModel)
    }

    /**
     * The save action presses add-to-favorite on the price actions row.
     * findViewHolderForAdapterPosition returns null when that row is not laid out, and then
     * nothing happens.
     */
    private fun showSaveFavoriteAfterShareBottomSheet() {
        binding.bottomFeedback.setContent {
            LantevexSaveFavoriteAfterShareBottomSheet(
                visible = saveFavoriteAfterShareBottomSheetVisible,
                onSaveFavoriteClicked = {
                    val priceActionViewHolder = binding.detailItems.findViewHolderForAdapterPosition(
                        propertyDetailAdapter.getPriceActionsIndex()
                    ) as? DetailPriceActionsViewHolder
                    priceActionViewHolder?.clickOnAddToFavorite()
                },
                onCancelClicked = {}
            )
        }
        saveFavoriteAfterShareBottomSheetVisible.value = true
    }

    /**
     * Uses the same banner host and flag as the success banner; a null body leaves the error text
     * to the banner.
     */
    override fun showContactMessageNoSent(bodyMessage: String?) {
        binding.bannerFeedbackCompose.setContent {
            ContactsSentErrorBanner(
                visible = contactsFeedbackVisibility,
                errorDescription = bodyMessage
            )
        }
        contactsFeedbackVisibility.value = true
    }

    /**
     * Built when the activity is constructed. The index lambdas are called on each scroll, so they
     * follow the adapter's current contents.
     */
    private val scrollListener = DetailScrollListener(
        contactFormIndex = { propertyDetailAdapter.getItemContactIndex() },
        priceActionsIndex = { propertyDetailAdapter.getPriceActionsIndex() },
        onScroll = { showingContactButton, priceActionsLocation ->
            when {
                // Example: the bar is visible, no animation is running and the contact button is
                // on screen, so the bar fades out. If the bar is gone, no animation is running and
                // the button is off screen, it fades in. Any other mix, including a running fade,
                // leaves the bar alone. `and` does not short-circuit, so all three values are
                // read.
                contactBarAnimationFinished.and(showingContactBar)
                    .and(showingContactButton) ->
                    hideContactBar()

                contactBarAnimationFinished.and(showingContactBar.not())
                    .and(showingContactButton.not()) ->
                    showContactBar()
            }
            when (priceActionsLocation) {
                // Where the price actions row sits selects the menu's secondary or primary bar;
                // Unchanged keeps the current one.
                PriceActionsLocation.InToolbar -> detailMenu.showSecondaryBar()
                PriceActionsLocation.EmbeddedInList -> detailMenu.showPrimaryBar()
                PriceActionsLocation.Unchanged -> {}
            }
        }
    )

    /**
     * Passes the list position to the menu for its buttons bars.
     */
    private fun changeStatusButtonsBars(currentIndex: Int, totalProperties: Int) {
        detailMenu.onChangeStatus(currentIndex, totalProperties)
    }

    /**
     * The animation listeners change visibility: VISIBLE at the start of the fade-in, GONE at the
     * end of the fade-out.
     */
    private fun showContactBar() {
        binding.detailPropertyContactBar.startAnimation(buildContactBarShowAnimation())
    }

    private fun hideContactBar() {
        binding.detailPropertyContactBar.startAnimation(buildContactBarHideAnimation())
    }

    /**
     * Takes the price from the first price actions item, the offer type from the contact bar track
     * (null if any link is missing) and the location from the first location item. Either first()
     * call throws NoSuchElementException if its item is absent.
     */
    override fun onSubsidiesClick() {
        val price = propertyDetailAdapter.items.filterIsInstance<DetailItemPriceActionsViewModel>()
            .first().price.price
        val propertyType = currentProperty?.contactBar?.contactTrack?.propertyKeyPresentationModel?.offerType
        val location =
            propertyDetailAdapter.items.filterIsInstance<DetailItemLocationDescriptionPresentationModel>()
                .first().location

        val subsidiesItemClickViewModel = detailBaseViewModel.createSubsidiesClickItemViewModel(
            price = price,
            offerType = propertyType,
            location = location
        )
        detailBaseViewModel.onSubsidiesClick(subsidiesItemClickViewModel)
    }

    /**
     * A new animation and listener are built for each show; the listener only needs the start
     * event.
     */
    private fun buildContactBarShowAnimation() = AnimationUtils.loadAnimation(
        this,
        R.anim.fadein
    ).apply {
        setAnimationListener(
            object : AnimationListenerAdapter() {
                override fun onAnimationStart(animation: Animation) {
                    binding.detailPropertyContactBar.visibility = View.VISIBLE
                }
            }
        )
    }

    /**
     * A new animation is built for each hide; GONE waits for the end event, so the bar stays
     * visible while it fades.
     */
    private fun buildContactBarHideAnimation() = AnimationUtils.loadAnimation(
        this,
        R.anim.fadeout
    ).apply {
        setAnimationListener(
            object : AnimationListenerAdapter() {
                override fun onAnimationEnd(animation: Animation) {
                    binding.detailPropertyContactBar.visibility = View.GONE
                }
            }
        )
    }

    /**
     * Binds a new detail. The order matters: the feedback sheets are reset, then the toolbar is
     * updated now or queued until the menu exists. currentProperty is stored before the loaders
     * and callbacks that read it, and the layout is shown last.
     */
    override fun updateDetailData(propertyDetail: PropertyDetailViewModel) {
        afterFavoriteFeedbackVisibility.value = false
        showActivatePushesAfterFavoriteFeedbackVisibility.value = false
        // When the menu reports a new toolbar model, the whole detail is bound again with it. That
        // also resets the sheets, reloads the modules and scrolls the list to the top.
        val updateToolbar = {
            detailMenu.refreshToolbar(
                viewModel = propertyDetail.toolbar,
                onToolbarUpdated = { toolbarUiModel ->
                    updateDetailData(
                        propertyDetail.copy(toolbar = toolbarUiModel)
                    )
                },
            )
            changeStatusButtonsBars(
                propertyDetail.listPosition.currentIndex,
                propertyDetail.listPosition.totalRows
            )
            setTitle(
                propertyDetail.listPosition.currentIndex,
                propertyDetail.listPosition.totalRows
            )
        }
        if (isMenuCreated) updateToolbar() else pendingToolbarUpdate = updateToolbar
        if (propertyDetail.discardFeedback.isDiscarded) {
            showDiscardBanner()
        } else {
            hideDiscardBanner()
        }
        // Stored before the contact bar and modules load, because their callbacks and later side
        // effects read currentProperty.
        currentProperty = propertyDetail
        viewModel.onBindProperty(propertyDetail)
        loadPropertyContactBar(propertyDetail)
        loadPropertyInfoInModules(propertyDetail)
        // These sheets are composed now but stay hidden until their flags turn true.
        loadAgencyLeadAfterFavoriteFeedback(propertyDetail.leadAfterFavoritePresentationModel)
        loadActivatePushesAfterFavoriteBottomSheet()
        loadActivatePushesAfterDeeplinkBottomSheet()
        showDetailLayout()
    }

    /**
     * The call and email buttons use the lead-after-favorite model's own contact bar; one-click
     * contact is off for email.
     */
    private fun loadAgencyLeadAfterFavoriteFeedback(leadAfterFavorite: DetailLeadAfterFavoritePresentationModel) {
        binding.agencyLeadAfterFavoriteBottomSheet.setContent {
            val lantevexAgencyLeadAfterFavoriteUiModel = leadAfterFavorite.uiModel
            LantevexAgencyLeadAfterFavoriteBottomSheet(
                visible = afterFavoriteFeedbackVisibility,
                uiModel = lantevexAgencyLeadAfterFavoriteUiModel,
                onPhoneCallClick = { contactBarViewModel.onClickContactPhoneCall(leadAfterFavorite.contactBar) },
                onEmailContactClick = { contactBarViewModel.onClickSendContactMessage(leadAfterFavorite.contactBar, false) }
            )
        }
    }

    /**
     * Both buttons notify the view model and close the sheet. isVisible is read during
     * composition, so changing the flag recomposes the sheet.
     */
    private fun loadActivatePushesAfterFavoriteBottomSheet() {
        binding.showActivatePushesAfterFavoriteBottomSheet.setContent {
            RETheme {
                NotificationPermissionsBottomSheet(
                    isVisible = showActivatePushesAfterFavoriteFeedbackVisibility.value,
                    title = stringResource(id = com.zalsafen.lantevex.property.R.string.activate_push_notifications_bottom_sheet_title),
                    description = stringResource(id = com.zalsafen.lantevex.property.R.string.activate_push_notifications_bottom_sheet_body),
                    onActivatePermissionsClick = {
                        detailBaseViewModel.onActivatePermissionsClick()
                        showActivatePushesAfterFavoriteFeedbackVisibility.value = false
                    },
                    onDismissRequest = {
                        detailBaseViewModel.onDismissPermissionsRequest()
                        showActivatePushesAfterFavoriteFeedbackVisibility.value = false
                    }
                )
            }
        }
    }

    /**
     * Works like the favorite version, with the deeplink texts and the flag that subclasses can
     * set.
     */
    private fun loadActivatePushesAfterDeeplinkBottomSheet() {
        binding.showActivatePushesAfterDeeplinkBottomSheet.setContent {
            RETheme {
                NotificationPermissionsBottomSheet(
                    isVisible = showActivatePushesAfterDeeplinkVisibility.value,
                    title = stringResource(com.zalsafen.lantevex.property.R.string.activate_push_notifications_deeplink_bottom_sheet_title),
                    description = stringResource(com.zalsafen.lantevex.property.R.string.activate_push_notifications_deeplink_bottom_sheet_body),
                    onActivatePermissionsClick = {
                        detailBaseViewModel.onActivatePermissionsClick()
                        showActivatePushesAfterDeeplinkVisibility.value = false
                    },
                    onDismissRequest = {
                        detailBaseViewModel.onDismissPermissionsRequest()
                        showActivatePushesAfterDeeplinkVisibility.value = false
                    }
                )
            }
        }
    }

    /**
     * Updates only the buttons bars, not the title.
     */
    override fun showPropertyListPosition(currentIndex: Int, totalProperties: Int) {
        changeStatusButtonsBars(currentIndex, totalProperties)
    }

    /**
     * The generic illustration and texts go through the shared error layout.
     */
    override fun showDetailError() {
        showErrorLayout(
            R.drawable.illustration_error,
            R.string.error_generic_title,
            R.string.error_generic_description
        )
    }

    /**
     * Generic errors use the detail error layout.
     */
    override fun showGenericError() {
        showDetailError()
    }

    override fun showInternetError() {
        showErrorLayout(
            R.drawable.illustrations_no_connection,
            R.string.connectionInternetFailedTitle,
            R.string.connectionInternetFailed
        )
    }

    /**
     * Clears the adapter icon, runs the null favorite path and shows the empty assignation banner.
     */
    fun showFavoriteEmptyAssignationFeedback() {
        propertyDetailAdapter.refreshFavoriteIcon(null)
        onChangeStatusIconFavorite(null)
        showFavoriteAssignationFeedback(getString(R.string.favorite_empty_assignation_success_feedback))
    }

    override fun updateAddedFavoriteIcon(favoriteId: String?) {
        onUpdateFavoriteIcon(favoriteId)
    }

    /**
     * Rebinds every row, not only the recommended card.
     */
    fun updateRecommendedAdFavoriteIcon() {
        propertyDetailAdapter.notifyDataSetChanged()
    }

    /**
     * Pushes null to the photo view, adapter and menu through the shared path.
     */
    fun updateRemovedFavoriteIcon() {
        onUpdateFavoriteIcon(null)
    }

    /**
     * Open for subclasses. It navigates only when both the property key and the purchase type
     * exist, and the premium and advanced flags default to false.
     */
    open fun goToSuggestedProperties(isFavoriteAdded: Boolean) {
        currentProperty?.propertyKeyPresentationModel?.let {
            currentProperty?.contactBar?.contactTrack?.purchaseType?.let { purchaseType ->
                contactRouter.goToSuggestedProperties(
                    it, purchaseType,
                    currentProperty?.contactBar?.isPremiumAd ?: false,
                    currentProperty?.contactBar?.isAdvancedAd ?: false,
                    PageType.DETAIL
                )
            }
        }
    }

    /**
     * Passes the shown description and button state to the common view model; the result comes
     * back as UpdateDescription or ErrorFetchingTranslation.
     */
    override fun onTranslatePressed(
        currentDescription: String,
        translateButton: DetailItemDescriptionViewModel.TranslateButton,
    ) {
        viewModel.onTranslatePressed(currentDescription, translateButton)
    }

    override fun onQualitySealClicked(pageTrackingName: String) {
        detailBaseViewModel.goToQualitySeal(pageTrackingName)
    }

    /**
     * Composes the subsidies sheet into the shared bottom host and opens it; dismissing it clears
     * the delegated flag.
     */
    private fun showSubsidiesInfoBottomSheet() {
        binding.bottomFeedback.setContent {
            RETheme {
                SubsidiesInfoBottomSheet(
                    isBottomSheetOpen = subsidiesInfoBottomSheetVisible,
                    onDismissRequest = { subsidiesInfoBottomSheetVisible = false }
                )
            }
        }
        subsidiesInfoBottomSheetVisible = true
    }

    override fun onStart() {
        super.onStart()
        // Asks the view model to check capture permissions on each start. Registration itself
        // happens only when InitializeScreenCaptureCallback arrives.
        detailBaseViewModel.checkScreenshotCapturePermissions()
    }

    override fun onStop() {
        super.onStop()
        // Mirrors the registration check, so the callback is unregistered on each stop on
        // supported versions.
        if (BuildExtensions.VERSION.isScreenCaptureCallbackSupported) {
            screenCaptureCallback?.let {
                unregisterScreenCaptureCallback(it)
            }
        }
    }

    /**
     * Built on first access and null on versions without support. Both registration and
     * unregistration skip a null callback.
     */
    private val screenCaptureCallback by lazy {
        initScreenCaptureCallback()
    }

    /**
     * Each screen capture while the activity is registered opens the share modal with a fresh
     * visible state.
     */
    @RequiresApi(Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
    private fun initScreenCaptureCallback(): Activity.ScreenCaptureCallback? {
        return if (BuildExtensions.VERSION.isScreenCaptureCallbackSupported) {
            Activity.ScreenCaptureCallback {
                showShareAdModal(mutableStateOf(true))
            }
        } else {
            null
        }
    }

    /**
     * Only when android16Feature is enabled. The window draws behind the system bars, and the view
     * is padded by the top and bottom bar insets with zero on the sides. Subclasses learn the top
     * inset, and returning CONSUMED stops the insets from reaching child views.
     */
    override fun configureEdgeToEdge(view: View) {
        if (android16Feature.isEnabled()) {
            WindowCompat.setDecorFitsSystemWindows(window, false)
            ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
                val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                v.setPadding(0, systemBars.top, 0, systemBars.bottom)
                onConfigureTopInsets(systemBars.top)
                WindowInsetsCompat.CONSUMED
            }
        }
    }

    /**
     * Forwards the arguments to the view model; nothing is shown here directly.
     */
    fun showDuplicatesAfterContactWithLogin(duplicatesAds: DuplicateAdsArgumentsModel) {
        detailBaseViewModel.showDuplicatesAfterContactWithLogin(duplicatesAds)
    }

    companion object
}
