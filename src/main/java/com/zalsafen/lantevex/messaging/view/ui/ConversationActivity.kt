/*
 * Hosts one conversation screen: onCreate inflates the layout, then puts a ConversationFragment
 * into the container, built from this activity's intent extras. The home toolbar item is handed to
 * the back-press dispatcher, so it acts like the system back button.
 */
package com.zalsafen.lantevex.messaging.view.ui

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.fenlelia.messaging.core.conversation.ui.ConversationFragment
import com.zalsafen.lantevex.messaging.R

class ConversationActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.my_inbox_conversation_view)
        openConversationFragment()
    }

    /**
     * Must run after setContentView, since the container view comes from that layout.
     */
    private fun openConversationFragment() {
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.conversation_container,
                fragment,
                "ConversationFragment"
            )
            .commit()
    }

    // Reuses the fragment already added under the tag, otherwise creates a new one.
    private val fragment: Fragment
        get() {
            // After recreation the fragment manager has already restored the fragment under this
            // tag, so it is reused instead of being rebuilt from the extras.
            val conversationFragment =
                supportFragmentManager.findFragmentByTag("ConversationFragment")

            return conversationFragment
                ?: ConversationFragment.newInstance(intent.extras)
        }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
            // Returning true marks the item as consumed; other items get the default handling.
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }
}
