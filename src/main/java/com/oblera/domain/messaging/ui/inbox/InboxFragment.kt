/*
 * Shows the messaging inbox: a RecyclerView of conversations inside a ViewFlipper that switches
 * between the list, an empty view and a login-required view, with a main toolbar and a
 * bulk-selection toolbar that replace each other. The fragment serves as the presenter's Ui.
 * Toolbar items, the per-row popup menu, the back key and dialog buttons are forwarded to
 * InboxPresenter, and the presenter calls back to sync the list, switch toolbars, show dialogs or
 * snackbars, or open a conversation. A conversation opens as a child fragment in
 * conversationFragmentContainer when the layout has that container, and as a separate activity
 * otherwise. The presenter is created in onViewCreated and the view references are dropped in
 * onDestroyView. selectedConversation, set when a row's menu opens, is read by the popup actions,
 * the block check, the report screen and the activity result.
 */
package com.oblera.domain.messaging.ui.inbox

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupMenu
import android.widget.ViewFlipper

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

import com.bumptech.glide.Glide
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.oblera.domain.messaging.MessagingMemCacheSelectedConversation
import com.oblera.domain.messaging.database.model.ConversationModel
import com.oblera.domain.messaging.database.model.PartnerModel
import com.oblera.domain.messaging.model.CreateConversationData
import com.oblera.domain.messaging.model.ItemData
import com.oblera.domain.messaging.ui.MessagingUI
import com.oblera.domain.messaging.ui.R
import com.oblera.domain.messaging.ui.actions.RegisterToNetworkChangesReceiver
import com.oblera.domain.messaging.ui.autoreply.AutoReplyConfigurationBottomSheetDialog
import com.oblera.domain.messaging.ui.base.BaseSupportV4Fragment
import com.oblera.domain.messaging.ui.base.adapters.UpdatedValues
import com.oblera.domain.messaging.ui.base.view.decorators.DividerItemDecorator
import com.oblera.domain.messaging.ui.base.widget.SnackBarErrorWidget
import com.oblera.domain.messaging.ui.conversation.ConversationFragment
import com.oblera.domain.messaging.ui.conversation.EmptyConversationFragment
import com.oblera.domain.messaging.ui.presenters.InboxPresenter
import com.oblera.domain.messaging.ui.reportuser.ReportUserActivity
import com.oblera.domain.messaging.ui.utils.showOkDialog
import com.oblera.domain.messaging.ui.utils.views.CustomLinearLayoutManager
import com.oblera.domain.messaging.ui.workers.InitializeConversationListMessagesWorker
import com.oblera.domain.messaging.utils.Mockable
import com.oblera.domain.messaging.utils.isNotNull

/**
 * Overrides from InboxPresenter.Ui and ConversationFragment.ConversationNavigationHandler are
 * mixed below, so a single instance answers both the presenter and an embedded conversation pane.
 */
