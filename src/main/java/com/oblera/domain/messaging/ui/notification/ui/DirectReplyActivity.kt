/*
 * Shows a reply screen, opened from a notification action, where the user answers the
 * NotificationMessage carried in the launching intent. onCreate checks the intent's action and
 * extra, gets a presenter from the object locator with this activity as its Ui, and registers it
 * through addPresenter. It then inflates the layout and wires the send button, text field and
 * message list. The presenter drives the screen back through the Ui callbacks: the title, hiding
 * the attachment controls, appending messages and showing the send error. All views are lazy
 * lookups, so none may be touched before setContentView.
 */
package com.oblera.domain.messaging.ui.notification.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.oblera.domain.messaging.ui.MessagingUI
import com.oblera.domain.messaging.ui.R
import com.oblera.domain.messaging.ui.base.BaseActivity
import com.oblera.domain.messaging.ui.conversation.views.SendImageButton
import com.oblera.domain.messaging.ui.notification.model.NotificationMessage
import com.oblera.domain.messaging.ui.presenters.DirectReplyPresenter

class DirectReplyActivity : BaseActivity(), DirectReplyPresenter.Ui {

    private lateinit var directReplyPresenter: DirectReplyPresenter
    private val titleView by lazy { findViewById<TextView>(R.id.mc_direct_reply_title) }
    private val pictures by lazy { findViewById<View>(R.id.mc_add_pictures) }
    private val documents by lazy { findViewById<View>(R.id.mc_add_documents) }
    private val location by lazy { findViewById<View>(R.id.mc_add_location) }
    private val camera by lazy { findViewById<View>(R.id.mc_add_camera) }
    private val showAttachmentOptions by lazy { findViewById<View>(R.id.mc_show_attachment_options) }
    private val messageText by lazy { findViewById<TextView>(R.id.mc_text_message) }
    /**
     * The button starts disabled when first resolved, and stays so until the text watcher sees
     * non-blank input.
     */
    private val sendMessage by lazy { findViewById<SendImageButton>(R.id.mc_send_button).apply { isEnabled = false } }
    private val recyclerView by lazy { findViewById<RecyclerView>(R.id.mc_direct_reply_recycler_view) }
    private val directReplyMessageAdapter by lazy {
        DirectReplyMessageAdapter(notificationMessageFormatter = MessagingUI.objectLocator.provideNotificationMessageFormatter(this))
    }
    /**
     * Shared by the RecyclerView and addNotification, which scrolls through it to the newest row.
     */
    private val linearLayoutManager by lazy { LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) }

    companion object {
        private const val REPLY_ACTION = "com.oblera.domain.messaging.getUi.utils.ReplyAction"
        private const val KEY_NOTIFICATION = "com.oblera.domain.messaging.getUi.utils.key_notification"

        /**
         * Appending actionId makes each intent's action distinct, so intents built for different
         * notifications do not compare as equal (Intent.filterEquals checks the action). For
         * example, actionId "7" gives REPLY_ACTION followed by "7".
         */
        fun newIntent(context: Context, notification: NotificationMessage, actionId: String): Intent = Intent(context, DirectReplyActivity::class.java).apply {
            action = REPLY_ACTION + actionId
            putExtra(KEY_NOTIFICATION, notification)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only reply intents built by newIntent are accepted
        intent?.takeIf { !it.action.isNullOrEmpty() }?.apply {
            // Uses contains rather than equality because newIntent adds the actionId suffix to the
            // action.
            if (action?.contains(REPLY_ACTION) != true) finish()
        } ?: finish()

        intent?.extras?.getParcelable<NotificationMessage>(KEY_NOTIFICATION)?.apply {
            // The activity is passed both as a context and as the presenter's Ui, and the
            // parcelled notification is passed as the message being replied to.
            directReplyPresenter = MessagingUI.objectLocator.provideDirectReplyPresenter(this@DirectReplyActivity, this@DirectReplyActivity, this).also(::addPresenter)
        } ?: finish()

        setContentView(R.layout.mc_direct_reply_activity)
        initSendMessageButton()
        initMessageTextView()
        initRecyclerView()
    }

    private fun initMessageTextView() = messageText.apply {
        requestFocus()
        addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Blank input counts as empty: "  " trims to length 0, so the button stays
                // disabled, while " hi " trims to length 2 and enables it.
                sendMessage.isEnabled = s?.toString()?.trim()?.length?.let {
                    it > 0
                } ?: false
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable) {}
        })
    }

    private fun initRecyclerView() = recyclerView.apply {
        adapter = directReplyMessageAdapter
        layoutManager = linearLayoutManager
    }

    private fun initSendMessageButton() = sendMessage.apply {
        setOnClickListener {
            val message = messageText.text.toString().trim()
            if (message.length > 0) {
                // The field is cleared before the presenter is called. The text is trimmed first,
                // so surrounding whitespace is never sent.
                messageText.text = ""
                directReplyPresenter.sendMessage(
                    message,
                    this@DirectReplyActivity.resources?.getString(R.string.mc_notification_failed_message)
                )
            }
        }
    }

    override fun updateAdTitle(adTitle: String) {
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
        // Presenter callbacks may arrive off the main thread, so adapter changes are posted to the
        // UI thread.
        runOnUiThread {
            directReplyMessageAdapter.appendOrUpdate(notificationMessageCollection)
            // Scrolls to the last row, for example position 2 when there are 3 items. An empty
            // list skips the scroll, which avoids position -1.
            directReplyMessageAdapter.itemCount.takeIf { it > 0 }?.also { linearLayoutManager.scrollToPosition(it - 1) }
        }
    }

    override fun showErrorSendingMessage() {
        // The snackbar is anchored to the send button's view hierarchy.
        Snackbar.make(sendMessage, R.string.mc_direct_reply_error, Snackbar.LENGTH_SHORT).show()
    }
}
