/*
 * Shows the user's saved alerts (demands) and acts as the view that DemandsPresenter drives.
 * onViewCreated binds the layout, sets up the Compose content, binds the presenter and builds
 * DemandsArguments from the host activity's intent for presenter.onViewCreated. The presenter then
 * calls back through the DemandsView methods. Those switch between the loading, list, empty, error
 * and login-wall containers and write Compose mutable state that the composables read. alertsItems
 * is both the rendered list and what every position-based DemandListener callback indexes into, so
 * item positions must match it. The menu, title-edit and spotlight sheets share the host
 * DemandsActivity's bottomMenuComposeView, so each setContent there replaces the previous sheet.
 */
package com.fenlelia.lantevex.alerts.presentation.demands

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.platform.ComposeView
import androidx.core.app.ActivityCompat
import androidx.core.app.ShareCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.fenlelia.lantevex.account.presentation.model.BenefitsType
import com.fenlelia.lantevex.alerts.domain.frequency.model.AlertFrequency
import com.fenlelia.lantevex.alerts.domain.matches.model.DemandsPushDomainModel
import com.fenlelia.lantevex.alerts.presentation.R
import com.fenlelia.lantevex.alerts.presentation.databinding.FragmentDemandsBinding
import com.fenlelia.lantevex.alerts.presentation.demands.adapter.DemandListener
import com.fenlelia.lantevex.alerts.presentation.demands.adapter.MatchedPropertiesListener
import com.fenlelia.lantevex.alerts.presentation.demands.model.DemandUiModel
import com.fenlelia.lantevex.alerts.presentation.demands.model.DemandsArguments
import com.fenlelia.lantevex.alerts.presentation.demands.model.ModifyDemandUiModel
import com.fenlelia.lantevex.alerts.presentation.demands.model.MyDemandsUiModel
import com.fenlelia.lantevex.alerts.presentation.demands.model.NotificationPermissionBannerUiModel
import com.fenlelia.lantevex.alerts.presentation.demands.presenter.DemandsPresenter
import com.fenlelia.lantevex.ui.components.collapse
import com.fenlelia.realestate.theme.RETheme
import com.google.android.material.snackbar.Snackbar
import com.zalsafen.lantevex.abtestingbase.feature.ShareAlertsFeature
import com.zalsafen.lantevex.account.benefits.view.ui.BenefitsFragment
import com.zalsafen.lantevex.base.BaseActivity
import com.zalsafen.lantevex.base.enums.BroadcastMessages
import com.zalsafen.lantevex.base.rxBus.BroadcastEventBus
import com.zalsafen.lantevex.base.ui.compose.view.model.CustomDialogModalUiModel
import com.zalsafen.lantevex.base.utils.extensions.longToast
import com.zalsafen.lantevex.base.utils.extensions.nullIfEmpty
import com.zalsafen.lantevex.base.utils.extensions.toast
import com.zalsafen.lantevex.base.utils.view.ViewAnimationExtensions
import com.zalsafen.lantevex.navigation.demands.DemandsNavigatorResult
import com.zalsafen.lantevex.tracking.model.CampaignParameter
import com.zalsafen.lantevex.user.domain.model.UserLogged
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import org.koin.java.KoinJavaComponent
import kotlin.time.Duration.Companion.milliseconds

/**
 * Host requirements: the context must implement MatchedPropertiesListener (checked in onAttach),
 * and several methods cast the activity to DemandsActivity or BaseActivity, so another host throws
 * ClassCastException.
 */
