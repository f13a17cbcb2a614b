/*
 * Renders the demands list screen from DemandsViewModel's state flow, switching between an
 * authentication wall and the list itself. When the state is not a login wall, DemandsScreen keeps
 * local visibility flags, a dialog model and two bottom-sheet models, draws DemandsScreenImpl
 * inside LantevexScaffold, and overlays banners, a delete dialog and the sheets. One-shot side
 * effects from the view model write into those local values, and the results of launched edit and
 * delete activities set the banner flags. DemandsScreenImpl picks the guest or logged-in lists,
 * and DemandsScreenContent draws the list, the carousel, the state-driven banners and the
 * notification permission sheet.
 */
package com.fenlelia.lantevex.alerts.presentation.demands.screen

import android.app.Activity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.app.ShareCompat
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.fenlelia.lantevex.account.ui.components.screens.AuthenticationWallScreen
import com.fenlelia.lantevex.alerts.presentation.R
import com.fenlelia.lantevex.alerts.presentation.demands.model.DemandBottomSheetUiModel
import com.fenlelia.lantevex.alerts.presentation.demands.model.DemandUiModel
import com.fenlelia.lantevex.alerts.presentation.demands.model.MyDemandsUiModel
import com.fenlelia.lantevex.alerts.presentation.demands.viewmodel.DemandBannerUiState
import com.fenlelia.lantevex.alerts.presentation.demands.viewmodel.DemandFeedbackUiState
import com.fenlelia.lantevex.alerts.presentation.demands.viewmodel.DemandsSideEffect
import com.fenlelia.lantevex.alerts.presentation.demands.viewmodel.DemandsUiState
import com.fenlelia.lantevex.alerts.presentation.demands.viewmodel.DemandsViewModel
import com.fenlelia.lantevex.alerts.ui.components.demands.DemandsEmptyView
import com.fenlelia.lantevex.alerts.ui.components.demands.DemandsGuestNotLoggedComponent
import com.fenlelia.lantevex.alerts.ui.components.demands.NotificationPermissionsBottomSheet
import com.fenlelia.lantevex.ui.components.LantevexLoading
import com.fenlelia.lantevex.ui.components.LantevexScaffold
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.fenlelia.realestate.presentation.viewmodel.extensions.handleSideEffect
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.base.ui.compose.view.CustomDialogModalComposeComponent
import com.zalsafen.lantevex.base.ui.compose.view.components.AutoDismissBannerComposeComponent
import com.zalsafen.lantevex.base.ui.compose.view.components.BannerComposeComponent
import com.zalsafen.lantevex.base.ui.compose.view.components.BannerViewType
import com.zalsafen.lantevex.base.ui.compose.view.model.CustomDialogModalUiModel
import com.zalsafen.lantevex.base.utils.extensions.toast
import com.zalsafen.lantevex.navigation.demands.model.AlertFrequencyArgument
import java.util.Locale
import com.fenlelia.lantevex.alerts.ui.components.R as AlertsComponentsR
import com.zalsafen.lantevex.baseui.R as BaseUiR
import com.zalsafen.lantevex.properties.R as PropertiesR

/**
 * Applied to every DemandUiModel row in the main list, so UI tests can find them by tag.
 */
const val ALERT_ITEM_TEST_TAG = "alert_item"

/**
 * Entry point for the screen; the six parameters are the view model, the top-bar placement flag
 * and the callbacks for badge updates and login actions, all of which are passed straight through
 * to the composables below.
 */
