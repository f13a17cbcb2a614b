/*
 * Hosts a ConversationFragment as the activity's whole content, built from the launching intent's
 * extras. When onCreate runs, the activity reuses a fragment already registered under the tag
 * "ConversationPresenterUi", such as one restored after recreation, and creates a new one only
 * when none is found. Either way it replaces android.R.id.content. The companion's newIntent
 * overloads build the launch intent, and the longer one adds the conversation id and creation data
 * under fixed keys.
 */
package com.oblera.domain.messaging.ui.conversation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.oblera.domain.messaging.model.CreateConversationData
import com.oblera.domain.messaging.utils.Mockable

@Mockable
open class ConversationActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showConversationFragment()
    }

    private fun showConversationFragment() {
        // Looking up the tag first keeps a fragment the system restored from being duplicated.
        var fragment = supportFragmentManager.findFragmentByTag("ConversationPresenterUi")
        if (fragment == null) {
            fragment = ConversationFragment.newInstance(intent.extras)
        }
        (fragment as? ConversationFragment)?.let {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, it, "ConversationPresenterUi")
                .commit()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar Up button behaves like Back and then finishes the activity.
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    companion object {
        fun newIntent(
            context: Context,
            conversationId: String,
            createConversationData: CreateConversationData
        ): Intent {
            val intent = newIntent(context)
            intent.putExtra("CONVERSATION_ID", conversationId)
            intent.putExtra("CREATE_CONVERSATION_DATA", createConversationData)
            return intent
        }

        fun newIntent(
            context: Context
        ): Intent {
            return Intent(context, ConversationActivity::class.java)
        }
    }

}