class DemandsFragment : Fragment(R.layout.fragment_demands), DemandsView, DemandListener {
    /**
     * Koin's inject is lazy, so the presenter is created on first access (onViewCreated at the
     * latest), and context is read then. The lambda lets navigator results reach
     * onActivityResultCallback.
     */
    internal val presenter: DemandsPresenter by inject {
        parametersOf(this, context, { result: DemandsNavigatorResult -> onActivityResultCallback(result) })
    }
    private val broadcastEventBus: BroadcastEventBus by inject()
    /**
     * Set in onViewCreated and cleared in onDestroyView. Methods reach it with ?. so calls that
     * arrive after the view is gone do nothing.
     */
    private var binding: FragmentDemandsBinding? = null
    /**
     * Receives the badge counter in setBottomBarAlertsBadge; assigned from the host context in
     * onAttach.
     */
    private var onMatchedPropertiesChanged: MatchedPropertiesListener? = null
    /**
     * Shared with the banner composables; set to true while the title-changed and title-error
     * banners are composed.
     */
    internal val bannerVisibility = mutableStateOf(false)
    /**
     * Created once per fragment instance and reused each time renderLoginWall replaces authContent
     * with it.
     */
    private val benefitsFragment = BenefitsFragment.newInstance(BenefitsType.ALERTS)
    private val sharedPreferences: SharedPreferences by KoinJavaComponent.inject(SharedPreferences::class.java)
    internal val shareAlertsFeature: ShareAlertsFeature by KoinJavaComponent.inject(ShareAlertsFeature::class.java)
    /**
     * In-memory guard so the spotlight is requested at most once per fragment instance, on top of
     * the preference flag.
     */
    private var isFeatureSpotlightShowedOneTime = false
    /**
     * Captured from composition by addDemandCardMenu and addEditAlertTitle; stays null until one
     * of those sheets is composed, in which case closeMenu does nothing.
     */
    private var sheetState: SheetState? = null
    internal var isBottomSheetVisible by mutableStateOf(false)
        private set

