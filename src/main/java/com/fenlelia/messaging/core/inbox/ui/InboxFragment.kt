/*
 * Renders the messaging inbox: a conversation list, a main toolbar and a bulk-selection toolbar,
 * an auto-reply bar and, in the two-pane layout, a conversation pane. In onViewCreated it binds
 * the views, builds an InboxAdapter whose callbacks go to InboxViewModel, and collects two flows
 * from the view model. The state flow redraws the list, view switcher, side pane, toolbars, back
 * callback and auto-reply bar on every emission. The events flow triggers one-off navigation,
 * dialogs, snackbars and a background work request. User actions go back to the view model through
 * adapter callbacks, toolbar listeners, dialogs and the back callback, so the fragment only
 * renders state it receives.
 */
package com.fenlelia.messaging.core.inbox.ui

import android.content.Intent
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StyleRes
import androidx.annotation.VisibleForTesting
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.forEach
import androidx.core.view.get
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.fenlelia.messaging.core.R
import com.fenlelia.messaging.core.autoreply.ui.AutoReplyConfigurationBottomSheetDialog
import com.fenlelia.messaging.core.common.ui.MessagingUI
import com.oblera.domain.messaging.ui.base.view.decorators.DividerItemDecorator
import com.fenlelia.messaging.core.common.ui.base.widget.showSnackBar
import com.fenlelia.messaging.core.common.ui.utils.showOkDialog
import com.fenlelia.messaging.core.conversation.data.model.CreateConversationData
import com.fenlelia.messaging.core.conversation.data.model.ItemData
import com.fenlelia.messaging.core.conversation.ui.ConversationFragment
import com.fenlelia.messaging.core.conversation.ui.EmptyConversationFragment
import com.fenlelia.messaging.core.databinding.McInboxContentViewBinding
import com.fenlelia.messaging.core.databinding.McInboxSinglePaneFragmentBinding
import com.fenlelia.messaging.core.inbox.data.AutoReplyBar
import com.fenlelia.messaging.core.inbox.ui.adapter.InboxAdapter
import com.fenlelia.messaging.core.inbox.ui.worker.InitializeConversationListMessagesWorker
import com.bumptech.glide.Glide
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import java.text.DateFormat
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Fragment containing UI of the default inbox of messaging
 */
public class InboxFragment : Fragment(R.layout.mc_inbox_fragment) {
    /**
     * Set in onViewCreated before anything reads it. It chooses between swapping a child fragment
     * into the side pane and starting a separate conversation activity.
     */
    private var isTablet: Boolean = false
    /**
     * Created lazily and scoped to this fragment, using the factory the object locator builds for
     * this fragment.
     */
    private val viewModel by viewModels<InboxViewModel> { MessagingUI.objectLocator.provideInboxViewModelFactory(this) }
    /**
     * These initializers run when the fragment is constructed, so MessagingUI.objectLocator must
     * already be set up at that point.
     */
    private val inboxToolbarRouting: InboxToolbarRouting = MessagingUI.objectLocator.provideInboxToolbarRouting()
    private val inboxRouting: InboxRouting = MessagingUI.objectLocator.provideInboxRouting()
    private val autoReplyTimeFormat: DateFormat = MessagingUI.objectLocator.provideAutoReplyTimeFormat()

