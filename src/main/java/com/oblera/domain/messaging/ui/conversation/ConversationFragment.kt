/*
 * Displays one conversation and lets the user read and send messages in it. onCreate builds the
 * two presenters from the fragment arguments, onCreateView inflates the layout, and onViewCreated
 * wires the toolbar, message list, custom areas and alert banner. ConversationPresenter drives the
 * screen through the Ui callbacks implemented here, and view clicks are passed back to it, so the
 * presenter must exist before any view is bound. The message list is a reversed ConcatAdapter, and
 * up to three configurable side lists hold integration and template adapters whose visibility sets
 * the message list padding. Keyboard changes collapse or expand the item bar, and outgoing
 * messages are handed to WorkManager.
 */
package com.oblera.domain.messaging.ui.conversation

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
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.PopupMenu
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.Group
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager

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
import com.oblera.domain.messaging.database.model.MessageModel
import com.oblera.domain.messaging.model.Conversation
import com.oblera.domain.messaging.model.ConversationAlert
import com.oblera.domain.messaging.model.ConversationAlertAction
import com.oblera.domain.messaging.model.CreateConversationData
import com.oblera.domain.messaging.model.ExtraTrackingData
import com.oblera.domain.messaging.model.IntegrationProvider
import com.oblera.domain.messaging.model.ItemData
import com.oblera.domain.messaging.model.MessageTemplate
import com.oblera.domain.messaging.model.SenderType
import com.oblera.domain.messaging.model.TrustSignals
import com.oblera.domain.messaging.model.message.Message
import com.oblera.domain.messaging.repositories.source.ConversationInfo
import com.oblera.domain.messaging.repositories.source.ConversationRequest
import com.oblera.domain.messaging.ui.MessagingUI
import com.oblera.domain.messaging.ui.MessagingUIObjectLocator
import com.oblera.domain.messaging.ui.R
import com.oblera.domain.messaging.ui.actions.CancelNotification
import com.oblera.domain.messaging.ui.actions.IntegrationListenerManager
import com.oblera.domain.messaging.ui.actions.RegisterToNetworkChangesReceiver
import com.oblera.domain.messaging.ui.attachmentprovider.AttachmentProvider
import com.oblera.domain.messaging.ui.base.BaseSupportV4Fragment
import com.oblera.domain.messaging.ui.base.adapters.UpdatableAdapter
import com.oblera.domain.messaging.ui.base.adapters.UpdatedValues
import com.oblera.domain.messaging.ui.base.renderers.RendererViewHolder
import com.oblera.domain.messaging.ui.base.view.KeyboardAwareConstraintLayout
import com.oblera.domain.messaging.ui.base.widget.SnackBarErrorWidget
import com.oblera.domain.messaging.ui.conversation.attachmentpreview.AttachmentPreviewListener
import com.oblera.domain.messaging.ui.conversation.attachmentpreview.DocumentPreviewDialogFragment
import com.oblera.domain.messaging.ui.conversation.attachmentpreview.PicturePreviewDialogFragment
import com.oblera.domain.messaging.ui.conversation.conversationalert.ConversationAlertActionAdapter
import com.oblera.domain.messaging.ui.conversation.conversationalert.ConversationAlertActionClickUi
import com.oblera.domain.messaging.ui.conversation.conversationalert.ConversationAlertWebViewFragment
import com.oblera.domain.messaging.ui.conversation.systemmessage.SystemMessageClickUi
import com.oblera.domain.messaging.ui.conversation.systemmessage.SystemMessageWebViewFragment
import com.oblera.domain.messaging.ui.conversation.views.ConversationAlertView
import com.oblera.domain.messaging.ui.conversation.views.ConversationItemView
import com.oblera.domain.messaging.ui.forwardmessage.ForwardMessageActivity
import com.oblera.domain.messaging.ui.integration.IntegrationClickUi
import com.oblera.domain.messaging.ui.integration.IntegrationWebViewFragment
import com.oblera.domain.messaging.ui.model.ConversationFooterModel
import com.oblera.domain.messaging.ui.model.ConversationHeaderModel
import com.oblera.domain.messaging.ui.presenters.ConversationInputActionPresenter
import com.oblera.domain.messaging.ui.presenters.ConversationPresenter
import com.oblera.domain.messaging.ui.reportuser.ReportUserActivity
import com.oblera.domain.messaging.ui.utils.Diff
import com.oblera.domain.messaging.ui.utils.hideKeyboard
import com.oblera.domain.messaging.ui.utils.isPortrait
import com.oblera.domain.messaging.ui.utils.isTablet
import com.oblera.domain.messaging.ui.utils.showOkDialog
import com.oblera.domain.messaging.ui.workers.SEND_MESSAGE_WORKER_ERROR
import com.oblera.domain.messaging.ui.workers.SendMessageRequestModel
import com.oblera.domain.messaging.ui.workers.SendMessageWorker
import com.oblera.domain.messaging.ui.workers.createData
import com.oblera.domain.messaging.utils.FileOpener
import com.oblera.domain.messaging.utils.Mockable
import com.oblera.domain.messaging.utils.isNotEmpty
import com.oblera.domain.messaging.utils.isNotNull
import com.oblera.domain.messaging.utils.requireNonNull

import java.io.File
import java.util.Date

import timber.log.Timber

/**
 * Acts as the single view for both presenters and as the click and listener target for
 * integrations, alert actions, system messages and attachment previews. Most lateinit fields are
 * assigned in onCreate or onViewCreated, so Ui callbacks that reach views or adapters must not
 * arrive before onViewCreated.
 */
