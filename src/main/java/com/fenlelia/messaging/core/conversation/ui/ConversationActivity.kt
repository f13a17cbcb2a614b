/*
 * Hosts the conversation screen by putting a single conversation fragment into the activity's
 * content view. On every creation it first looks for a fragment already registered under its tag,
 * so a recreated activity reuses that instance. Only when none exists does it build a new one from
 * the launching intent's extras. The companion builders put the conversation id and creation data
 * into those extras. The home toolbar button runs the back action and then finishes the activity.
 */
package com.fenlelia.messaging.core.conversation.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.fenlelia.messaging.core.common.data.utils.Mockable
import com.fenlelia.messaging.core.conversation.data.model.CreateConversationData

@Mockable
open class ConversationActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showConversationFragment()
    }

    private fun showConversationFragment() {
        // An existing tagged fragment wins over a new one, so the intent's extras are read only
        // when no fragment is registered yet.
        val fragment: Fragment = (supportFragmentManager.findFragmentByTag(FRAGMENT_TAG)
            ?: ConversationFragment.newInstance(intent.extras))!!

        // Nothing is committed unless the result really is a ConversationFragment.
        if (fragment is ConversationFragment) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, fragment, FRAGMENT_TAG)
                .commit()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Finishing right after the back action makes sure the activity closes even if the
                // back handling did not end it.
                onBackPressed()
                finish()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    companion object {
        private const val FRAGMENT_TAG = "ConversationPresenterUi"

        /**
         * The two extras set here become the fragment's arguments through the intent extras read
         * in showConversationFragment.
         */
        fun newIntent(
            context: Context,
            conversationId: String,
            createConversationData: CreateConversationData
        ): Intent = newIntent(context).apply {
            putExtra("CONVERSATION_ID", conversationId)
            // putExtra needs CreateConversationData to be Parcelable or Serializable for this
            // overload to compile.
            putExtra("CREATE_CONVERSATION_DATA", createConversationData)
        }

        fun newIntent(
            context: Context
        ): Intent {
            return Intent(context, ConversationActivity::class.java)
        }
    }
}
