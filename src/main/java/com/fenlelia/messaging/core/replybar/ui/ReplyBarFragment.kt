/*
 * Runs the reply bar of a conversation screen: a message field, a send button, four attachment
 * buttons and a toggle button that brings them back. Text typed into the field sets the send
 * button's enabled state, swaps the attachment buttons with the toggle, and is passed on to the
 * ConversationPresenter. Attachment clicks go to ReplyBarPresenter, which calls back through its
 * Ui interface to check permissions, open a picker, and set each button's server flags. Permission
 * and picker results return to this fragment by request code and are routed to one of the two
 * presenters, so setConversationPresenter must be called before the user can type, send or get a
 * picker result.
 */
package com.fenlelia.messaging.core.replybar.ui

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import com.fenlelia.messaging.core.R
import com.fenlelia.messaging.core.attachment.ui.AttachmentProvider
import com.fenlelia.messaging.core.common.data.PermissionResolver
import com.fenlelia.messaging.core.common.ui.MessagingUI
import com.fenlelia.messaging.core.common.ui.base.BaseFragment
import com.fenlelia.messaging.core.common.ui.utils.showKeyboard
import com.fenlelia.messaging.core.conversation.ui.presenters.ConversationPresenter
import com.fenlelia.messaging.core.conversation.ui.views.AttachmentIconImageButton
import com.fenlelia.messaging.core.conversation.ui.views.SendImageButton
import com.fenlelia.messaging.core.replybar.ui.highlight.Highlight
import com.fenlelia.messaging.core.replybar.ui.highlight.HighlightViewManager
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.launch

/**
 * Presenters are built in onCreate and views exist only after onCreateView, so the usual order
 * onCreate, onCreateView, onViewCreated must complete before any listener or Ui callback here
 * runs.
 */
