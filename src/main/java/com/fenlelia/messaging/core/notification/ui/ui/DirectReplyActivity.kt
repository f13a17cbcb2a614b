/*
 * Hosts an in-app reply screen for a single notification: it opens only for an intent built by
 * newIntent and hands the parcelled NotificationMessage to a DirectReplyPresenter. The presenter
 * drives the screen through the Ui callbacks, setting the title, hiding attachment controls,
 * feeding messages into the list and reporting send errors. The view fields are lazy lookups, so
 * they work only after setContentView has run. The user's typed text goes back to the presenter
 * when Send is pressed.
 */
package com.fenlelia.messaging.core.notification.ui.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenlelia.messaging.core.common.ui.MessagingUI
import com.fenlelia.messaging.core.common.ui.base.BaseActivity
import com.fenlelia.messaging.core.conversation.ui.presenters.DirectReplyPresenter
import com.fenlelia.messaging.core.conversation.ui.views.SendImageButton
import com.fenlelia.messaging.core.notification.ui.model.NotificationMessage
import com.google.android.material.snackbar.Snackbar

internal class DirectReplyActivity : BaseActivity(), DirectReplyPresenter.Ui {

    private val titleView by lazy {
        findViewById(com.fenlelia.messaging.core.R.id.mc_direct_reply_title) as TextView
    }
    private val pictures by lazy { findViewById<View>(com.fenlelia.messaging.core.R.id.mc_add_pictures) }
    private val documents by lazy { findViewById<View>(com.fenlelia.messaging.core.R.id.mc_add_documents) }
    private val location by lazy { findViewById<View>(com.fenlelia.messaging.core.R.id.mc_add_location) }
    private val camera by lazy { findViewById<View>(com.fenlelia.messaging.core.R.id.mc_add_camera) }
    private val showAttachmentOptions by lazy {
        findViewById<View>(
            com.fenlelia.messaging.core
                .R.id.mc_show_attachment_options
        )
    }
    private val messageText by lazy {
        findViewById(com.fenlelia.messaging.core.R.id.mc_text_message) as TextView
    }
    private val sendMessage by lazy {
        (findViewById(com.fenlelia.messaging.core.R.id.mc_send_button) as SendImageButton).apply {
            isEnabled = false
        }
    }

    private val recyclerView by lazy {
        findViewById(com.fenlelia.messaging.core.R.id.mc_direct_reply_recycler_view) as RecyclerView
    }

    private val directReplyMessageAdapter by lazy {
        DirectReplyMessageAdapter(MessagingUI.objectLocator.provideNotificationMessageFormatter(this))
    }

    private val linearLayoutManager by lazy { LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) }

    private lateinit var directReplyPresenter: DirectReplyPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // newIntent puts an action ID after the fixed prefix, so the action is checked with
        // contains rather than equality. Any intent without that prefix closes the screen.
        if (intent?.action.isNullOrEmpty() ||
            intent?.action?.contains("com.fenlelia.messaging.getUi.utils.ReplyAction") != true
        ) {
            finish()
        }
        // If the notification extra is missing, the activity finishes and no presenter is created.
        intent?.extras?.getParcelable<NotificationMessage>("com.fenlelia.messaging.getUi.utils.key_notification")?.let {
            directReplyPresenter = MessagingUI.objectLocator.provideDirectReplyPresenter(this, this, it).also { presenter ->
                addPresenter(presenter)
            }
        } ?: finish()
        // The layout must be set before the init calls below, because they resolve the lazy views
        // with findViewById.
        setContentView(com.fenlelia.messaging.core.R.layout.mc_direct_reply_activity)
        // This is the first access to sendMessage, so its lazy block disables the button before
        // any text is typed.
        initSendMessageButton()
        initMessageTextView()
        initRecyclerView()
    }

    private fun initMessageTextView() {
        messageText.requestFocus()
        messageText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {}
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The button is enabled only for text that is not blank after trimming. For
                // example, "  hi " trims to "hi" and enables it, while "   " disables it.
                sendMessage.isEnabled = s?.toString()?.trim()?.isNotEmpty() ?: false
            }
        })
    }

    private fun initRecyclerView() {
        recyclerView.adapter = directReplyMessageAdapter
        recyclerView.layoutManager = linearLayoutManager
    }

    private fun initSendMessageButton() {
        sendMessage.setOnClickListener {
            messageText.text.toString().trim().also {
                if (it.isNotEmpty()) {
                    // Clearing the field fires the text watcher, which disables the button again
                    // before the presenter sends the message.
                    messageText.text = ""
                    directReplyPresenter.sendMessage(
                        it,
                        resources?.getString(com.fenlelia.messaging.core.R.string.mc_notification_failed_message)
                    )
                }
            }
        }
    }

    override fun updateAdTitle(adTitle: String?) {
        titleView.text = adTitle
    }

    override fun hideAttachmentOptions() {
        documents.visibility = View.GONE
        pictures.visibility = View.GONE
        location.visibility = View.GONE
        camera.visibility = View.GONE
        showAttachmentOptions.visibility = View.GONE
    }

    override fun addNotification(notificationMessage: NotificationMessage) {
        addNotification(listOf(notificationMessage))
    }

    override fun addNotification(notificationMessageCollection: List<NotificationMessage>) {
        // Presenter callbacks may come from other threads, so adapter changes are posted to the UI
        // thread.
        runOnUiThread {
            directReplyMessageAdapter.appendOrUpdate(notificationMessageCollection)
            if (directReplyMessageAdapter.itemCount > 0) {
                // Scrolls to the newest entry. With 3 items, position 2 is shown.
                linearLayoutManager.scrollToPosition(directReplyMessageAdapter.itemCount - 1)
            }
        }
    }

    override fun showErrorSendingMessage() {
        // The snackbar is anchored to the send button's view so it can find a parent to show in.
        Snackbar.make(sendMessage, com.fenlelia.messaging.core.R.string.mc_direct_reply_error, Snackbar.LENGTH_SHORT)
            .show()
    }

    companion object {
        fun newIntent(context: Context, notification: NotificationMessage, actionId: String): Intent =
            Intent(context, DirectReplyActivity::class.java).apply {
                // Each actionId gives a different action string, and Intent equality compares
                // actions, so intents for different notifications are not treated as the same.
                action = "com.fenlelia.messaging.getUi.utils.ReplyAction$actionId"
                putExtra("com.fenlelia.messaging.getUi.utils.key_notification", notification)
            }
    }
}