@Mockable
@Suppress("LargeClass", "TooManyFunctions", "ImplicitUnitReturnType")
class ConversationFragment :
    BaseSupportV4Fragment(), ConversationPresenter.Ui, IntegrationClickUi,
    ConversationAlertActionClickUi, SystemMessageClickUi, IntegrationListenerManager.IntegrationListener,
    ConversationInputActionPresenter.Ui, AttachmentPreviewListener {

    /**
     * Holds the header last given to setConversationHeader; the info area adapter is synced with
     * the same value.
     */
    private var conversationHeader: ConversationHeaderModel? = null
    /**
     * Read once in onCreate; when false, showPartnerTyping does nothing at all.
     */
    private var isActiveTypingIndicator: Boolean = false
    /**
     * Read once in onCreate; when false, showPartnerConnected hides the partner status instead of
     * showing it.
     */
    private var isActivePresenceIndicator: Boolean = false
    /**
     * Read once in onCreate and applied to the report menu item in prepareOptionsMenu.
     */
    private var isActiveReportUser = false
    /**
     * Registered in onStart and unregistered in onStop, so it is only active while the fragment is
     * started.
     */
    private lateinit var registerToNetworkChangesReceiver: RegisterToNetworkChangesReceiver
    /**
     * Fallback icon size for setConversationAlertIcon, used only when no context is available to
     * read the dimension resource.
     */
    private val defaultConversationAlertIconSize: Int = 24
    /**
     * Inflated view that every lazy view lookup below resolves against, so none of them may be
     * read before onCreateView.
     */
    private lateinit var root: View
    private lateinit var glideRequestManager: RequestManager
    private lateinit var toolbar: Toolbar
    private lateinit var appBarLayoutToolbar: AppBarLayout
    private lateinit var itemView: ConversationItemView
    private lateinit var userName: TextView
    private lateinit var partnerAvatarShapeableImageView: ShapeableImageView
    private lateinit var partnerStatusContainer: View
    /**
     * Built with reverseLayout set to true, so adapter position 0 is drawn at the bottom of the
     * list.
     */
    private lateinit var conversationRVLayoutManager: LinearLayoutManager
    /**
     * Concatenation of typing indicator, messages, trust signals and info area, in that order.
     * Because the layout is reversed, the typing indicator sits at the bottom and the info area at
     * the top.
     */
    private lateinit var conversationAdapter: ConcatAdapter
    private lateinit var messagesAdapter: MessagesAdapter
    private lateinit var infoAreaAdapter: InfoAreaAdapter
    private lateinit var typingIndicatorAdapter: TypingIndicatorAdapter
    private lateinit var trustSignalsAdapter: TrustSignalsAdapter
    private lateinit var snackBarErrorWidget: SnackBarErrorWidget
    /**
     * Child fragment looked up by id in the inflated layout; it receives the presenter and is
     * asked to take or drop focus as the keyboard changes.
     */
    private lateinit var replyBarFragment: ReplyBarFragment
    private lateinit var gson: Gson
    private lateinit var cancelNotification: CancelNotification
    private lateinit var integrationListenerManager: IntegrationListenerManager
    private lateinit var conversationRouting: ConversationRouting
    private lateinit var statusBullet: ImageView
    private lateinit var realTimeStatus: TextView
    private lateinit var reconnecting: View
    /**
     * Set in onViewCreated only when the parent fragment implements the interface. When null, a
     * deleted conversation finishes the activity instead.
     */
    private var navigationHandler: ConversationNavigationHandler? = null
    /**
     * Full height of the item bar. It is read from the layout in onCreateView, saved again when
     * the up animation ends just before the height is zeroed, and written back by
     * animateAppBarDown.
     */
    private var appBarHeight: Int = 0
    /**
     * True while the keyboard listener reports the keyboard as shown; it keeps nested scrolling
     * turned off in the scroll listener.
     */
    private var keyboardIsShowing: Boolean = false
    /**
     * Both sets are loaded in initAppBar; the up set hides the item bar and the down set shows it.
     */
    private lateinit var animAppBarUp: AnimatorSet
    private lateinit var animAppBarDown: AnimatorSet
    /**
     * Assigned in initPresenters during onCreate; almost every view callback in this class
     * forwards to it.
     */
    internal lateinit var conversationPresenter: ConversationPresenter
    private lateinit var conversationAlertActionAdapter: ConversationAlertActionAdapter

    /**
     * One IntegrationAdapter for each Integrations element in any configured area. updateItems
     * pushes the same items into all of them, and onDestroyView destroys and clears them so a
     * recreated view starts with fresh adapters.
     */
    private val integrationAdapterList = arrayListOf<IntegrationAdapter>()
    /**
     * A single lazy instance returned for every MessageTemplates element, so all areas that list
     * templates share this one adapter.
     */
    private val messageTemplateAdapter: MessageTemplateAdapter by lazy { MessageTemplateAdapter(conversationPresenter) }
    /**
     * Menu captured in onPrepareOptionsMenu so that prepareOptionsMenu, called back by the
     * presenter, can toggle its items.
     */
    private var optionsMenu: Menu? = null
    /**
     * Delay before the keyboard listener is attached in onViewCreated.
     */
    private val delayOpenKeyboardMilliseconds: Long = 500L
    /**
     * Delay before the reply bar requests focus for a new conversation.
     */
    private val delayOpenKeyboardForNewConversationMilliseconds = 500L
    /**
     * Delay between showConversationAlert being called and the banner being filled and expanded.
     */
    private val delayExpandConversationAlertMilliseconds = 500L
    /**
     * Main-thread handler for delayed alert display. Its callbacks are removed in
     * hideConversationAlert and onDestroyView, which cancels any alert still waiting to expand.
     */
    private val conversationAlertHandler = Handler(Looper.getMainLooper())
    /**
     * Main-thread handler that posts the delayed focus request in initKeyBoardVisibility.
     */
    private val keyboardHandler = Handler(Looper.getMainLooper())

    /**
     * Each lazy view is found in root on first access and then cached.
     */
    private val mcConversationFragmentKeyboardAwareConstraintLayout by lazy {
        root.findViewById<KeyboardAwareConstraintLayout>(R.id.mc_conversation_fragment_keyboard_aware_constraint_layout)
    }
    private val mcRecyclerViewConversation by lazy {
        root.findViewById<RecyclerView>(R.id.mc_recycler_view_messages)
    }
    /**
     * Nullable, and every use goes through a safe call, so the item bar can be missing from the
     * layout.
     */
    private val mcConversationItemBarContainer: AppBarLayout? by lazy {
        root.findViewById<AppBarLayout>(R.id.mc_conversation_item_bar_container)
    }
    private val mcConversationLoginRequiredView by lazy {
        root.findViewById<View>(R.id.mc_conversation_login_required_view)
    }
    private val mcConversationAlertLayout by lazy {
        root.findViewById<ConversationAlertView>(R.id.mc_conversation_alert_layout)
    }
    private val mcConversationAlertTitle by lazy {
        root.findViewById<TextView>(R.id.mc_conversation_alert_title)
    }
    private val mcConversationAlertText by lazy {
        root.findViewById<TextView>(R.id.mc_conversation_alert_text)
    }
    private val mcConversationAlertIcon by lazy {
        root.findViewById<ImageView>(R.id.mc_conversation_alert_icon)
    }
    private val mcConversationAlertClose by lazy {
        root.findViewById<ImageView>(R.id.mc_conversation_alert_close)
    }
    private val mcRecyclerViewConversationAlertAction by lazy {
        root.findViewById<RecyclerView>(R.id.mc_conversation_alert_actions)
    }
    private val mcConversationGroup by lazy {
        root.findViewById<Group>(R.id.mc_conversation_view_group)
    }
    private val mcRecyclerViewAreaTopFirst by lazy {
        root.findViewById<CustomAreaRecyclerView>(R.id.mc_conversation_area_top_first)
    }
    private val mcRecyclerViewAreaBottomFirst by lazy {
        root.findViewById<CustomAreaRecyclerView>(R.id.mc_conversation_area_bottom_first)
    }
    private val mcRecyclerViewAreaBottomSecond by lazy {
        root.findViewById<CustomAreaRecyclerView>(R.id.mc_conversation_area_bottom_second)
    }

    /**
     * Builds a one-time work request whose input data comes from createData with the shared Gson,
     * enqueues it, and observes its status for the view lifecycle. Only a FAILED state whose error
     * string equals ATTACHMENT_TYPE_MISMATCH reaches the presenter, keyed by the message id. Other
     * failures and successes are ignored here. Without a context nothing is enqueued.
     */
    override fun notifySendMessageWorker(sendMessageRequestModel: SendMessageRequestModel, request: ConversationRequest) {
        context?.let {
            val workRequest = OneTimeWorkRequest.Builder(SendMessageWorker::class.java)
            val data = createData(sendMessageRequestModel, request, gson)
            val worker = workRequest
                .setInputData(data)
                .build()
            val workManager = WorkManager.getInstance(it)
            workManager.enqueue(worker)
            // Observing with viewLifecycleOwner ties the observer to the current view and removes
            // it when the view is destroyed. Reading viewLifecycleOwner while no view exists
            // throws, so this call needs a live view.
            workManager.getWorkInfoByIdLiveData(worker.id).observe(
                viewLifecycleOwner,
                Observer { info ->
                    if (info.state == WorkInfo.State.FAILED) {
                        // A failed result with no error string is skipped by the safe call.
                        info.outputData.getString(SEND_MESSAGE_WORKER_ERROR)?.let { errorType ->
                            if (errorType == "ATTACHMENT_TYPE_MISMATCH") {
                                conversationPresenter.onAttachmentTypeMismatchException(sendMessageRequestModel.message.id)
                            }
                        }
                    }
                }
            )
        }
    }

    /**
     * A conversation counts as new when the arguments contain no CONVERSATION_ID key at all. For
     * example, newInstance(conversationId = null, ...) never writes the key, so this returns true.
     */
    private val isNewConversation: Boolean
        get() {
            requireNonNull(arguments, "Attempting to create a ConversationFragment without arguments")
            return !requireArguments().containsKey("CONVERSATION_ID")
        }

    /**
     * initPresenters runs first, so the presenter exists before anything that forwards to it.
     * setHasOptionsMenu(true) is what makes onCreateOptionsMenu and onPrepareOptionsMenu run.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val messagingUIObjectLocator = MessagingUI
        initPresenters(messagingUIObjectLocator.objectLocator, savedInstanceState)
        gson = messagingUIObjectLocator.objectLocator.provideGson()
        cancelNotification = messagingUIObjectLocator.objectLocator.provideCancelNotification(requireActivity())
        integrationListenerManager = messagingUIObjectLocator.objectLocator.provideIntegrationListenerManager()
        snackBarErrorWidget = SnackBarErrorWidget(this)
        setHasOptionsMenu(true)
        isActiveTypingIndicator = messagingUIObjectLocator.objectLocator.provideIsActiveUserTypingIndicator()
        isActivePresenceIndicator = messagingUIObjectLocator.objectLocator.provideIsActiveUserPresenceIndicator()
        isActiveReportUser = messagingUIObjectLocator.objectLocator.provideIsActiveReportUser()
        registerToNetworkChangesReceiver = messagingUIObjectLocator.objectLocator.provideRegisterToNetworkChanges()
        conversationRouting = messagingUIObjectLocator.conversationRouting
    }

    /**
     * Reads the conversation id, partner, item and tracking data from the arguments, builds a
     * ConversationRequest, and chooses one of three presenter factory calls. It then registers
     * both presenters with the base fragment.
     */
    private fun initPresenters(objectLocator: MessagingUIObjectLocator, savedInstanceState: Bundle?) {
        requireNonNull(arguments, "Attempt to open a conversation with null arguments")
        // Falls back to false when there is no saved state or the key is absent.
        val enterToInputActionArea = savedInstanceState?.getBoolean("ENTER_TO_CONVERSATION", false) ?: false
        val argument = arguments
        if (argument != null) {
            val extraTrackingData: ExtraTrackingData? = argument.getParcelable("CONVERSATION_EXTRA_TRACKING_DATA")
            val createConversationData: CreateConversationData? = argument.get("CREATE_CONVERSATION_DATA") as CreateConversationData?
            val conversationId: String? = argument.getString("CONVERSATION_ID")
            // An explicit PARTNER_ID argument wins. When it is null, the partner comes from
            // CreateConversationData.
            val partnerId: String? = argument.getString("PARTNER_ID") ?: createConversationData?.partnerId
            val itemType: String? = createConversationData?.itemType
            val itemId: String? = createConversationData?.itemId
            val conversationRequest = ConversationRequest(conversationId, partnerId, itemType, itemId)
            // A request with neither a conversation id nor an item type, item id and partner
            // cannot be loaded, so the user gets a toast and the activity is finished. Execution
            // does not return here, so the presenter below is still assigned.
            if (conversationRequest.hasNoConversationId && conversationRequest.hasNoItemTypeItemIdAndPartnerId) {
                activity?.let {
                    Toast.makeText(it, R.string.mc_conversation_loading_error, Toast.LENGTH_SHORT).show()
                    it.finish()
                }
            }
            // A new conversation with CreateConversationData uses the create-data factory. A new
            // conversation without it uses the request, partner and optional CONVERSATION_SUBJECT.
            // An existing conversation uses only the request.
            conversationPresenter = when {
                isNewConversation -> {
                    createConversationData?.let {
                        objectLocator.provideConversationPresenter(it, enterToInputActionArea, extraTrackingData, this)
                    } ?: objectLocator.provideConversationPresenter(
                        conversationRequest,
                        partnerId,
                        enterToInputActionArea,
                        argument.getString("CONVERSATION_SUBJECT"),
                        extraTrackingData,
                        this
                    )
                }
                else -> {
                    objectLocator.provideConversationPresenter(conversationRequest, enterToInputActionArea, extraTrackingData, this)
                }
            }
        }
        // Both presenters are handed to the base fragment; the input action presenter is not kept
        // in a field here.
        addPresenter(conversationPresenter)
        addPresenter(objectLocator.provideConversationInputActionPresenter(this))
    }

    /**
     * Inflates the layout and records the item bar height before any animation can set it to zero.
     * It then replaces only the bottom padding of the message list with mc_small_gap and keeps the
     * other three paddings.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        root = inflater.inflate(R.layout.mc_conversation_fragment, container, false)
        appBarHeight = mcConversationItemBarContainer?.layoutParams?.height ?: 0
        mcRecyclerViewConversation.let {
            val horizontalPadding = it.paddingLeft
            val topPadding = it.paddingTop
            val rightPadding = it.paddingRight
            val bottomPadding = it.context.resources.getDimension(R.dimen.mc_small_gap)
            it.setPadding(horizontalPadding, topPadding, rightPadding, bottomPadding.toInt())
        }
        return root
    }

    /**
     * Hides the soft keyboard through the hosting activity.
     */
    override fun hideKeyboardVisibility() {
        hideKeyboard(activity)
    }

    /**
     * Reports the keyboard state tracked by the keyboard-aware root layout.
     */
    override fun isKeyboardShown(): Boolean = mcConversationFragmentKeyboardAwareConstraintLayout.isKeyboardShown()

    /**
     * Does nothing while the fragment is detached from an activity.
     */
    override fun cancelNotification(conversationId: String) {
        activity?.let {
            cancelNotification.execute(conversationId, it)
        }
    }

    // Lifecycle events are forwarded to the messages adapter and the network changes receiver.
    override fun onStart() {
        super.onStart()
        // Paired with unregister in onStop, so network change callbacks only arrive while the
        // fragment is started.
        registerToNetworkChangesReceiver.register(context)
    }

    override fun onResume() {
        super.onResume()
        messagesAdapter.onResume()
    }

    override fun onPause() {
        super.onPause()
        messagesAdapter.onPause()
    }

    /**
     * Removes the integration listener added in onViewCreated and releases every adapter. Clearing
     * the handler prevents a delayed alert from touching views after they are destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        integrationListenerManager.remove(this)
        messagesAdapter.onDestroy()
        integrationAdapterList.forEach { it.onDestroy() }
        integrationAdapterList.clear()
        conversationAlertHandler.removeCallbacksAndMessages(null)
        messageTemplateAdapter.onDestroy()
        trustSignalsAdapter.onDestroy()
        typingIndicatorAdapter.onDestroy()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        messagesAdapter.onLowMemory()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Lets the messages adapter add its own state; initRecyclerView later reads
        // MAP_VIEW_BUNDLE_KEY from the restored bundle.
        messagesAdapter.onSaveInstanceState(outState)
    }

    override fun onStop() {
        super.onStop()
        messagesAdapter.onStop()
        // Unregisters what onStart registered.
        registerToNetworkChangesReceiver.unregister(context)
    }

    /**
     * Shown keyboard collapses the item bar and hidden keyboard expands it. It is attached only
     * after delayOpenKeyboardMilliseconds from onViewCreated, so earlier keyboard changes are not
     * reported.
     */
    private fun initKeyBoardListener() {
        mcConversationFragmentKeyboardAwareConstraintLayout.listener = { keyboardShown: Boolean ->
            Timber.tag("MESSAGING_TAG").d("keyboardIsShown: $keyboardShown")
            if (keyboardShown) appBarLayoutCollapsed() else appBarLayoutExpanded()
        }
    }

    /**
     * Turns off nested scrolling whenever the keyboard is up or the list is dragging or settling,
     * so the app bar does not scroll with the list. Scrolling is only turned back on by
     * appBarLayoutExpanded.
     */
    private fun initRecyclerScrollListener() {
        mcRecyclerViewConversation.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerViewLocal: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerViewLocal, newState)
                if (isExpandableAppBarLayout(newState)) {
                    recyclerViewLocal.isNestedScrollingEnabled = false
                }
            }
        })
    }

    /**
     * Casts the host to AppCompatActivity and installs the fragment's toolbar as the action bar.
     * The up button is shown on phones, and on tablets only when the host is a
     * ConversationActivity.
     */
    private fun setupToolbar() {
        activity?.let {
            val activity = it as AppCompatActivity
            activity.setSupportActionBar(toolbar)
            if (!isTablet(context) || it is ConversationActivity) {
                activity.supportActionBar?.let { actionBar -> actionBar.setDisplayHomeAsUpEnabled(true) }
            }
        }
    }

    /**
     * Runs when the keyboard hides. It animates the bar down only when shouldNotAnimateAppBar
     * returns true, then always turns nested scrolling back on, clears the keyboard flag and
     * removes focus from the reply bar.
     */
    private fun appBarLayoutExpanded() {
        if (shouldNotAnimateAppBar()) {
            animateAppBarDown()
        }
        enableRecyclerScrolling(true)
        keyboardIsShowing = false
        replyBarFragment.clearFocus()
    }

    /**
     * Runs when the keyboard appears. It animates the bar up under the same condition, and always
     * turns nested scrolling off and sets the keyboard flag.
     */
    private fun appBarLayoutCollapsed() {
        if (shouldNotAnimateAppBar()) {
            animateAppBarUp()
        }
        enableRecyclerScrolling(false)
        keyboardIsShowing = true
    }

    /**
     * True when the keyboard is not being opened for a new conversation and the device is a phone
     * or a tablet in portrait. For example, a tablet in landscape gives false, and a new
     * conversation with openKeyboardForNewConversation enabled also gives false; in both cases the
     * bar is not animated.
     */
    private fun shouldNotAnimateAppBar() = (!conversationRouting.openKeyboardForNewConversation(context) || !isNewConversation) &&
        (!isTablet(context) || (isPortrait(context)))

    private fun animateAppBarUp() {
        animAppBarUp.setTarget(mcConversationItemBarContainer)
        animAppBarUp.start()
    }

    /**
     * Puts the saved height back before animating, because the up animation left the layout height
     * at 0.
     */
    private fun animateAppBarDown() {
        mcConversationItemBarContainer?.let {
            val params = it.layoutParams
            params.height = appBarHeight
            it.layoutParams = params
            animAppBarDown.setTarget(mcConversationItemBarContainer)
            animAppBarDown.start()
        }
    }

    private fun enableRecyclerScrolling(enable: Boolean) {
        mcRecyclerViewConversation.isNestedScrollingEnabled = enable
    }

    /**
     * For example, with the keyboard hidden and the scroll state DRAGGING this returns true, while
     * IDLE with the keyboard hidden returns false.
     */
    private fun isExpandableAppBarLayout(newState: Int) = keyboardIsShowing || newState != RecyclerView.SCROLL_STATE_IDLE

    /**
     * Picks up the parent navigation handler, registers for integration events (removed again in
     * onDestroyView), then builds the UI and toolbar. The keyboard listener is attached after a
     * delay and the scroll listener is attached immediately.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val parentFragmentLocal = parentFragment
        if (parentFragmentLocal is ConversationNavigationHandler) {
            this.navigationHandler = parentFragmentLocal
        }
        integrationListenerManager.add(this)
        initUiComponents(view, savedInstanceState)
        setupToolbar()
        mcConversationFragmentKeyboardAwareConstraintLayout.postDelayed({
            initKeyBoardListener()
        }, delayOpenKeyboardMilliseconds)
        initRecyclerScrollListener()
    }

    /**
     * Order matters here. The Glide manager is created before the header and the message adapters
     * use it, and the reply bar fragment is found and given the presenter before
     * initKeyBoardVisibility may post a focus request to it. The cast fails if the layout has no
     * ReplyBarFragment under that id.
     */
    private fun initUiComponents(view: View, savedInstanceState: Bundle?) {
        glideRequestManager = Glide.with(this)
        toolbar = view.findViewById(R.id.mc_inbox_toolbar)
        appBarLayoutToolbar = view.findViewById(R.id.mc_app_bar_top)
        itemView = view.findViewById(R.id.mc_conversation_item_header)
        itemView.setRequestManager(glideRequestManager)
        userName = view.findViewById(R.id.mc_toolbar_user_name)
        userName.setOnClickListener { conversationPresenter.onUsernameClicked() }
        partnerAvatarShapeableImageView = view.findViewById(R.id.mc_toolbar_avatar)
        partnerAvatarShapeableImageView.setOnClickListener { conversationPresenter.onAvatarToolbarClicked() }
        partnerStatusContainer = view.findViewById(R.id.mc_partner_status_container)
        reconnecting = view.findViewById(R.id.mc_reconnecting_view)
        realTimeStatus = view.findViewById(R.id.mc_toolbar_status)
        statusBullet = view.findViewById(R.id.mc_status_bullet)
        replyBarFragment = childFragmentManager.findFragmentById(R.id.mc_conversation_reply_bar_view) as ReplyBarFragment
        replyBarFragment.setConversationPresenter(conversationPresenter)
        initKeyBoardVisibility()
        initAppBar()
        initRecyclerView(savedInstanceState)
        initConversationAlert()
    }

    /**
     * Closing the banner collapses it, cancels any pending show, and then tells the presenter.
     */
    private fun initConversationAlert() {
        mcConversationAlertClose.setOnClickListener {
            hideConversationAlert()
            conversationPresenter.onConversationAlertClose()
        }
    }

    /**
     * For a new conversation with the routing flag on, the reply bar takes focus after a delay. In
     * every other case the keyboard is hidden.
     */
    private fun initKeyBoardVisibility() {
        if (conversationRouting.openKeyboardForNewConversation(context) && isNewConversation) {
            keyboardHandler.postDelayed({ replyBarFragment.requestFocus() }, delayOpenKeyboardForNewConversationMilliseconds)
        } else {
            hideKeyboardVisibility()
        }
    }

    /**
     * Loads both animator sets and attaches their listeners. When the up animation ends, the bar
     * is set to GONE, its current height is saved, its height becomes 0, and the toolbar elevation
     * is applied. When the down animation starts, the bar is made visible before it moves.
     */
    private fun initAppBar() {
        animAppBarDown = AnimatorInflater.loadAnimator(context, R.animator.down_animation) as AnimatorSet
        animAppBarUp = AnimatorInflater.loadAnimator(context, R.animator.up_animation) as AnimatorSet
        itemView.setOnClickListener { conversationPresenter.onItemClick() }
        animAppBarUp.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {}

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                mcConversationItemBarContainer?.let {
                    it.visibility = View.GONE
                    val params = it.layoutParams
                    // The height is only saved and zeroed when the bar sits in a
                    // CoordinatorLayout.
                    if (params is CoordinatorLayout.LayoutParams) {
                        appBarHeight = params.height
                        params.height = 0
                        it.layoutParams = params
                        // Resources are read only while the fragment is added, because the
                        // activity may be gone once the animation ends.
                        if (isAdded) {
                            (activity?.resources?.getDimensionPixelSize(R.dimen.mc_conversation_app_bar_elevation)?.toFloat()
                                ?.let { appBarLayoutToolbar.elevation = it })
                        }
                    }
                }
            }
        })
        animAppBarDown.addListener(
            object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {}

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationStart(animation: Animator) {
                    mcConversationItemBarContainer?.let {
                        it.visibility = View.VISIBLE
                    }
                }
            }
        )
    }

    /**
     * Sets up the reversed message list and its four concatenated adapters, then fills each
     * configured custom area with adapters mapped from its elements. Finally it sets up the alert
     * action list with a flexbox layout whose direction and alignment come from integer resources.
     */
    private fun initRecyclerView(savedInstanceState: Bundle?) {
        conversationRVLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, true)
        mcRecyclerViewConversation.layoutManager = conversationRVLayoutManager
        // Passes the saved map view bundle, when present, into the message renderer factory.
        val mapViewBundle = savedInstanceState?.getBundle(MAP_VIEW_BUNDLE_KEY)
        // The adapters are created only when a context exists.
        if (context != null) {
            val uiObjectLocator = MessagingUI
            messagesAdapter = MessagesAdapter(
                conversationRVLayoutManager,
                uiObjectLocator.objectLocator.provideMessageRendererFactory(
                    mapViewBundle,
                    glideRequestManager,
                    requireContext(),
                    conversationPresenter
                ),
                uiObjectLocator.objectLocator.provideMessagePresenterFactory(
                    conversationPresenter,
                    conversationPresenter,
                    conversationPresenter,
                    requireActivity()
                ),
                this,
                this,
                uiObjectLocator.objectLocator.providePreviousMessages(conversationPresenter)
            )
            infoAreaAdapter = InfoAreaAdapter(
                uiObjectLocator.objectLocator.provideConversationHeaderProvider(),
                conversationPresenter,
                uiObjectLocator.objectLocator.provideTrackerManager()
            )
            typingIndicatorAdapter = TypingIndicatorAdapter(
                conversationRVLayoutManager,
                glideRequestManager,
                conversationPresenter,
                uiObjectLocator.objectLocator.provideFooterPresenterFactory()
            )
            trustSignalsAdapter = TrustSignalsAdapter(glideRequestManager)
            conversationAdapter =
                ConcatAdapter(typingIndicatorAdapter, messagesAdapter, trustSignalsAdapter, infoAreaAdapter)
        }
        mcRecyclerViewConversation.let {
            val uiObjectLocator = MessagingUI
            it.itemAnimator = uiObjectLocator.objectLocator.provideMessagesAnimator()
            it.adapter = conversationAdapter
            it.addItemDecoration(MessagesDecoration(messagesAdapter, uiObjectLocator.objectLocator.provideUpdateMessageTimelineAndGroup()))
        }

        val conversationAreaTopFirstConfiguration = MessagingUI.objectLocator.provideConversationAreaTopFirstConfiguration()
        // An area with no configuration gets no adapter. Otherwise each element becomes one
        // adapter, and the element count is passed to every IntegrationAdapter.
        conversationAreaTopFirstConfiguration?.let { configuration ->
            mcRecyclerViewAreaTopFirst.run {
                val listAdapters = configuration.elements.map { uiElement ->
                    mapUiElementToAdapter(uiElement, configuration.elements.size)
                }
                adapter = ConcatAdapter(listAdapters)
                setupConfiguration(configuration)
            }
        }

        val conversationAreaBottomFirstConfiguration = MessagingUI.objectLocator.provideConversationAreaBottomFirstConfiguration()
        conversationAreaBottomFirstConfiguration?.let { configuration ->
            mcRecyclerViewAreaBottomFirst.run {
                val listAdapters = configuration.elements.map { uiElement ->
                    mapUiElementToAdapter(uiElement, configuration.elements.size)
                }
                adapter = ConcatAdapter(listAdapters)
                setupConfiguration(configuration)
            }
        }

        val conversationAreaBottomSecondConfiguration = MessagingUI.objectLocator.provideConversationAreaBottomSecondConfiguration()
        conversationAreaBottomSecondConfiguration?.let { configuration ->
            mcRecyclerViewAreaBottomSecond.run {
                val listAdapters = configuration.elements.map { uiElement ->
                    mapUiElementToAdapter(uiElement, configuration.elements.size)
                }
                adapter = ConcatAdapter(listAdapters)
                setupConfiguration(configuration)
            }
        }
        conversationAlertActionAdapter = ConversationAlertActionAdapter(this)
        mcRecyclerViewConversationAlertAction.adapter = conversationAlertActionAdapter
        val flexboxLayoutManager = FlexboxLayoutManager(context)
        val integerConversationAlertActionsOrientation = requireContext()
            .resources.getInteger(R.integer.mc_conversation_alert_actions_orientation)
        // Resource value 1 lays actions out in a column; any other value lays them out in a row.
        flexboxLayoutManager.flexDirection = if (integerConversationAlertActionsOrientation == 1) FlexDirection.COLUMN else FlexDirection.ROW
        val integerConversationAlertActionsAlignment = requireContext()
            .resources.getInteger(R.integer.mc_conversation_alert_actions_alignment)
        // Value 1 aligns actions to the end and 2 centers them; any other value aligns them to the
        // start.
        flexboxLayoutManager.justifyContent = when (integerConversationAlertActionsAlignment) {
            1 -> JustifyContent.FLEX_END
            2 -> JustifyContent.CENTER
            else -> JustifyContent.FLEX_START
        }
        mcRecyclerViewConversationAlertAction.layoutManager = flexboxLayoutManager
    }

    // This function is used to map the UiElement to the corresponding adapter
    private fun mapUiElementToAdapter(
        uiElement: UiElement,
        elementsCount: Int
    ): UpdatableAdapter<out RendererViewHolder<out Diff<out Any?>>, out Diff<out Any?>> = when (uiElement) {
        // Each Integrations element gets a new adapter, which is tracked so updateItems and
        // onDestroyView can reach it.
        UiElement.Integrations -> IntegrationAdapter(this, elementsCount).also { integrationAdapter ->
            integrationAdapterList.add(integrationAdapter)
        }
        // Returns the shared lazy template adapter each time, not a new one.
        UiElement.MessageTemplates -> messageTemplateAdapter
    }

    /**
     * Fills the item header with the conversation's item title, price and image.
     */
    override fun showItemInfo(conversation: Conversation) {
        itemView.setTitle(conversation.itemName)
        itemView.setPrice(conversation.itemPrice)
        itemView.setImage(conversation.itemImage)
    }

    /**
     * Also removes the header click listener, so an empty header no longer calls onItemClick.
     */
    override fun showEmptyInfo() {
        itemView.setEmpty()
        itemView.setOnClickListener(null)
    }

    /**
     * Runs the opener with the hosting activity as context; does nothing while detached.
     */
    override fun executeFileOpener(
        fileOpener: FileOpener,
        files: List<File>,
        selectedFilePosition: Int,
        mimeType: String,
        messageText: String,
        messageDate: Date,
        messageStatus: Int
    ) {
        activity?.let {
            fileOpener.execute(
                context = it,
                filesToDisplayAsImages = files,
                selectedFilePosition = selectedFilePosition,
                mimeType = mimeType,
                messageText = messageText,
                messageDate = messageDate,
                messageStatus = messageStatus
            )
        }
    }

    override fun setReplyBoxEnable(enabled: Boolean) {
        replyBarFragment.setReplyBoxEnable(enabled)
    }

    /**
     * When enabled, each area decides its own visibility; when disabled, all three are hidden. The
     * padding is recomputed in both cases because it depends on which areas are visible.
     */
    override fun setCustomAreasEnable(enabled: Boolean) {
        if (enabled) {
            setCustomAreasVisibilities()
        } else {
            mcRecyclerViewAreaTopFirst.visibility = View.GONE
            mcRecyclerViewAreaBottomFirst.visibility = View.GONE
            mcRecyclerViewAreaBottomSecond.visibility = View.GONE
        }
        setMessagesPaddingWithCustomAreas()
    }

    override fun scrollMessageListToLastMessage() {
        // Position 0 is the first concatenated item, which the reversed layout draws at the
        // bottom.
        mcRecyclerViewConversation.smoothScrollToPosition(0)
    }

    override fun showActionNotAvailableWhileOffline() {
        // The dialog is only shown when the lifecycle is at least STARTED; otherwise the call does
        // nothing.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            showOkDialog(
                fragmentManager = childFragmentManager,
                message = getString(R.string.mc_device_offline_error),
                buttonText = getString(R.string.mc_dialog_ok),
                title = getString(R.string.mc_device_offline_error_title)
            )
        }
    }

    /**
     * May be called off the main thread, so the sync is moved to the UI thread while an activity
     * is attached. Without an activity it runs on the calling thread.
     */
    override fun syncMessages(updatedValues: UpdatedValues<MessageModel>) {
        val activity = activity

        if (activity == null) {
            doSync(updatedValues)
        } else {
            activity.runOnUiThread {
                doSync(updatedValues)
            }
        }
    }

    /**
     * Applies the message changes, then rechecks where the list should stack.
     */
    private fun doSync(updatedValues: UpdatedValues<MessageModel>) {
        messagesAdapter.syncList(updatedValues)
        adaptListHeaderLocation()
    }

    /**
     * Stacks from the end once the last visible position reaches the message count. For example,
     * with 3 messages and no typing item, the header sits at position 3; if position 3 is visible,
     * 3 >= 3 sets stackFromEnd to true. An empty layout reports -1, which gives false.
     */
    private fun adaptListHeaderLocation() {
        conversationRVLayoutManager.let { layoutManager ->
            val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
            val shouldEndHeader = lastVisiblePosition >= messagesAdapter.items.size
            layoutManager.stackFromEnd = shouldEndHeader
        }
    }

    /**
     * Shows the singular removed-conversation snackbar. It then lets the parent handler deal with
     * the deletion, or finishes the activity when there is no handler.
     */
    override fun didDeleteConversation() {
        activity?.resources?.let {
            it.getQuantityString(R.plurals.mc_removed_conversation_plural, 1)
                ?.let { quantityString -> snackBarErrorWidget.showSnackBar(quantityString) }
        }
        navigationHandler?.deleteConversationFromConversationFragment()
            ?: activity?.finish()
    }

    /**
     * Opens a popup with copy and forward entries anchored to the message view. Forward visibility
     * is set after inflate because the menu items only exist from that point.
     */
    override fun showMessageOptionsMenu(
        view: View,
        message: Message,
        forwardMessageVisible: Boolean
    ) {
        context?.let { context ->
            PopupMenu(context, view).apply {
                // Returns true only for the two known items, so any other item counts as
                // unhandled.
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
                show()
            }
        }
    }

    /**
     * Empty text is ignored. The label is the copied-to-clipboard string, and a SecurityException
     * from the clipboard is logged and swallowed.
     */
    override fun copyToClipboard(text: String) {
        if (text.isNotEmpty() && context != null) {
            try {
                val clipboard: ClipboardManager? = context?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
                val clip: ClipData = ClipData.newPlainText(getString(R.string.mc_conversation_message_copied_to_clipboard), text)
                clipboard?.setPrimaryClip(clip)
            } catch (ex: SecurityException) {
                Timber.tag("MESSAGING_TAG").e(ex, "Security exception when copy to clipboard")
            }
        }
    }

    override fun showToastCopiedToClipboard() {
        snackBarErrorWidget.showSnackBar(R.string.mc_conversation_message_copied_to_clipboard)
    }

    /**
     * Shows the login prompt and makes the conversation group INVISIBLE. A tap on the prompt goes
     * to the presenter.
     */
    override fun loginRequired() {
        mcConversationLoginRequiredView.visibility = View.VISIBLE
        mcConversationLoginRequiredView.setOnClickListener {
            conversationPresenter.loginRequiredClicked()
        }
        mcConversationGroup.visibility = View.INVISIBLE
    }

    /**
     * Reverses loginRequired, but only when the prompt is currently visible.
     */
    override fun hideLoginViewIfVisible() {
        if (mcConversationLoginRequiredView.visibility == View.VISIBLE) {
            mcConversationGroup.visibility = View.VISIBLE
            mcConversationLoginRequiredView.visibility = View.INVISIBLE
        }
    }

    /**
     * Without a context the bar is never shown; otherwise routing decides.
     */
    override fun showOfflineUi() {
        val shouldShowOfflineBar = context?.let { conversationRouting.shouldShowOfflineBar(it) } ?: false
        if (shouldShowOfflineBar) snackBarErrorWidget.showSnackBar(R.string.mc_device_offline)
    }

    override fun showGenericError(stringResource: Int) {
        snackBarErrorWidget.showSnackBar(stringResource)
    }

    override fun showAttachmentFileTypeMismatchError() {
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            showOkDialog(
                fragmentManager = childFragmentManager,
                message = getString(R.string.mc_file_sharing_attachment_extension_type_mismatch_error),
                buttonText = getString(R.string.mc_dialog_ok),
                title = getString(R.string.mc_file_sharing_attachment_extension_type_mismatch_error_title)
            )
        }
    }

    /**
     * A new alert id collapses the current banner and cancels pending posts before the id is
     * stored in the view tag. The same id skips that step. After the delay, the title, text, icon,
     * actions and background are styled for the alert type, and the presenter is told once the
     * banner has expanded.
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
                TextViewCompat.setTextAppearance(this, conversationAlertResourceProvider.getTitleStyle(conversationAlert.type))
            }
            mcConversationAlertText.apply {
                text = conversationAlert.text
                // ScrollingMovementMethod lets a long alert text scroll inside its view.
                movementMethod = ScrollingMovementMethod()
                TextViewCompat.setTextAppearance(this, conversationAlertResourceProvider.getTextStyle(conversationAlert.type))
            }
            setConversationAlertIcon(conversationAlert.iconUrl)
            conversationAlertActionAdapter.syncConversationAlertActions(conversationAlert)
            mcConversationAlertLayout.apply {
                setBackgroundResource(conversationAlertResourceProvider.getBackgroundDrawable(conversationAlert.type))
                expand { conversationPresenter.onConversationAlertShown(conversationAlert) }
            }
        }, delayExpandConversationAlertMilliseconds)
    }

    /**
     * Removing all handler callbacks also cancels an alert that is still waiting to expand.
     */
    override fun hideConversationAlert() {
        mcConversationAlertLayout.collapse()
        conversationAlertHandler.removeCallbacksAndMessages(null)
    }

    /**
     * A null value syncs an empty list, which clears the trust signals row.
     */
    override fun syncTrustSignals(trustSignals: TrustSignals?) {
        trustSignals?.let { trustSignalsAdapter.syncList(listOf(trustSignals)) } ?: trustSignalsAdapter.syncList(emptyList())
    }

    /**
     * The icon size comes from the dimension resource, or 24 when there is no context. A non-empty
     * URL is loaded as a square bitmap of that size with center crop and the icon is shown. A null
     * or empty URL hides the icon.
     */
    fun setConversationAlertIcon(iconUrl: String?) {
        val defaultImageSize: Int = context?.resources?.getDimensionPixelSize(R.dimen.mc_conversation_alert_icon_size)
            ?: defaultConversationAlertIconSize
        if (isNotNull(glideRequestManager) && iconUrl.isNotEmpty()) {
            glideRequestManager.asBitmap()
                .load(iconUrl)
                .apply(
                    RequestOptions()
                        .override(defaultImageSize, defaultImageSize)
                        .centerCrop()
                )
                .into(mcConversationAlertIcon)
            mcConversationAlertIcon.visibility = View.VISIBLE
        } else {
            mcConversationAlertIcon.visibility = View.GONE
        }
    }

    /**
     * Switches the status line to the typing text and color with no bullet, and adds a single
     * typing footer item to the list for the given request.
     */
    override fun showPartnerTyping(request: ConversationRequest) {
        if (isActiveTypingIndicator) {
            showPartnerStatus()
            statusBullet.visibility = View.GONE
            realTimeStatus.text = getString(R.string.mc_user_typing)
            val typingColor = ContextCompat.getColor(realTimeStatus.context, R.color.mc_typing_color)
            realTimeStatus.setTextColor(typingColor)
            if (isNotNull(conversationAdapter)) {
                typingIndicatorAdapter.syncList(listOf(ConversationFooterModel(request)))
            }
        }
    }

    /**
     * Shows the online text with the bullet and removes the typing footer. When the presence
     * indicator is off, it hides the status instead.
     */
    override fun showPartnerConnected() {
        if (isActivePresenceIndicator) {
            showPartnerStatus()
            statusBullet.visibility = View.VISIBLE
            val statusColor = ContextCompat.getColor(realTimeStatus.context, R.color.mc_conversation_preview_color)
            realTimeStatus.text = getString(R.string.mc_conversation_user_online)
            realTimeStatus.setTextColor(statusColor)
            hideTypingFooter()
        } else {
            hidePartnerStatus()
        }
    }

    private fun hideTypingFooter() {
        typingIndicatorAdapter.syncList(emptyList())
    }

    /**
     * Status and reconnecting views are kept mutually exclusive: showing one hides the other.
     */
    private fun showPartnerStatus() {
        partnerStatusContainer.visibility = View.VISIBLE
        reconnecting.visibility = View.GONE
    }

    /**
     * Hides both the status and the reconnecting view, and clears the typing footer.
     */
    override fun hidePartnerStatus() {
        partnerStatusContainer.visibility = View.GONE
        reconnecting.visibility = View.GONE
        hideTypingFooter()
    }

    /**
     * Shows only the reconnecting view and clears the typing footer.
     */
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

    /**
     * Starts the report screen with request code 101.
     */
    override fun goToReportUserScreen(partnerId: String, itemType: String, itemId: String) {
        context?.let {
            startActivityForResult(ReportUserActivity.newIntent(it, partnerId, itemType, itemId), 101)
        }
    }

    /**
     * Reacts only to result code 102, whatever the request code, by blocking the partner.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == 102) {
            conversationPresenter.blockUser()
        }
    }

    override fun goToItemView(itemType: String, itemId: String, itemTitle: String?, itemPrice: String?, itemImageLink: String?) {
        conversationRouting.goToItemView(context, itemType, itemId, itemTitle, itemPrice, itemImageLink)
    }

    /**
     * Opens the forward screen with the message id as a string, its text, its direction and the
     * conversation context; does nothing while detached.
     */
    override fun goToForwardMessage(
        message: Message,
        partnerId: String,
        conversationId: String,
        itemId: String,
        senderType: SenderType
    ) {
        context?.let {
            startActivity(
                ForwardMessageActivity.newIntent(
                    context = it,
                    originalMessageId = message.id.toString(),
                    originalMessageText = message.text,
                    isOriginalMessageFromMe = message.isDirectionOut,
                    originalMessageSenderId = partnerId,
                    originalMessageConversationId = conversationId,
                    originalMessageItemId = itemId,
                    originalMessageSenderType = senderType.value
                )
            )
        }
    }

    /**
     * Hides the keyboard, takes the extras from a generated integration intent and sets them as
     * the arguments of the provider's fragment. The fragment is shown in the parent fragment
     * manager only when it is not already added.
     */
    override fun showIntegrationFragment(
        integrationProvider: IntegrationProvider,
        integrationName: String,
        integrationFlow: String?,
        integrationCallback: String,
        integrationActionLabel: String?
    ) {
        hideKeyboardVisibility()
        val extras = IntegrationWebViewFragment.generateIntegrationIntent(
            integrationName,
            integrationFlow,
            integrationCallback,
            integrationProvider.displayName,
            integrationActionLabel
        ).extras
        integrationProvider.provideIntegrationFragment.also {
            it.arguments = extras
            if (!it.isAdded) {
                it.show(parentFragmentManager, IntegrationWebViewFragment.TAG)
            }
        }
    }

    /**
     * Creates an alert web view for the action's text and URL and shows it in the child fragment
     * manager.
     */
    override fun showConversationAlertWebView(conversationAlertAction: ConversationAlertAction) {
        val conversationAlertWebViewFragment = ConversationAlertWebViewFragment.create(conversationAlertAction.text, conversationAlertAction.url)
        if (!conversationAlertWebViewFragment.isAdded) {
            conversationAlertWebViewFragment.show(childFragmentManager, ConversationAlertWebViewFragment.TAG)
        }
    }

    /**
     * Creates a system message web view with the link, subtype and close callback URL, shown in
     * the child fragment manager.
     */
    override fun showSystemMessageWebView(linkLabel: String?, linkUrl: String?, subtype: String, callbackUrlToClose: String) {
        val systemMessageWebViewFragment =
            SystemMessageWebViewFragment.create(linkLabel, linkUrl, subtype, callbackUrlToClose)
        if (!systemMessageWebViewFragment.isAdded) {
            systemMessageWebViewFragment.show(childFragmentManager, SystemMessageWebViewFragment.TAG)
        }
    }

    override fun showIntegrationAuthError() {
        snackBarErrorWidget.showSnackBar(R.string.mc_conversation_integration_auth_error)
    }

    override fun showPartnerName(partnerName: String?) {
        userName.text = partnerName
    }

    /**
     * Clears any pending load first, so an earlier avatar request cannot land after the view is
     * reloaded or hidden. When disabled, the avatar view is set to GONE.
     */
    override fun showPartnerAvatar(partnerAvatarUrl: String?, enabled: Boolean) {
        val conversationAvatarResourceProvider = MessagingUI.imageResourceProvider
        glideRequestManager.clear(partnerAvatarShapeableImageView)
        if (enabled) {
            glideRequestManager.asBitmap()
                .load(partnerAvatarUrl)
                .apply(
                    RequestOptions()
                        .placeholder(conversationAvatarResourceProvider.placeHolderAvatar)
                )
                .into(partnerAvatarShapeableImageView)
            partnerAvatarShapeableImageView.visibility = View.VISIBLE
        } else {
            partnerAvatarShapeableImageView.visibility = View.GONE
        }
    }

    /**
     * The presenter inflates and fills the menu.
     */
    override fun onCreateOptionsMenu(menuLocal: Menu, inflaterLocal: MenuInflater) {
        super.onCreateOptionsMenu(menuLocal, inflaterLocal)
        conversationPresenter.createMenu(menuLocal, inflaterLocal)
    }

    /**
     * Called back by the presenter after onPrepareOptionsMenu. Block and unblock are always
     * opposite, report follows the feature flag, and nothing happens before a menu has been
     * captured.
     */
    override fun prepareOptionsMenu(isPartnerBlock: Boolean) {
        optionsMenu?.run {
            findItem(R.id.mc_conversation_unblock)?.isVisible = isPartnerBlock
            findItem(R.id.mc_conversation_block)?.isVisible = !isPartnerBlock
            findItem(R.id.mc_conversation_report)?.isVisible = isActiveReportUser
        }
    }

    /**
     * Stores the menu before asking the presenter, because the presenter answers through
     * prepareOptionsMenu, which reads optionsMenu.
     */
    override fun onPrepareOptionsMenu(menuLocal: Menu) {
        super.onPrepareOptionsMenu(menuLocal)
        optionsMenu = menuLocal
        conversationPresenter.prepareOptionsMenu()
    }

    override fun setConversationHeader(conversationHeader: ConversationHeaderModel) {
        this.conversationHeader = conversationHeader

        infoAreaAdapter.syncList(listOf(conversationHeader))
    }

    /**
     * Menu handling and the returned result both come from the presenter.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = conversationPresenter.onMenuItemSelected(item)

    @Suppress("MagicNumber")
    override fun showDeleteConversationDialog() {
        // Only the positive button deletes the conversation; every other button just dismisses the
        // dialog.
        context?.let { context ->
            val listener = DialogInterface.OnClickListener { dialog: DialogInterface, which: Int ->
                when (which) {
                    DialogInterface.BUTTON_POSITIVE -> conversationPresenter.doDeleteConversation()
                    DialogInterface.BUTTON_NEGATIVE -> dialog.dismiss()
                    else -> dialog.dismiss()
                }
            }
            activity?.resources?.let {
                MaterialAlertDialogBuilder(context)
                    .setMessage(it.getQuantityString(R.plurals.mc_check_delete_conversation_plural, 1))
                    .setPositiveButton(it.getString(R.string.mc_dialog_yes), listener)
                    .setNegativeButton(it.getString(R.string.mc_dialog_no), listener)
                    .show()
            }
        }
    }

    override fun showBlockUserErrorWhenIntegrationOnGoing() {
        // Shown only while at least STARTED; otherwise the call does nothing.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            showOkDialog(
                fragmentManager = childFragmentManager,
                message = getString(R.string.mc_error_block_not_available_when_integration_on_going),
                buttonText = getString(R.string.mc_dialog_ok)
            )
        }
    }

    override fun showDeleteUserErrorWhenIntegrationOnGoing() {
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            showOkDialog(
                fragmentManager = childFragmentManager,
                message = getString(R.string.mc_error_delete_not_available_when_integration_on_going),
                buttonText = getString(R.string.mc_dialog_ok)
            )
        }
    }

    override fun willLoadConversationMessages() {
        // Nothing to do
    }

    /**
     * Once an integration finishes, the presenter is asked for the newest messages.
     */
    override fun onIntegrationFinished() {
        conversationPresenter.requestNewestMessages()
    }

    /**
     * Gets the service from the application context; returns null when detached or when the
     * service is missing.
     */
    override fun connectivityManager(): ConnectivityManager? = context?.applicationContext?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?

    override fun getMessageListInView(): List<MessageModel> = messagesAdapter.items

    /**
     * Saves the scroll state of the three areas, then syncs the items into the adapter matching
     * the type of the first item, using an unchecked cast. Visibility is recomputed only when the
     * partner is not blocked, the padding is always recomputed, and the saved states are restored
     * so a sync does not reset area scrolling. An empty list syncs nothing but still reaches the
     * visibility and padding steps.
     */
    override fun <T> updateItems(items: List<T>) {
        val stateTopFirst = mcRecyclerViewAreaTopFirst.layoutManager?.onSaveInstanceState()
        val stateBottomFirst = mcRecyclerViewAreaBottomFirst.layoutManager?.onSaveInstanceState()
        val stateBottomSecond = mcRecyclerViewAreaBottomSecond.layoutManager?.onSaveInstanceState()
        if (items.isNotEmpty()) {
            when (items.first()) {
                is IntegrationItem -> {
                    // Every integration adapter receives the same list.
                    integrationAdapterList.forEach { adapter -> adapter.syncList(items as List<IntegrationItem>) }
                }

                is MessageTemplate -> {
                    messageTemplateAdapter.syncList(items as List<MessageTemplate>)
                }
            }
        }
        if (!conversationPresenter.isPartnerBlocked()) {
            setCustomAreasVisibilities()
        }
        setMessagesPaddingWithCustomAreas()
        mcRecyclerViewAreaTopFirst.layoutManager?.onRestoreInstanceState(stateTopFirst)
        mcRecyclerViewAreaBottomFirst.layoutManager?.onRestoreInstanceState(stateBottomFirst)
        mcRecyclerViewAreaBottomSecond.layoutManager?.onRestoreInstanceState(stateBottomSecond)
    }

    /**
     * Starts both paddings at mc_small_gap. The top area adds one input action padding to the top,
     * and each bottom area adds one to the bottom, but only when the area is visible and its
     * configuration has elements with items. For example, with both bottom areas visible and
     * filled, the bottom is small gap plus twice the input action padding.
     */
    @Suppress("ComplexMethod")
    private fun setMessagesPaddingWithCustomAreas() {
        var paddingTopMessages = mcRecyclerViewConversation.context.resources.getDimension(R.dimen.mc_small_gap).toInt()
        var paddingBottomMessages = mcRecyclerViewConversation.context.resources.getDimension(R.dimen.mc_small_gap).toInt()

        if (mcRecyclerViewAreaTopFirst.visibility == View.VISIBLE &&
            MessagingUI.objectLocator.provideConversationAreaTopFirstConfiguration()?.elements?.hasElementsAndItems() == true
        ) {
            paddingTopMessages += mcRecyclerViewConversation.context.resources.getDimension(R.dimen.mc_conversation_input_action_padding).toInt()
        }

        if (mcRecyclerViewAreaBottomFirst.visibility == View.VISIBLE &&
            MessagingUI.objectLocator.provideConversationAreaBottomFirstConfiguration()?.elements?.hasElementsAndItems() == true
        ) {
            paddingBottomMessages += mcRecyclerViewConversation.context.resources.getDimension(R.dimen.mc_conversation_input_action_padding).toInt()
        }

        if (mcRecyclerViewAreaBottomSecond.visibility == View.VISIBLE &&
            MessagingUI.objectLocator.provideConversationAreaBottomSecondConfiguration()?.elements?.hasElementsAndItems() == true
        ) {
            paddingBottomMessages += mcRecyclerViewConversation.context.resources.getDimension(R.dimen.mc_conversation_input_action_padding).toInt()
        }

        mcRecyclerViewConversation.setPadding(
            mcRecyclerViewConversation.paddingLeft,
            paddingTopMessages,
            mcRecyclerViewConversation.paddingRight,
            paddingBottomMessages
        )
    }

    /**
     * Defined inside the fragment so it can read the adapters. The list counts as filled only when
     * it is non-empty and a listed element's adapter has items. For integrations only the first
     * tracked adapter is checked, which needs at least one adapter in integrationAdapterList
     * whenever Integrations is listed; mapUiElementToAdapter adds one for each such element.
     */
    fun List<UiElement>.hasElementsAndItems(): Boolean {
        val hasMessageTemplateAdapter = contains(UiElement.MessageTemplates) && messageTemplateAdapter.itemCount > 0
        val hasIntegrationAdapter = contains(UiElement.Integrations) && integrationAdapterList.first().itemCount > 0
        return isNotEmpty() && (hasMessageTemplateAdapter || hasIntegrationAdapter)
    }

    /**
     * Each area applies its own visibility check; padding is handled separately by the callers.
     */
    private fun setCustomAreasVisibilities() {
        mcRecyclerViewAreaTopFirst.checkAndSetVisibility()
        mcRecyclerViewAreaBottomFirst.checkAndSetVisibility()
        mcRecyclerViewAreaBottomSecond.checkAndSetVisibility()
    }

    /**
     * Stores the provider's request code in the intent under
     * ATTACHMENT_PROVIDER_PREVIEW_REQUEST_CODE, places the intent in the dialog arguments and
     * shows the picture preview as a child fragment.
     */
    override fun showPicturePreview(attachmentProvider: AttachmentProvider, data: Intent) {
        val attachmentPreviewDialogFragment = PicturePreviewDialogFragment()

        val bundle = Bundle()
        data.putExtra("ATTACHMENT_PROVIDER_PREVIEW_REQUEST_CODE", attachmentProvider.getRequestCode())
        bundle.putParcelable("ATTACHMENT_PREVIEW_DATA_INTENT", data)
        attachmentPreviewDialogFragment.arguments = bundle
        attachmentPreviewDialogFragment.show(childFragmentManager, PicturePreviewDialogFragment::class.java.name)
    }

    /**
     * Same flow as showPicturePreview, but with the document preview dialog.
     */
    override fun showDocumentPreview(attachmentProvider: AttachmentProvider, data: Intent) {
        val attachmentPreviewDialogFragment = DocumentPreviewDialogFragment()

        val bundle = Bundle()
        data.putExtra("ATTACHMENT_PROVIDER_PREVIEW_REQUEST_CODE", attachmentProvider.getRequestCode())
        bundle.putParcelable("ATTACHMENT_PREVIEW_DATA_INTENT", data)
        attachmentPreviewDialogFragment.arguments = bundle
        attachmentPreviewDialogFragment.show(childFragmentManager, PicturePreviewDialogFragment::class.java.name)
    }

    /**
     * The confirmed text and intent go to the presenter together with the current activity, which
     * may be null.
     */
    override fun onAttachmentConfirmed(messageText: String, data: Intent) {
        conversationPresenter.sendAttachmentMessageFromPreview(messageText, data, activity)
    }

    companion object {
        /**
         * Key under which the saved state bundle is read for the message renderer factory.
         */
        private const val MAP_VIEW_BUNDLE_KEY: String = "MapViewBundleKey"

        // Enables vector drawables loaded from resources through AppCompat.
        init {
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        }

        /**
         * Uses the given bundle as-is, so it must carry the keys that initPresenters reads.
         */
        fun newInstance(arguments: Bundle): ConversationFragment {
            val conversationFragment = ConversationFragment()
            conversationFragment.arguments = arguments
            return conversationFragment
        }

        /**
         * Builds the argument bundle. CreateConversationData is added only when the partner, item
         * id and item type are all non-null. PARTNER_ID is always written, even as null, in which
         * case initPresenters falls back to the partner inside the create data.
         */
        fun newInstance(conversationId: String? = null, partnerId: String? = null, itemData: ItemData): ConversationFragment {
            val conversationFragment = ConversationFragment()
            val bundle = Bundle()
            val itemId = itemData.id
            val itemType = itemData.type
            if (partnerId != null && itemId != null && itemType != null) {
                val createData = CreateConversationData(
                    itemId,
                    itemType,
                    partnerId
                )
                bundle.putParcelable("CREATE_CONVERSATION_DATA", createData)
            }

            // The key is written only when conversationId is present, so isNewConversation reports
            // true for a fragment built through this overload without one.
            conversationId?.let { bundle.putString("CONVERSATION_ID", it) }
            bundle.putString("PARTNER_ID", partnerId)
            bundle.putParcelable("ITEM_DATA", itemData)
            conversationFragment.arguments = bundle
            return conversationFragment
        }
    }

    /**
     * Implemented by a parent fragment that wants to handle a deleted conversation itself instead
     * of the activity being finished.
     */
    interface ConversationNavigationHandler {

        fun deleteConversationFromConversationFragment()
    }
}