@Composable
fun DemandsScreen(
    viewModel: DemandsViewModel,
    isTopBarInContent: Boolean,
    onMatchedPropertiesChange: (Int) -> Unit,
    onLoginWithEmailPressed: () -> Unit,
    onSignInWithFacebookPressed: () -> Unit,
    onSignInWithGooglePressed: () -> Unit
) {
    // Collection follows the composition's lifecycle, so state emitted while the screen is stopped
    // is not collected until it starts again.
    val uiState by viewModel.state.collectAsStateWithLifecycle()

    // True only for a Success state whose data is LoginWall; loading and error states take the
    // else branch and are handled by LantevexScaffold.
    if (uiState.isLoginWall()) {
        val context = LocalContext.current
        // The hard cast in asLoginWall holds here only because this branch is entered after
        // isLoginWall returned true; moving the call outside this check would throw
        // ClassCastException for other states.
        val loginWallState = uiState.asLoginWall()
        // Keyed on the feedback value, so the toast shows once per change of feedback and is not
        // repeated when the wall merely recomposes with the same value.
        LaunchedEffect(loginWallState.feedback) {
            when (loginWallState.feedback) {
                DemandFeedbackUiState.GuestAlertDeleted ->
                    context.toast(
                        R.string.guest_user_demands_message_demand_deleted
                    )
                // No pending feedback, so nothing is shown.
                null -> Unit
            }
        }

        // The wall only forwards the three login callbacks; no view model method is called from
        // this branch.
        AuthenticationWallScreen(
            imageId = R.drawable.ic_benefits_alert,
            titleId = R.string.not_logged_alerts_title,
            firstBulletId = R.string.not_logged_alerts_receive_news,
            secondBulletId = R.string.not_logged_alerts_decide_frequency,
            onLoginWithEmailPressed = onLoginWithEmailPressed,
            onSignInWithFacebookPressed = onSignInWithFacebookPressed,
            onSignInWithGooglePressed = onSignInWithGooglePressed
        )
    } else {
        // Kept as a MutableState object rather than a delegated var, because the dialog component
        // receives the state itself and can write it to close.
        val isDeleteConfirmVisible = remember { mutableStateOf(false) }
        // Stays null until a DeleteConfirmOpened side effect arrives, and the dialog is not
        // composed at all while it is null.
        var deleteDialogModel by remember { mutableStateOf<CustomDialogModalUiModel?>(null) }

        // Set only when an OK result carries the savedSearchId extra; the banner's auto-hide
        // callback resets it.
        val isEditionSuccessBannerVisible = remember { mutableStateOf(false) }

        // Result code 2 from the launched activity sets this flag, and result code 3 sets the one
        // below; both are reset by their banners' auto-hide callbacks.
        val isErrorBannerVisible = remember { mutableStateOf(false) }
        val isNoLocationBannerVisible = remember { mutableStateOf(false) }

        // Starts empty and is filled from OnEditFrequencySuccess just before the matching
        // visibility flag is set, so the banner shows the text for the latest frequency.
        var frequencyUpdatedMessage by remember { mutableStateOf("") }
        val isFrequencyUpdatedVisible = remember { mutableStateOf(false) }
        val isFrequencyFailureBannerVisible = remember { mutableStateOf(false) }

        // A non-null value is what AlertMenuOpened delivers; the sheet's close callback puts it
        // back to null.
        var itemMenu by remember { mutableStateOf<DemandBottomSheetUiModel.ItemMenu?>(null) }
        // Set by EditAlertTitleOpened and cleared by the title sheet's close callback.
        var editTitle by remember { mutableStateOf<DemandBottomSheetUiModel.EditTitle?>(null) }

        // The launcher is created here and handed to the view model's edit and delete methods,
        // because it must be registered from composition; its result callback below only toggles
        // banners and resets counters.
        val launcher = rememberLauncherForActivityResult(
            contract = ActivityResultContracts.StartActivityForResult(),
            onResult = { result ->
                when (result.resultCode) {
                    // An OK result without data, or without the savedSearchId extra, shows
                    // nothing.
                    Activity.RESULT_OK -> {
                        result.data?.let { resultData ->
                            if (resultData.hasExtra("savedSearchId")) {
                                // getStringExtra can still return null when the extra holds a
                                // non-String value, which is why an empty id is passed on in that
                                // case.
                                val resultId =
                                    resultData.getStringExtra("savedSearchId")

                                // Counters are reset before the success banner is raised, and the
                                // same id string goes to the view model even when it is empty.
                                viewModel.resetMatchedCounters(resultId ?: "")

                                isEditionSuccessBannerVisible.value = true
                            }
                        }
                    }
                    // Codes other than OK, 2 and 3, such as a cancelled result, fall through the
                    // when and change nothing.
                    2 -> isErrorBannerVisible.value = true
                    3 -> isNoLocationBannerVisible.value = true
                }
            }
        )

        // The context is used to build the share intent and to read the frequency messages in the
        // side-effect handler.
        val context = LocalContext.current
        // This one scope is shared by every auto-dismiss banner and by the side-effect handler
        // below.
        val lifecycleScope = LocalLifecycleOwner.current.lifecycleScope

        // The scaffold and both bottom sheets are children of this Box, so the sheets are drawn
        // after, and over, the scaffold content.
        Box(
            modifier = Modifier,
            contentAlignment = Alignment.TopStart
        ) {
            // The scaffold takes the whole wrapped state and hands the unwrapped DemandsUiState to
            // successContent; errorContent is empty, so an error state draws nothing in the body.
            LantevexScaffold(
                uiState = uiState,
                successContent = { demandsUiState ->
                    Box {
                        // The title is read from the wrapped state with dataOrNull, so it is null
                        // whenever the state is not a Success.
                        DemandsScreenImpl(
                            uiState = demandsUiState,
                            isTopBarInContent = isTopBarInContent,
                            title = uiState.dataOrNull()?.title,
                            isAlertChannelsFeatureEnabled = viewModel.isAlertChannelsFeatureEnabled(),
                            onDemandClicked = viewModel::onActiveDemandClicked,
                            onBottomSheetOptionsPressed = viewModel::onOpenMenuClicked,
                            onPushChannelChecked = viewModel::onPushChannelChanged,
                            onEmailChannelChecked = viewModel::onEmailChannelChanged,
                            onEditDemandClicked = { demand ->
                                demand?.let { viewModel.onEditDemandPressed(it.id, launcher) }
                            },
                            onPermissionModalRequestPermissionButtonClicked = viewModel::onOpenAppSettings,
                            onDisabledDemandClicked = viewModel::onActivateDemandClick,
                            onRegisterButtonClicked = viewModel::onOpenLogin,
                            onAddDemandButtonClicked = viewModel::onEmptyViewCtaPressed,
                            onBannerDismissed = viewModel::onAutoDismissBannerHidden,
                            onModalInteractionClicked = viewModel::onNotificationPermissionBannerShown
                        )

                        // Error banner for result code 2; besides auto-hiding, its upper-cased
                        // button also clears the flag, and Locale.ROOT keeps the casing
                        // independent of the device language.
                        AutoDismissBannerComposeComponent(
                            bannerVisibility = isErrorBannerVisible,
                            lifecycleScope = lifecycleScope,
                            bannerType = BannerViewType.error,
                            content = stringResource(BaseUiR.string.banner_feedback_error_message),
                            secondButton = BannerComposeComponent.Button(
                                text = stringResource(BaseUiR.string.banner_feedback_understood_button)
                                    .uppercase(Locale.ROOT),
                                onClick = { isErrorBannerVisible.value = false }
                            ),
                            onAutoHideDelay = { isErrorBannerVisible.value = false }
                        )

                        // Warning banner raised by result code 3; it closes only through its
                        // auto-hide callback.
                        AutoDismissBannerComposeComponent(
                            bannerVisibility = isNoLocationBannerVisible,
                            lifecycleScope = lifecycleScope,
                            bannerType = BannerViewType.warning,
                            content = stringResource(PropertiesR.string.banner_demand_feedback_info_no_location_message),
                            onAutoHideDelay = { isNoLocationBannerVisible.value = false }
                        )

                        // Success banner raised after an edit that returned savedSearchId.
                        AutoDismissBannerComposeComponent(
                            bannerVisibility = isEditionSuccessBannerVisible,
                            lifecycleScope = lifecycleScope,
                            bannerType = BannerViewType.success,
                            content = stringResource(R.string.demand_edition_success),
                            onAutoHideDelay = { isEditionSuccessBannerVisible.value = false }
                        )

                        // Its text is frequencyUpdatedMessage as read at composition time, which
                        // is why the handler writes the message before raising this flag.
                        AutoDismissBannerComposeComponent(
                            bannerVisibility = isFrequencyUpdatedVisible,
                            lifecycleScope = lifecycleScope,
                            bannerType = BannerViewType.success,
                            content = frequencyUpdatedMessage,
                            onAutoHideDelay = { isFrequencyUpdatedVisible.value = false }
                        )

                        // Uses the same error text as the result-code-2 banner, but is driven only
                        // by OnEditFrequencyFailure.
                        AutoDismissBannerComposeComponent(
                            bannerVisibility = isFrequencyFailureBannerVisible,
                            lifecycleScope = lifecycleScope,
                            bannerType = BannerViewType.error,
                            content = stringResource(BaseUiR.string.banner_feedback_error_message),
                            onAutoHideDelay = { isFrequencyFailureBannerVisible.value = false }
                        )

                        // Composed only after a model exists; its visibility is then controlled
                        // separately through isDeleteConfirmVisible.
                        deleteDialogModel?.let {
                            // The dialog reads and writes isDeleteConfirmVisible directly, so
                            // closing it hides it without clearing deleteDialogModel, and the
                            // dialog stays composed with the last model.
                            CustomDialogModalComposeComponent(
                                uiModel = it,
                                dialogState = isDeleteConfirmVisible
                            )
                        }
                    }
                },
                errorContent = {},
                topBar = {
                    // The title goes either here or as the first item of the list
                    if (!isTopBarInContent) {
                        // When isTopBarInContent is true, DemandsScreenContent adds this bar as
                        // the first list item instead.
                        DemandsScreenTopBar(uiState.dataOrNull()?.title)
                    }
                },
            )

            // Drawn from itemMenu, which AlertMenuOpened sets and onCloseBottomSheetClicked resets
            // to null; the editing and deleting actions reuse the same launcher as the side-effect
            // handler.
            DemandItemMenuBottomSheet(
                menu = itemMenu,
                isPushEnabled = viewModel.isShareAlertFeatureEnabled(),
                onShowResultsClicked = viewModel::onActiveDemandClicked,
                onEditFiltersClicked = { demand ->
                    viewModel.onEditDemandPressed(demand.id, launcher)
                },
                onChangeFrequencyClicked = { demand ->
                    val frequency = demand.domainModel.frequency
                    viewModel.onConfigureFrequencyPressed(demand.id, frequency)
                },
                onShareAlertClicked = { demand ->
                    viewModel.buildShareAlertUrl(demand).also { result ->
                        ShareCompat.IntentBuilder(context)
                            .setType("text/plain")
                            .setText(
                                context.getString(
                                    R.string.demand_share_alert_text,
                                    demand.newTitle,
                                    result
                                )
                            )
                            .setSubject(context.getString(PropertiesR.string.alert_created_share_alert_description))
                            .setChooserTitle(context.getString(PropertiesR.string.alert_created_share_alert_button))
                            .startChooser()
                    }
                },
                onEditAlertTitleClicked = viewModel::onEditAlertTitleClicked,
                onDeleteAlertClicked = { demand ->
                    viewModel.onDeleteDemandClicked(demand, launcher)
                },
                onCloseBottomSheetClicked = { itemMenu = null }
            )

            // Driven by editTitle in the same way; the rename action goes straight to the view
            // model and closing resets the model to null.
            DemandEditTitleBottomSheet(
                title = editTitle,
                onRenameAlertTitleClicked = viewModel::onRenameAlertTitle,
                onCloseBottomSheetClicked = { editTitle = null }
            )
        }

        // Each side effect either writes one of the local values above, calls a screen callback,
        // or calls back into the view model with the launcher, which only exists here in
        // composition.
        viewModel.sideEffect.handleSideEffect(
            lifecycleScope = lifecycleScope,
            lifecycleOwner = LocalLifecycleOwner.current
        ) { sideEffect ->
            when (sideEffect) {
                is DemandsSideEffect.AlertMenuOpened ->
                    itemMenu = sideEffect.bottomSheet
                is DemandsSideEffect.BottomBarAlertBadgeUpdate ->
                    onMatchedPropertiesChange(sideEffect.counter)

                is DemandsSideEffect.DeleteConfirmOpened -> {
                    // The flag and the model are set together in this branch; the dialog only
                    // composes once the model is non-null.
                    isDeleteConfirmVisible.value = true
                    deleteDialogModel = sideEffect.dialogModal
                }

                is DemandsSideEffect.EditAlertTitleOpened ->
                    editTitle = sideEffect.bottomSheet
                is DemandsSideEffect.RedirectToEditDemand ->
                    viewModel.onEditDemandPressed(sideEffect.demandId, launcher)
                is DemandsSideEffect.OnDeleteFromEmail ->
                    viewModel.onDeleteDemandClicked(sideEffect.demand, launcher)
                is DemandsSideEffect.OnEditFrequencySuccess -> {
                    // The when is used as an expression over AlertFrequencyArgument, so it must
                    // cover every value; adding a new frequency stops this from compiling until a
                    // message is chosen for it.
                    val message = when (sideEffect.frequency) {
                        AlertFrequencyArgument.Immediate ->
                            context.getString(R.string.demand_frequency_updated_success_immediates)
                        AlertFrequencyArgument.Daily ->
                            context.getString(R.string.demand_frequency_updated_success_daily)
                    }

                    // The message is written before the flag, so the banner shown for this effect
                    // already has the new text.
                    frequencyUpdatedMessage = message
                    isFrequencyUpdatedVisible.value = true
                }
                // Failure carries no data, so only the visibility flag changes.
                DemandsSideEffect.OnEditFrequencyFailure ->
                    isFrequencyFailureBannerVisible.value = true
            }
        }
    }
}

