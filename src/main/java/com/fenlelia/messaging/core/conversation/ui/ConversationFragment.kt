/*
 * Shows one messaging conversation as a fragment that acts as the view for ConversationPresenter
 * and ConversationInputActionPresenter. onCreate builds the presenter from the fragment arguments;
 * onCreateView and onViewCreated then bind views, the animators, listeners and adapters, and the
 * presenters drive the screen through the overridden callbacks. The message list is one
 * ConcatAdapter on a reversed LinearLayoutManager, with the typing footer at the bottom and the
 * info-area header at the top. Up to three optional custom areas hold integration and template
 * adapters, and their visibility, width and the list padding are recomputed together after every
 * change. Keyboard events collapse and expand the item app bar through two animators that share
 * appBarHeight. Sending is queued in WorkManager as unique work per message id, and dialogs and
 * web views go through the child or parent fragment manager, several only once the fragment is
 * started.
 */
package com.fenlelia.messaging.core.conversation.ui

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.PopupMenu
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.Group
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.doOnLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.fenlelia.messaging.core.R
import com.fenlelia.messaging.core.attachment.ui.AttachmentProvider
import com.fenlelia.messaging.core.common.data.model.ExtraTrackingData
import com.fenlelia.messaging.core.common.data.utils.Mockable
import com.fenlelia.messaging.core.common.data.utils.isNotEmpty
import com.fenlelia.messaging.core.common.data.utils.isNotNull
import com.fenlelia.messaging.core.common.ui.MessagingUI
import com.fenlelia.messaging.core.common.ui.MessagingUIObjectLocator
import com.fenlelia.messaging.core.common.ui.base.BaseFragment
import com.fenlelia.messaging.core.common.ui.base.adapters.UpdatableAdapter
import com.fenlelia.messaging.core.common.ui.base.adapters.UpdatedValues
import com.fenlelia.messaging.core.common.ui.base.renderers.RendererViewHolder
import com.fenlelia.messaging.core.common.ui.base.view.KeyboardAwareConstraintLayout
import com.fenlelia.messaging.core.common.ui.base.widget.showSnackBar
import com.fenlelia.messaging.core.common.ui.utils.Diff
import com.fenlelia.messaging.core.common.ui.utils.hideKeyboard
import com.fenlelia.messaging.core.common.ui.utils.isPortrait
import com.fenlelia.messaging.core.common.ui.utils.isTablet
import com.fenlelia.messaging.core.common.ui.utils.showOkDialog
import com.fenlelia.messaging.core.common.utils.CenterSmoothScroller
import com.fenlelia.messaging.core.common.utils.FileOpener
import com.fenlelia.messaging.core.confirmshare.ui.ConfirmShareMessageDialog
import com.fenlelia.messaging.core.conversation.data.datasource.ConversationInfo
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.MessageModel
import com.fenlelia.messaging.core.conversation.data.model.Conversation
import com.fenlelia.messaging.core.conversation.data.model.ConversationAlert
import com.fenlelia.messaging.core.conversation.data.model.ConversationAlertAction
import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest
import com.fenlelia.messaging.core.conversation.data.model.CreateConversationData
import com.fenlelia.messaging.core.conversation.data.model.ItemData
import com.fenlelia.messaging.core.conversation.data.model.MessageTemplate
import com.fenlelia.messaging.core.conversation.data.model.SenderType
import com.fenlelia.messaging.core.conversation.data.model.TrustSignals
import com.fenlelia.messaging.core.conversation.data.model.message.Message
import com.fenlelia.messaging.core.conversation.ui.attachmentpreview.AttachmentPreviewListener
import com.fenlelia.messaging.core.conversation.ui.attachmentpreview.DocumentPreviewDialogFragment
import com.fenlelia.messaging.core.conversation.ui.attachmentpreview.PicturePreviewDialogFragment
import com.fenlelia.messaging.core.conversation.ui.conversationalert.ConversationAlertActionAdapter
import com.fenlelia.messaging.core.conversation.ui.conversationalert.ConversationAlertActionClickUi
import com.fenlelia.messaging.core.conversation.ui.conversationalert.ConversationAlertWebViewFragment
import com.fenlelia.messaging.core.conversation.ui.model.ConversationFooterModel
import com.fenlelia.messaging.core.conversation.ui.model.ConversationHeaderModel
import com.fenlelia.messaging.core.conversation.ui.presenters.ConversationInputActionPresenter
import com.fenlelia.messaging.core.conversation.ui.presenters.ConversationPresenter
import com.fenlelia.messaging.core.conversation.ui.systemmessage.SystemMessageClickUi
import com.fenlelia.messaging.core.conversation.ui.systemmessage.SystemMessageWebViewFragment
import com.fenlelia.messaging.core.conversation.ui.views.ConversationAlertView
import com.fenlelia.messaging.core.conversation.ui.views.ConversationItemView
import com.fenlelia.messaging.core.conversation.ui.worker.SEND_MESSAGE_WORKER_ERROR
import com.fenlelia.messaging.core.conversation.ui.worker.SendMessageRequestModel
import com.fenlelia.messaging.core.conversation.ui.worker.SendMessageWorker
import com.fenlelia.messaging.core.conversation.ui.worker.createData
import com.fenlelia.messaging.core.forwardmessage.ui.ForwardMessageActivity
import com.fenlelia.messaging.core.integration.data.model.IntegrationProvider
import com.fenlelia.messaging.core.integration.data.usecase.IntegrationListenerManager
import com.fenlelia.messaging.core.integration.ui.IntegrationClickUi
import com.fenlelia.messaging.core.integration.ui.IntegrationWebViewFragment
import com.fenlelia.messaging.core.notification.data.usecase.CancelNotification
import com.fenlelia.messaging.core.replybar.ui.ReplyBarFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.imageview.ShapeableImageView
import com.google.gson.Gson
import java.io.File
import java.util.Date
import timber.log.Timber

/**
 * Implements every Ui and click-callback interface listed below, so the presenters and adapters
 * receive this fragment itself as their view. The presenter fields are usable from onCreate on.
 * Most view and adapter fields are lateinit and are usable only between onViewCreated and
 * onDestroyView. Presenters and flags are set once per instance, while most adapters and all
 * listeners are rebuilt each time the view is created.
 */
