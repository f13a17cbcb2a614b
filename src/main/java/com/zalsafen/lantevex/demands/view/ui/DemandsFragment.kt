/*
 * Shows the user's saved alerts ("demands") and hands every decision to DemandsPresenter, serving
 * both as its DemandsView and as the adapter's DemandListener. When the view is created, the
 * fragment binds the layout, sets up the RecyclerView, binds itself to the presenter, collects
 * login and logout events from the broadcast bus, and turns the launching intent into
 * DemandsArguments for presenter.onViewCreated. The presenter then calls back to switch between
 * panels that exclude each other: the list, the error view, the empty view, the not-logged view
 * and the login wall. Edit, delete and frequency flows run through registerForResult, whose result
 * codes become banners or toasts. Per-card actions appear in a Compose bottom sheet on the host
 * DemandsActivity, and the host must also implement MatchedPropertiesListener to receive badge
 * counts.
 */
package com.zalsafen.lantevex.demands.view.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenlelia.android.extensions.fragment.bindView
import com.fenlelia.lantevex.account.presentation.model.BenefitsType
import com.fenlelia.lantevex.theme.LantevexTheme
import com.fenlelia.realestate.core.utils.GsonWrapper
import com.google.android.material.snackbar.Snackbar
import com.zalsafen.lantevex.abtestingbase.feature.ShareAlertsFeature
import com.zalsafen.lantevex.account.benefits.view.ui.BenefitsFragment
import com.zalsafen.lantevex.base.BaseActivity
import com.zalsafen.lantevex.base.enums.BroadcastMessages
import com.zalsafen.lantevex.base.rxBus.BroadcastEventBus
import com.zalsafen.lantevex.base.ui.compose.view.CustomDialogModalComposeComponent
import com.zalsafen.lantevex.base.ui.compose.view.model.CustomDialogModalUiModel
import com.zalsafen.lantevex.base.ui.recycler.MarginItemDecorator
import com.zalsafen.lantevex.base.utils.extensions.getNumberOfColumns
import com.zalsafen.lantevex.base.utils.extensions.longToast
import com.zalsafen.lantevex.base.utils.extensions.nullIfEmpty
import com.zalsafen.lantevex.base.utils.extensions.toPx
import com.zalsafen.lantevex.base.utils.extensions.toast
import com.zalsafen.lantevex.base.utils.view.enterListAnimation
import com.zalsafen.lantevex.baseui.R
import com.zalsafen.lantevex.demands.frequency.data.datasource.api.model.AlertFrequency
import com.zalsafen.lantevex.demands.view.DemandsView
import com.zalsafen.lantevex.demands.view.adapter.DemandListener
import com.zalsafen.lantevex.demands.view.adapter.DemandsAdapter
import com.zalsafen.lantevex.demands.view.adapter.ListDemandsManagement
import com.zalsafen.lantevex.demands.view.adapter.MatchedPropertiesListener
import com.zalsafen.lantevex.demands.view.model.DemandUiModel
import com.zalsafen.lantevex.demands.view.model.ModifyDemandUiModel
import com.zalsafen.lantevex.demands.view.model.MyDemandsUiModel
import com.zalsafen.lantevex.demands.view.presenter.DemandsPresenter
import com.zalsafen.lantevex.matches.data.model.DemandsPush
import com.zalsafen.lantevex.navigation.demands.DemandsNavigatorResult
import com.zalsafen.lantevex.savedsearchui.databinding.FragmentDemandsBinding
import com.zalsafen.lantevex.ui.adapter.HeaderDecoration
import com.zalsafen.lantevex.user.domain.model.UserLogged
import com.zalsafen.lantevex.viewcomponents.banner.BannerViewComponent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.parametersOf
import org.koin.java.KoinJavaComponent
import kotlin.time.Duration.Companion.milliseconds