/**
 * Selects what to draw for each DemandsUiState and forwards every callback unchanged to
 * DemandsScreenContent. Loading shows a spinner and LoginWall draws nothing, because DemandsScreen
 * handles that state before reaching here. Guests get active items in the main list, disabled
 * items in the carousel, no banner and the registration footer. Logged-in users get alerts, an
 * empty carousel and their banner state.
 */
@Composable
private fun DemandsScreenImpl(
    uiState: DemandsUiState,
    isTopBarInContent: Boolean,
    title: String?,
    isAlertChannelsFeatureEnabled: Boolean,
    onDemandClicked: (DemandUiModel) -> Unit,
    onBottomSheetOptionsPressed: (DemandUiModel) -> Unit,
    onPushChannelChecked: (DemandUiModel, Boolean) -> Unit,
    onEmailChannelChecked: (DemandUiModel, Boolean) -> Unit,
    onEditDemandClicked: (DemandUiModel?) -> Unit,
    onPermissionModalRequestPermissionButtonClicked: (Boolean) -> Unit,
    onDisabledDemandClicked: (DemandUiModel) -> Unit,
    onRegisterButtonClicked: () -> Unit,
    onAddDemandButtonClicked: () -> Unit,
    onBannerDismissed: () -> Unit,
    onModalInteractionClicked: () -> Unit,
) {
    // The when has a branch for each of the four states shown; no other state is handled here.
    when (uiState) {
        is DemandsUiState.Loading -> LantevexLoading()
        is DemandsUiState.LoginWall -> {}
        is DemandsUiState.GuestAlerts -> {
            // For guests the banner is always null, so none of the state-driven banners can
            // appear.
            DemandsScreenContent(
                mainItems = uiState.active,
                carouselItems = uiState.disabled,
                banner = null,
                notLoggedBannerVisible = true,
                isTopBarInContent = isTopBarInContent,
                title = title,
                isAlertChannelsFeatureEnabled = isAlertChannelsFeatureEnabled,
                isNotificationPermissionModalVisible = uiState.isNotificationPermissionModalVisible,
                onDemandClicked = onDemandClicked,
                onBottomSheetOptionsPressed = onBottomSheetOptionsPressed,
                onPushChannelChecked = onPushChannelChecked,
                onEmailChannelChecked = onEmailChannelChecked,
                onEditDemandClicked = onEditDemandClicked,
                onPermissionModalRequestPermissionButtonClicked = onPermissionModalRequestPermissionButtonClicked,
                onDisabledDemandClicked = onDisabledDemandClicked,
                onRegisterButtonClicked = onRegisterButtonClicked,
                onAddDemandButtonClicked = onAddDemandButtonClicked,
                onBannerDismissed = onBannerDismissed,
                onModalInteractionClicked = onModalInteractionClicked
            )
        }
        is DemandsUiState.LoggedAlerts -> {
            // For logged-in users carouselItems is always empty, so the separator and carousel are
            // never added.
            DemandsScreenContent(
                mainItems = uiState.alerts,
                carouselItems = emptyList(),
                banner = uiState.banner,
                notLoggedBannerVisible = false,
                isTopBarInContent = isTopBarInContent,
                title = title,
                isAlertChannelsFeatureEnabled = isAlertChannelsFeatureEnabled,
                isNotificationPermissionModalVisible = uiState.isNotificationPermissionModalVisible,
                onDemandClicked = onDemandClicked,
                onBottomSheetOptionsPressed = onBottomSheetOptionsPressed,
                onPushChannelChecked = onPushChannelChecked,
                onEmailChannelChecked = onEmailChannelChecked,
                onEditDemandClicked = onEditDemandClicked,
                onPermissionModalRequestPermissionButtonClicked = onPermissionModalRequestPermissionButtonClicked,
                onDisabledDemandClicked = onDisabledDemandClicked,
                onRegisterButtonClicked = onRegisterButtonClicked,
                onAddDemandButtonClicked = onAddDemandButtonClicked,
                onBannerDismissed = onBannerDismissed,
                onModalInteractionClicked = onModalInteractionClicked
            )
        }
    }
}