class ReplyBarFragment :
    BaseFragment(),
    ReplyBarPresenter.Ui,
    Highlight.Callback {
    /**
     * Each view is looked up from rootView on every access, so none of these may be touched
     * before onCreateView assigns rootView.
     */
    private val showAttachmentOptionsButton: AttachmentIconImageButton get() = run {
        rootView.findViewById(R.id.mc_show_attachment_options)
    }

    private val addPicturesImageButton: AttachmentIconImageButton get() = run {
        rootView.findViewById(R.id.mc_add_pictures)
    }
    private val addDocumentsImageButton: AttachmentIconImageButton get() = run {
        rootView.findViewById(R.id.mc_add_documents)
    }
    private val addLocationImageButton: AttachmentIconImageButton get() = run {
        rootView.findViewById(R.id.mc_add_location)
    }
    private val addCameraImageButton: AttachmentIconImageButton get() = run {
        rootView.findViewById(R.id.mc_add_camera)
    }
    private val sendButton: SendImageButton get() = run {
        rootView.findViewById(R.id.mc_send_button)
    }
    private val blockedView: View get() = run {
        rootView.findViewById(R.id.mc_conversation_user_blocked_view)
    }
    private val messageText: EditText get() = run {
        rootView.findViewById(R.id.mc_text_message)
    }

    /**
     * Not created in this class; it is set only by setConversationPresenter, and the text watcher,
     * the send click and onActivityResult all read it, so any of them firing before that call
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var conversationPresenter: ConversationPresenter
    private lateinit var replyBarPresenter: ReplyBarPresenter
    private lateinit var highlightViewManager: HighlightViewManager

    private lateinit var rootView: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val objectLocator = MessagingUI.objectLocator
        // Passing this gives the presenter the Ui callbacks it uses to drive this fragment.
        replyBarPresenter = objectLocator.provideReplyBarPresenter(this)
        highlightViewManager = objectLocator.provideHighlightViewManager()

        addPresenter(replyBarPresenter)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.mc_conversation_reply_layout, container, false)
        return rootView
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Each init step reads views through rootView, which onCreateView has just assigned.
        initViews()
        initMessageTextView()
        initSendButton()
    }

    private fun initViews() {
        val objectLocator = MessagingUI.objectLocator
        val isActiveLocationMessage: Boolean = objectLocator.provideIsActiveLocationMessage()
        val isActiveSendMessageAttachments: Boolean =
            objectLocator.provideIsActiveSendMessageAttachments()

        // Attachment types: 0 pictures, 1 documents, 2 location, 3 camera
        addDocumentsImageButton.setOnClickListener {
            replyBarPresenter.attachmentTypeClick(1)
        }

        addDocumentsImageButton.isEnableInClient = isActiveSendMessageAttachments
        // Stores the documents button's visibility constant, as it is at setup, in its view tag.
        addDocumentsImageButton.tag = addDocumentsImageButton.visibility
        addPicturesImageButton.setOnClickListener {
            replyBarPresenter.attachmentTypeClick(0)
        }
        addPicturesImageButton.isEnableInClient = isActiveSendMessageAttachments
        addLocationImageButton.setOnClickListener {
            replyBarPresenter.attachmentTypeClick(2)
        }
        // Location is gated by its own client flag, while pictures, documents and camera share the
        // attachments flag.
        addLocationImageButton.isEnableInClient = isActiveLocationMessage
        addCameraImageButton.setOnClickListener {
            replyBarPresenter.attachmentTypeClick(
                3,
            )
        }
        addCameraImageButton.isEnableInClient = isActiveSendMessageAttachments

        // Each button is registered under the same type number its click handler sends, so the
        // presenter can match a type to its view.
        replyBarPresenter.addViewToHighlightDataSource(
            0,
            addPicturesImageButton,
        )
        replyBarPresenter.addViewToHighlightDataSource(
            1,
            addDocumentsImageButton,
        )
        replyBarPresenter.addViewToHighlightDataSource(
            2,
            addLocationImageButton,
        )
        replyBarPresenter.addViewToHighlightDataSource(
            3,
            addCameraImageButton,
        )
        // Focus in the field hides the attachment buttons and shows the toggle; losing focus shows
        // the buttons again.
        messageText.onFocusChangeListener =
            View.OnFocusChangeListener { _: View?, hasFocus: Boolean ->
                setAttachmentOptionsVisibilityAndHideHighlightIfShown(!hasFocus)
            }
        // The toggle starts hidden, and a click on it shows the four buttons and hides the toggle
        // again.
        showAttachmentOptionsButton.setChangeColorWhenEnable(false)
        showAttachmentOptionsButton.setVisibleOnceEnableFromServer(View.GONE)
        showAttachmentOptionsButton.setOnClickListener {
            setAttachmentOptionsVisibilityAndHideHighlightIfShown(
                true,
            )
        }
        // Only camera, pictures and documents are disabled here; the location button keeps its
        // enabled state.
        deactivateAttachmentButtons()
    }

    private fun deactivateAttachmentButtons() {
            addCameraImageButton.isEnabled = false
            addPicturesImageButton.isEnabled = false
            addDocumentsImageButton.isEnabled = false
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // An empty grantResults, which Android delivers when the request is interrupted, counts as
        // not granted.
        val isAllGranted = grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }
        if (isAllGranted) {
            replyBarPresenter.onAllPermissionsGranted(requestCode)
        } else if (replyBarPresenter.getAttachmentProviderType(requestCode) == 2) {
            replyBarPresenter.onLocationPermissionsNotGranted(requestCode)
        }
    }

    private fun initMessageTextView() {
        messageText.addTextChangedListener(
            object : TextWatcher {
                private var textBeforeChanged: CharSequence? = null

                override fun beforeTextChanged(
                    s: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                    // Snapshots the text before each edit so onTextChanged can tell a real change
                    // from a same-content replace.
                    textBeforeChanged = s.toString()
                }

                override fun onTextChanged(
                    s: CharSequence,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {
                    // Send needs non-blank text: "  " has length 2 but trims to empty, so send
                    // stays disabled while the attachment buttons are still hidden.
                    if (s.length > 0) {
                        sendButton.isEnabled = s.toString().trim { it <= ' ' }.isNotEmpty()
                        // When the new text equals the snapshot, for example setText with the same
                        // string, the attachment buttons are left as they are.
                        if (textBeforeChanged == null || textBeforeChanged.toString() != s.toString()) {
                            setAttachmentOptionsVisibilityAndHideHighlightIfShown(false)
                        }
                    } else {
                        sendButton.isEnabled = false
                        // Emptying the field brings the attachment buttons back.
                        setAttachmentOptionsVisibilityAndHideHighlightIfShown(true)
                    }
                    // Every change, including to empty, is forwarded.
                    conversationPresenter.onTextChanged(s.toString())
                }

                override fun afterTextChanged(s: Editable) {
                }
            },
        )
    }

    private fun initSendButton() {
        // Stays disabled until the text watcher sees non-blank text.
        sendButton.isEnabled = false
        sendButton.setOnClickListener {
            // Trimming again here means leading and trailing whitespace is never sent: "  hi " is
            // sent as "hi".
            val message: String = messageText.text.toString().trim { it <= ' ' }
            if (message.isNotEmpty()) {
                conversationPresenter.onSendMessageClicked(message)
            }
        }
    }

    fun clearMessage() {
        // Triggers the text watcher with empty text, which disables send, shows the attachment
        // buttons and forwards "" to the conversation presenter.
        messageText.setText("")
    }

    fun clearFocus() {
        messageText.clearFocus()
    }

    fun requestFocus() {
        // Gaining focus fires the focus listener, which hides the attachment buttons.
        messageText.requestFocus()
        // The keyboard is shown only while the fragment is attached to an activity.
        activity?.let {
            it.showKeyboard(messageText)
        }
    }

    /**
     * true shows the four attachment buttons and hides the toggle; false does the reverse.
     */
    private fun setAttachmentOptionsVisibilityAndHideHighlightIfShown(visible: Boolean) {
        if (visible) {
            addPicturesImageButton.setVisibleOnceEnableFromServer(View.VISIBLE)
            addDocumentsImageButton.setVisibleOnceEnableFromServer(View.VISIBLE)
            addLocationImageButton.setVisibleOnceEnableFromServer(View.VISIBLE)
            addCameraImageButton.setVisibleOnceEnableFromServer(View.VISIBLE)
            showAttachmentOptionsButton.setVisibleOnceEnableFromServer(View.GONE)
        } else {
            showAttachmentOptionsButton.setVisibleOnceEnableFromServer(View.VISIBLE)
            addPicturesImageButton.setVisibleOnceEnableFromServer(View.GONE)
            addDocumentsImageButton.setVisibleOnceEnableFromServer(View.GONE)
            addLocationImageButton.setVisibleOnceEnableFromServer(View.GONE)
            addCameraImageButton.setVisibleOnceEnableFromServer(View.GONE)
        }
    }

    override fun validatePermissionsAndOpen(
        attachmentProvider: AttachmentProvider,
        permissionResolver: PermissionResolver,
    ) {
        // Without an attached context nothing happens, neither a picker nor a permission request.
        context?.let {
            val permissions: Array<String> = attachmentProvider.getRequiredPermissions(it)
            if (permissionResolver.arePermissionsGranted(
                    permissions,
                    it,
                )
            ) {
                openIntentActivity(attachmentProvider)
            } else {
                // The fragment's own request sends the answer to this fragment's
                // onRequestPermissionsResult, keyed by the provider's requestCode.
                requestPermissions(
                    permissions,
                    attachmentProvider.requestCode,
                )
            }
        }
    }

    override fun openIntentActivity(attachmentProvider: AttachmentProvider) {
        // Type 2 is the location attachment, which needs Google Play services
        if (attachmentProvider.type == 2) {
            val googleApiAvailability = GoogleApiAvailability.getInstance()
            // requireContext throws if the fragment has been detached by the time this runs.
            val status = googleApiAvailability.isGooglePlayServicesAvailable(requireContext())
            when (status) {
                // The Snackbar is anchored to the location button so it appears in this fragment's
                // view hierarchy.
                ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED -> {
                    Snackbar.make(
                        addLocationImageButton,
                        R.string.mc_error_google_play_service_outdated,
                        Snackbar.LENGTH_LONG,
                    )
                        .show()
                }

                // SERVICE_UPDATING is treated as usable and opens the picker like SUCCESS.
                ConnectionResult.SUCCESS, ConnectionResult.SERVICE_UPDATING -> startPickerActivity(attachmentProvider)

                else -> {
                    // Any other status, such as missing, disabled or invalid services, shows the
                    // not-available message.
                    Snackbar.make(
                        addLocationImageButton,
                        R.string.mc_error_google_play_service_not_available,
                        Snackbar.LENGTH_LONG,
                    )
                        .show()
                }
            }
        } else {
            startPickerActivity(attachmentProvider)
        }
    }

    private fun startPickerActivity(attachmentProvider: AttachmentProvider) {
        activity?.let {
            val intent: Intent? = attachmentProvider.provideIntentToOpenPicker(it)
            // A null intent, or one no installed app can handle, is ignored, so
            // startActivityForResult never throws ActivityNotFoundException here.
            if (intent != null && intent.resolveActivity(it.packageManager) != null) {
                startActivityForResult(
                    intent,
                    attachmentProvider.requestCode,
                )
            }
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        // Cancelled or failed picks are dropped; successful ones go to the conversation presenter,
        // not the reply bar presenter.
        if (resultCode == Activity.RESULT_OK) {
            conversationPresenter.onActivityResult(requestCode, data, activity)
        }
    }

    /**
     * validateAttachmentOptionsButton reads these four server flags, so it reflects only values
     * set before it is called.
     */
    override fun serverEnablePicturesIcon(enable: Boolean) {
        addPicturesImageButton.isEnableFromServer = enable
    }

    override fun serverEnableDocumentsIcon(enable: Boolean) {
        addDocumentsImageButton.isEnableFromServer = enable
    }

    override fun serverEnableCameraIcon(enable: Boolean) {
        addCameraImageButton.isEnableFromServer = enable
    }

    override fun serverEnableLocation(enable: Boolean) {
        addLocationImageButton.isEnableFromServer = enable
    }

    override fun validateAttachmentOptionsButton() {
        // The toggle is server-enabled when at least one attachment type is; with all four off it
        // is disabled too.
        showAttachmentOptionsButton.isEnableFromServer = isAnyAttachmentAvailable
    }

    private val isAnyAttachmentAvailable: Boolean
        get() =
            addPicturesImageButton.isEnableFromServer ||
                addDocumentsImageButton.isEnableFromServer ||
                addLocationImageButton.isEnableFromServer ||
                addCameraImageButton.isEnableFromServer

    fun setReplyBoxEnable(enable: Boolean) {
        // withStarted waits until the lifecycle is at least STARTED, so a call made while stopped
        // is applied on return, and the coroutine is cancelled with lifecycleScope if the fragment
        // is destroyed first.
        lifecycleScope.launch {
            lifecycle.withStarted {
                messageText.isEnabled = enable
                // Send follows enable only for non-blank text: with "  " or empty text it is
                // disabled whatever enable is.
                if (messageText.text.isNotEmpty()) {
                    if (messageText.text.toString().trim { it <= ' ' }.isNotEmpty()) {
                        sendButton.isEnabled = enable
                    } else {
                        sendButton.isEnabled = false
                    }
                } else {
                    sendButton.isEnabled = false
                }

                // The blocked view is shown exactly when the reply box is disabled.
                blockedView.visibility =
                    if (enable) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                addCameraImageButton.setReplyBoxEnable(enable)
                addPicturesImageButton.setReplyBoxEnable(enable)
                addDocumentsImageButton.setReplyBoxEnable(enable)
                addLocationImageButton.setReplyBoxEnable(enable)
            }
        }
    }

    fun setConversationPresenter(conversationPresenter: ConversationPresenter) {
        this.conversationPresenter = conversationPresenter
    }

    override fun hideHighlightIfShown() {
        highlightViewManager.hideHighlightIfShown()
    }

    override fun onHighlightClose(highlight: Highlight.HighlightView, fromUser: Boolean, containsTouch: Boolean) {
        // Only user-initiated closes notify the presenter and remove the highlight; other closes
        // are ignored here.
        if (fromUser) {
            replyBarPresenter.onHighlightClosed()
            highlightViewManager.removeHighlightForView()
        }
    }
}