class DemandsFragment : Fragment(com.zalsafen.lantevex.savedsearchui.R.layout.fragment_demands), DemandsView,
    DemandListener {

    /**
     * Bound with bindView rather than through the view binding; only showLoading and hideLoading
     * touch it.
     */
    private val progressBar: View by bindView(R.id.progress_bar)

    /**
     * Resolved lazily from the Koin scope with this fragment, its context and
     * onActivityResultCallback as parameters, so the presenter can push navigator results back
     * here; the context is captured at first access, which in the shown flow is onViewCreated.
     */
    internal val presenter by lazy {
        getKoinScope().get<DemandsPresenter> { parametersOf(this, context, ::onActivityResultCallback) }
    }
    /**
     * Set in onViewCreated and null before that, so view helpers use safe calls and do nothing
     * until the view exists.
     */
    private var binding: FragmentDemandsBinding? = null
    private val broadcastEventBus by lazy {
        getKoinScope().get<BroadcastEventBus>()
    }
    /**
     * Created once with the ALERTS benefits type and placed again each time the login wall
     * renders.
     */
    private val benefitsFragment = BenefitsFragment.newInstance(BenefitsType.ALERTS)
    /**
     * Written from inside the composition in addDemandCardMenu and read by closeMenu, so closeMenu
     * does nothing until a card menu has been composed at least once.
     */
    private var compositionScope: CoroutineScope? = null
    private var bottomSheetDialogState: ModalBottomSheetState? = null
    private val sharedPreferences: SharedPreferences by KoinJavaComponent.inject(SharedPreferences::class.java)
    private val shareAlertsFeature: ShareAlertsFeature by KoinJavaComponent.inject(ShareAlertsFeature::class.java)

    /**
     * Receives this fragment as its listener, so card clicks, menu taps and icon positions come
     * back to the DemandListener overrides below.
     */
    internal val demandsAdapter: DemandsAdapter by lazy {
        DemandsAdapter(this)
    }
    /**
     * Dereferences binding with !!, so its first access must come after onViewCreated; setAdapter
     * and listManagement are the callers.
     */
    private val headerDecoration by lazy {
        HeaderDecoration(
            binding?.demandsList!!,
            com.zalsafen.fotocasaui.R.layout.view_header_title_restyled,
            com.zalsafen.fotocasaui.R.plurals.TitleAlertsListRestyled
        )
    }
    /**
     * Owns list updates (bind and remove) together with the adapter and the header, and needs
     * binding for the same reason as headerDecoration.
     */
    private val listManagement by lazy {
        ListDemandsManagement(binding?.demandsList!!, demandsAdapter, headerDecoration)
    }

    // Result of the demand edition form
    internal val registerForResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            when (result.resultCode) {
                // A RESULT_OK is acted on only when the returned intent carries "savedSearchId";
                // without that extra nothing happens, and a null value is passed on as an empty
                // id.
                Activity.RESULT_OK ->
                    result.data
                        ?.takeIf {
                            it.hasExtra(
                                "savedSearchId"
                            )
                        }
                        ?.let {
                            onDemandUpdated(
                                it.getStringExtra("savedSearchId") ?: ""
                            )
                        }

                // FORM_ALERTS_OK (2) and FORM_ALERTS_KO_LEVEL (3) are custom codes distinct from
                // RESULT_OK (-1) and RESULT_CANCELED (0); any code not listed, cancel included, is
                // ignored.
                FORM_ALERTS_OK ->
                    onDemandNotUpdated()

                FORM_ALERTS_KO_LEVEL ->
                    onDemandNotUpdatedLocationLevel()
            }
        }
    /**
     * Limits the spotlight banner to one showing per fragment instance, on top of the persisted
     * "closed" flag read in shouldDisplaySpotlightBanner.
     */
    private var isBannerShownOneTime = false

    private var onMatchedPropertiesChanged: MatchedPropertiesListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails at attach time with a clearer message when the host cannot receive badge counts,
        // instead of failing later in setBottomBarAlertsBadge.
        try {
            onMatchedPropertiesChanged = context as MatchedPropertiesListener
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement MatchedPropertiesListener ")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding must exist before setupRecyclerView reads it, and the presenter is bound before
        // events are subscribed and onViewCreated runs, so any immediate callback can render.
        binding = FragmentDemandsBinding.bind(view)
        setupRecyclerView()
        presenter.bindView(this)
        subscribeBroadcastEvent()
        // Arguments are built only while attached to an activity, because they come from that
        // activity's intent and referrer.
        activity?.let {
            val demandsArguments = buildArguments(it)
            presenter.onViewCreated(demandsArguments)
        }
    }

    /**
     * Checks in this order: a system notification, then the "Appboy" source extra, then a
     * non-blank uri as a deep link, then intent data as an email link, and otherwise Default; the
     * first match wins.
     */
    private fun buildArguments(activity: Activity): DemandsArguments {
        val intent = activity.intent
        val fromNotification = fromNotification(intent)
        val fromBrazeNotification = intent.extras?.getString("source") == "Appboy"
        // Empty string when neither the "uri" extra nor intent data is present, so the isNotBlank
        // check below skips the deep link branch.
        val uri = intent.getExtraUri() ?: ""
        val deepLinkId = intent.extras?.getString("DeepLinkId")

        // A system notification is parsed straight from the intent, and any other intent is parsed
        // with the GsonWrapper-based reader; either may give null.
        val demandsPush = if (fromNotification) {
            DemandsPush.fromIntent(intent)
        } else {
            DemandsPush.fromBrazeIntent(intent, GsonWrapper())
        }
        // Null when the platform reports no referrer; it is passed through as is.
        val referrer = ActivityCompat.getReferrer(activity)?.toString()
        val email = intent.data

        return when {
            // A notification with an unparseable push falls back to Default; both boolean extras
            // default to false when absent.
            fromNotification -> demandsPush?.let {
                DemandsArguments.FromNotification(
                    uri,
                    it,
                    referrer,
                    it.stc,
                    intent.getBooleanExtra("notification_favorite", false),
                    intent.getBooleanExtra("notification_discard_guest", false),
                )
            } ?: DemandsArguments.Default
            fromBrazeNotification -> buildArgumentsFromBrazeNotification(uri, demandsPush, referrer)
            uri.isNotBlank() -> DemandsArguments.FromDeeplink(uri, referrer, deepLinkId)
            email != null -> DemandsArguments.FromEmail(email)
            else -> DemandsArguments.Default
        }
    }

    /**
     * Runs on every resume, reattaching the adapter and header decoration before the presenter
     * refreshes, so returning from edit or frequency screens shows current data.
     */
    override fun onResume() {
        super.onResume()
        setAdapter()
        presenter.onViewShown()
    }

    /**
     * Expects the host to be a BaseActivity, which owns the logout flow.
     */
    override fun logout() {
        (activity as BaseActivity).logout()
    }

    /**
     * Collects in the view lifecycle's scope, so it runs until the fragment's view is destroyed.
     * Null events are dropped.
     */
    private fun subscribeBroadcastEvent() {
        // Scoped to the view lifecycle, so re-created views start a fresh collector and the old
        // one is cancelled with the old view.
        viewLifecycleOwner.lifecycleScope.launch {
            broadcastEventBus.event.collect {
                it?.let { event ->
                    eventReceived(event)
                }
            }
        }
    }

    /**
     * UserLogged triggers a login refresh, and among BroadcastMessages only USER_DISCONNECT
     * triggers logout; any other event is ignored.
     */
    internal fun eventReceived(event: Any) {
        if (event is UserLogged) {
            presenter.onUserLoggedIn()
        } else if (event is BroadcastMessages) {
            if (event == BroadcastMessages.USER_DISCONNECT) {
                presenter.onUserLoggedOut()
            }
        }
    }

    /**
     * True only when extras exist and "NotificationType" is above zero; a missing key reads as 0,
     * so ordinary launches give false.
     */
    private fun fromNotification(intent: Intent): Boolean {
        val fromNotificationBar = intent.extras
        return fromNotificationBar is Bundle &&
            fromNotificationBar.getInt("NotificationType", 0) > 0
    }

    /**
     * Prefers a non-empty "uri" extra (nullIfEmpty turns "" into null), then the intent data
     * string, and gives null when neither is present.
     */
    private fun Intent.getExtraUri(): String? =
        extras?.getString("uri")
            ?.nullIfEmpty()
            ?: data?.toString()

    private fun setupRecyclerView() =
        binding?.demandsList?.apply {
            // The layout manager is picked once at view creation from the current column count.
            layoutManager = buildLayoutManager()
            itemAnimator = DefaultItemAnimator()
            addItemDecoration(MarginItemDecorator(DEFAULT_MARGIN_DECORATOR.toPx()))
        }

    private fun setAdapter() = binding?.demandsList?.apply {
        adapter = demandsAdapter
        // Removing before adding keeps a single header decoration although setAdapter runs on
        // every resume.
        if (itemDecorationCount > 0) {
            removeItemDecoration(headerDecoration)
        }
        addItemDecoration(headerDecoration)
    }

    /**
     * GridLayoutManager extends LinearLayoutManager, so both branches fit the return type; for
     * example 1 column gives a plain list and 2 columns give a two-span grid.
     */
    private fun buildLayoutManager(): LinearLayoutManager =
        requireContext().let {
            if (it.getNumberOfColumns() == 1) {
                LinearLayoutManager(it)
            } else {
                GridLayoutManager(it, it.getNumberOfColumns())
            }
        }

    /**
     * Leaves demandsGuestNotLoggedComponent alone; setDemandsGuestNoLoggedIsVisible controls it
     * separately.
     */
    private fun showViewAsList() = binding?.apply {
        ListDemandDataError.visibility = View.GONE
        demandsList.visibility = View.VISIBLE
        demandsList.enterListAnimation()
        demandsLayoutNodata.visibility = View.GONE
        demandsLayoutNotlogged.visibility = View.GONE
        authContent.visibility = View.GONE
    }

    /**
     * True shows the login wall that hosts benefitsFragment, and false shows the illustrated
     * not-logged panel.
     */
    override fun showLogin(showLoginWall: Boolean) {
        when (showLoginWall) {
            true -> renderLoginWall()
            else -> renderNotLoggedView()
        }
    }

    private fun renderLoginWall() = binding?.apply {
        // replace rather than add, so repeated calls keep one child fragment in authContent;
        // commit is asynchronous, so the child attaches after this returns.
        childFragmentManager.beginTransaction()
            .replace(com.zalsafen.lantevex.savedsearchui.R.id.authContent, benefitsFragment)
            .commit()
        authContent.visibility = View.VISIBLE
        ListDemandDataError.visibility = View.GONE
        demandsList.visibility = View.GONE
        demandsLayoutNodata.visibility = View.GONE
    }

    private fun renderNoResultsView() = binding?.demandsLayoutNodata?.apply {
        // The listener is set again each time the empty view is shown, and it sends the CTA to the
        // presenter.
        setClickListener {
            presenter.onEmptyViewCtaPressed()
        }
        visibility = View.VISIBLE
    }

    private fun renderNotLoggedView() = binding?.apply {
        demandsLayoutNotlogged.render(
            illustration = com.zalsafen.lantevex.savedsearchui.R.drawable.ic_alerts_empty_not_logged,
            title = R.string.not_logged_alerts_receive_news,
            advice = R.string.not_logged_alerts_decide_frequency,
            button = R.string.not_logged_alerts_create,
            isGuestRestyledStyle = false
        )
        demandsLayoutNotlogged.visibility = View.VISIBLE
        ListDemandDataError.visibility = View.GONE
        demandsList.visibility = View.GONE
        demandsLayoutNodata.visibility = View.GONE
    }

    private fun showViewAsError() = binding?.apply {
        ListDemandDataError.visibility = View.VISIBLE
        demandsLayoutNodata.visibility = View.GONE
        demandsLayoutNotlogged.visibility = View.GONE
        authContent.visibility = View.GONE
        demandsList.visibility = View.GONE
        // The only panel switch that also hides the guest component, so an error hides every other
        // state.
        demandsGuestNotLoggedComponent.visibility = View.GONE
    }

    override fun setDemandsGuestNoLoggedIsVisible(value: Boolean) {
        binding?.demandsGuestNotLoggedComponent?.visibility = when (value) {
            true -> View.VISIBLE
            else -> View.GONE
        }
        if (value) {
            binding?.demandsGuestNotLoggedComponent?.enterListAnimation()
        }
    }

    override fun showLoading() {
        binding?.demandsList?.visibility = View.GONE
        // hideLoading only hides the bar, and the list becomes visible again through
        // showViewAsList in renderData.
        progressBar.visibility = View.VISIBLE
    }

    override fun removeItemDemandFromList(demandId: String, modifyDemandViewModel: ModifyDemandUiModel?) {
        listManagement.removeDemand(demandId, modifyDemandViewModel)
    }

    override fun showGenericError() {
        // Fills the shared error view with generic texts and then switches panels;
        // showInternetError does the same with connection texts.
        binding?.ListDemandDataError?.fillDataError(
            icon = R.drawable.illustration_error,
            title = getString(R.string.error_generic_title),
            description = getString(R.string.error_generic_description)
        )
        showViewAsError()
    }

    override fun showInternetError() {
        binding?.ListDemandDataError?.fillDataError(
            icon = R.drawable.illustrations_no_connection,
            title = getString(R.string.connectionInternetFailedTitle),
            description = getString(R.string.connectionInternetFailed)
        )
        showViewAsError()
    }

    override fun renderData(myDemandsUiModel: List<MyDemandsUiModel>) {
        // Makes the list visible before binding, so enterListAnimation runs as the new items
        // arrive.
        showViewAsList()
        listManagement.bind(myDemandsUiModel)
    }

    override fun redirectToEditDemand(demandId: String) {
        // Passes the launcher so the edit form's result lands in registerForResult.
        presenter.onEditDemandPressed(demandId, registerForResult)
    }

    override fun hideLoading() {
        progressBar.visibility = View.GONE
    }

    override fun renderEmptyData() {
        // Shows the empty view with its CTA and hides the list, error, not-logged and login wall
        // panels.
        renderNoResultsView()
        binding?.ListDemandDataError?.visibility = View.GONE
        binding?.demandsList?.visibility = View.GONE
        binding?.demandsLayoutNotlogged?.visibility = View.GONE
        binding?.authContent?.visibility = View.GONE
    }

    override fun setBottomBarAlertsBadge(counter: Int) {
        // Forwards the matched-properties count to the host captured in onAttach.
        onMatchedPropertiesChanged?.onMatchedPropertiesChange(counter)
    }

    override fun showDisableGuestDemandsMessageOk() {
        requireContext().toast(com.zalsafen.lantevex.savedsearchui.R.string.guest_user_demands_message_demand_deleted)
    }

    override fun showDeletedDemandMessage() {
        // Anchored to bottomBarCoordinator; the Material snackbar_text view is looked up so the
        // message can wrap to three lines.
        Snackbar.make(
            binding?.bottomBarCoordinator!!,
            com.zalsafen.lantevex.savedsearchui.R.string.demands_advise_after_delete,
            Snackbar.LENGTH_LONG
        ).apply {
            val snackbarTextId = com.google.android.material.R.id.snackbar_text
            (view.findViewById<View>(snackbarTextId) as TextView).maxLines = 3
        }.show()
    }

    override fun onDemandClicked(position: Int) {
        // The position indexes adapter items directly, and the item there must be a DemandUiModel
        // for the cast to hold.
        presenter.onActiveDemandClicked(demandsAdapter.items[position] as DemandUiModel)
    }

    @OptIn(ExperimentalMaterialApi::class)
    override fun showConfirmDeleteDemandModal(customDialogModalUiModel: CustomDialogModalUiModel) {
        // A fresh open state on each call, and setContent replaces the previous composition, so
        // the modal opens again every time.
        val isModalOpen = mutableStateOf(true)
        binding?.dialogComposeView?.setContent {
            LantevexTheme {
                CustomDialogModalComposeComponent(
                    customDialogModalUiModel = customDialogModalUiModel,
                    isModalOpen = isModalOpen,
                )
            }
        }
    }

    override fun onModifyDemandAdviceButtonClicked() {
        // Edits the first DemandUiModel in the adapter, skipping other item types, and does
        // nothing when the list holds none.
        demandsAdapter.items.filterIsInstance<DemandUiModel>().firstOrNull()?.let { demandUiModel ->
            presenter.onEditDemandPressed(demandUiModel.id, registerForResult)
        }
    }

    @OptIn(ExperimentalMaterialApi::class)
    private fun addDemandCardMenu(demand: DemandUiModel) {
        (activity as DemandsActivity).binding.bottomMenuComposeView.setContent {
            // The remembered scope and sheet state are stored in fields so closeMenu can hide the
            // sheet from outside the composition.
            compositionScope = rememberCoroutineScope()
            // Starts hidden with no half-expanded stop, so the show call below animates straight
            // to fully expanded.
            bottomSheetDialogState = rememberModalBottomSheetState(
                initialValue = ModalBottomSheetValue.Hidden,
                skipHalfExpanded = true
            )
            bottomSheetDialogState?.let { dialogState ->
                demand?.let {
                    LantevexTheme {
                        DemandCardOptionsMenuView(
                            isShareAlertsFeatureEnabled = shareAlertsFeature.isEnabled(),
                            bottomSheetState = dialogState,
                            closeMenu = ::closeMenu,
                            removeDemand = {
                                presenter.onDeleteDemandClicked(
                                    it.id,
                                    demandsAdapter.totalDemands(),
                                    it.domainModel.frequency,
                                    registerForResult
                                )
                            },
                            activeDemand = { presenter.onActiveDemandClicked(demand) },
                            editDemand = {
                                presenter.onEditDemandPressed(demand.id, registerForResult)
                            },
                            configureFrequency = {
                                presenter.onConfigureFrequencyPressed(demand.id, demand.domainModel.frequency)
                            },
                            shareDemand = {
                                presenter.onShareAlertClicked(demand.id)
                            }
                        )
                    }
                }
                // Open the sheet once it has been composed
                compositionScope?.launch {
                    dialogState.show()
                }
            }
        }
    }

    override fun onShowMenuClicked(position: Int) {
        // The presenter decides whether to open the menu and answers through showMenu.
        demandsAdapter.items[position]
            .let { demand ->
                presenter.onOpenMenuClicked(demand as DemandUiModel)
            }
    }

    override fun onIconPositioned(position: Int, layoutCoordinates: LayoutCoordinates) {
        // The flag is set before showing, so later positioning callbacks for the same card do not
        // show the banner again.
        if (shouldDisplaySpotlightBanner(position)) {
            isBannerShownOneTime = true
            showSpotlightBanner(layoutCoordinates)
        }
    }

    private fun shouldDisplaySpotlightBanner(position: Int): Boolean {
        val hasUserClosedBanner =
            sharedPreferences.getBoolean(SPOTLIGHT_CACHE_BANNER_KEY, false)
        // Only the card at adapter position 1 qualifies, and only while the persisted "closed"
        // flag is false and the banner has not yet been shown here.
        return (position == 1 && !hasUserClosedBanner && isBannerShownOneTime.not())
    }

    override fun showMenu(demand: DemandUiModel) {
        demand.let {
            addDemandCardMenu(it)
        }
    }

    fun closeMenu() {
        // Hides the sheet on the composition's scope because hide is a suspend call tied to that
        // state.
        compositionScope?.launch {
            bottomSheetDialogState?.hide()
        }
    }

    private fun showSpotlightBanner(layoutPosition: LayoutCoordinates?) {
        // Waits MULTIPLE_MOVEMENT_BANNER_DELAY (500 ms) so the icon coordinates have settled
        // before the spotlight is drawn over them; closing it calls presenter.onCloseBanner(true).
        lifecycleScope.launch {
            delay(MULTIPLE_MOVEMENT_BANNER_DELAY.milliseconds)
            (activity as DemandsActivity).binding.bottomMenuComposeView.setContent {
                layoutPosition?.let { coordinates ->
                    BannerWithSpotlight(
                        coordinates = coordinates,
                        onCloseBannerSpotlight = {
                            presenter.onCloseBanner(true)
                        }
                    )
                }
            }
        }
    }

    private fun onDemandNotUpdated() {
        // Error banner shown for the FORM_ALERTS_OK result code.
        binding?.demandsBannerFeedback?.let {
            BannerViewComponent.Builder(it)
                .withMessage(R.string.banner_feedback_error_message)
                .withRightButton(R.string.banner_feedback_understood_button)
                .showError()
        }
    }

    private fun onDemandNotUpdatedLocationLevel() {
        // Warning banner shown for the FORM_ALERTS_KO_LEVEL result code.
        binding?.demandsBannerFeedback?.let {
            BannerViewComponent.Builder(it)
                .withMessage(com.zalsafen.lantevex.properties.R.string.banner_demand_feedback_info_no_location_message)
                .showWarning(true)
        }
    }

    private fun onDemandUpdated(savedSearchId: String) {
        // Resets match counters for the edited search, whose id may be an empty string, then
        // confirms with a long toast.
        presenter.resetMatchedCounters(savedSearchId)
        activity?.longToast(com.zalsafen.lantevex.savedsearchui.R.string.demand_edition_success)
    }

    internal fun onActivityResultCallback(result: DemandsNavigatorResult) {
        // Only FrequencyUpdated is handled here; every other navigator result is ignored.
        when (result) {
            is DemandsNavigatorResult.FrequencyUpdated -> presenter.onFrequencyUpdated(result.frequency)
            else -> Unit
        }
    }

    override fun onFrequencyUpdatedFeedback(frequency: AlertFrequency) {
        binding?.demandsBannerFeedback?.let {
            // Exhaustive over Immediate and Daily, so adding an AlertFrequency value requires a
            // new message branch here.
            val messageId = when (frequency) {
                AlertFrequency.Immediate -> com.zalsafen.lantevex.savedsearchui.R.string.demand_frequency_updated_success_immediates
                AlertFrequency.Daily -> com.zalsafen.lantevex.savedsearchui.R.string.demand_frequency_updated_success_daily
            }
            BannerViewComponent.Builder(it)
                .withMessage(messageId)
                .showOk(true)
        }
    }

    private fun buildArgumentsFromBrazeNotification(
        uri: String,
        demandsPush: DemandsPush?,
        referrer: String?
    ): DemandsArguments =
        when {
            // A parsed push wins; otherwise a non-blank uri becomes a deep link without a
            // DeepLinkId, and anything else falls back to Default.
            demandsPush != null -> DemandsArguments.FromBrazeNotification(uri, demandsPush, referrer)
            uri.isNotBlank() -> DemandsArguments.FromDeeplink(uri, referrer)
            else -> DemandsArguments.Default
        }

    companion object {
        /**
         * The margin is in dp and goes through toPx; codes 2 and 3 are the custom form result
         * codes; the key names the persisted "banner closed" flag; the delay is in milliseconds.
         */
        private const val DEFAULT_MARGIN_DECORATOR = 16
        private const val FORM_ALERTS_OK = 2
        private const val FORM_ALERTS_KO_LEVEL = 3
        private const val SPOTLIGHT_CACHE_BANNER_KEY = "BANNER_SPOTLIGHT_CACHE_KEY"
        private const val MULTIPLE_MOVEMENT_BANNER_DELAY = 500
    }
}