@Mockable
open class InboxFragment : BaseSupportV4Fragment(),
        InboxPresenter.Ui,
        ConversationFragment.ConversationNavigationHandler {

    /**
     * These view references are nullable because onDestroyView sets them to null, so the fragment
     * instance keeps no destroyed view tree; every use goes through a safe call.
     */
    private var recyclerView: RecyclerView? = null
    private var viewFlipper: ViewFlipper? = null
    private var inboxAdapter: InboxAdapter? = null
    /**
     * Assigned in onViewCreated. Reading it earlier, for example from a callback that fires before
     * the view exists, throws UninitializedPropertyAccessException.
     */
    private lateinit var inboxPresenter: InboxPresenter
    /**
     * Obtained in onCreate so that it already exists when onStart registers it and onStop
     * unregisters it.
     */
    private lateinit var registerToNetworkChangesReceiver: RegisterToNetworkChangesReceiver
    /**
     * Rebuilt on every row menu click by initPopupMenu. didUserCheckedIsBlocked writes into its
     * menu, so that callback must not arrive before the first onMenuItemClick.
     */
    private lateinit var popup: PopupMenu
    private var snackBarErrorWidget: SnackBarErrorWidget? = null
    /**
     * Conversation and partner of the row whose menu was opened last. It is replaced on each menu
     * click and never cleared in this class.
     */
    private var selectedConversation: Pair<ConversationModel, PartnerModel>? = null
    /**
     * Partner id from the latest block check, later passed to unblockUser by the popup's unblock
     * item.
     */
    private var selectedUserBlockedId: String? = null
    /**
     * findViewById returns null when the inflated layout has no such id. Whether this is null
     * decides between the embedded two-pane flow and launching a separate activity.
     */
    private var conversationFragmentContainer: FrameLayout? = null
    /**
     * Both dialogs are kept only so that onStop can dismiss them.
     */
    private var deleteConversationDialog: AlertDialog? = null
    private var bulkDeleteConfirmationDialog: AlertDialog? = null
    /**
     * inboxToolbar and extraActionsToolbar are shown alternately: activateBulkSelection hides the
     * first and shows the second, and deactivateBulkSelection does the reverse.
     */
    private var inboxToolbar: Toolbar? = null
    private var extraActionsToolbar: Toolbar? = null

    /**
     * Feature flags are read once, when the fragment is constructed, and they gate the report,
     * mark-as-read and auto-reply menu items.
     */
    private var isActiveReportUser: Boolean = MessagingUI.objectLocator.provideIsActiveReportUser()
    private var isActiveMarkConversationAsRead: Boolean = MessagingUI.objectLocator.provideIsActiveMarkConversationAsRead()
    private var isActiveAutoReplyConfig: Boolean = MessagingUI.objectLocator.provideIsActiveAutoReplyConfiguration()

    private val inboxToolbarRouting: InboxToolbarRouting = MessagingUI.objectLocator.provideInboxToolbarRouting()
    private val inboxRouting: InboxRouting = MessagingUI.objectLocator.provideInboxRouting()
    /**
     * The same cache instance is handed to InboxAdapter, and showEmptyConversationFragment clears
     * it.
     */
    private val memCacheSelectedConversation: MessagingMemCacheSelectedConversation = MessagingUI.objectLocator.provideMemCacheSelectedConversation()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerToNetworkChangesReceiver = MessagingUI.objectLocator.provideRegisterToNetworkChanges()
    }

    /**
     * Each call enqueues a new one-time InitializeConversationListMessagesWorker request, since it
     * is not unique work. When the fragment is detached and context is null, nothing is enqueued.
     */
    override fun notifyConversationListService() {
        context?.let {
            WorkManager.getInstance(it)
                .enqueue(
                    OneTimeWorkRequest.Builder(InitializeConversationListMessagesWorker::class.java)
                        .build()
                )
        }
    }

    /**
     * attachToRoot is false because the fragment framework adds the returned view to the container
     * itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.mc_inbox_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter must exist before initUiComponents, because initRecyclerView hands it to
        // the item renderer builder and the toolbar listeners call it.
        inboxPresenter = MessagingUI.objectLocator.provideInboxPresenter(this)
        initUiComponents(view)
        addPresenter(inboxPresenter)
    }

    override fun onStart() {
        super.onStart()
        // Paired with the unregister call in onStop, so network changes are observed only while
        // the fragment is started.
        registerToNetworkChangesReceiver.register(context)
    }

    override fun onResume() {
        super.onResume()
        // Leaves the login view on every resume by moving to the empty view. Example: with 2
        // displayed, the flipper goes to 1, and a later showContentContainer with five items then
        // moves it to 0, since its login guard no longer stops it.
        if (viewFlipper?.displayedChild == INBOX_LOGIN_REQUIRED) {
            viewFlipper?.displayedChild = INBOX_EMPTY_LIST_VIEW_POSITION
        }
    }

    override fun onStop() {
        super.onStop()
        // Open dialogs are dismissed here so none outlives the visible fragment, and the adapter
        // and the receiver are stopped with it.
        deleteConversationDialog?.dismiss()
        bulkDeleteConfirmationDialog?.dismiss()
        inboxAdapter?.onStop()
        registerToNetworkChangesReceiver.unregister(context)
    }

    private fun initUiComponents(view: View) {
        recyclerView = view.findViewById(R.id.mc_recycler_view)
        viewFlipper = view.findViewById(R.id.mc_view_switcher)
        snackBarErrorWidget = SnackBarErrorWidget(this)
        conversationFragmentContainer = view.findViewById(R.id.conversationFragmentContainer)
        // Toolbars are set up before the RecyclerView. Both steps rely on inboxPresenter already
        // being assigned.
        initToolbars(view)
        initRecyclerView()
    }

    private fun initToolbars(view: View) {
        initMainToolbar(view)
        initExtraToolbar(view)
    }

    private fun initMainToolbar(view: View) {
        // inflateToolbar may return null, which leaves inboxToolbar null. Later toolbar updates
        // are then skipped.
        activity?.let { safeActivity ->
            inboxToolbar = inboxToolbarRouting.inflateToolbar(safeActivity, view, this)?.apply {
                menu?.let { menu ->
                    menu.findItem(R.id.mc_inbox_mark_all_conversations_as_read)?.isVisible = isActiveMarkConversationAsRead
                    menu.findItem(R.id.mc_inbox_auto_replies_settings)?.isVisible = isActiveAutoReplyConfig
                }
            }
        }
    }

    /**
     * These public handlers pass main toolbar actions on to the presenter without changing them.
     */
    fun onActivateBulkSelectionClicked() {
        inboxPresenter.onActivateBulkSelectionClicked()
    }

    fun onMarkAllConversationsAsReadClicked() {
        inboxPresenter.markAllUnreadConversationsAsRead()
    }

    fun onAutoReplyConfigurationClicked() {
        inboxPresenter.onAutoReplyConfigurationClicked()
    }

    private fun initExtraToolbar(view: View) {
        // this.view is used for focus and key handling below. Without both an activity and a view,
        // no bulk toolbar or back handling is installed.
        val safeActivity = activity
        val safeView = this.view

        if (safeActivity == null || safeView == null) {
            return
        }

        extraActionsToolbar = inboxToolbarRouting
            .provideBulkSelectionToolbar(
                safeActivity,
                view
            ).apply {
                // The navigation icon serves as the exit from bulk selection.
                navigationIcon = inboxToolbarRouting.provideDeactivateBulkSelectionIcon()

                setNavigationOnClickListener {
                    inboxPresenter.onDeactivateBulkSelectionClicked()
                }
                inflateMenu(inboxToolbarRouting.provideBulkSelectionMenu())
                // Item ids are compared in branch order, so the first matching id wins. A matched
                // item returns true and consumes the click; an unknown id returns false so the
                // click propagates.
                setOnMenuItemClickListener {
                    when (it.itemId) {
                        inboxToolbarRouting.provideDeleteItemId() ->
                            inboxPresenter.onAttemptsToBulkDeleteConversations()
                        inboxToolbarRouting.provideMarkAsReadItemId() ->
                            inboxPresenter.bulkMarkConversationAsRead()
                        inboxToolbarRouting.provideCancelSelectionItemId() ->
                            inboxPresenter.deactivateBulkSelection()
                        inboxToolbarRouting.provideSelectAllItemId() ->
                            inboxPresenter.selectAllBulkSelection()
                        else -> return@setOnMenuItemClickListener false
                    }
                    return@setOnMenuItemClickListener true
                }
                // Bulk mark-as-read stays hidden when the feature flag is off.
                menu.findItem(R.id.mc_inbox_execute_bulk_mark_as_read)
                    ?.isVisible = isActiveMarkConversationAsRead
            }

        // The root view is made focusable in touch mode and focused so that it receives hardware
        // key events. Only the UP event of BACK reaches the presenter. Back is consumed only when
        // the presenter returns true; otherwise false lets the activity handle it.
        safeView.isFocusableInTouchMode = true
        safeView.requestFocus()
        safeView.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                if (inboxPresenter.onBackButtonPressed()) {
                    return@setOnKeyListener true
                }
            }

            return@setOnKeyListener false
        }
    }

    @SuppressLint("PrivateResource")
    private fun initPopupMenu(view: View, hasUnreadMessages: Boolean) {
        // A new PopupMenu is anchored to the clicked row view each time. Every handled item
        // returns true, even when selectedConversation is null and no action runs.
        popup = PopupMenu(context, view).apply {
            setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    R.id.mc_conversation_unblock -> {
                        // Uses the id stored by the latest didUserCheckedIsBlocked call.
                        inboxPresenter.unblockUser(selectedUserBlockedId ?: "")
                        true
                    }
                    R.id.mc_conversation_block -> {
                        blockUser()
                        true
                    }
                    R.id.mc_conversation_report -> {
                        selectedConversation?.first?.partnerId?.let {
                            inboxPresenter.reportUser(it)
                        }
                        true
                    }
                    R.id.mc_conversation_mark_as_read -> {
                        selectedConversation?.first?.let {
                            inboxPresenter.markConversationAsRead(it.conversationServerId.toString())
                        }
                        true
                    }
                    R.id.mc_conversation_delete -> {
                        // Nothing is deleted here: checkIfShouldDeleteConversation hands the
                        // decision to the presenter.
                        selectedConversation?.let { selectedConversation ->
                            selectedConversation.first?.let { safeConversationModel ->
                                inboxPresenter.checkIfShouldDeleteConversation(safeConversationModel)
                            }
                        }
                        true
                    }
                    else -> false
                }
            }
            // Block and unblock are not set here; didUserCheckedIsBlocked adjusts them after the
            // presenter answers.
            inflate(R.menu.mc_conversation_menu)
            menu.findItem(R.id.mc_conversation_report).isVisible = isActiveReportUser
            // Example: with the flag on and a row without unread messages, mark-as-read stays
            // hidden.
            menu.findItem(R.id.mc_conversation_mark_as_read).isVisible = isActiveMarkConversationAsRead && hasUnreadMessages
        }
    }

    private fun initRecyclerView() {
        // The recyclerViewPosition getter casts this manager to LinearLayoutManager, so any
        // replacement must be one.
        recyclerView?.apply { layoutManager = CustomLinearLayoutManager(activity) }
        activity?.let { safeActivity ->
            recyclerView?.apply { addItemDecoration(DividerItemDecorator(safeActivity, DividerItemDecoration.VERTICAL)) }
        }
        // requireContext throws when the fragment is detached. Glide.with(this) ties image loads
        // to this fragment's lifecycle.
        MessagingUI.provideInboxItemRendererBuilder(
            inboxPresenter,
            requireContext(),
            Glide.with(this)
        ).also {
            // The adapter shares memCacheSelectedConversation so that it can track the open
            // conversation.
            inboxAdapter = InboxAdapter(it, memCacheSelectedConversation)
            recyclerView?.adapter = inboxAdapter
        }
    }

    /**
     * Blocks the partner of the selected conversation. Nothing happens when no row menu has been
     * opened.
     */
    private fun blockUser() {
        selectedConversation?.let {
            it.first?.let { conversationModel ->
                inboxPresenter.blockUser(conversationModel)
            }
        }
    }

    /**
     * The Yes button deletes only the given conversationModel, while selectedConversations changes
     * only the wording.
     */
    override fun showDeleteConversationDialog(conversationModel: ConversationModel, selectedConversations: Int) {
        activity?.let { safeActivity ->
            val builder = MaterialAlertDialogBuilder(safeActivity).apply {
                setPositiveButton(R.string.mc_dialog_yes) { _, _ ->
                    inboxPresenter.doDeleteConversation(conversationModel)
                }
                setNegativeButton(R.string.mc_dialog_cancel) { dialog, _ -> dialog.dismiss() }
                // A count of 0 is mapped to 1, so the singular text appears. Example: 0 gives
                // quantity 1, and 3 stays 3.
                setMessage(resources.getQuantityString(R.plurals.mc_check_delete_conversation_plural, if (selectedConversations == 0) 1 else selectedConversations))
            }
            // Kept in a field so onStop can dismiss it.
            deleteConversationDialog = builder.create().apply { show() }
        }
    }

    /**
     * Resolves the string through the activity's resources, then shows it through the delayed
     * snackbar.
     */
    override fun showMessage(stringId: Int) {
        activity?.let { safeActivity ->
            safeActivity.resources?.let {
                val string = it.getString(stringId)
                showSnackBar(string)
            }
        }
    }

    /**
     * Snackbars with an undo action go straight to the widget without the 150 ms delay.
     */
    override fun showMessage(stringId: Int, action: InboxPresenter.UndoAction) {
        snackBarErrorWidget?.showSnackBar(stringId, action)
    }

    /**
     * Posting to the main looper lets callers use any thread. The snackbar appears 150 ms after
     * the call.
     */
    private fun showSnackBar(message: String) {
        Handler(Looper.getMainLooper()).postDelayed({
            snackBarErrorWidget?.showSnackBar(message)
        }, 150)
    }

    override fun didUserCheckedIsNotBlocked(blockUserId: String) {
        // A confirmed not-blocked user is handled as isBlocked = false: block is shown and unblock
        // hidden.
        didUserCheckedIsBlocked(blockUserId, false)
    }

    override fun didUserCheckedIsBlocked(blockUserId: String, isBlocked: Boolean) {
        val conversationModel = selectedConversation?.first
        val partnerModel = selectedConversation?.second

        // Visibility is updated only when both parts of the selection exist. Example: isBlocked
        // true hides block and shows unblock.
        if (conversationModel != null && partnerModel != null) {
            selectedUserBlockedId = blockUserId
            popup.menu.findItem(R.id.mc_conversation_block).isVisible = !isBlocked
            popup.menu.findItem(R.id.mc_conversation_unblock).isVisible = isBlocked
        }
    }

    override fun showDeleteConversationSnackBar(selectedConversations: Int) {
        activity?.let { safeActivity ->
            safeActivity.resources?.let {
                // The count is used exactly as given; unlike showDeleteConversationDialog, 0 is
                // not mapped to 1.
                val message: String = it.getQuantityString(R.plurals.mc_removed_conversation_plural, selectedConversations)
                showSnackBar(message)
            }
        }
    }

    override fun showOfflineUi() {
        context?.let { safeContext ->
            if (inboxRouting.shouldShowOfflineBar(safeContext)) {
                recyclerView?.let {
                    Snackbar.make(
                        it,
                        R.string.mc_device_offline,
                        Snackbar.LENGTH_LONG
                    ).show()
                }
            }
        }
    }

    override fun showActionNotAvailableWhileOffline() {
        // Offline errors use a modal OK dialog in the child fragment manager rather than a
        // snackbar.
        childFragmentManager.showOkDialog(
            getString(R.string.mc_device_offline_error),
            getString(R.string.mc_dialog_ok),
            getString(R.string.mc_device_offline_error_title)
        )
    }

    override fun didDeleteConversation(conversationModel: ConversationModel) {
        // Only in the two-pane layout, and only when the deleted conversation is the one shown, is
        // the pane swapped for the empty placeholder.
        if (conversationFragmentContainer.isNotNull() && memCacheSelectedConversation.isConversationSelected(conversationModel)) {
            showEmptyConversationFragment()
        }
    }

    override fun showGenericErrorMessage(stringResource: Int) {
        activity?.let { safeActivity ->
            safeActivity.resources?.let {
                val string = it.getString(stringResource)
                showSnackBar(string)
            }
        }
    }

    override fun loginRequired() {
        // The login view hides every main toolbar item and turns the whole displayed child into a
        // login button. showContentContainer will not leave this view until onResume resets it.
        viewFlipper?.displayedChild = INBOX_LOGIN_REQUIRED
        updateToolbarMenu(INBOX_LOGIN_REQUIRED)
        viewFlipper?.currentView?.setOnClickListener { inboxPresenter.loginRequiredClicked() }
    }

    override fun goToLoginScreen() {
        // requireActivity throws when the fragment is detached.
        MessagingUI.inboxRouting.goToLoginScreen(requireActivity())
    }

    override fun showContentContainer() {
        // Runs on the UI thread so presenter callbacks may come from any thread. Nothing runs when
        // activity is null.
        activity?.runOnUiThread {
            if (viewFlipper?.displayedChild == INBOX_LOGIN_REQUIRED) {
                return@runOnUiThread
            }

            // Example: 5 adapter items choose 0, the list; 0 items, or no adapter, choose 1, the
            // empty view.
            val index = if ((inboxAdapter?.itemCount ?: 0) > 0) INBOX_LIST_VIEW_POSITION else INBOX_EMPTY_LIST_VIEW_POSITION

            // Returning early skips a redundant flip, so the toolbar menu is only updated when the
            // displayed child actually changes.
            if (viewFlipper?.displayedChild == index)
                return@runOnUiThread

            viewFlipper?.displayedChild = index
            updateToolbarMenu(index)
        }
    }

    private fun updateToolbarMenu(currentView: Int) {
        // The main toolbar menu is visible only while the list is displayed, with flagged items
        // kept hidden when their feature is off. The empty and login views hide every item.
        setToolbarMenuVisibility(currentView == INBOX_LIST_VIEW_POSITION)
    }

    private fun setToolbarMenuVisibility(visible: Boolean) {
        inboxToolbar?.let { toolbar ->
            val menu = toolbar.menu
            // When the menu has no items, the range 0..-1 is empty and the loop does nothing.
            for (i in 0..(menu.size() - 1)) {
                menu.getItem(i).isVisible = visible
            }
            // After the loop, the flagged items are narrowed again. Example: visible true but the
            // auto-reply flag off leaves that item hidden.
            menu.findItem(R.id.mc_inbox_mark_all_conversations_as_read)?.isVisible = visible && isActiveMarkConversationAsRead
            menu.findItem(R.id.mc_inbox_auto_replies_settings)?.isVisible = visible && isActiveAutoReplyConfig
        }
    }

    override fun showBlockUserErrorWhenIntegrationOnGoing() {
        // Each "integration ongoing" error is a one-button dialog that differs only in its
        // message.
        childFragmentManager.showOkDialog(
            getString(R.string.mc_error_block_not_available_when_integration_on_going),
            getString(R.string.mc_dialog_ok)
        )
    }

    override fun showDeleteUserErrorWhenIntegrationOnGoing() {
        childFragmentManager.showOkDialog(
            getString(R.string.mc_error_delete_not_available_when_integration_on_going),
            getString(R.string.mc_dialog_ok)
        )
    }

    override fun showSelectErrorWhenIntegrationOnGoing() {
        childFragmentManager.showOkDialog(
            getString(R.string.mc_error_selection_not_available_when_integration_on_going),
            getString(R.string.mc_dialog_ok)
        )
    }

    override fun launchConversationScreen(conversationModel: ConversationModel, partnerId: String) {
        // Shows the conversation through showConversationScreen.
        showConversationScreen(conversationModel, partnerId)
    }

    override fun launchReportUserScreen(userServerId: String) {
        // Starts ReportUserActivity with request code 101. The user id comes from the presenter,
        // and the item type and id come from the selected conversation. Nothing starts without a
        // context or a selection.
        context?.let { safeContext ->
            selectedConversation?.first?.let { conversationModel ->
                startActivityForResult(
                    ReportUserActivity.newIntent(
                        safeContext,
                        userServerId,
                        conversationModel.itemType,
                        conversationModel.itemId
                    ),
                    101
                )
            }
        }
    }

    override fun launchAutoReplyConfigurationScreen() {
        // getParentFragmentManager throws when the fragment is not attached to a manager. The let
        // only scopes the call.
        parentFragmentManager.let {
            AutoReplyConfigurationBottomSheetDialog().show(it, "AutoRepliesSettingsBottomSheetDialog")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only resultCode is inspected and requestCode is ignored. A result of 102 blocks the
        // partner of the selected conversation, and any other code does nothing.
        when (resultCode) {
            102 -> {
                selectedConversation?.let {
                    it.first?.let { conversationModel ->
                        inboxPresenter.blockUser(conversationModel)
                    }
                }
            }
        }
    }

    override fun deactivateBulkSelection() {
        // Leaving bulk mode hides the bulk toolbar with a count of 0 and shows the main toolbar
        // again.
        inboxToolbar?.apply { visibility = View.VISIBLE }
        updateBulkToolbar(0, false, false)
    }

    override fun activateBulkSelection() {
        // Entering bulk mode starts at 0 selected, so the delete item is hidden at first.
        inboxToolbar?.apply { visibility = View.GONE }
        updateBulkToolbar(0, false, true)
    }

    override fun updateBulkSelection(numberOfItemsSelected: Int, enableReadAction: Boolean) {
        updateBulkToolbar(numberOfItemsSelected, enableReadAction, true)
    }

    /**
     * The title is updated even when isVisible is false, so the toolbar shows the current count
     * when it next appears.
     */
    private fun updateBulkToolbar(numberOfItemsSelected: Int, enableReadAction: Boolean, isVisible: Boolean) {
        extraActionsToolbar?.let { it ->
            it.visibility = if (isVisible) View.VISIBLE else View.GONE
            it.context?.resources
                ?.let {
                    // The count serves both as plural quantity and as format argument. Example: 3
                    // picks the plural form and inserts 3.
                    val title = it.getQuantityString(inboxToolbarRouting.provideBulkSelectionToolbarTitle(), numberOfItemsSelected, numberOfItemsSelected)

                    with(it) {
                        with(extraActionsToolbar) {
                            this?.title = title
                            val titleColor = ResourcesCompat.getColor(it, R.color.mc_extra_toolbar_text_color, null)
                            this?.setTitleTextColor(titleColor)
                        }
                    }
                }
            it.menu
                ?.let { menu ->
                    menu.findItem(inboxToolbarRouting.provideDeleteItemId())?.isVisible = numberOfItemsSelected > 0
                    menu.findItem(inboxToolbarRouting.provideOptionsItemId())?.isVisible = numberOfItemsSelected >= 0
                    menu.findItem(inboxToolbarRouting.provideMarkAsReadItemId())?.isEnabled = enableReadAction
                }
        }
    }

    override fun onMenuItemClick(view: View, conversationModel: ConversationModel, partnerModel: PartnerModel) {
        // Order matters here. The popup and selectedConversation are set before checkUserBlocked
        // because didUserCheckedIsBlocked reads both, and it could run before this method returns.
        initPopupMenu(view, conversationModel.hasUnreadMessages)
        selectedConversation = Pair(conversationModel, partnerModel)
        popup.show()
        inboxPresenter.checkUserBlocked(partnerModel.userServerId, partnerModel.isBlock)
    }

    override fun showBulkDeletionConfirmationDialog(selectedConversations: Int) {
        activity?.let { safeActivity ->
            val builder = MaterialAlertDialogBuilder(safeActivity).apply {
                setPositiveButton(R.string.mc_dialog_yes) { _, _ ->
                    inboxPresenter.onDeleteBulkConversationAfterVerificationClicked()
                }
                // A null listener still closes the dialog, since AlertDialog buttons dismiss it by
                // default.
                setNegativeButton(R.string.mc_dialog_cancel, null)
                // The count is passed as given, without the 0-to-1 mapping of the single delete
                // dialog.
                setMessage(resources.getQuantityString(R.plurals.mc_check_delete_conversation_plural, selectedConversations))
            }
            bulkDeleteConfirmationDialog = builder.create().apply { show() }
        }
    }

    override fun removePreviousSelection() {
        // Clearing the adapter's highlight is needed only when the two-pane container exists.
        if (conversationFragmentContainer.isNotNull()) {
            inboxAdapter?.removePreviousItemSelection()
        }
    }

    private fun showConversationScreen(conversationModel: ConversationModel, partnerId: String) {
        activity?.let { safeActivity ->
            if (conversationModel.hasBlankInfo && partnerId.isBlank()) {
                snackBarErrorWidget?.showSnackBar(R.string.mc_conversation_loading_error)
            } else {
                if (conversationFragmentContainer.isNotNull()) {
                    showConversationScreenForTablets(conversationModel, partnerId)
                } else {
                    // An existing server id opens that conversation. Without one,
                    // CreateConversationData built from item id, item type and partner asks the
                    // screen to start a new conversation. The !! follows the isNotNull check on
                    // the same property.
                    val conversationActivityIntent = if (conversationModel.conversationServerId.isNotNull()) {
                        MessagingUI.objectLocator.provideConversationActivityIntent(
                            safeActivity,
                            conversationId = conversationModel.conversationServerId!!,
                            itemData = ItemData.extractFromConversationModel(conversationModel)
                        )
                    } else {
                        MessagingUI.objectLocator.provideConversationActivityIntent(
                            safeActivity,
                            CreateConversationData(conversationModel.itemId, conversationModel.itemType, partnerId),
                            ItemData.extractFromConversationModel(conversationModel)
                        )
                    }
                    startActivity(conversationActivityIntent)
                }
            }
        }
    }

    /**
     * The pane is always replaced rather than stacked, so no back stack entry is added.
     */
    private fun showConversationScreenForTablets(conversationModel: ConversationModel, partnerId: String) {
        val conversationFragment = ConversationFragment.newInstance(
            conversationServerId = conversationModel.conversationServerId,
            partnerId = partnerId,
            itemData = ItemData.extractFromConversationModel(conversationModel)
        )

        // commitNowAllowingStateLoss runs the replacement immediately and does not throw when
        // state has already been saved.
        childFragmentManager.beginTransaction().replace(
            R.id.conversationFragmentContainer,
            conversationFragment,
            TAG
        )
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
            .commitNowAllowingStateLoss()
    }

    override fun deleteConversationFromConversationFragment() {
        // Called when the embedded conversation was deleted, which empties the pane.
        showEmptyConversationFragment()
    }

    private fun showEmptyConversationFragment() {
        // The cache is cleared before the swap, so no row stays marked as the open conversation.
        // commitAllowingStateLoss runs the replacement asynchronously.
        memCacheSelectedConversation.clear()
        childFragmentManager.beginTransaction().replace(
            R.id.conversationFragmentContainer,
            EmptyConversationFragment.create(),
            TAG
        )
            .commitAllowingStateLoss()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        // Low memory is forwarded to the adapter; the fragment itself releases nothing.
        inboxAdapter?.onLowMemory()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter gets its onDestroy before its reference is dropped.
        inboxAdapter?.onDestroy()
        inboxAdapter = null
        viewFlipper = null
        recyclerView = null
        extraActionsToolbar = null
        inboxToolbar = null
    }

    override val listInTheView: List<ConversationModel>
        get() = inboxAdapter?.items.orEmpty()

    override var recyclerViewPosition: Int
        get() {
            // Example: without a RecyclerView or layout manager, the result is -1. Otherwise it is
            // the first visible item index from the cast.
            return recyclerView
                ?.layoutManager
                ?.let {
                    if (!it.isNotNull()) return@let -1

                    (it as LinearLayoutManager).findFirstVisibleItemPosition()
                } ?: -1
        }
        set(position) {
            // The setter does nothing when the view is gone.
            recyclerView?.scrollToPosition(position)
        }

    /**
     * Updates from the presenter are applied here.
     */
    override fun syncConversations(updatedValues: UpdatedValues<ConversationModel>) {
        // Sync on the UI thread when attached to an activity, otherwise sync directly
        activity?.let { safeActivity ->
            safeActivity.runOnUiThread {
                doSync(updatedValues)
            }
        } ?: run {
            doSync(updatedValues)
        }
    }

    /**
     * Using the application context avoids holding the activity. The result is null when the
     * fragment is detached.
     */
    override fun connectivityManager(): ConnectivityManager? = context
        ?.applicationContext
        ?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?

    private fun doSync(updatedValues: UpdatedValues<ConversationModel>) {
        // The adapter is synced first so that showContentContainer reads the new itemCount when it
        // chooses between the list and the empty view.
        inboxAdapter?.syncList(updatedValues)
        showContentContainer()

        // Example: if any item has unread messages, mark-all stays enabled; if none do, or the
        // list is empty, it is disabled.
        val updatedList = updatedValues.items

        // Update mark all conversation as read item.
        inboxToolbar?.menu
            ?.findItem(R.id.mc_inbox_mark_all_conversations_as_read)
            ?.let { item ->
                item.isEnabled = updatedList.any { it.hasUnreadMessages }
            }
    }

    companion object {
        /**
         * Used as the tag for both child fragments placed in the conversation container.
         */
        val TAG: String = InboxFragment::class.java.simpleName

        /**
         * These are child indices of the ViewFlipper in the layout, and they must follow that
         * order.
         */
        private const val INBOX_LIST_VIEW_POSITION: Int = 0
        private const val INBOX_EMPTY_LIST_VIEW_POSITION: Int = 1
        private const val INBOX_LOGIN_REQUIRED: Int = 2

        init {
            // Runs once, when the companion object is initialized, and enables vector resources
            // for compat views throughout the process.
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        }

        /**
         * The arguments bundle is set but left empty.
         */
        fun newInstance(): InboxFragment {
            return InboxFragment().apply {
                arguments = Bundle()
            }
        }
    }
}