@Mockable
class ConversationFragment :
    BaseFragment(),
    ConversationPresenter.Ui,
    IntegrationClickUi,
    ConversationAlertActionClickUi,
    SystemMessageClickUi,
    IntegrationListenerManager.IntegrationListener,
    ConversationInputActionPresenter.Ui,
    AttachmentPreviewListener {
    /**
     * Built in initRecyclerView from four child adapters. Their order decides which content sits
     * at which list position.
     */
    private lateinit var conversationAdapter: ConcatAdapter
    /**
     * Holds one IntegrationAdapter for each Integrations element across all custom areas.
     * mapUiElementToAdapter fills it and updateIntegrations feeds every entry the same list.
     * onDestroyView empties it so that the adapters added by the next initRecyclerView are the
     * only ones left.
     */
    private val integrationAdapterList = mutableListOf<IntegrationAdapter>()
    /**
     * One instance is shared by every area configured with MessageTemplates. It is built lazily on
     * first access, which comes after onCreate has assigned conversationPresenter, and it is not
     * rebuilt when the view is recreated.
     */
    private val messageTemplateAdapter: MessageTemplateAdapter by lazy {
        MessageTemplateAdapter(conversationPresenter)
    }
    private lateinit var trustSignalsAdapter: TrustSignalsAdapter

    /**
     * Nullable, unlike the other adapters, so the lifecycle forwarding in onResume, onPause,
     * onStop, onLowMemory and onSaveInstanceState does nothing before initRecyclerView has run.
     */
    private var messagesAdapter: MessagesAdapter? = null
    private lateinit var conversationAlertActionAdapter: ConversationAlertActionAdapter
    private lateinit var infoAreaAdapter: InfoAreaAdapter
    private lateinit var typingIndicatorAdapter: TypingIndicatorAdapter
    private lateinit var conversationPresenter: ConversationPresenter

    /**
     * Holds the last menu passed to onPrepareOptionsMenu. prepareOptionsMenu(Boolean) edits this
     * menu and does nothing while it is still null.
     */
    private var menu: Menu? = null
    private var conversationHeader: ConversationHeaderModel? = null
    private lateinit var conversationRouting: ConversationRouting
    private lateinit var conversationRVLayoutManager: LinearLayoutManager
    private lateinit var gson: Gson
    private lateinit var cancelNotification: CancelNotification

    private lateinit var partnerStatusContainer: View
    private lateinit var reconnecting: View
    private lateinit var realTimeStatus: TextView
    private lateinit var userName: TextView
    private lateinit var partnerAvatarShapeableImageView: ShapeableImageView
    private lateinit var statusBullet: ImageView

    private lateinit var animAppBarDown: AnimatorSet
    private lateinit var animAppBarUp: AnimatorSet

    /**
     * Set in onViewCreated only when the parent fragment implements ConversationNavigationHandler.
     * When it is null, didDeleteConversation finishes the activity instead.
     */
    private var navigationHandler: ConversationNavigationHandler? = null

    /**
     * Height of the app bar container in pixels. onCreateView reads it, the end of the up
     * animation overwrites it with the current height before setting the container to 0, and
     * animateAppBarDown writes it back.
     */
    private var appBarHeight = 0
    /**
     * True from a keyboard-shown event until the next keyboard-hidden event. While it is true,
     * every scroll-state change turns off nested scrolling of the message list.
     */
    private var keyboardIsShowing = false
    /**
     * This flag and the next two are read once in onCreate from the object locator. They gate, in
     * order, the typing text and footer, the online status, and the report menu item.
     */
    private var isActiveTypingIndicator = false
    private var isActivePresenceIndicator = false
    private var isActiveReportUser = false

    private lateinit var glideRequestManager: RequestManager
    private lateinit var integrationListenerManager: IntegrationListenerManager

    private lateinit var conversationAnchor: LinearLayout
    /**
     * Delay before onViewCreated attaches the keyboard listener. Keyboard changes inside this
     * window neither collapse nor expand the app bar, because nothing is listening yet.
     */
    private val delayOpenKeyboardMilliseconds: Long = 500
    /**
     * Delay before the reply bar requests focus for a new conversation, posted on keyboardHandler.
     */
    private val delayOpenKeyboardForNewConversationMilliseconds: Long = 500
    /**
     * Delay between a showConversationAlert call and the filling and expanding of the alert.
     * hideConversationAlert can cancel the display while it is still waiting.
     */
    private val delayExpandConversationAlertMilliseconds: Long = 500
    /**
     * Fallback icon size, passed to Glide as pixels, used when there is no context to read the
     * dimension resource from.
     */
    private val defaultConversationAlertIconSize: Int = 24
    /**
     * Only the delayed alert display is posted to this handler, so
     * removeCallbacksAndMessages(null) on it cancels nothing else.
     */
    private val conversationAlertHandler = Handler(Looper.getMainLooper())
    private val keyboardHandler = Handler(Looper.getMainLooper())

    /**
     * Each lazy view resolves through root on first access, so it may be read only after
     * onCreateView has assigned root. From then on lazy keeps the first view found for this
     * fragment instance.
     */
    private val mcConversationFragmentKeyboardAwareConstraintLayout: KeyboardAwareConstraintLayout by lazy {
        root.findViewById(R.id.mc_conversation_fragment_keyboard_aware_constraint_layout)
    }

    private val mcRecyclerViewConversation: RecyclerView by lazy {
        root.findViewById(R.id.mc_recycler_view_messages)
    }

    /**
     * Declared nullable, so every use goes through safe calls. onCreateView takes 0 as
     * appBarHeight when this container or its layout params are absent.
     */
    private val mcConversationItemBarContainer: AppBarLayout? by lazy {
        root.findViewById(R.id.mc_conversation_item_bar_container)
    }

    private val mcConversationLoginRequiredView: View by lazy {
        root.findViewById(R.id.mc_conversation_login_required_view)
    }

    private val mcConversationAlertLayout: ConversationAlertView by lazy {
        root.findViewById(R.id.mc_conversation_alert_layout)
    }

    private val mcConversationAlertTitle: TextView by lazy {
        root.findViewById(R.id.mc_conversation_alert_title)
    }
    private val mcConversationAlertText: TextView by lazy {
        root.findViewById(R.id.mc_conversation_alert_text)
    }
    private val mcConversationAlertIcon: ImageView by lazy {
        root.findViewById(R.id.mc_conversation_alert_icon)
    }
    private val mcConversationAlertClose: ImageView by lazy {
        root.findViewById(R.id.mc_conversation_alert_close)
    }
    private val mcRecyclerViewConversationAlertAction: RecyclerView by lazy {
        root.findViewById(R.id.mc_conversation_alert_actions)
    }

    private val mcConversationGroup: Group by lazy {
        root.findViewById(R.id.mc_conversation_view_group)
    }

    /**
     * This area and the next two are the configurable custom areas. initRecyclerView gives one a
     * ConcatAdapter only when the object locator returns a configuration for it.
     */
    private val mcRecyclerViewAreaTopFirst: CustomAreaRecyclerView by lazy {
        root.findViewById(R.id.mc_conversation_area_top_first)
    }

    private val mcRecyclerViewAreaBottomFirst: CustomAreaRecyclerView by lazy {
        root.findViewById(R.id.mc_conversation_area_bottom_first)
    }

    private val mcRecyclerViewAreaBottomSecond: CustomAreaRecyclerView by lazy {
        root.findViewById(R.id.mc_conversation_area_bottom_second)
    }

    private lateinit var itemView: ConversationItemView
    private lateinit var appBarLayoutToolbar: AppBarLayout
    private lateinit var toolbar: Toolbar
    private lateinit var replyBarFragment: ReplyBarFragment
    private lateinit var root: View

    private fun adaptListHeaderLocation() {
        // Stack from the end only when the whole list fits on screen
        mcRecyclerViewConversation.doOnLayout {
            // Runs after the next layout pass, so the visible positions are current. Example: with
            // 6 items and positions 0 to 5 all fully visible, first is 0 and 5 >= 6 - 1, so
            // stackFromEnd becomes true. With only 0 to 4 fully visible, 4 >= 5 fails and it
            // becomes false. An empty list reports -1 as the first position, which also gives
            // false.
            conversationRVLayoutManager.stackFromEnd =
                conversationRVLayoutManager.findFirstCompletelyVisibleItemPosition() == 0 &&
                conversationRVLayoutManager.findLastCompletelyVisibleItemPosition() >=
                conversationRVLayoutManager.itemCount - 1
        }
    }

    /**
     * Implemented by a parent fragment that handles leaving a deleted conversation itself, instead
     * of the activity being finished.
     */
    interface ConversationNavigationHandler {
        fun deleteConversationFromConversationFragment()
    }

    override fun showErrorCheckingUser() {
        super.showErrorCheckingUser()
    }

    /**
     * A conversation counts as new whenever the arguments lack the CONVERSATION_ID key, whatever
     * else they hold. requireArguments throws if the fragment was created without arguments.
     */
    private fun isNewConversation() = !requireArguments().containsKey("CONVERSATION_ID")

    /**
     * Runs once per fragment instance, so the presenters, helpers and feature flags set here
     * survive view recreation. initPresenters comes first because the confirm-share callback and
     * all later view code call conversationPresenter.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val messagingUI = MessagingUI
        initPresenters(messagingUI.objectLocator, savedInstanceState)
        gson = messagingUI.objectLocator.provideGson()
        cancelNotification = messagingUI.objectLocator.provideCancelNotification(requireActivity())
        integrationListenerManager = messagingUI.objectLocator.provideIntegrationListenerManager()

        // Without this, onCreateOptionsMenu and onPrepareOptionsMenu are not called for this
        // fragment.
        setHasOptionsMenu(true)

        isActiveTypingIndicator =
            messagingUI.objectLocator.provideIsActiveUserTypingIndicator()
        isActivePresenceIndicator =
            messagingUI.objectLocator.provideIsActiveUserPresenceIndicator()
        isActiveReportUser = messagingUI.objectLocator.provideIsActiveReportUser()
        conversationRouting = messagingUI.conversationRouting

        setConfirmShareListener()
    }

    /**
     * The ktx setFragmentResultListener registers on parentFragmentManager, the same manager that
     * showConfirmShareMessage shows the dialog in, so the dialog's result arrives here. A missing
     * result flag reads as false and a missing message as null, and both reach the presenter
     * unchanged.
     */
    private fun setConfirmShareListener() {
        setFragmentResultListener(
            "CONFIRM_SHARE_MESSAGE_REQUEST_KEY"
        ) { _, bundle ->
            val result = bundle.getBoolean("CONFIRM_SHARE_MESSAGE_RESULT_KEY")
            val viewedMessage = bundle.getString("CONFIRM_SHARE_MESSAGE_MESSAGE")
            conversationPresenter.onConfirmShareMessageDismissed(viewedMessage, result)
        }
    }

    /**
     * Builds a ConversationRequest from the arguments and chooses one of three presenter factory
     * calls. When there is no saved state, enterToConversation is false.
     */
    private fun initPresenters(objectLocator: MessagingUIObjectLocator, savedInstanceState: Bundle?) {
        val enterToConversation = savedInstanceState?.getBoolean(
            "ENTER_TO_CONVERSATION",
            false
        ) ?: false
        val extraArguments = requireArguments()
        val extraTrackingData = extraArguments.getParcelable<ExtraTrackingData>(
            "CONVERSATION_EXTRA_TRACKING_DATA"
        )
        val createConversationData =
            extraArguments.get("CREATE_CONVERSATION_DATA")
                as CreateConversationData?
        val conversationId = extraArguments.getString("CONVERSATION_ID")
        // PARTNER_ID wins. The partner from CreateConversationData is used only when that key is
        // absent or holds null.
        var partnerId = extraArguments.getString("PARTNER_ID")
        if (partnerId == null) {
            partnerId = createConversationData?.partnerId
        }
        val itemType = createConversationData?.itemType
        val itemId = createConversationData?.itemId
        val conversationRequest = ConversationRequest(conversationId, partnerId, itemType, itemId)
        // When both request checks hold, there is nothing to open, so a toast is shown and the
        // activity is finished. The function does not return here, so a presenter is still created
        // below and the lateinit field is set.
        if (conversationRequest.hasNoConversationId &&
            conversationRequest.hasNoItemTypeItemIdAndPartnerId
        ) {
            activity?.let { activity ->
                Toast.makeText(
                    activity,
                    R.string.mc_conversation_loading_error,
                    Toast.LENGTH_SHORT
                ).show()
                activity.finish()
            }
        }
        // A new conversation without CreateConversationData uses the request, the partner id and
        // the optional CONVERSATION_SUBJECT. A new conversation with that data uses it instead.
        // Arguments holding CONVERSATION_ID use the request alone. Example: arguments with only
        // PARTNER_ID and CONVERSATION_SUBJECT take the first branch.
        conversationPresenter = when {
            isNewConversation() ->
                when (createConversationData) {
                    null -> objectLocator.provideConversationPresenter(
                        conversationRequest,
                        partnerId,
                        enterToConversation,
                        extraArguments.getString("CONVERSATION_SUBJECT"),
                        extraTrackingData,
                        this
                    )
                    else -> objectLocator.provideConversationPresenter(
                        createConversationData,
                        enterToConversation,
                        extraTrackingData,
                        this
                    )
                }
            else -> objectLocator.provideConversationPresenter(
                conversationRequest,
                enterToConversation,
                extraTrackingData,
                this
            )
        }
        // Both presenters are registered with the base fragment, the conversation presenter first.
        addPresenter(conversationPresenter)
        addPresenter(objectLocator.provideConversationInputActionPresenter(this))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // root must be assigned before any lazy view field is read, because they all look
        // themselves up through it.
        root = inflater.inflate(R.layout.mc_conversation_fragment, container, false)
        // Falls back to 0 when the container or its layout params are missing. This value is
        // written back into the container before each down animation.
        appBarHeight = mcConversationItemBarContainer?.layoutParams?.height ?: 0
        // Only the bottom padding changes here, to the small gap.
        // setMessagesPaddingWithCustomAreas later replaces both top and bottom padding whenever
        // the custom areas change.
        mcRecyclerViewConversation.setPadding(
            mcRecyclerViewConversation.paddingLeft,
            mcRecyclerViewConversation.paddingTop,
            mcRecyclerViewConversation.paddingRight,
            mcRecyclerViewConversation.context.resources.getDimension(R.dimen.mc_small_gap).toInt()
        )
        return root
    }

    override fun hideKeyboardVisibility() {
        activity.hideKeyboard()
    }

    /**
     * The comparison with true turns any value other than true into false.
     */
    override fun isKeyboardShown() = mcConversationFragmentKeyboardAwareConstraintLayout.isKeyboardShown == true

    override fun cancelNotification(conversationId: String) {
        // Does nothing while the fragment is not attached to an activity.
        activity?.let { cancelNotification.execute(conversationId, it) }
    }

    override fun onResume() {
        super.onResume()
        messagesAdapter?.onResume()
    }

    override fun onPause() {
        super.onPause()
        messagesAdapter?.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This removes the listener that onViewCreated registered.
        integrationListenerManager.remove(this)
        // Each adapter built in initRecyclerView is told to release its resources. The integration
        // list is cleared because the next initRecyclerView adds fresh adapters to it.
        messagesAdapter?.onDestroy()
        integrationAdapterList.forEach {
            it.onDestroy()
        }
        integrationAdapterList.clear()
        messageTemplateAdapter.onDestroy()
        trustSignalsAdapter.onDestroy()
        typingIndicatorAdapter.onDestroy()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        messagesAdapter?.onLowMemory()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        messagesAdapter?.onSaveInstanceState(outState)
    }

    override fun onStop() {
        super.onStop()
        messagesAdapter?.onStop()
    }

    /**
     * Keyboard shown collapses the item app bar and locks nested scrolling. Keyboard hidden
     * expands the bar, unlocks nested scrolling and clears the reply bar's focus.
     */
    private fun initKeyBoardListener() {
        mcConversationFragmentKeyboardAwareConstraintLayout.addListener { keyboardIsShown ->
            Timber.tag("MESSAGING_TAG").d("keyboardIsShown: $keyboardIsShown")
            when {
                keyboardIsShown -> appBarLayoutCollapsed()
                else -> appBarLayoutExpanded()
            }
        }
    }

    private fun initRecyclerScrollListener() {
        mcRecyclerViewConversation.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Nested scrolling turns off while the keyboard is up or whenever the state is
                // anything but SCROLL_STATE_IDLE, such as dragging or settling. Only
                // appBarLayoutExpanded turns it back on. Example: a fling with the keyboard hidden
                // still switches it off, and it stays off until the next keyboard-hidden event.
                if (isExpandableAppBarLayout(newState)) {
                    recyclerView.isNestedScrollingEnabled = false
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Direction 1 asks whether there is content further down. In this reversed layout
                // position 0 sits at the bottom, so the anchor shows whenever the list is scrolled
                // away from its bottom edge.
                conversationAnchor.isVisible = recyclerView.canScrollVertically(1)
            }
        })
    }

    /**
     * The host activity must be an AppCompatActivity, or the cast throws. The up arrow is shown on
     * phones, and on tablets only when the host is ConversationActivity.
     */
    private fun setupToolbar() {
        activity?.let { appCompatActivity ->
            (appCompatActivity as AppCompatActivity).setSupportActionBar(toolbar)
            if (!context.isTablet() || appCompatActivity is ConversationActivity) {
                appCompatActivity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
            }
        }
    }

    private fun appBarLayoutExpanded() {
        if (shouldNotAnimateAppBar()) {
            animateAppBarDown()
        }
        enableRecyclerScrolling(true)
        keyboardIsShowing = false
        // Focus is cleared only on the expand path, so the collapse path leaves the reply bar
        // focused.
        replyBarFragment.clearFocus()
    }

    private fun appBarLayoutCollapsed() {
        if (shouldNotAnimateAppBar()) {
            animateAppBarUp()
        }
        enableRecyclerScrolling(false)
        keyboardIsShowing = true
    }

    /**
     * Returns true, which lets both callers animate, only when the keyboard is not auto-opened for
     * a new conversation and the device is a phone or a tablet in portrait. Example: a tablet in
     * landscape gives false, so the app bar keeps its state while the scrolling flag still
     * changes.
     */
    private fun shouldNotAnimateAppBar() =
        !(conversationRouting.openKeyboardForNewConversation(context) && isNewConversation()) &&
            (!context.isTablet() || context.isPortrait())

    private fun animateAppBarUp() {
        animAppBarUp.setTarget(mcConversationItemBarContainer)
        animAppBarUp.start()
    }

    /**
     * The height is restored first because the end of the up animation left the container at
     * height 0.
     */
    private fun animateAppBarDown() {
        mcConversationItemBarContainer?.let { container ->
            container.layoutParams = container.layoutParams.apply {
                height = appBarHeight
            }
            animAppBarDown.setTarget(mcConversationItemBarContainer)
            animAppBarDown.start()
        }
    }

    private fun enableRecyclerScrolling(enable: Boolean) {
        mcRecyclerViewConversation.isNestedScrollingEnabled = enable
    }

    private fun isExpandableAppBarLayout(newState: Int): Boolean {
        return keyboardIsShowing || newState != RecyclerView.SCROLL_STATE_IDLE
    }

    /**
     * Order matters: views and the reply bar are bound before the toolbar, the listeners and the
     * integration-listener registration, and super runs only after all of them are set.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        parentFragment?.let { ph ->
            if (ph is ConversationNavigationHandler) {
                navigationHandler = ph
            }
        }
        initUiComponents(view, savedInstanceState)
        setupToolbar()
        // The listener is attached after delayOpenKeyboardMilliseconds, so keyboard changes before
        // then leave the app bar alone.
        mcConversationFragmentKeyboardAwareConstraintLayout.postDelayed({
            initKeyBoardListener()
        }, delayOpenKeyboardMilliseconds)
        initRecyclerScrollListener()
        // Paired with remove in onDestroyView. While registered, onIntegrationFinished asks the
        // presenter for the newest messages.
        integrationListenerManager.add(this)
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * The reply bar child fragment must be declared in the layout under
     * mc_conversation_reply_bar_view, because the cast fails on null. It is bound before
     * initKeyBoardVisibility, which may post a focus request to it.
     */
    private fun initUiComponents(view: View, savedInstanceState: Bundle?) {
        glideRequestManager = Glide.with(this)
        toolbar = view.findViewById(R.id.mc_inbox_toolbar)
        appBarLayoutToolbar = view.findViewById(R.id.mc_app_bar_top)
        conversationAnchor = view.findViewById(R.id.mc_conversation_anchor)
        conversationAnchor.setOnClickListener { conversationPresenter.onAnchorClicked() }
        itemView = view.findViewById(R.id.mc_conversation_item_header)
        itemView.setRequestManager(glideRequestManager)
        userName = view.findViewById(R.id.mc_toolbar_user_name)
        userName.setOnClickListener {
            conversationPresenter.onUsernameClicked()
        }
        partnerAvatarShapeableImageView = view.findViewById(R.id.mc_toolbar_avatar)
        partnerAvatarShapeableImageView.setOnClickListener {
            conversationPresenter.onAvatarToolbarClicked()
        }
        partnerStatusContainer = view.findViewById(R.id.mc_partner_status_container)
        reconnecting = view.findViewById(R.id.mc_reconnecting_view)
        realTimeStatus = view.findViewById(R.id.mc_toolbar_status)
        statusBullet = view.findViewById(R.id.mc_status_bullet)
        replyBarFragment = childFragmentManager.findFragmentById(
            R.id.mc_conversation_reply_bar_view
        ) as ReplyBarFragment
        replyBarFragment.setConversationPresenter(conversationPresenter)
        initKeyBoardVisibility()
        initAppBar()
        initRecyclerView(savedInstanceState)
        initConversationAlert()
    }

    private fun initConversationAlert() {
        // Collapses the alert first, which also cancels any display still waiting out its delay,
        // and then reports the close to the presenter.
        mcConversationAlertClose.setOnClickListener {
            hideConversationAlert()
            conversationPresenter.onConversationAlertClose()
        }
    }

    private fun initKeyBoardVisibility() {
        when {
            // For a new conversation with the routing flag on, the reply bar takes focus after the
            // delay. Otherwise the keyboard is hidden at once.
            conversationRouting.openKeyboardForNewConversation(context) && isNewConversation() ->
                keyboardHandler.postDelayed({
                    replyBarFragment.requestFocus()
                }, delayOpenKeyboardForNewConversationMilliseconds)
            else -> hideKeyboardVisibility()
        }
    }

    private fun initAppBar() {
        // Both animators are loaded once per view. Their listeners keep the container's visibility
        // and height in step with the animation.
        animAppBarDown =
            AnimatorInflater.loadAnimator(context, R.animator.down_animation) as AnimatorSet
        animAppBarUp = AnimatorInflater.loadAnimator(context, R.animator.up_animation) as AnimatorSet

        itemView.setOnClickListener {
            conversationPresenter.onItemClick()
        }

        animAppBarUp.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) = Unit

            // At the end of the up animation the container is hidden and set to height 0, so it
            // takes no space, and its previous height is kept in appBarHeight for
            // animateAppBarDown. The toolbar gets its elevation only while the fragment is added.
            override fun onAnimationEnd(animation: Animator) {
                mcConversationItemBarContainer?.apply {
                    isVisible = false
                    if (layoutParams is CoordinatorLayout.LayoutParams) {
                        val layoutParams = layoutParams as CoordinatorLayout.LayoutParams
                        appBarHeight = layoutParams.height
                        layoutParams.height = 0
                        this.layoutParams = layoutParams
                        if (isAdded) {
                            activity?.resources?.let {
                                val elevation =
                                    it.getDimensionPixelSize(R.dimen.mc_conversation_app_bar_elevation)
                                        .toFloat()
                                appBarLayoutToolbar.elevation = elevation
                            }
                        }
                    }
                }
            }

            override fun onAnimationCancel(animation: Animator) = Unit

            override fun onAnimationRepeat(animation: Animator) = Unit
        })

        animAppBarDown.addListener(object : Animator.AnimatorListener {
            // Visibility returns at the start, so the container can be seen while it slides back
            // down.
            override fun onAnimationStart(animation: Animator) {
                mcConversationItemBarContainer?.isVisible = true
            }

            override fun onAnimationEnd(animation: Animator) = Unit

            override fun onAnimationCancel(animation: Animator) = Unit

            override fun onAnimationRepeat(animation: Animator) = Unit
        })
    }

    private fun initRecyclerView(bundle: Bundle?) {
        // The third argument sets reverseLayout, so adapter position 0 is drawn at the bottom and
        // later positions stack above it.
        conversationRVLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, true)
        mcRecyclerViewConversation.layoutManager = conversationRVLayoutManager
        // Saved state for the map renderers comes from the nested MAP_VIEW_BUNDLE_KEY bundle. It
        // is null on first creation.
        val mapBundle = bundle?.getBundle(MAP_VIEW_BUNDLE_KEY)
        val messagingUI = MessagingUI
        val messageRendererFactory = messagingUI.objectLocator.provideMessageRendererFactory(
            mapBundle,
            glideRequestManager,
            requireContext(),
            conversationPresenter
        )
        // The same presenter fills all three presenter-typed parameters of the factory.
        val messagePresenterFactory =
            messagingUI.objectLocator.provideMessagePresenterFactory(
                conversationPresenter,
                conversationPresenter,
                conversationPresenter,
                requireActivity()
            )
        val getPreviousMessages =
            messagingUI.objectLocator.providePreviousMessages(conversationPresenter)
        val messagesAdapter = MessagesAdapter(
            conversationRVLayoutManager,
            messageRendererFactory,
            messagePresenterFactory,
            this,
            this,
            getPreviousMessages
        )
        this.messagesAdapter = messagesAdapter
        infoAreaAdapter = InfoAreaAdapter(
            messagingUI.objectLocator.provideConversationHeaderProvider(),
            conversationPresenter,
            messagingUI.objectLocator.provideTrackerManager()
        )
        typingIndicatorAdapter = TypingIndicatorAdapter(
            conversationRVLayoutManager,
            glideRequestManager,
            conversationPresenter,
            messagingUI.objectLocator.provideFooterPresenterFactory()
        )
        trustSignalsAdapter = TrustSignalsAdapter(glideRequestManager)
        // The order sets the list positions: typing-indicator items come first, so they sit at the
        // bottom, then the messages, then trust signals, and the info-area header comes last, at
        // the top. Example: one typing footer and ten messages put the footer at 0 and the
        // messages at 1 to 10.
        conversationAdapter = ConcatAdapter(
            typingIndicatorAdapter,
            messagesAdapter,
            trustSignalsAdapter,
            infoAreaAdapter
        )
        mcRecyclerViewConversation.itemAnimator =
            messagingUI.objectLocator.provideMessagesAnimator()
        mcRecyclerViewConversation.adapter = conversationAdapter

        // The decoration is given messagesAdapter itself, not the concat adapter.
        mcRecyclerViewConversation.addItemDecoration(
            MessagesDecoration(
                messagesAdapter,
                messagingUI.objectLocator.provideUpdateMessageTimelineAndGroup(),
                messagingUI.objectLocator.provideIsActiveDisplayAvatarsInMessage()
            )
        )

        // Each area's elements are mapped to adapters in their configured order, each given the
        // element count and fitWidth. When the locator returns null, the area gets no adapter and
        // no configuration.
        messagingUI.objectLocator.provideConversationAreaTopFirstConfiguration()?.let {
            val adapters = it.elements.map { uiElement ->
                mapUiElementToAdapter(uiElement, it.elements.size, it.fitWidth)
            }
            mcRecyclerViewAreaTopFirst.adapter = ConcatAdapter(adapters)
            mcRecyclerViewAreaTopFirst.setupConfiguration(it)
        }

        MessagingUI.objectLocator.provideConversationAreaBottomFirstConfiguration()?.let {
            val adapters = it.elements.map { uiElement ->
                mapUiElementToAdapter(uiElement, it.elements.size, it.fitWidth)
            }
            mcRecyclerViewAreaBottomFirst.adapter = ConcatAdapter(adapters)
            mcRecyclerViewAreaBottomFirst.setupConfiguration(it)
        }

        MessagingUI.objectLocator.provideConversationAreaBottomSecondConfiguration()?.let {
            val adapters = it.elements.map { uiElement ->
                mapUiElementToAdapter(uiElement, it.elements.size, it.fitWidth)
            }
            mcRecyclerViewAreaBottomSecond.adapter = ConcatAdapter(adapters)
            mcRecyclerViewAreaBottomSecond.setupConfiguration(it)
        }

        // Alert action buttons are laid out with flexbox. An orientation resource of 1 gives
        // columns and any other value rows. An alignment of 1 gives end, 2 gives centre and any
        // other value start. Example: orientation 0 with alignment 2 gives a centred row.
        conversationAlertActionAdapter = ConversationAlertActionAdapter(this)
        mcRecyclerViewConversationAlertAction.adapter = conversationAlertActionAdapter
        val flexboxLayoutManager = FlexboxLayoutManager(context)
        requireContext().resources.also { resources ->
            val orientation =
                resources.getInteger(R.integer.mc_conversation_alert_actions_orientation)
            flexboxLayoutManager.flexDirection = when (orientation) {
                1 -> FlexDirection.COLUMN
                else -> FlexDirection.ROW
            }
            val alignment = resources.getInteger(R.integer.mc_conversation_alert_actions_alignment)
            flexboxLayoutManager.justifyContent = when (alignment) {
                1 -> JustifyContent.FLEX_END
                2 -> JustifyContent.CENTER
                else -> JustifyContent.FLEX_START
            }
        }
        mcRecyclerViewConversationAlertAction.layoutManager = flexboxLayoutManager
    }

    /**
     * Every Integrations element yields a new IntegrationAdapter registered in
     * integrationAdapterList, so an area listing Integrations twice gets two of them. Every
     * MessageTemplates element returns the one shared messageTemplateAdapter.
     */
    private fun mapUiElementToAdapter(
        uiElement: UiElement,
        elementsCount: Int,
        fitWidth: Boolean
    ): UpdatableAdapter<*, *> = when (uiElement) {
        UiElement.Integrations -> IntegrationAdapter(
            this,
            elementsCount,
            fitWidth
        ).also { integrationAdapterList.add(it) }
        UiElement.MessageTemplates -> messageTemplateAdapter
    }

    override fun showItemInfo(conversation: Conversation) {
        itemView.setTitle(conversation.itemName)
        itemView.setPrice(conversation.itemPrice)
        itemView.setImage(conversation.itemImage)
    }

    /**
     * Also removes the item click listener that initAppBar set, so the empty header no longer
     * reacts to taps.
     */
    override fun showEmptyInfo() {
        itemView.setEmpty()
        itemView.setOnClickListener(null)
    }

    override fun executeFileOpener(
        fileOpener: FileOpener,
        files: List<File>,
        selectedFilePosition: Int,
        mimeType: String,
        messageText: String,
        messageDate: Date,
        messageStatus: Int
    ) {
        // Does nothing while detached. The opener receives the activity as its context.
        activity?.let {
            fileOpener.execute(
                it,
                files,
                selectedFilePosition,
                mimeType,
                messageText,
                messageDate,
                messageStatus
            )
        }
    }

    override fun setReplyBoxEnable(enabled: Boolean) {
        replyBarFragment.setReplyBoxEnable(enabled)
    }

    /**
     * Enabling lets each area decide its own visibility; disabling hides all three as GONE.
     * Padding is recomputed either way, because it depends on which areas are visible.
     */
    override fun setCustomAreasEnable(enabled: Boolean) {
        when (enabled) {
            true -> setCustomAreasVisibilities()
            false -> {
                mcRecyclerViewAreaTopFirst.visibility = View.GONE
                mcRecyclerViewAreaBottomFirst.visibility = View.GONE
                mcRecyclerViewAreaBottomSecond.visibility = View.GONE
            }
        }
        setMessagesPaddingWithCustomAreas()
    }

    override fun scrollMessageListToLastMessage() {
        // Position 0 is the bottom edge of this reversed list.
        mcRecyclerViewConversation.smoothScrollToPosition(0)
    }

    /**
     * position is a position in the concat adapter, so it counts typing-footer items ahead of
     * messages. Nothing happens while no layout manager is set.
     */
    override fun scrollMessageListCenteredToPosition(position: Int) {
        val layoutManager = mcRecyclerViewConversation.layoutManager
        if (layoutManager != null) {
            val centerSmoothScroller =
                CenterSmoothScroller(mcRecyclerViewConversation.context)
            centerSmoothScroller.targetPosition = position
            layoutManager.startSmoothScroll(centerSmoothScroller)
        }
    }

    override fun showActionNotAvailableWhileOffline() {
        // The dialog is shown only when the fragment is at least STARTED. Otherwise the notice is
        // dropped, not queued.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            showOkDialog(
                childFragmentManager,
                getString(R.string.mc_device_offline_error),
                getString(R.string.mc_dialog_ok),
                getString(R.string.mc_device_offline_error_title)
            )
        }
    }

    /**
     * May be called off the main thread. The update is posted to the UI thread through the
     * activity and is dropped while detached.
     */
    override fun syncMessages(updatedValues: UpdatedValues<MessageModel>) {
        activity?.runOnUiThread {
            doSync(updatedValues)
        }
    }

    private fun doSync(updatedValues: UpdatedValues<MessageModel>) {
        messagesAdapter?.syncList(updatedValues)
        // stackFromEnd is re-evaluated after every sync, because the item count may have changed.
        adaptListHeaderLocation()
    }

    override fun didDeleteConversation() {
        // Quantity 1 selects the singular form of the plural string.
        activity?.resources?.getQuantityString(R.plurals.mc_removed_conversation_plural, 1)?.let {
            showSnackBar(it)
        }
        if (navigationHandler != null) {
            navigationHandler!!.deleteConversationFromConversationFragment()
        } else {
            activity?.finish()
        }
    }

    /**
     * The click listener is set before inflating, and the forward item's visibility is set after
     * inflate, because findItem needs the inflated menu. Copy and forward return true to consume
     * the click; any other id returns false.
     */
    override fun showMessageOptionsMenu(
        view: View,
        message: Message,
        forwardMessageVisible: Boolean
    ) {
        context?.let {
            PopupMenu(it, view).apply {
                setOnMenuItemClickListener { item ->
                    when (item.itemId) {
                        R.id.mc_message_copy -> {
                            conversationPresenter.onMessageCopyClicked(message)
                            true
                        }
                        R.id.mc_message_forward -> {
                            conversationPresenter.onMessageForwardClicked(message)
                            true
                        }
                        else -> false
                    }
                }
                inflate(R.menu.mc_message_menu)
                menu.findItem(R.id.mc_message_forward).isVisible = forwardMessageVisible
            }.show()
        }
    }

    /**
     * Empty text is ignored. The clip label reuses the copied-to-clipboard string. A
     * SecurityException from the clipboard is logged and swallowed, so the caller is not told the
     * copy failed.
     */
    override fun copyToClipboard(text: String) {
        if (text.isNotEmpty()) {
            context?.let {
                try {
                    val clipboard =
                        it.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
                    val clip = ClipData.newPlainText(
                        it.getString(R.string.mc_conversation_message_copied_to_clipboard),
                        text
                    )
                    clipboard?.setPrimaryClip(clip)
                } catch (e: SecurityException) {
                    Timber.tag("MESSAGING_TAG").e(e, "Security exception when copy to clipboard")
                }
            }
        }
    }

    override fun showToastCopiedToClipboard() {
        showSnackBar(R.string.mc_conversation_message_copied_to_clipboard)
    }

    /**
     * INVISIBLE keeps the conversation group's layout space while the login view covers it.
     * Tapping the login view goes to the presenter.
     */
    override fun loginRequired() {
        mcConversationLoginRequiredView.isVisible = true
        mcConversationLoginRequiredView.setOnClickListener {
            conversationPresenter.loginRequiredClicked()
        }
        mcConversationGroup.isInvisible = true
    }

    /**
     * Acts only while the login view is visible. It then undoes loginRequired, hiding the login
     * view as INVISIBLE rather than GONE.
     */
    override fun hideLoginViewIfVisible() {
        if (mcConversationLoginRequiredView.isVisible) {
            mcConversationGroup.isInvisible = false
            mcConversationLoginRequiredView.isInvisible = true
        }
    }

    override fun showOfflineUi() {
        context?.let {
            // The offline snackbar appears only when the routing allows it for this context.
            if (conversationRouting.shouldShowOfflineBar(it)) {
                showSnackBar(R.string.mc_device_offline)
            }
        }
    }

    override fun showGenericError(stringResource: Int) {
        showSnackBar(stringResource)
    }

    override fun showAttachmentFileTypeMismatchError() {
        // Uses the same STARTED guard as the offline notice, so the dialog is dropped while the
        // fragment is stopped.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            showOkDialog(
                childFragmentManager,
                getString(R.string.mc_file_sharing_attachment_extension_type_mismatch_error),
                getString(R.string.mc_dialog_ok),
                getString(R.string.mc_file_sharing_attachment_extension_type_mismatch_error_title)
            )
        }
    }

    /**
     * Sending runs in WorkManager as unique work named after the message id, with KEEP. Enqueueing
     * the same id again while earlier work is still pending or running is ignored. Example: two
     * sends for message 42 in that window leave one worker named message:42.
     */
    override fun notifySendMessageWorker(
        sendMessageRequestModel: SendMessageRequestModel,
        request: ConversationRequest
    ) {
        context?.let {
            WorkManager.getInstance(it)?.let { instance ->
                val inputData = createData(
                    sendMessageRequestModel,
                    request,
                    gson
                )
                val workRequest =
                    OneTimeWorkRequest.Builder(SendMessageWorker::class.java)
                        .setInputData(inputData)
                        .build()
                instance.enqueueUniqueWork(
                    "message:${sendMessageRequestModel.message.id}",
                    ExistingWorkPolicy.KEEP,
                    workRequest
                )
                // The observer is tied to viewLifecycleOwner, so results that arrive after
                // onDestroyView are not seen. Only a FAILED state carrying the
                // ATTACHMENT_TYPE_MISMATCH error reaches the presenter; other failures and all
                // successes are ignored here. A null WorkInfo, as when KEEP dropped this request,
                // is skipped.
                instance.getWorkInfoByIdLiveData(workRequest.id).observe(
                    viewLifecycleOwner,
                    { workInfo ->
                        workInfo?.let { info ->
                            val errorType = info.outputData.getString(SEND_MESSAGE_WORKER_ERROR)
                            if (info.state == WorkInfo.State.FAILED &&
                                errorType == "ATTACHMENT_TYPE_MISMATCH"
                            ) {
                                conversationPresenter.onAttachmentTypeMismatchException(
                                    sendMessageRequestModel.message.id
                                )
                            }
                        }
                    }
                )
            }
        }
    }

    /**
     * The layout's tag holds the id of the alert being shown. A different id collapses the current
     * alert and cancels pending displays before storing the new id; the same id skips both. The
     * filling and expanding happen after the delay, and tracking is passed to expand as its
     * callback.
     */
    override fun showConversationAlert(conversationAlert: ConversationAlert) {
        if (mcConversationAlertLayout.tag != conversationAlert.id) {
            hideConversationAlert()
            mcConversationAlertLayout.tag = conversationAlert.id
        }
        conversationAlertHandler.postDelayed({
            val conversationAlertResourceProvider = MessagingUI.conversationAlertResourceProvider
            mcConversationAlertTitle.apply {
                text = conversationAlert.title
                TextViewCompat.setTextAppearance(
                    this,
                    conversationAlertResourceProvider.getTitleStyle(conversationAlert.type)
                )
            }
            mcConversationAlertText.apply {
                text = conversationAlert.text
                movementMethod = ScrollingMovementMethod()
                TextViewCompat.setTextAppearance(
                    this,
                    conversationAlertResourceProvider.getTextStyle(conversationAlert.type)
                )
            }
            setConversationAlertIcon(conversationAlert.iconUrl)
            conversationAlertActionAdapter.syncConversationAlertActions(conversationAlert)
            mcConversationAlertLayout.setBackgroundResource(
                conversationAlertResourceProvider.getBackgroundDrawable(conversationAlert.type)
            )
            mcConversationAlertLayout.expand {
                conversationPresenter.trackShowConversationAlert(conversationAlert)
            }
        }, delayExpandConversationAlertMilliseconds)
    }

    override fun hideConversationAlert() {
        mcConversationAlertLayout.collapse()
        // A null token removes every pending callback on this handler, which includes any alert
        // display still waiting out its delay.
        conversationAlertHandler.removeCallbacksAndMessages(null)
    }

    override fun syncTrustSignals(trustSignals: TrustSignals?) {
        // A null value syncs an empty list, which removes the trust-signals item from the message
        // list.
        trustSignals?.let {
            trustSignalsAdapter.syncList(listOf(it))
        } ?: trustSignalsAdapter.syncList(emptyList())
    }

    /**
     * The size is read from the dimension resource in pixels, or 24 when there is no context. When
     * both checks pass, the icon loads as a centre-cropped square bitmap and is shown; otherwise
     * it is hidden.
     */
    fun setConversationAlertIcon(iconUrl: String?) {
        val iconSize =
            context?.resources?.getDimensionPixelSize(R.dimen.mc_conversation_alert_icon_size)
                ?: defaultConversationAlertIconSize
        if (glideRequestManager.isNotNull() && iconUrl.isNotEmpty()) {
            glideRequestManager.asBitmap()
                .apply(RequestOptions().override(iconSize, iconSize).centerCrop())
                .load(iconUrl)
                .into(mcConversationAlertIcon)
            mcConversationAlertIcon.isVisible = true
        } else {
            mcConversationAlertIcon.isVisible = false
        }
    }

    /**
     * With the typing flag off nothing changes. Otherwise the header shows the typing text in the
     * typing colour without the bullet, and a typing footer is synced into the list. The footer
     * stays until showPartnerConnected, hidePartnerStatus or showReconnectingMessage clears it.
     */
    override fun showPartnerTyping(request: ConversationRequest) {
        if (isActiveTypingIndicator) {
            showPartnerStatus()
            statusBullet.visibility = View.GONE
            realTimeStatus.text = getString(R.string.mc_user_typing)
            realTimeStatus.setTextColor(
                ContextCompat.getColor(
                    realTimeStatus.context,
                    R.color.mc_typing_color
                )
            )
            if (conversationAdapter.isNotNull()) {
                typingIndicatorAdapter.syncList(listOf(ConversationFooterModel(request)))
            }
        }
    }

    override fun showPartnerConnected() {
        // With the presence flag off, the whole status area is hidden, which also clears the
        // typing footer.
        if (isActivePresenceIndicator) {
            showPartnerStatus()
            statusBullet.visibility = View.VISIBLE
            val textColor = ContextCompat.getColor(
                realTimeStatus.context,
                R.color.mc_conversation_preview_color
            )
            realTimeStatus.text = getString(R.string.mc_conversation_user_online)
            realTimeStatus.setTextColor(textColor)
            hideTypingFooter()
        } else {
            hidePartnerStatus()
        }
    }

    private fun hideTypingFooter() {
        typingIndicatorAdapter.syncList(emptyList())
    }

    /**
     * This method and showReconnectingMessage keep the status container and the reconnecting view
     * from showing at the same time.
     */
    private fun showPartnerStatus() {
        partnerStatusContainer.visibility = View.VISIBLE
        reconnecting.visibility = View.GONE
    }

    override fun hidePartnerStatus() {
        partnerStatusContainer.visibility = View.GONE
        reconnecting.visibility = View.GONE
        hideTypingFooter()
    }

    override fun showReconnectingMessage() {
        reconnecting.visibility = View.VISIBLE
        partnerStatusContainer.visibility = View.GONE
        hideTypingFooter()
    }

    override fun hideReconnectingMessage() {
        reconnecting.visibility = View.GONE
    }

    override fun goToLoginScreen() {
        conversationRouting.goToLoginScreen(context)
    }

    override fun goToUserProfile(conversationInfo: ConversationInfo) {
        conversationRouting.goToPartnerProfile(context, conversationInfo)
    }

    override fun goToReportUserScreen(partnerId: String, itemType: String, itemId: String) {
        context?.let {
            // The report screen starts with request code 101, and its outcome comes back through
            // onActivityResult.
            startActivityForResult(
                MessagingUI.objectLocator.provideReportUserActivityIntent(
                    it,
                    partnerId,
                    itemType,
                    itemId
                ),
                101
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only the result code is checked, whatever the request code. 102 asks the presenter to
        // block the partner, and any other code is ignored.
        when (resultCode) {
            102 -> conversationPresenter.blockUser()
        }
    }

    override fun goToItemView(
        itemType: String,
        itemId: String,
        itemTitle: String?,
        itemPrice: String?,
        itemImageLink: String?
    ) {
        conversationRouting.goToItemView(
            context,
            itemType,
            itemId,
            itemTitle,
            itemPrice,
            itemImageLink
        )
    }

    override fun goToForwardMessage(
        message: Message,
        partnerId: String,
        conversationId: String,
        itemId: String,
        senderType: SenderType
    ) {
        context?.let {
            // The message id is passed as a string and the sender type as its value field.
            startActivity(
                ForwardMessageActivity.newIntent(
                    it,
                    message.id.toString(),
                    message.text,
                    message.isDirectionOut,
                    partnerId,
                    conversationId,
                    itemId,
                    senderType.value
                )
            )
        }
    }

    override fun showIntegrationFragment(
        integrationProvider: IntegrationProvider,
        integrationName: String,
        integrationFlow: String?,
        integrationCallback: String,
        integrationActionLabel: String?
    ) {
        // The keyboard is hidden first. The provider's fragment gets the generated intent's extras
        // as arguments and is shown in the parent fragment manager only if it is not already added
        // and this fragment is at least STARTED; otherwise the request is dropped.
        hideKeyboardVisibility()
        IntegrationWebViewFragment.generateIntegrationIntent(
            integrationName,
            integrationFlow,
            integrationCallback,
            integrationProvider.displayName,
            integrationActionLabel
        ).also { intent ->
            integrationProvider.provideIntegrationFragment.apply {
                arguments = intent.extras
                if (!isAdded &&
                    this@ConversationFragment.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
                ) {
                    show(
                        this@ConversationFragment.parentFragmentManager,
                        IntegrationWebViewFragment.TAG
                    )
                }
            }
        }
    }

    override fun showConversationAlertWebView(conversationAlertAction: ConversationAlertAction) {
        // A null text or url becomes an empty string before the fragment is created. The fragment
        // is shown in the child fragment manager.
        val fragment = ConversationAlertWebViewFragment.create(
            conversationAlertAction.text.orEmpty(),
            conversationAlertAction.url.orEmpty()
        )
        if (!fragment.isAdded) {
            fragment.show(childFragmentManager, ConversationAlertWebViewFragment.TAG)
        }
    }

    override fun showSystemMessageWebView(
        linkLabel: String?,
        linkUrl: String?,
        subtype: String,
        callbackUrlToClose: String
    ) {
        // Unlike the integration fragment, this one is shown without a lifecycle check.
        MessagingUI.objectLocator.provideSystemMessageWebViewFragment(
            linkLabel,
            linkUrl,
            subtype,
            callbackUrlToClose
        ).also { webViewFragment ->
            webViewFragment.show(
                childFragmentManager,
                SystemMessageWebViewFragment.TAG
            )
        }
    }

    override fun showIntegrationAuthError() {
        showSnackBar(R.string.mc_conversation_integration_auth_error)
    }

    override fun showPartnerName(partnerName: String?) {
        userName.text = partnerName
    }

    override fun showPartnerAvatar(partnerAvatarUrl: String?, enabled: Boolean) {
        val imageResourceProvider = MessagingUI.imageResourceProvider
        // Clearing first cancels any earlier load into the avatar view, so a late result for a
        // previous url cannot replace the new one or remain once the avatar is disabled. The
        // placeholder shows while the new url loads.
        glideRequestManager.clear(partnerAvatarShapeableImageView)
        if (enabled) {
            glideRequestManager.asBitmap()
                .apply(RequestOptions().placeholder(imageResourceProvider.placeHolderAvatar))
                .load(partnerAvatarUrl)
                .into(partnerAvatarShapeableImageView)
            partnerAvatarShapeableImageView.isVisible = true
        } else {
            partnerAvatarShapeableImageView.isVisible = false
        }
    }

    override fun onCreateOptionsMenu(menuLocal: Menu, inflaterLocal: MenuInflater) {
        super.onCreateOptionsMenu(menuLocal, inflaterLocal)
        // Menu inflation is left entirely to the presenter.
        conversationPresenter.createMenu(menuLocal, inflaterLocal)
    }

    override fun prepareOptionsMenu(isPartnerBlock: Boolean) {
        // Block and unblock are shown exclusively, depending on the blocked state. Report depends
        // only on the feature flag. Items missing from the menu are skipped by the safe calls.
        menu?.let {
            it.findItem(R.id.mc_conversation_unblock)?.isVisible = isPartnerBlock
            it.findItem(R.id.mc_conversation_block)?.isVisible = !isPartnerBlock
            it.findItem(R.id.mc_conversation_report)?.isVisible = isActiveReportUser
        }
    }

    override fun onPrepareOptionsMenu(menuLocal: Menu) {
        super.onPrepareOptionsMenu(menuLocal)
        // The menu is stored before the presenter is asked, so any prepareOptionsMenu(Boolean)
        // call that follows finds it.
        this.menu = menuLocal
        conversationPresenter.prepareOptionsMenu()
    }

    override fun setConversationHeader(conversationHeader: ConversationHeaderModel) {
        this.conversationHeader = conversationHeader
        // The header is stored and shown as the single item of the info-area adapter. That adapter
        // is the last part of the concat adapter, so the header appears at the top of the list.
        infoAreaAdapter.syncList(listOf(conversationHeader))
    }

    /**
     * The presenter's answer is returned as whether the item was handled.
     */
    override fun onOptionsItemSelected(item: MenuItem) = conversationPresenter.onMenuItemSelected(item)

    override fun showDeleteConversationDialog() {
        // Yes deletes through the presenter; no, or any other button, only dismisses. Nothing is
        // shown while detached.
        context?.let { c ->
            val dialogClickListener = DialogInterface.OnClickListener { dialogInterface, which ->
                when (which) {
                    DialogInterface.BUTTON_POSITIVE -> conversationPresenter.doDeleteConversation()
                    DialogInterface.BUTTON_NEGATIVE -> dialogInterface.dismiss()
                    else -> dialogInterface.dismiss()
                }
            }
            activity?.resources?.let {
                MaterialAlertDialogBuilder(c)
                    .setMessage(
                        it.getQuantityString(R.plurals.mc_check_delete_conversation_plural, 1)
                    )
                    .setPositiveButton(it.getString(R.string.mc_dialog_yes), dialogClickListener)
                    .setNegativeButton(it.getString(R.string.mc_dialog_no), dialogClickListener)
                    .show()
            }
        }
    }

    override fun showBlockUserErrorWhenIntegrationOnGoing() {
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            showOkDialog(
                childFragmentManager,
                getString(R.string.mc_error_block_not_available_when_integration_on_going),
                getString(R.string.mc_dialog_ok)
            )
        }
    }

    override fun showDeleteUserErrorWhenIntegrationOnGoing() {
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            showOkDialog(
                childFragmentManager,
                getString(R.string.mc_error_delete_not_available_when_integration_on_going),
                getString(R.string.mc_dialog_ok)
            )
        }
    }

    override fun onIntegrationFinished() {
        conversationPresenter.requestNewestMessages()
    }

    override fun connectivityManager(): ConnectivityManager? {
        // Looked up on the application context. Returns null when the fragment has no context.
        return context?.applicationContext?.getSystemService(
            Context.CONNECTIVITY_SERVICE
        ) as ConnectivityManager?
    }

    override val messageListInView: List<MessageModel>
        get() = messagesAdapter?.items ?: emptyList()

    override fun updateTemplates(templates: List<MessageTemplate>) {
        // Each integration adapter is told how many templates there are. Example: three templates
        // pass 3 to every integration adapter.
        updateCustomAreasRestoringState {
            messageTemplateAdapter.syncList(templates)
            integrationAdapterList.forEach {
                it.updateOtherItemsCountInArea(templates.size)
            }
        }
    }

    override fun updateIntegrations(integrations: List<IntegrationItem>) {
        updateCustomAreasRestoringState {
            // Every integration adapter gets the same list, which is why integrationsPerArea can
            // read the count from the first one.
            integrationAdapterList.forEach {
                it.syncList(integrations)
            }
        }
    }

    /**
     * Each area's layout-manager state is saved before the adapter change and restored after
     * visibility, padding and width are recomputed, so each area keeps its scroll position.
     * Visibilities are left unchanged while the partner is blocked.
     */
    private fun updateCustomAreasRestoringState(updateAdapterAction: () -> Unit) {
        val topFirstRecyclerViewState: Parcelable? =
            mcRecyclerViewAreaTopFirst.layoutManager?.onSaveInstanceState()
        val bottomFirstRecyclerViewState: Parcelable? =
            mcRecyclerViewAreaBottomFirst.layoutManager?.onSaveInstanceState()
        val bottomSecondRecyclerViewState: Parcelable? =
            mcRecyclerViewAreaBottomSecond.layoutManager?.onSaveInstanceState()
        updateAdapterAction()
        if (!conversationPresenter.isPartnerBlocked()) {
            setCustomAreasVisibilities()
        }
        setMessagesPaddingWithCustomAreas()
        setCustomAreasWidth()
        mcRecyclerViewAreaTopFirst.layoutManager?.onRestoreInstanceState(
            topFirstRecyclerViewState
        )
        mcRecyclerViewAreaBottomFirst.layoutManager?.onRestoreInstanceState(
            bottomFirstRecyclerViewState
        )
        mcRecyclerViewAreaBottomSecond.layoutManager?.onRestoreInstanceState(
            bottomSecondRecyclerViewState
        )
    }

    /**
     * True when the area's configured element types have at least one item between them. Example:
     * an area listing both types, with zero templates and two integrations, gives 0 + 2 > 0.
     */
    private fun hasElementsAndItems(configuration: AreaConfiguration) =
        templatesPerArea(configuration) + integrationsPerArea(configuration) > 0

    /**
     * Starts from the small gap on both edges, then adds the input-action padding once for the top
     * area and once for each bottom area that is visible and has items. Example: a small gap of 8
     * and an input padding of 48, with both bottom areas filled and the top area hidden, give top
     * 8 and bottom 104.
     */
    private fun setMessagesPaddingWithCustomAreas() {
        val smallPaddingPixels =
            mcRecyclerViewConversation.context.resources.getDimension(R.dimen.mc_small_gap).toInt()
        var top = smallPaddingPixels
        var bottom = smallPaddingPixels
        if (mcRecyclerViewAreaTopFirst.isVisible) {
            MessagingUI.objectLocator.provideConversationAreaTopFirstConfiguration()?.let {
                if (hasElementsAndItems(it)) {
                    top += mcRecyclerViewConversation.context.resources.getDimension(
                        R.dimen.mc_conversation_input_action_padding
                    ).toInt()
                }
            }
        }
        if (mcRecyclerViewAreaBottomFirst.isVisible) {
            MessagingUI.objectLocator.provideConversationAreaBottomFirstConfiguration()?.let {
                if (hasElementsAndItems(it)) {
                    bottom += mcRecyclerViewConversation.context.resources.getDimension(
                        R.dimen.mc_conversation_input_action_padding
                    ).toInt()
                }
            }
        }
        if (mcRecyclerViewAreaBottomSecond.isVisible) {
            MessagingUI.objectLocator.provideConversationAreaBottomSecondConfiguration()?.let {
                if (hasElementsAndItems(it)) {
                    bottom += mcRecyclerViewConversation.context.resources.getDimension(
                        R.dimen.mc_conversation_input_action_padding
                    ).toInt()
                }
            }
        }
        mcRecyclerViewConversation.setPadding(
            mcRecyclerViewConversation.paddingLeft,
            top,
            mcRecyclerViewConversation.paddingRight,
            bottom
        )
    }

    /**
     * Exactly one integration and no templates. Combined with fitWidth, this gives the area
     * setWidth(true).
     */
    private fun hasOneIntegration(areaConfiguration: AreaConfiguration) =
        integrationsPerArea(areaConfiguration) == 1 && templatesPerArea(areaConfiguration) == 0

    /**
     * An area whose configuration is missing gets setWidth(false).
     */
    private fun setCustomAreasWidth() {
        with(MessagingUI.objectLocator) {
            provideConversationAreaTopFirstConfiguration().let {
                mcRecyclerViewAreaTopFirst.setWidth(it != null && hasOneIntegration(it) && it.fitWidth)
            }
            provideConversationAreaBottomFirstConfiguration().let {
                mcRecyclerViewAreaBottomFirst.setWidth(it != null && hasOneIntegration(it) && it.fitWidth)
            }
            provideConversationAreaBottomSecondConfiguration().let {
                mcRecyclerViewAreaBottomSecond.setWidth(it != null && hasOneIntegration(it) && it.fitWidth)
            }
        }
    }

    /**
     * All integration adapters hold the same list, so the first one's item count stands for any
     * area that lists Integrations. When there are no adapters yet, the count is 0.
     */
    private fun integrationsPerArea(areaConfiguration: AreaConfiguration) =
        with(areaConfiguration) {
            when {
                elements.contains(UiElement.Integrations) ->
                    integrationAdapterList.firstOrNull()?.itemCount ?: 0
                else -> 0
            }
        }

    /**
     * The shared template adapter's count, for any area that lists MessageTemplates.
     */
    private fun templatesPerArea(areaConfiguration: AreaConfiguration) =
        with(areaConfiguration) {
            when {
                elements.contains(UiElement.MessageTemplates) -> messageTemplateAdapter.itemCount
                else -> 0
            }
        }

    private fun setCustomAreasVisibilities() {
        // Each area decides its own visibility through checkAndSetVisibility.
        mcRecyclerViewAreaTopFirst.checkAndSetVisibility()
        mcRecyclerViewAreaBottomFirst.checkAndSetVisibility()
        mcRecyclerViewAreaBottomSecond.checkAndSetVisibility()
    }

    override fun showPicturePreview(attachmentProvider: AttachmentProvider, data: Intent) {
        PicturePreviewDialogFragment().apply {
            val bundle = Bundle()
            // The provider's request code is added to the caller's intent itself, which is then
            // stored as a parcelable argument. The dialog is shown in the child fragment manager.
            data.putExtra(
                "ATTACHMENT_PROVIDER_PREVIEW_REQUEST_CODE",
                attachmentProvider.requestCode
            )
            bundle.putParcelable(
                "ATTACHMENT_PREVIEW_DATA_INTENT",
                data
            )
            arguments = bundle
            this.show(
                this@ConversationFragment.childFragmentManager,
                PicturePreviewDialogFragment::class.java.name
            )
        }
    }

    override fun showDocumentPreview(attachmentProvider: AttachmentProvider, data: Intent) {
        // Builds its arguments the same way as the picture preview, but with the document dialog.
        DocumentPreviewDialogFragment().apply {
            val bundle = Bundle()
            data.putExtra(
                "ATTACHMENT_PROVIDER_PREVIEW_REQUEST_CODE",
                attachmentProvider.requestCode
            )
            bundle.putParcelable(
                "ATTACHMENT_PREVIEW_DATA_INTENT",
                data
            )
            arguments = bundle
            this.show(
                this@ConversationFragment.childFragmentManager,
                PicturePreviewDialogFragment::class.java.name
            )
        }
    }

    override fun onAttachmentConfirmed(
        messageText: String,
        data: Intent
    ) {
        // activity may be null while detached and is passed on as it is.
        conversationPresenter.sendAttachmentMessageFromPreview(messageText, data, activity)
    }

    override fun showConfirmShareMessage(message: String, request: ConversationRequest) {
        // Shown in parentFragmentManager, so the dialog's result reaches the listener registered
        // by setConfirmShareListener.
        ConfirmShareMessageDialog.newInstance(message, request).show(
            parentFragmentManager,
            "ConfirmShareMessageDialog"
        )
    }

    override fun clearMessage() {
        replyBarFragment.clearMessage()
    }
    companion object {
        /**
         * Key of the nested bundle that initRecyclerView reads from saved state and hands to the
         * message renderer factory.
         */
        private const val MAP_VIEW_BUNDLE_KEY = "MapViewBundleKey"

        init {
            // Runs once, when the class is initialised and before any instance inflates its
            // layout. It turns on loading vector drawables from resources for the whole app.
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        }

        /**
         * The arguments are used as given. Without CONVERSATION_ID, the fragment treats the
         * conversation as new.
         */
        fun newInstance(arguments: Bundle?): ConversationFragment {
            val fragment = ConversationFragment()
            fragment.arguments = arguments
            return fragment
        }

        /**
         * CreateConversationData is added only when the partner id, item id and item type are all
         * non-null. PARTNER_ID and ITEM_DATA are always written, PARTNER_ID possibly as null.
         * Example: a null partnerId gives no creation data, so a new conversation takes the
         * presenter branch built from the request and the partner id.
         */
        fun newInstance(
            conversationId: String? = null,
            partnerId: String? = null,
            itemData: ItemData
        ): ConversationFragment {
            val fragment = ConversationFragment()
            val args = Bundle()
            val itemId = itemData.id
            val itemType = itemData.type
            if (partnerId != null && itemId != null && itemType != null) {
                val createConversationData = CreateConversationData(
                    itemId,
                    itemType,
                    partnerId
                )
                args.putParcelable(
                    "CREATE_CONVERSATION_DATA",
                    createConversationData
                )
            }
            // The key is written only when conversationId is present, so isNewConversation() is
            // true when this overload is called without one.
            conversationId?.let { args.putString("CONVERSATION_ID", it) }
            args.putString("PARTNER_ID", partnerId)
            args.putParcelable("ITEM_DATA", itemData)
            fragment.arguments = args
            return fragment
        }
    }
}
