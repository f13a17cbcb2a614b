/*
 * Opens a screen that shows the message-forwarding fragment for one message. newIntent packs the
 * message and conversation data into extras under private keys. onCreate reads them back and
 * passes them to the fragment's factory, unless the fragment manager already holds a fragment
 * under that fragment's tag. The fragment fills the window's content area, and the toolbar's home
 * item closes the activity.
 */
package com.fenlelia.messaging.core.forwardmessage.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.fenlelia.messaging.core.common.data.utils.Mockable

/**
 * Hosts [ForwardMessageFragment], which forwards one message of a conversation to other
 * conversations; the conversation screen opens it with [newIntent].
 */
@Mockable
open class ForwardMessageActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showForwardMessageFragment()
    }

    private fun showForwardMessageFragment() {
        // After recreation the fragment manager restores the fragment under this tag; reusing it
        // keeps its state instead of rebuilding it from the extras.
        val existingFragment = supportFragmentManager.findFragmentByTag(ForwardMessageFragment.TAG)
        // Missing extras fall back to empty strings and false rather than failing.
        val fragment = existingFragment ?: ForwardMessageFragment.newInstance(
            messageId = intent.extras?.getString(MESSAGE_ID, "") ?: "",
            messageText = intent.extras?.getString(FORWARD_MESSAGE_TEXT, "") ?: "",
            isUserMessage = intent.extras?.getBoolean(FORWARD_MESSAGE_IS_USER_MESSAGE, false) ?: false,
            partnerId = intent.extras?.getString(PARTNER_ID, "") ?: "",
            conversationId = intent.extras?.getString(CONVERSATION_ID, "") ?: "",
            itemId = intent.extras?.getString(ITEM_ID, "") ?: "",
            senderType = intent.extras?.getString(FORWARD_MESSAGE_SENDER_TYPE, "") ?: "",
        )
        // The tag lookup returns a plain Fragment, and this check narrows it. If a fragment of
        // another class sits under the tag, no transaction is committed.
        if (fragment is ForwardMessageFragment) {
            // Places the fragment in the window's content container under the same tag that the
            // lookup above reads after recreation.
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, fragment, ForwardMessageFragment.TAG)
                .commit()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // android.R.id.home is the toolbar's up item; this finishes the activity instead of
        // navigating to a parent screen.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        /**
         * The keys are private, so only newIntent writes these extras and only
         * showForwardMessageFragment reads them.
         */
        private const val MESSAGE_ID = "MESSAGE_ID"
        private const val FORWARD_MESSAGE_TEXT = "FORWARD_MESSAGE_TEXT"
        private const val FORWARD_MESSAGE_IS_USER_MESSAGE = "FORWARD_MESSAGE_IS_USER_MESSAGE"
        private const val PARTNER_ID = "PARTNER_ID"
        private const val CONVERSATION_ID = "CONVERSATION_ID"
        private const val ITEM_ID = "ITEM_ID"
        private const val FORWARD_MESSAGE_SENDER_TYPE = "FORWARD_MESSAGE_SENDER_TYPE"

        /**
         * Each argument goes into its own extra, under the key read back in
         * showForwardMessageFragment. For example, isUserMessage true is read back as true, and an
         * intent without that key yields false.
         */
        fun newIntent(
            context: Context,
            messageId: String,
            messageText: String,
            isUserMessage: Boolean,
            partnerId: String,
            conversationId: String,
            itemId: String,
            senderType: String,
        ): Intent = Intent(context, ForwardMessageActivity::class.java).apply {
            putExtra(MESSAGE_ID, messageId)
            putExtra(FORWARD_MESSAGE_TEXT, messageText)
            putExtra(FORWARD_MESSAGE_IS_USER_MESSAGE, isUserMessage)
            putExtra(PARTNER_ID, partnerId)
            putExtra(CONVERSATION_ID, conversationId)
            putExtra(ITEM_ID, itemId)
            putExtra(FORWARD_MESSAGE_SENDER_TYPE, senderType)
        }
    }
}
