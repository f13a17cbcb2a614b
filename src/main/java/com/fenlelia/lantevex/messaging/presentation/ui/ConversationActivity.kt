package com.fenlelia.lantevex.messaging.presentation.ui

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.fenlelia.lantevex.messaging.presentation.databinding.MyInboxConversationViewBinding
import com.fenlelia.messaging.core.conversation.ui.ConversationFragment

/**
 * Fragment tag; it must stay distinct from other tags in the same fragment manager.
 */
private const val MESSAGING_CONVERSATION_FRAGMENT = "ConversationFragment"

/**
 * Hosts the messaging SDK's conversation screen; the activity's extras are the fragment's
 * arguments.
 */
class ConversationActivity : AppCompatActivity() {

    private lateinit var binding: MyInboxConversationViewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MyInboxConversationViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // On recreation the fragment restored under the tag is put back, so its state is kept.
        val fragment: Fragment = supportFragmentManager.findFragmentByTag(MESSAGING_CONVERSATION_FRAGMENT)
            ?: ConversationFragment.newInstance(intent.extras)
        supportFragmentManager.beginTransaction()
            .replace(binding.conversationContainer.id, fragment, MESSAGING_CONVERSATION_FRAGMENT)
            .commit()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            // The toolbar's up arrow acts as back.
            onBackPressedDispatcher.onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }
}
