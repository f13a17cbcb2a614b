/*
 * Shows one conversation, identified by a channel id and a channel UUID read from the launching
 * intent, inside the app theme. Callbacks passed to the screen control how it exits. Back returns
 * to the inbox when this activity is the task root and otherwise just finishes. Deleting the
 * conversation finishes with a custom result code, and external links are opened through the
 * injected inbox navigator.
 */
package com.fenlelia.lantevex.inbox.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.fenlelia.lantevex.inbox.ui.screens.ConversationScreen
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.base.BaseActivity
import com.zalsafen.lantevex.navigation.inbox.InboxNavigator
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class ConversationActivity : BaseActivity() {

    companion object {
        const val CHANNEL_ID = "CHANNEL_ID"
        const val CHANNEL_UUID = "CHANNEL_UUID"
        /**
         * Custom result code that tells the starting activity the conversation was deleted.
         */
        const val RESULT_DELETED = 1001

        fun getIntent(
            context: Context,
            channelId: String,
            channelCid: String,
        ): Intent {
            return Intent(context, ConversationActivity::class.java).apply {
                putExtra(CHANNEL_ID, channelId)
                // The cid argument is stored under the CHANNEL_UUID key, which onCreate reads back
                // as channelUuid.
                putExtra(CHANNEL_UUID, channelCid)
            }
        }
    }

    /**
     * Koin resolves the navigator lazily on first use and passes this activity as its parameter.
     */
    private val inboxNavigator: InboxNavigator by inject { parametersOf(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            RETheme {
                // Both extras are required; an intent built without getIntent makes the not-null
                // assertions throw here.
                val channelId = intent.getStringExtra(CHANNEL_ID)!!
                val channelCid = intent.getStringExtra(CHANNEL_UUID)!!

                ConversationScreen(
                    channelId = channelId,
                    channelUuid = channelCid,
                    modifier = Modifier.padding(top = topPadding),
                    onBackPressed = remember {
                        {
                            if (isTaskRoot) {
                                inboxNavigator.goToInbox(true)
                            } else {
                                finish()
                            }
                        }
                    },
                    onConversationDeleted = remember {
                        {
                            setResult(RESULT_DELETED)
                            finish()
                        }
                    },
                    onExternalNavigation = remember {
                        {
                            inboxNavigator.openExternalUrl(it)
                        }
                    },
                )
            }
        }
        configureEdgeToEdge(getCurrentView())
    }
}