    /**
     * Registered in the initializer because the Activity Result API needs registration before the
     * fragment is started. The same launcher is handed to the presenter for edit and delete flows.
     */
    internal val registerForResult: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
            // Result codes returned by the demand edition screen
            when (activityResult.resultCode) {
                Activity.RESULT_OK -> {
                    val data = activityResult.data
                    // Only a result carrying the savedSearchId extra triggers the update path; a
                    // null string becomes "".
                    if (data != null && data.hasExtra("savedSearchId")) {
                        onDemandUpdated(data.getStringExtra("savedSearchId").orEmpty())
                    }
                }
                // Any result code not listed here, such as a cancel, is ignored.
                2 -> onDemandNotUpdated()
                3 -> onDemandNotUpdatedLocationLevel()
            }
        }

    /**
     * These state holders are read by the composables and have private setters, so only this
     * fragment changes them.
     */
    internal var titleText by mutableStateOf("")
        private set
    internal var alertsSubtitleText by mutableStateOf("")
        private set
    internal var alertsItems: List<MyDemandsUiModel> by mutableStateOf(listOf())
        private set
    internal var disabledAlertsItems: List<DemandUiModel> by mutableStateOf(listOf())
        private set
    internal var isDisabledAlertsVisible by mutableStateOf(false)
        private set
    internal var isDemandsGuestNotLoggedVisible by mutableStateOf(false)
        private set

    companion object {
        private const val ONE_COLUMN = 1
        private const val DEFAULT_VALUE_FROM_NOTIFICATION_EXTRA = 0
        /**
         * Compared with the position passed to onIconPositioned; the spotlight is tied to position
         * 1, not position 0.
         */
        private const val FIRST_POSITION = 1
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // Rethrows with a message naming the context, so a host that doesn't implement the
            // listener fails as soon as it attaches.
            onMatchedPropertiesChanged = context as MatchedPropertiesListener
        } catch (e: ClassCastException) {
            throw ClassCastException(context.toString() + " must implement MatchedPropertiesListener ")
        }
    }

    /**
     * Order matters: binding must exist before setupUi sets content, and the view is bound to the
     * presenter before events or arguments can reach it. Without an activity the presenter never
     * gets onViewCreated.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentDemandsBinding.bind(view)
        setupUi()
        presenter.bindView(this)
        subscribeBroadcastEvent()
        val activity = activity ?: return
        presenter.onViewCreated(buildArguments(activity))
    }

    /**
     * Branches are checked in order: a positive NotificationType, then the source extra, then a
     * non-blank uri, then intent data, else Default. Example: NotificationType 3 with no "push"
     * parcelable gives Default even when a uri is present.
     */
    private fun buildArguments(activity: Activity): DemandsArguments {
        val intent = requireNotNull(activity.intent)
        val fromNotification = fromNotification(intent)
        val fromBrazeNotification = intent.extras?.getString("source") == "Appboy"
        val uri = getExtraUri(intent).orEmpty()
        val deeplinkId = intent.extras?.getString("DeepLinkId")
        // Evaluated for every intent. On the non-notification path it asks the presenter to build
        // a model from the savedSearches and STC extras.
        val pushModel = getDemandsPushModel(fromNotification)
        val referrerUri = ActivityCompat.getReferrer(activity)?.toString()
        val activityDataUri = intent.data

        return when {
            fromNotification -> {
                if (pushModel != null) {
                    DemandsArguments.FromNotification(
                        uri = uri,
                        push = pushModel,
                        referrerUri = referrerUri,
                        stc = pushModel.stc
                    )
                } else {
                    DemandsArguments.Default
                }
            }

            // The push model, if any, comes from the presenter's parsing, not from a parcelable.
            fromBrazeNotification -> buildArgumentsFromBrazeNotification(uri, pushModel, referrerUri)

            uri.isNotBlank() -> DemandsArguments.FromDeeplink(
                uri = uri,
                referrerUri = referrerUri,
                deeplinkId = deeplinkId
            )

            activityDataUri != null -> DemandsArguments.FromEmail(uri = activityDataUri)
            else -> DemandsArguments.Default
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first, so the presenter can refresh on each return to
        // the screen.
        presenter.onViewShown()
    }

    override fun onDestroyView() {
        // Cleared before super so no view callback during teardown reaches a stale binding.
        binding = null
        super.onDestroyView()
    }

    override fun logout() {
        (activity as BaseActivity).logout()
    }

    private fun subscribeBroadcastEvent() {
        // Collected in the view lifecycle scope, so the subscription ends with the view and a
        // fresh one starts on the next onViewCreated.
        viewLifecycleOwner.lifecycleScope.launch {
            broadcastEventBus.event.collect {
                eventReceived(it)
            }
        }
    }

    internal fun eventReceived(event: Any) {
        // Only UserLogged and the USER_DISCONNECT message are acted on; every other event is
        // dropped.
        when (event) {
            is UserLogged -> presenter.onUserLoggedIn()
            is BroadcastMessages -> if (event == BroadcastMessages.USER_DISCONNECT) presenter.onUserLoggedOut()
        }
    }

    private fun fromNotification(intent: Intent): Boolean {
        // A missing extras bundle or key yields 0, and only values above 0 mark the intent as
        // coming from a notification.
        val notificationType = intent.extras?.getInt("NotificationType", 0) ?: 0
        return notificationType > 0
    }

    private fun getExtraUri(intent: Intent): String? {
        // nullIfEmpty turns an empty "uri" extra into null, so the fallback applies. Example: uri
        // "" with intent data d returns d's string.
        val extra = intent.extras?.getString("uri")?.nullIfEmpty()
        return if (extra != null) extra else intent.data?.toString()
    }

    private fun setupList(): ComposeView? {
        return binding?.demandsList?.apply {
            // Content is set once. Updates come from the fragment's state fields, which the
            // composable reads through the fragment reference.
            setContent { RETheme { DemandsListContent(fragment = this@DemandsFragment) } }
        }
    }

    private fun onDemandNotUpdated() {
        binding?.demandsBannerFeedback?.apply {
            // A fresh visibility state starting at true on every call, so the banner shows again
            // even after an earlier one was dismissed. The same holds for the other feedback
            // banners.
            val isVisible = mutableStateOf(true)
            setContent {
                DemandNotUpdatedContent(
                    isVisible = isVisible,
                    composeView = this@apply,
                    fragment = this@DemandsFragment
                )
            }
            visibility = View.VISIBLE
        }
    }

    private fun onDemandNotUpdatedLocationLevel() {
        binding?.demandsBannerFeedback?.apply {
            val isVisible = mutableStateOf(true)
            setContent {
                DemandNotUpdatedLocationLevelContent(
                    isVisible = isVisible,
                    composeView = this@apply,
                    fragment = this@DemandsFragment
                )
            }
            visibility = View.VISIBLE
        }
    }

    private fun renderLoginWall() {
        val view = binding ?: return
        // commitAllowingStateLoss lets the transaction go through even after state was saved,
        // instead of throwing.
        childFragmentManager.beginTransaction()
            .replace(R.id.authContent, benefitsFragment)
            .commitAllowingStateLoss()
        view.authContent.visibility = View.VISIBLE
        view.listDemandDataError.visibility = View.GONE
        view.demandsList.visibility = View.GONE
        view.demandsLayoutNodata.visibility = View.GONE
        // Resets the Compose-driven sections too, so nothing from the list state is left under the
        // login wall.
        isDisabledAlertsVisible = false
        isDemandsGuestNotLoggedVisible = false
    }

    private fun renderNoResultsView() {
        // Rebuilds the no-results content each call; does nothing once the binding is gone.
        binding?.demandsLayoutNodata?.apply {
            setContent {
                RETheme { NoResultsContent(this@DemandsFragment) }
            }
            visibility = View.VISIBLE
        }
    }

    private fun showViewAsError() {
        // Exits early once the view is destroyed, so the Compose flags are left as they are.
        if (binding == null) return
        binding?.listDemandDataError?.visibility = View.VISIBLE
        binding?.demandsLayoutNodata?.visibility = View.GONE
        binding?.authContent?.visibility = View.GONE
        binding?.demandsList?.visibility = View.GONE
        isDisabledAlertsVisible = false
        isDemandsGuestNotLoggedVisible = false
    }

    /**
     * The loader is not touched here; the presenter hides it separately through hideLoading.
     */
    private fun showViewAsList() {
        binding?.let {
            it.listDemandDataError.visibility = View.GONE
            it.demandsList.visibility = View.VISIBLE
            ViewAnimationExtensions.enterListAnimation(it.demandsList)
            it.demandsLayoutNodata.visibility = View.GONE
            it.authContent.visibility = View.GONE
        }
    }

    override fun onFrequencyUpdatedFeedback(frequency: AlertFrequency) {
        binding?.demandsBannerFeedback?.apply {
            val isVisible = mutableStateOf(true)
            setContent {
                FrequencyUpdatedContent(
                    isVisible = isVisible,
                    composeView = this@apply,
                    fragment = this@DemandsFragment,
                    frequency = frequency
                )
            }
            visibility = View.VISIBLE
        }
    }

    override fun showLoading() {
        // Hiding the list here means only showViewAsList brings it back; hideLoading alone does
        // not.
        binding?.demandsList?.visibility = View.GONE
        binding?.loader?.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        binding?.loader?.visibility = View.GONE
    }

    override fun renderEmptyData() {
        // Runs first and does nothing by itself without a binding. The title is reset to the
        // default text, and the title view is hidden.
        renderNoResultsView()
        val view = binding ?: return
        titleText = getString(R.string.demands_no_data_title)
        view.title.visibility = View.GONE
        view.listDemandDataError.visibility = View.GONE
        view.demandsList.visibility = View.GONE
        view.authContent.visibility = View.GONE
        isDisabledAlertsVisible = false
    }

    private fun setupUi() {
        setupList()
        // Starts with the default title; updateMyAlertsTitle replaces it once data arrives.
        titleText = getString(R.string.demands_no_data_title)

        binding?.let {
            it.title.setContent {
                RETheme { TitleContent(this) }
            }
            it.loader.apply {
                setContent {
                    LoaderContent()
                }
            }
        }
    }

    override fun showLoginWall() {
        renderLoginWall()
    }

    override fun removeItemDemandFromList(
        demandId: String,
        modifyDemandViewModel: ModifyDemandUiModel?
    ) {
        // Drops the demand whose id matches, replaces every modify-advice item with the given
        // model (or removes it when that is null), and keeps permission banners. Example: [Modify,
        // a, b] removing "a" with null gives [b].
        alertsItems = alertsItems.mapNotNull {
            when (it) {
                is DemandUiModel -> if (it.id == demandId) null else it
                is ModifyDemandUiModel -> modifyDemandViewModel
                is NotificationPermissionBannerUiModel -> it
            }
        }
        updateMyAlertsTitle()
    }

    override fun showGenericError() {
        // Error content is set before the containers are switched, so the error view never shows
        // stale content.
        binding?.listDemandDataError?.setContent {
            ErrorContent()
        }
        showViewAsError()
    }

    override fun showInternetError() {
        binding?.listDemandDataError?.setContent {
            InternetErrorContent()
        }
        showViewAsError()
    }

    override fun renderData(
        myDemandsUiModel: List<MyDemandsUiModel>,
        myDisabledDemandsUiModel: List<MyDemandsUiModel>
    ) {
        showViewAsList()
        alertsItems = myDemandsUiModel
        // Only DemandUiModel entries are kept for the disabled section, but its visibility below
        // uses the unfiltered list.
        disabledAlertsItems = myDisabledDemandsUiModel.filterIsInstance<DemandUiModel>()
        val context = context
        val totalDemands = myDemandsUiModel.totalDemands()
        // Uses the plural resource for the demand count and formats the count in. Example: 3
        // demands gives the "other" form filled with 3; a detached fragment gives "".
        alertsSubtitleText = context?.resources
            ?.getQuantityString(com.zalsafen.fotocasaui.R.plurals.TitleAlertsListRestyled, totalDemands)
            ?.format(totalDemands)
            .orEmpty()
        isDisabledAlertsVisible = myDisabledDemandsUiModel.isNotEmpty()
        updateMyAlertsTitle()
    }

    override fun redirectToEditDemand(demandId: String) {
        // Reuses the shared launcher so the edit screen's result returns to the registerForResult
        // handler.
        presenter.onEditDemandPressed(demandId, registerForResult)
    }

    override fun setBottomBarAlertsBadge(counter: Int) {
        // Forwarded to the host so it can update the alerts badge in the bottom bar.
        onMatchedPropertiesChanged?.onMatchedPropertiesChange(counter)
    }

    override fun showDisableGuestDemandsMessageOk() {
        requireContext().toast(R.string.guest_user_demands_message_demand_deleted)
    }

    /**
     * Exposes the Compose state to the presenter through the DemandsView interface.
     */
    override var demandsGuestNoLoggedIsVisible: Boolean
        get() = isDemandsGuestNotLoggedVisible
        set(value) {
            isDemandsGuestNotLoggedVisible = value
        }

    override fun showDeletedDemandMessage() {
        // Nothing is shown once the view is destroyed.
        val bottomBarCoordinator = binding?.bottomBarCoordinator ?: return
        val snackbar = Snackbar.make(bottomBarCoordinator, R.string.demands_advise_after_delete, Snackbar.LENGTH_LONG)

        val textView =
            snackbar.view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
        // Lets a long delete message wrap to up to three lines.
        textView.maxLines = 3

        snackbar.show()
    }

    /**
     * Precondition for every position-based callback: the position must index a DemandUiModel in
     * alertsItems, or the cast or lookup throws.
     */
    override fun onDemandClicked(position: Int) {
        presenter.onActiveDemandClicked(alertsItems[position] as DemandUiModel)
    }

    override fun onDeleteDemandClicked(position: Int) {
        val demand = alertsItems[position] as DemandUiModel
        // The total is counted before removal, so it includes the demand being deleted.
        presenter.onDeleteDemandClicked(
            demand.id,
            alertsItems.totalDemands(),
            demand.domainModel.frequency,
            registerForResult
        )
    }

    override fun showConfirmDeleteDemandModal(customDialogModalUiModel: CustomDialogModalUiModel) {
        // A new dialog state each call, so a dismissed dialog opens again on the next request.
        val isAlertDialogVisible = mutableStateOf(true)
        binding?.dialogComposeView?.apply {
            setContent {
                ConfirmDeleteDemandContent(
                    customDialogModalUiModel,
                    isAlertDialogVisible
                )
            }
        }
    }

    override fun onConfigureFrequencyClicked(position: Int) {
        val demand = alertsItems[position] as DemandUiModel
        presenter.onConfigureFrequencyPressed(demand.id, demand.domainModel.frequency)
    }

    override fun onEditDemandClicked(position: Int) {
        val demand = alertsItems[position] as DemandUiModel
        presenter.onEditDemandPressed(demand.id, registerForResult)
    }

    /**
     * Edits the first demand in list order; if there is none, nothing happens.
     */
    override fun onModifyDemandAdviceButtonClicked() {
        alertsItems
            .filterIsInstance<DemandUiModel>()
            .firstOrNull()?.let {
                presenter.onEditDemandPressed(it.id, registerForResult)
            }
    }

    private fun addDemandCardMenu(demand: DemandUiModel? = null, isUserLogged: Boolean) {
        (activity as DemandsActivity).binding.bottomMenuComposeView.setContent {
            val scope = rememberCoroutineScope()
            // Reassigned on every recomposition so closeMenu always works on the sheet currently
            // shown.
            sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
            sheetState?.let { state ->
                demand?.let {
                    RETheme {
                        DemandCardMenuContent(
                            fragment = this@DemandsFragment,
                            isUserLogged = isUserLogged,
                            modalBottomSheetState = state,
                            scope = scope,
                            demand = demand
                        )
                    }
                }
            }
        }
    }

    private fun addEditAlertTitle(demand: DemandUiModel? = null) {
        (activity as DemandsActivity).binding.bottomMenuComposeView.setContent {
            val scope = rememberCoroutineScope()
            sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
            sheetState?.let { state ->
                demand?.let {
                    RETheme {
                        EditAlertTitleContent(
                            fragment = this@DemandsFragment,
                            demand = demand,
                            modalBottomSheetState = state,
                            scope = scope
                        )
                    }
                }
            }
        }
    }

    suspend fun closeMenu() {
        // The callback clears isBottomSheetVisible once the collapse finishes; without a composed
        // sheet this returns at once.
        sheetState?.let { collapse(it) { isBottomSheetVisible = false } }
    }

    override fun onShowMenuClicked(position: Int) {
        presenter.onOpenMenuClicked(alertsItems[position] as DemandUiModel)
    }

    override fun onIconPositioned(position: Int, layoutCoordinates: LayoutCoordinates) {
        if (shouldDisplayFeatureSpotlight(position)) {
            // Set before showing so repeated layout callbacks for the same icon don't schedule it
            // again.
            isFeatureSpotlightShowedOneTime = true
            showFeatureSpotlight(layoutCoordinates = layoutCoordinates)
        }
    }

    override fun onPushChannelChanged(position: Int, active: Boolean) {
        val demand = alertsItems[position] as DemandUiModel
        presenter.onPushChannelChanged(demand.id, active, demand.domainModel.channels)
    }

    override fun onEmailChannelChanged(position: Int, active: Boolean) {
        val demand = alertsItems[position] as DemandUiModel
        presenter.onEmailChannelChanged(demand.id, active, demand.domainModel.channels)
    }

    /**
     * All three must hold: the preference flag is unset or false, the icon is at FIRST_POSITION,
     * and it hasn't been shown in this instance. The flag is not written here.
     */
    private fun shouldDisplayFeatureSpotlight(position: Int) =
        sharedPreferences.getBoolean(
            "FEATURE_SPOTLIGHT_CACHE_KEY",
            false
        ).not()
                && position == FIRST_POSITION
                && isFeatureSpotlightShowedOneTime.not()

    private fun showFeatureSpotlight(layoutCoordinates: LayoutCoordinates) {
        // Runs in the fragment's scope, not the view's, and waits 500 ms before taking over the
        // shared bottom compose view, replacing any open sheet there.
        lifecycleScope.launch {
            delay(500.milliseconds)
            (activity as DemandsActivity).binding.bottomMenuComposeView.setContent {
                FeatureSpotlightContent(
                    layoutCoordinates = layoutCoordinates,
                    fragment = this@DemandsFragment
                )
            }
        }
    }

    override fun showMenu(demand: DemandUiModel, isUserLogged: Boolean) {
        // The content is set first so the sheet state exists when the visibility flag flips.
        addDemandCardMenu(demand, isUserLogged)
        isBottomSheetVisible = true
    }

    override fun showEditAlertTitle(demand: DemandUiModel) {
        addEditAlertTitle(demand)
        isBottomSheetVisible = true
    }

    override fun onDemandTitleChanged() {
        (activity as DemandsActivity).binding.autoDismissBanner.setContent {
            val scope = rememberCoroutineScope()
            // LaunchedEffect(Unit) starts the title observation once, when this content enters
            // composition.
            LaunchedEffect(Unit) {
                observeTitleChanged(scope, this@DemandsFragment)
            }
            RETheme {
                DemandTitleChangedContent(this@DemandsFragment)
            }
            // Assigned during composition, so it is set again on each recomposition of this
            // content.
            bannerVisibility.value = true
        }
    }

    override fun onDemandTitleChangeError() {
        (activity as DemandsActivity).binding.autoDismissBanner.setContent {
            RETheme {
                DemandTitleChangeErrorContent(this@DemandsFragment)
            }
            bannerVisibility.value = true
        }
    }

    override fun shareAlertUrl(title: String, url: String) {
        // Builds HTML: description, title, comma, ending, two line breaks, then a link whose text
        // is the url. Example: title T and url u give "<description> T, <ending><br/><br/><a
        // href="u">u</a>".
        val urlString = buildString {
            append(resources.getString(R.string.demand_share_alert_description))
            append(" ")
            append(title)
            append(", ")
            append(resources.getString(R.string.demand_share_alert_description_ending))
            append("<br/><br/>")
            append("<a href=\"$url\">$url</a>")
        }

        // Sent as text/html through the system chooser, with subject and chooser title from the
        // properties resources.
        ShareCompat.IntentBuilder(requireContext())
            .setType("text/html")
            .setHtmlText(urlString)
            .setSubject(resources.getString(com.zalsafen.lantevex.properties.R.string.alert_created_share_alert_description))
            .setChooserTitle(resources.getString(com.zalsafen.lantevex.properties.R.string.alert_created_share_alert_button))
            .startChooser()
    }

    private fun onDemandUpdated(demandId: String) {
        // Counters are reset for the edited id, which may be "" when the extra was null.
        presenter.resetMatchedCounters(demandId)
        (activity)?.longToast(R.string.demand_edition_success)
    }

    internal fun onActivityResultCallback(result: DemandsNavigatorResult) {
        // Only FrequencyUpdated is handled; since this is a statement, other results are ignored.
        when (result) {
            is DemandsNavigatorResult.FrequencyUpdated -> {
                presenter.onFrequencyUpdated(result.frequency)
            }
        }
    }

    override fun onOpenNotificationPermissionSettings() {
        presenter.onOpenAppSettings()
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Login request finished successfully
        if (requestCode == 10 && resultCode == 1800) {
            presenter.onUserLoggedIn()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun getDemandsPushModel(fromNotification: Boolean): DemandsPushDomainModel? {
        return if (fromNotification) {
            // Notification path: reads the parcelable "push" extra from the activity intent; null
            // when it is absent or there is no activity.
            activity?.intent?.getParcelableExtra("push")
        } else {
            val demands = activity?.intent?.getStringExtra("savedSearches")
            val stc = activity?.intent?.getStringExtra(CampaignParameter.STC.key)
            // Otherwise the presenter builds the model from the savedSearches and STC strings,
            // either of which may be null.
            presenter.getDemandsPushModelFromBraze(demands, stc)
        }
    }

    private fun buildArgumentsFromBrazeNotification(
        uri: String,
        push: DemandsPushDomainModel?,
        referrerUri: String?
    ): DemandsArguments {
        // A push model wins over the uri. A deeplink built here has no deeplinkId, unlike the one
        // in buildArguments.
        return when {
            push != null -> DemandsArguments.FromBrazeNotification(
                uri = uri,
                push = push,
                referrerUri = referrerUri
            )

            uri.isNotBlank() -> DemandsArguments.FromDeeplink(
                uri = uri,
                referrerUri = referrerUri
            )

            else -> DemandsArguments.Default
        }
    }

    internal fun List<MyDemandsUiModel>.totalDemands(): Int {
        // Counts only demand entries, so modify-advice items and permission banners never inflate
        // totals or titles.
        return this.filterIsInstance<DemandUiModel>().count()
    }

    private fun updateMyAlertsTitle() {
        // The count is appended only when there is at least one demand and the presenter reports
        // the permission banner as visible. Example: 2 demands with the banner visible gives
        // "<title> (2)".
        titleText = if (alertsItems.totalDemands() > 0 && presenter.isNotificationPermissionBannerVisible()) {
            getString(R.string.demands_no_data_title) + " (${alertsItems.totalDemands()})"
        } else {
            getString(R.string.demands_no_data_title)
        }
    }
}