    /**
     * Registered as a property initializer, which satisfies the rule that launchers are registered
     * before the fragment is created. The blocking step runs only when the report screen returns
     * result code 102 and also supplies a PARTNER_ID extra.
     */
    private val reportActivityLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        val partnerId = it.data?.getStringExtra("PARTNER_ID")
        if (it.resultCode == 102 && partnerId != null) {
            viewModel.onBlockAfterReport(partnerId)
        }
    }

    /**
     * In two-pane mode the side pane is replaced with commitNow, so the change is applied
     * synchronously before the next state emission runs updateSelectedScreen. On phones a
     * conversation activity is started instead.
     */
    private fun navigateToConversation(partnerId: String, itemData: ItemData) {
       if (isTablet) {
           val fragment = ConversationFragment.newInstance(null, partnerId, itemData)
           childFragmentManager.beginTransaction()
               .replace(R.id.conversationFragmentContainer, fragment, TAG)
               .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
               .commitNow()
       } else {
           // itemData.id and itemData.type must be non-null on this path, because the !! operators
           // throw if either is null.
           val conversationData = CreateConversationData(itemId = itemData.id!!, itemType = itemData.type!!, partnerId = partnerId)
           val intent = MessagingUI.objectLocator.provideConversationActivityIntent(
               requireContext(),
               conversationData,
               itemData
           )
           // REORDER_TO_FRONT brings an already running conversation activity forward instead of
           // stacking a second copy on top.
           intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
           startActivity(intent)
       }
    }

    /**
     * Shows the empty conversation screen on tablets when nothing is selected
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    internal fun updateSelectedScreen(hasSelectedScreen: Boolean) {
        // Declared lazy so the fragment manager lookup runs only when the two cheaper conditions
        // before it in the if are both true.
        val isEmptyFragmentHidden by lazy {
            childFragmentManager.findFragmentById(R.id.conversationFragmentContainer) !is EmptyConversationFragment
        }

        // Example: two-pane mode, nothing selected, and the pane holds a ConversationFragment, so
        // it is replaced with EmptyConversationFragment. If the empty fragment is already shown,
        // nothing is committed, which avoids a new transaction on every state emission.
        if (isTablet && !hasSelectedScreen && isEmptyFragmentHidden) {
            childFragmentManager.beginTransaction()
                .replace(R.id.conversationFragmentContainer, EmptyConversationFragment(), TAG)
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                .commitNow()
        }
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    internal fun updateToolbar(mainToolbar: Toolbar?, bulkToolbar: Toolbar, state: InboxState) {
        // The main and bulk toolbars have opposite visibility: selection mode shows the bulk
        // toolbar and hides the main one.
        mainToolbar?.isVisible = !state.isSelectionMode

        val markAllAsReadItem = mainToolbar?.menu?.findItem(R.id.mc_inbox_mark_all_conversations_as_read)
        markAllAsReadItem?.isEnabled = state.hasAnyUnreadConversation
        // Runs on every state and overrides the initial visibility set in initMainToolbar. An item
        // is shown only when the list has items, no login is required and its feature check in
        // isItemActive passes.
        mainToolbar?.menu?.forEach { item ->
            item.isVisible = state.items.isNotEmpty() && !state.loginRequired && isItemActive(item)
        }

        bulkToolbar.isVisible = state.isSelectionMode
        // The selected count serves both to pick the plural form and as its format argument. For
        // example, 3 selected gives the plural form for 3, with 3 filled in.
        bulkToolbar.title = requireContext().resources.getQuantityString(
            inboxToolbarRouting.provideBulkSelectionToolbarTitle(),
            state.selectedItemsCount,
            state.selectedItemsCount
        )
        bulkToolbar.setTitleTextColor(ContextCompat.getColor(requireContext(), R.color.mc_extra_toolbar_text_color))
        bulkToolbar.menu?.findItem(inboxToolbarRouting.provideDeleteItemId())?.isVisible =
            state.selectedItemsCount > 0
        bulkToolbar.menu?.findItem(inboxToolbarRouting.provideOptionsItemId())?.isVisible =
            state.selectedItemsCount >= 0
        // If the bulk menu has no mark-as-read item, the method stops here. This is the last step,
        // so nothing else is skipped.
        val markAsReadItem = bulkToolbar.menu?.findItem(inboxToolbarRouting.provideMarkAsReadItemId())
            ?: return

        markAsReadItem.isEnabled = state.areSelectedConversationsUnread
    }

    /**
     * Ties the two optional main-menu items to their feature checks in the object locator. Any
     * other item counts as active.
     */
    private fun isItemActive(item: MenuItem): Boolean = when (item.itemId) {
        R.id.mc_inbox_mark_all_conversations_as_read -> isActiveMarkConversationAsRead()
        R.id.mc_inbox_auto_replies_settings -> isActiveAutoReplyConfig()
        else -> true
    }

    private fun isActiveMarkConversationAsRead(): Boolean = MessagingUI.objectLocator.provideIsActiveMarkConversationAsRead()

    private fun isActiveAutoReplyConfig(): Boolean = MessagingUI.objectLocator.provideIsActiveAutoReplyConfiguration()

    /**
     * Bundle.getInt returns 0 when the key is missing or holds null, which is what newInstance
     * stores when no theme is given. Zero keeps the inflater the method received.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate with the inbox theme when one was passed in the arguments
        val themeResId = arguments?.getInt(INBOX_THEME_KEY) ?: 0
        val customInflater = if (themeResId != 0) {
            val customContext = ContextThemeWrapper(requireContext(), themeResId)
            inflater.cloneInContext(customContext)
        } else {
            inflater
        }

        // The base implementation inflates the layout passed to the Fragment constructor, here
        // with the themed inflater when a theme was given.
        return super.onCreateView(customInflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // If the inflated layout contains singlePaneContainer, the binding targets that subtree
        // and the fragment runs in two-pane mode. Otherwise it binds the root view.
        val singlePaneContainer = view.findViewById<View>(R.id.singlePaneContainer)
        val mainBinding = McInboxSinglePaneFragmentBinding.bind(singlePaneContainer ?: view)
        val viewSwitcher = mainBinding.mcViewSwitcher
        // The list content is the view switcher child at INBOX_LIST_VIEW_POSITION (0). The
        // companion constants must match the order of the switcher's children.
        val binding = McInboxContentViewBinding.bind(viewSwitcher.get(INBOX_LIST_VIEW_POSITION))

        isTablet = singlePaneContainer != null

        val adapter = InboxAdapter(
            Glide.with(this),
            MessagingUI.imageResourceProvider,
            MessagingUI.inboxTypefaceProvider,
            MessagingUI.objectLocator.provideElapsedTimeDisplay(requireContext()),
            MessagingUI.objectLocator.provideIsActiveDisplayAvatarsInInbox(),
            MessagingUI.objectLocator.provideIsActiveReportUser(),
            isActiveMarkConversationAsRead(),
            isTablet,
            viewModel::onItemDisplayed,
            viewModel::onItemClicked,
            viewModel::onItemLongClicked,
            viewModel::onMenuItemClicked,
            viewModel::onUnBlockClicked,
            viewModel::onBlockClicked,
            viewModel::onReportClicked,
            viewModel::onMarkAsReadClicked,
            viewModel::onDeleteClicked
        ).apply {
            // The RecyclerView waits to restore its saved scroll position until the adapter has
            // items, so the position survives a first load that arrives asynchronously.
            stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        }

        binding.mcRecyclerView.adapter = adapter
        // Vertical divider between inbox items
        binding.mcRecyclerView.addItemDecoration(DividerItemDecorator(requireContext(), 1))
        // The cast requires the layout to give mcRecyclerView a LinearLayoutManager.
        val layoutManager = binding.mcRecyclerView.layoutManager as LinearLayoutManager

        val mainToolbar = initMainToolbar()
        val bulkToolbar = initBulkSelectionToolbar()

        // Tied to the view lifecycle. It is enabled only in selection mode (see the state
        // collector), so Back leaves selection mode there and otherwise behaves normally.
        val callback = requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            viewModel.onDisableSelectionModeClicked()
        }

        // The request key is the same string used as the tag in
        // navigateToAutoRepliesConfigurationScreen. A true "update" flag makes the view model
        // reload the auto-reply configuration.
        childFragmentManager.setFragmentResultListener("AutoRepliesSettingsBottomSheetDialog", this) { _, data ->
            val updated = data.getBoolean("update")
            if (updated) {
                viewModel.onAutoReplyConfigurationChanged()
            }
        }

        // flowWithLifecycle stops collecting when the view lifecycle drops below STARTED and
        // restarts on return, so an emission is never applied to a stopped view.
        viewModel.state
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { state ->
                val isAtTop = binding.mcRecyclerView.computeVerticalScrollOffset() == 0 &&
                    layoutManager.findFirstVisibleItemPosition() == 0
                // isAtTop is captured before the diff is applied. If the user was at the top and a
                // conversation is inserted above the first visible row, the commit callback
                // scrolls back to 0 so the new row shows instead of staying just off-screen.
                adapter.submitList(state.items) {
                    if (isAtTop)
                        layoutManager.scrollToPosition(0)
                }
                // All these steps read the same state object, so the screen, pane, toolbars and
                // auto-reply bar are updated together.
                updateMainScreen(mainBinding, state)
                updateSelectedScreen(state.hasSelectedScreen)
                updateToolbar(mainToolbar, bulkToolbar, state)
                callback.isEnabled = state.isSelectionMode
                updateAutoReplyBar(binding, state.autoReplyBar, state.loading)
            }
            .launchIn(lifecycleScope)

        // The events flow is collected separately from state, so navigation, dialogs and messages
        // react to each event rather than being redrawn from the latest state.
        viewModel.events
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { event ->
                when (event) {
                    is InboxEvent.NavigateToConversation -> {
                        // Navigation is decided by isTablet, which was already set earlier in
                        // onViewCreated.
                        navigateToConversation(event.partnerId, event.itemData)
                    }
                    is InboxEvent.NavigateToReport -> {
                        navigateToReportScreen(event.partnerId, event.itemId, event.itemType)
                    }
                    is InboxEvent.NavigateToAutoReplies -> {
                        navigateToAutoRepliesConfigurationScreen()
                    }
                    is InboxEvent.ConfirmDeleteSelectedConversations -> {
                        showConfirmDeleteSelectConversations(event.count)
                    }
                    is InboxEvent.ConfirmDeleteConversation -> {
                        showConfirmDeleteConversation(event.itemKey)
                    }
                    is InboxEvent.UserBlocked -> {
                        showUndoUserBlocked(event.partnerId)
                    }
                    is InboxEvent.UserUnblocked -> {
                        showUserUnblocked()
                    }
                    is InboxEvent.ConversationsDeleted -> {
                        showConversationsDeleted(event.count)
                    }
                    InboxEvent.ConversationsInitialised -> {
                        // Each time this event arrives, a new background work request is enqueued.
                        onConversationsInitialised()
                    }
                    InboxEvent.IntegrationBlockError -> {
                        showBlockUserErrorWhenIntegrationOnGoing()
                    }
                    InboxEvent.IntegrationDeleteError -> {
                        showDeleteUserErrorWhenIntegrationOnGoing()
                    }
                    InboxEvent.IntegrationSelectError -> {
                        showSelectErrorWhenIntegrationOnGoing()
                    }
                    InboxEvent.ActionRequiresConnectivity -> {
                        showActionRequiresConnectivity()
                    }
                    InboxEvent.BlockError -> {
                        showBlockError()
                    }
                    InboxEvent.ConnectivityError -> {
                        showServerConnectivityError()
                    }
                    InboxEvent.ConnectivityLost -> {
                        // The offline snackbar is anchored to the list view rather than found
                        // through showSnackBar.
                        showConnectivityLost(binding.mcRecyclerView)
                    }
                    InboxEvent.DeleteError -> {
                        showDeleteError()
                    }
                    InboxEvent.UnblockError -> {
                        showUnblockError()
                    }
                    InboxEvent.GenericError -> {
                        showGenericError()
                    }
                }
            }
            .launchIn(lifecycleScope)
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    internal fun updateAutoReplyBar(binding: McInboxContentViewBinding, autoReplyBar: AutoReplyBar?, isLoading: Boolean) {
        // The bar changes only when its data is present and loading has finished. Otherwise the
        // previous visibility and text stay in place.
        if(autoReplyBar != null && !isLoading) {
            binding.mcAutoReplyBarDivider.isVisible = autoReplyBar.enabled
            binding.mcInboxAutoReplyBar.isVisible = autoReplyBar.enabled

            // Always-send shows a fixed title. Otherwise the first two interval entries are
            // formatted as start and end times.
            val time = if (autoReplyBar.isAlwaysSend){
                context?.getString(R.string.mc_auto_reply_schedule_item_always_title)
            } else {
                if (autoReplyBar.timeInterval.isEmpty()) {
                    // An empty interval returns after the visibility update, so the earlier time
                    // text and click listener stay unchanged.
                    return
                }
                context?.getString(R.string.mc_auto_reply_bar_selected_time_text,
                    autoReplyTimeFormat.format(autoReplyBar.timeInterval[0].time),
                    autoReplyTimeFormat.format(autoReplyBar.timeInterval[1].time))
            }
            binding.mcAutoReplyBarTimeText.text = time

            // The click listener is set again on each update. Setting it replaces the previous
            // one, so listeners never pile up.
            binding.mcInboxAutoReplyBar.setOnClickListener {
                viewModel.onAutoReplyConfigurationClicked()
            }
        }
    }

    /**
     * Update the main screen (list, empty list, login required)
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    internal fun updateMainScreen(binding: McInboxSinglePaneFragmentBinding, state: InboxState) {
        // Priority is login required, then empty list, then list. Example: no items, not loading
        // and no login needed gives position 1. No items while loading still shows the list.
        val position = when {
            state.loginRequired -> INBOX_LOGIN_REQUIRED
            state.items.isEmpty() && !state.loading -> INBOX_EMPTY_LIST_VIEW_POSITION
            else -> INBOX_LIST_VIEW_POSITION
        }

        // Acting only on a change makes loginRequiredDisplayed fire once each time the switcher
        // enters the login view, not on every emission.
        if(position != binding.mcViewSwitcher.displayedChild) {
            binding.mcViewSwitcher.displayedChild = position
            if (position == INBOX_LOGIN_REQUIRED) {
                inboxRouting.loginRequiredDisplayed()
                // After the switch, currentView is the login child, so a tap anywhere on it opens
                // the login screen.
                binding.mcViewSwitcher.currentView?.setOnClickListener {
                    inboxRouting.goToLoginScreen(requireContext())
                }
            }
        }
    }

    private fun navigateToReportScreen(partnerId: String, itemId: String, itemType: String) {
        val intent = MessagingUI.objectLocator.provideReportUserActivityIntent(
            requireContext(),
            partnerId,
            itemType,
            itemId
        )
        // The result comes back to reportActivityLauncher, which may block the partner.
        reportActivityLauncher.launch(intent)
    }

    private fun navigateToAutoRepliesConfigurationScreen() {
        // The tag matches the fragment result key listened for in onViewCreated.
        AutoReplyConfigurationBottomSheetDialog()
            .show(childFragmentManager, "AutoRepliesSettingsBottomSheetDialog")
    }

    /**
     * The count only picks the plural form. Confirming calls the view model; cancel just dismisses
     * the dialog.
     */
    private fun showConfirmDeleteSelectConversations(count: Int) {
        MaterialAlertDialogBuilder(requireContext())
            .setPositiveButton(R.string.mc_dialog_yes) { _, _ ->
                viewModel.onDeleteSelectedConversationsConfirmed()
            }
            .setNegativeButton(R.string.mc_dialog_cancel) { dialog, _ ->
                dialog.dismiss()
            }
            .setMessage(resources.getQuantityString(R.plurals.mc_check_delete_conversation_plural, count))
            .show()
    }

    /**
     * Deletes only the conversation identified by itemKey. The plural form is fixed to one.
     */
    private fun showConfirmDeleteConversation(itemKey: InboxItemKey) {
        MaterialAlertDialogBuilder(requireContext())
            .setPositiveButton(R.string.mc_dialog_yes) { _, _ ->
                viewModel.onDeleteConversationsConfirmed(itemKey)
            }
            .setNegativeButton(R.string.mc_dialog_cancel) { dialog, _ ->
                dialog.dismiss()
            }
            .setMessage(resources.getQuantityString(R.plurals.mc_check_delete_conversation_plural, 1))
            .show()
    }

    /**
     * Shows a snackbar that lets the user undo the block
     */
    private fun showUndoUserBlocked(partnerId: String) {
        // The snackbar action sends the same partner id back to the view model to reverse the
        // block.
        showSnackBar(R.string.mc_inbox_user_has_been_blocked) {
            viewModel.onUndoBlockedClicked(partnerId = partnerId)
        }
    }

    private fun showUserUnblocked() {
        showSnackBar(R.string.mc_inbox_user_has_been_unblocked)
    }

    /**
     * The plural form is chosen from the number of deleted conversations the event carries.
     */
    private fun showConversationsDeleted(count: Int) {
        val message = resources.getQuantityString(R.plurals.mc_removed_conversation_plural, count)
        showSnackBar(message)
    }

    private fun showActionRequiresConnectivity() {
        // Unlike the integration error dialogs, this one also passes a title.
        showOkDialog(
            childFragmentManager,
            getString(R.string.mc_device_offline_error),
            getString(R.string.mc_dialog_ok),
            getString(R.string.mc_device_offline_error_title)
        )
    }

    private fun showConnectivityLost(view: View) {
        // The routing decides whether the offline message is shown at all.
        if (inboxRouting.shouldShowOfflineBar(requireContext()))
            Snackbar.make(view, R.string.mc_device_offline, Snackbar.LENGTH_LONG).show()
    }

    /**
     * The block, delete and selection integration errors share the same OK-only dialog, with
     * different messages.
     */
    private fun showBlockUserErrorWhenIntegrationOnGoing() {
        val message = getString(R.string.mc_error_block_not_available_when_integration_on_going)
        val okText = getString(R.string.mc_dialog_ok)
        showOkDialog(
            childFragmentManager,
            message,
            okText
        )
    }

    private fun showBlockError() {
        showSnackBar(
            message = getString(R.string.mc_error_blocking_user)
        )
    }

    private fun showUnblockError() {
        showSnackBar(
            message = getString(R.string.mc_error_unblocking_user)
        )
    }

    private fun showDeleteError() {
        showSnackBar(
            message = R.string.mc_error_removing_conversation
        )
    }

    private fun showServerConnectivityError() {
        showSnackBar(
            message = getString(R.string.mc_connectivity_error_message)
        )
    }

    private fun showGenericError() {
        showSnackBar(
            message = getString(R.string.mc_generic_error_message)
        )
    }

    private fun showDeleteUserErrorWhenIntegrationOnGoing() {
        val message = getString(R.string.mc_error_delete_not_available_when_integration_on_going)
        val okText = getString(R.string.mc_dialog_ok)
        showOkDialog(
            childFragmentManager,
            message,
            okText
        )
    }

    private fun showSelectErrorWhenIntegrationOnGoing() {
        val message = getString(R.string.mc_error_selection_not_available_when_integration_on_going)
        val okText = getString(R.string.mc_dialog_ok)
        showOkDialog(
            childFragmentManager,
            message,
            okText
        )
    }

    /**
     * The routing may return null. Then the main toolbar is skipped everywhere, because
     * updateToolbar takes it as nullable. The feature-based visibility set here lasts only until
     * the first state arrives.
     */
    private fun initMainToolbar(): Toolbar? = inboxToolbarRouting.inflateToolbar(
        activity = requireActivity(),
        toolbarContainer = requireView(),
        toolbarListener = object : ToolbarListener {
            override fun onActivateBulkSelectionClicked() {
                viewModel.onEnableSelectionModeClicked()
            }

            override fun onMarkAllConversationsAsReadClicked() {
                viewModel.onMarkAllConversationsAsReadClicked()
            }

            override fun onAutoReplyConfigurationClicked() {
                viewModel.onAutoReplyConfigurationClicked()
            }
        })?.apply {
        menu?.findItem(R.id.mc_inbox_mark_all_conversations_as_read)?.isVisible = isActiveMarkConversationAsRead()
        menu?.findItem(R.id.mc_inbox_auto_replies_settings)?.isVisible = isActiveAutoReplyConfig()
    }

    /**
     * Menu item ids come from the routing at runtime, so the when below compares against those
     * returned values.
     */
    private fun initBulkSelectionToolbar() = inboxToolbarRouting.provideBulkSelectionToolbar(
        activity = requireActivity(),
        toolbarContainer = requireView()
    ).apply {
        // The navigation icon leaves selection mode, the same as Back and the cancel menu item.
        setNavigationIcon(inboxToolbarRouting.provideDeactivateBulkSelectionIcon())
        setNavigationOnClickListener {
            viewModel.onDisableSelectionModeClicked()
        }
        inflateMenu(inboxToolbarRouting.provideBulkSelectionMenu())
        setOnMenuItemClickListener { menuItem ->

            when (menuItem.itemId) {
                inboxToolbarRouting.provideDeleteItemId() -> {
                    viewModel.onDeleteSelectedConversationsClicked()
                }
                inboxToolbarRouting.provideMarkAsReadItemId() -> {
                    viewModel.onMarkSelectedConversationsAsReadClicked()
                }
                inboxToolbarRouting.provideCancelSelectionItemId() -> {
                    viewModel.onDisableSelectionModeClicked()
                }
                inboxToolbarRouting.provideSelectAllItemId() -> {
                    viewModel.onSelectAllConversationsClicked()
                }
                else -> {
                    // Returning false marks the click as not handled, so other handlers can still
                    // process it.
                    return@setOnMenuItemClickListener false
                }
            }

            true
        }
        // The bulk mark-as-read item follows the same feature check as the main menu's mark-all
        // item.
        menu.findItem(R.id.mc_inbox_execute_bulk_mark_as_read)?.isVisible = isActiveMarkConversationAsRead()
    }

    private fun onConversationsInitialised() {
        // The request is enqueued without a unique name, so each ConversationsInitialised event
        // schedules its own run of InitializeConversationListMessagesWorker.
        WorkManager.getInstance(requireContext())
            .enqueue(
                OneTimeWorkRequestBuilder<InitializeConversationListMessagesWorker>()
                    .build()
            )
    }

    /**
     * The three position constants are view switcher child indices, used by updateMainScreen and
     * for binding the list content.
     */
    public companion object {
        public val TAG: String = InboxFragment::class.java.simpleName
        private const val INBOX_THEME_KEY = "INBOX_THEME_KEY"
        private const val INBOX_LIST_VIEW_POSITION = 0
        private const val INBOX_EMPTY_LIST_VIEW_POSITION = 1
        private const val INBOX_LOGIN_REQUIRED = 2

        /**
         * Create a new instance of [InboxFragment]
         */
        public fun newInstance(
            @StyleRes themeResId: Int? = null
        ): InboxFragment = InboxFragment().apply {
            // A null themeResId is stored as null and read back as 0 in onCreateView, which keeps
            // the default theme.
            arguments = bundleOf(INBOX_THEME_KEY to themeResId)
        }
    }
}