/**
 * Draws either the empty view or a lazy list made of an optional title, the main items, an
 * optional disabled carousel and an optional guest footer. A banner from the state is mirrored
 * into local flags and shown as an auto-dismiss banner, and the notification permission sheet is
 * drawn last. These children emit into the Box of DemandsScreen's success content, so the banners
 * and the sheet sit over the list.
 */
@Composable
private fun DemandsScreenContent(
    mainItems: List<MyDemandsUiModel>,
    carouselItems: List<DemandUiModel>,
    banner: DemandBannerUiState?,
    notLoggedBannerVisible: Boolean,
    isTopBarInContent: Boolean,
    title: String?,
    isAlertChannelsFeatureEnabled: Boolean,
    isNotificationPermissionModalVisible: Boolean,
    onDemandClicked: (DemandUiModel) -> Unit,
    onBottomSheetOptionsPressed: (DemandUiModel) -> Unit,
    onPushChannelChecked: (DemandUiModel, Boolean) -> Unit,
    onEmailChannelChecked: (DemandUiModel, Boolean) -> Unit,
    onEditDemandClicked: (DemandUiModel?) -> Unit,
    onPermissionModalRequestPermissionButtonClicked: (Boolean) -> Unit,
    onDisabledDemandClicked: (DemandUiModel) -> Unit,
    onRegisterButtonClicked: () -> Unit,
    onAddDemandButtonClicked: () -> Unit,
    onBannerDismissed: () -> Unit,
    onModalInteractionClicked: () -> Unit
) {
    // These four flags mirror the banner parameter, and each is reset by its own banner's
    // auto-hide callback.
    val isAlertDeletedBannerVisible = remember { mutableStateOf(false) }
    val isAlertTitleUpdatedBannerVisible = remember { mutableStateOf(false) }
    val isAlertTitleUpdateErrorBannerVisible = remember { mutableStateOf(false) }
    val isAlertChannelUpdateErrorBannerVisible = remember { mutableStateOf(false) }
    // Keyed on the incoming flag, so a local dismiss keeps the sheet hidden until the flag
    // changes. For example, it goes true, is dismissed to false, and stays false until the
    // parameter turns false and then true again.
    var isPermissionModalVisible by remember(isNotificationPermissionModalVisible) {
        mutableStateOf(isNotificationPermissionModalVisible)
    }

    // Runs whenever banner changes and sets at most one flag true, the one matching its type; a
    // null banner sets all four to false.
    LaunchedEffect(banner) {
        isAlertDeletedBannerVisible.value = banner is DemandBannerUiState.AlertDeleted
        isAlertTitleUpdatedBannerVisible.value = banner is DemandBannerUiState.AlertTitleUpdated
        isAlertTitleUpdateErrorBannerVisible.value = banner is DemandBannerUiState.AlertTitleUpdateError
        isAlertChannelUpdateErrorBannerVisible.value = banner is DemandBannerUiState.AlertChannelUpdateError
    }

    // Only mainItems is checked, so a guest with no active items but some disabled ones sees the
    // empty view without the carousel, the in-content title or the guest footer.
    if (mainItems.isEmpty()) {
        DemandsEmptyView(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = 64.dp, bottom = 24.dp)
                .padding(horizontal = 16.dp),
            onClick = onAddDemandButtonClicked
        )
    } else {
        // Items are spaced 24.dp apart, and the 16.dp bottom padding applies only after the last
        // item.
        LazyColumn(
            modifier = Modifier.background(RETheme.colors.colorBackground),
            contentPadding = PaddingValues(bottom = 16.dp),
            verticalArrangement = Arrangement.spacedBy(24.dp)
        ) {

            // The title item exists only in this mode, which matches the scaffold top bar being
            // skipped in DemandsScreen.
            if (isTopBarInContent) {
                item {
                    DemandsScreenTopBar(title)
                }
            }

            // A DemandUiModel is keyed by its id and any other item by its index string; items
            // that are not DemandUiModel still take a slot but draw nothing.
            itemsIndexed(
                items = mainItems,
                key = { index, demand ->
                    when (demand) {
                        is DemandUiModel -> demand.id
                        else -> index.toString()
                    }
                }
            ) { _, item ->
                if (item is DemandUiModel) {
                    DemandItem(
                        demandUiModel = item,
                        isAlertChannelsFeatureEnabled = isAlertChannelsFeatureEnabled,
                        onDemandClicked = onDemandClicked,
                        onBottomSheetOptionsPressed = onBottomSheetOptionsPressed,
                        onPushChannelChecked = onPushChannelChecked,
                        onEmailChannelChecked = onEmailChannelChecked,
                        onEditDemandClicked = onEditDemandClicked,
                        onNotificationPermissionRequested = onPermissionModalRequestPermissionButtonClicked,
                        modifier = Modifier.testTag(ALERT_ITEM_TEST_TAG)
                    )
                }
            }

            // The separator and the carousel are added as two separate list items, and only when
            // disabled items exist.
            if (carouselItems.isNotEmpty()) {
                item {
                    DemandsScreenSeparator()
                }
                item {
                    // The scroll state is remembered inside the item, so it lives only while this
                    // item is composed, and the snap fling behavior settles the row on an item
                    // boundary after a fling.
                    val listState = rememberLazyListState()
                    val flingBehavior = rememberSnapFlingBehavior(lazyListState = listState)

                    // The row has a minimum height of 230.dp, which keeps it at least that tall
                    // even when its cards are shorter.
                    LazyRow(
                        modifier = Modifier
                            .fillMaxWidth()
                            .heightIn(min = 230.dp),
                        state = listState,
                        flingBehavior = flingBehavior
                    ) {
                        // The header is the first element of the row, so it scrolls away with the
                        // cards.
                        item {
                            DemandsCarouselHeader()
                        }

                        // A press on a disabled card calls onDisabledDemandClicked with that
                        // demand.
                        items(carouselItems) { demand ->
                            DemandDisabledPagerItem(
                                modifier = Modifier,
                                demandUiModel = demand,
                                onDemandDisabledPagerItemPressed = onDisabledDemandClicked
                            )
                        }
                    }
                }
            }

            // This is true only for the guest state, so logged-in users never see the registration
            // footer.
            if (notLoggedBannerVisible) {
                item {
                    DemandsGuestNotLoggedComponent(
                        modifier = Modifier.padding(horizontal = 16.dp, vertical = 16.dp),
                        onClick = onRegisterButtonClicked
                    )
                }
            }
        }
    }

    // Only the banner matching the current state is composed; its flag was raised by the effect
    // above, and its auto-hide callback clears the flag and then reports the dismissal through
    // onBannerDismissed.
    banner?.let { bannerState ->
        when (bannerState) {
            // Success banner for AlertDeleted.
            DemandBannerUiState.AlertDeleted ->
                AutoDismissBannerComposeComponent(
                    bannerVisibility = isAlertDeletedBannerVisible,
                    lifecycleScope = LocalLifecycleOwner.current.lifecycleScope,
                    bannerType = BannerViewType.success,
                    content = stringResource(R.string.demands_advise_after_delete_description),
                    onAutoHideDelay = {
                        isAlertDeletedBannerVisible.value = false
                        onBannerDismissed()
                    }
                )

            // Error banner for AlertTitleUpdateError.
            DemandBannerUiState.AlertTitleUpdateError ->
                AutoDismissBannerComposeComponent(
                    bannerVisibility = isAlertTitleUpdateErrorBannerVisible,
                    lifecycleScope = LocalLifecycleOwner.current.lifecycleScope,
                    content = stringResource(R.string.demands_change_title_generic_error),
                    bannerType = BannerViewType.error,
                    onAutoHideDelay = {
                        isAlertTitleUpdateErrorBannerVisible.value = false
                        onBannerDismissed()
                    }
                )

            // Error banner for AlertChannelUpdateError.
            DemandBannerUiState.AlertChannelUpdateError ->
                AutoDismissBannerComposeComponent(
                    bannerVisibility = isAlertChannelUpdateErrorBannerVisible,
                    lifecycleScope = LocalLifecycleOwner.current.lifecycleScope,
                    content = stringResource(R.string.demands_change_channel_generic_error),
                    bannerType = BannerViewType.error,
                    onAutoHideDelay = {
                        isAlertChannelUpdateErrorBannerVisible.value = false
                        onBannerDismissed()
                    }
                )

            // Success banner for AlertTitleUpdated.
            DemandBannerUiState.AlertTitleUpdated ->
                AutoDismissBannerComposeComponent(
                    bannerVisibility = isAlertTitleUpdatedBannerVisible,
                    lifecycleScope = LocalLifecycleOwner.current.lifecycleScope,
                    content = stringResource(R.string.demands_change_title_correctly_modified),
                    bannerType = BannerViewType.success,
                    onAutoHideDelay = {
                        isAlertTitleUpdatedBannerVisible.value = false
                        onBannerDismissed()
                    }
                )
        }
    }

    // Both actions report the interaction first; activating then requests permission with true but
    // leaves isPermissionModalVisible unchanged, while dismissing only hides the sheet locally.
    NotificationPermissionsBottomSheet(
        isVisible = isPermissionModalVisible,
        title = stringResource(id = AlertsComponentsR.string.demand_notification_permission_modal_title),
        description = stringResource(id = AlertsComponentsR.string.demand_notification_permission_modal_message),
        onActivatePermissionsClick = {
            onModalInteractionClicked()
            onPermissionModalRequestPermissionButtonClicked(true)
        },
        onDismissRequest = {
            onModalInteractionClicked()
            isPermissionModalVisible = false
        }
    )
}

/**
 * A safe cast turns any state other than Success into null, so Loading and error states return
 * false; the generic cast cannot be checked at runtime, hence the suppression.
 */
@Suppress("UNCHECKED_CAST")
private fun BaseViewModel.UiState<*, DemandsUiState>.isLoginWall(): Boolean =
    (this as? BaseViewModel.UiState.Success<DemandsUiState>)?.data is DemandsUiState.LoginWall

/**
 * Unlike isLoginWall, this uses two hard casts and throws for any state that is not a Success
 * holding LoginWall, so it must only be called after isLoginWall returned true.
 */
@Suppress("UNCHECKED_CAST")
private fun BaseViewModel.UiState<*, DemandsUiState>.asLoginWall(): DemandsUiState.LoginWall =
    (this as BaseViewModel.UiState.Success<DemandsUiState>).data as DemandsUiState.LoginWall
