package com.fenlelia.messaging.core.forwardmessage.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.fenlelia.messaging.core.common.data.utils.Mockable

@Mockable
open class ForwardMessageActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showReportUserFragment()
    }

    private fun showReportUserFragment() {
        // After recreation the fragment manager restores the fragment under this tag. Reusing it
        // keeps its state instead of rebuilding it from the extras.
        val existingFragment = supportFragmentManager.findFragmentByTag(ForwardMessageFragment.TAG)
        // Missing extras fall back to empty strings and false rather than failing.
        val fragment = existingFragment ?: ForwardMessageFragment.newInstance(
            messageId = intent.extras?.getString("MESSAGE_ID", "") ?: "",
            messageText = intent.extras?.getString("FORWARD_MESSAGE_TEXT", "") ?: "",
            isUserMessage = intent.extras?.getBoolean("FORWARD_MESSAGE_IS_USER_MESSAGE", false) ?: false,
            partnerId = intent.extras?.getString("PARTNER_ID", "") ?: "",
            conversationId = intent.extras?.getString("CONVERSATION_ID", "") ?: "",
            itemId = intent.extras?.getString("ITEM_ID", "") ?: "",
            senderType = intent.extras?.getString("FORWARD_MESSAGE_SENDER_TYPE", "") ?: ""
        )
        // This holds for a new fragment and for a restored one of this type. Only a different
        // fragment under the tag is left in place.
        if (fragment is ForwardMessageFragment) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, fragment, ForwardMessageFragment.TAG).commit()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            // finish ends the activity even if the back press is handled without closing it.
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        fun newIntent(
            context: Context,
            messageId: String,
            messageText: String,
            isUserMessage: Boolean,
            partnerId: String,
            conversationId: String,
            itemId: String,
            senderType: String
        ): Intent {
            return Intent(context, ForwardMessageActivity::class.java).apply {
                // These keys must match the ones read in showReportUserFragment.
                putExtra("MESSAGE_ID", messageId)
                putExtra("FORWARD_MESSAGE_TEXT", messageText)
                putExtra("FORWARD_MESSAGE_IS_USER_MESSAGE", isUserMessage)
                putExtra("PARTNER_ID", partnerId)
                putExtra("CONVERSATION_ID", conversationId)
                putExtra("ITEM_ID", itemId)
                putExtra("FORWARD_MESSAGE_SENDER_TYPE", senderType)
            }
        }
    }
}
