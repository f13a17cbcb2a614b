package com.fenlelia.lantevex.inbox.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.fenlelia.lantevex.account.presentation.viewmodel.AccountDelegate
import com.fenlelia.lantevex.bottombar.view.ui.BottomBarActivity
import com.fenlelia.lantevex.inbox.presentation.R
import com.fenlelia.lantevex.inbox.ui.screens.ConversationsListScreen
import com.fenlelia.lantevex.inbox.ui.screens.NewsScreen
import com.fenlelia.lantevex.inbox.viewmodel.InboxSideEffect
import com.fenlelia.lantevex.inbox.viewmodel.InboxState
import com.fenlelia.lantevex.inbox.viewmodel.InboxViewModel
import com.fenlelia.lantevex.ui.components.BubbleType
import com.fenlelia.lantevex.ui.components.LantevexBubble
import com.fenlelia.lantevex.ui.components.LantevexScaffold
import com.fenlelia.lantevex.ui.components.LantevexTabRow
import com.fenlelia.lantevex.ui.components.databinding.ActivityComposeBottombarBinding
import com.fenlelia.realestate.presentation.viewmodel.extensions.handleSideEffect
import com.fenlelia.realestate.presentation.viewmodel.extensions.handleState
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.base.enums.BroadcastMessages
import com.zalsafen.lantevex.navigation.bottombar.Tab
import io.getstream.chat.android.models.User
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

@Suppress("TooManyFunctions")
internal class InboxActivity : BottomBarActivity() {

    private lateinit var binding: ActivityComposeBottombarBinding

    internal val viewModel: InboxViewModel by viewModel { parametersOf(this) }

    /**
     * These state holders live on the activity, so they outlast every setContent call made on each
     * new view state.
     */
    internal val hasUnreadNotifications = mutableStateOf(false)

    private val showConversationDeletedBanner = mutableStateOf(false)

    private val showUsedBlockedBanner = mutableStateOf(false)

    private val selectedChannelOtherUser = mutableStateOf<User?>(null)

    internal val accountDelegate: AccountDelegate by inject { parametersOf(this, 0x70a) }

    override val viewProvider: BottomBarActivity.ViewProvider = BottomBarActivity.ViewProvider.ByViewBinding { binding }

    override val tab: Tab = Tab.Inbox

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate because viewProvider reads this lateinit property, and
        // reading it while still unassigned would throw.
        binding = ActivityComposeBottombarBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)

        val accountDelegateResult = accountDelegate.init()
        lifecycleScope.launch {
            // Collects from creation until destruction: a finished sign-in refreshes the inbox,
            // a pending link or consent step opens that step.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                collectAccountDelegateResults(accountDelegateResult, this@InboxActivity)
            }
        }

        viewModel.state.handleState(lifecycleScope, lifecycle) { viewState ->
            binding.composeView.setContent {
                val selectedTabIndex = remember { mutableIntStateOf(0) }

                RETheme {
                    LantevexScaffold(
                        uiState = viewState,
                        successContent = { successResult: InboxState ->
                            when (successResult) {
                                is InboxState.Chat -> ConversationsListScreen(
                                    successResult.isNotificationBannerVisible,
                                    showConversationDeletedBanner,
                                    showUsedBlockedBanner,
                                    selectedChannelOtherUser,
                                    lifecycleScope,
                                    this@InboxActivity,
                                    viewModel::onNavToSettings,
                                    { channelCid: String?, channelId: String? ->
                                        startActivityForResult(
                                            ConversationActivity.getIntent(
                                                this@InboxActivity,
                                                channelId = channelId!!,
                                                channelCid = channelCid!!,
                                            ),
                                            REQUEST_CONVERSATION,
                                        )
                                    },
                                    { accountDelegate.onContinueWithoutEmailPressed() },
                                    { accountDelegate.onSignInWithFacebookPressed(this@InboxActivity) },
                                    { accountDelegate.onSignInWithGooglePressed(this@InboxActivity) },
                                    { startActivity(BlockedUsersActivity.getIntent(this@InboxActivity)) },
                                )

                                InboxState.News -> NewsScreen()
                            }
                        },
                        topBar = {
                            Column {
                            Text(stringResource(id = R.string.inbox_title))
                            LantevexTabRow(
                                selectedIndex = selectedTabIndex,
                                tabsContent = listOf(
                                    { Text(stringResource(id = R.string.tab_chats).uppercase()) },
                                    {
                                        Row(verticalAlignment = Alignment.Top) {
                                            Text(stringResource(id = R.string.tab_news).uppercase())
                                            // Reading the state here recomposes the tab whenever
                                            // the flag changes.
                                            if (hasUnreadNotifications.value) {
                                                LantevexBubble(BubbleType.notificationExtraSmall)
                                            }
                                        }
                                    },
                                ),
                            )
                            }
                        },
                        errorContent = { Text(stringResource(id = R.string.inbox_error)) },
                    )
                }

                // Keyed on the tab index, so this runs once on first composition with index 0 and
                // again after every tab change.
                LaunchedEffect(selectedTabIndex.intValue) {
                    onSelectedTabChanged(this@InboxActivity, selectedTabIndex)
                }
            }
        }
        viewModel.sideEffect.handleSideEffect(lifecycleScope, this@InboxActivity) { sideEffect ->
            when (sideEffect) {
                is InboxSideEffect.UnreadNotifications ->
                    hasUnreadNotifications.value = sideEffect.unreadNotifications > 0
            }
        }
    }

    override fun configureEdgeToEdge(view: View) {
        // Without the feature flag, the base window inset behaviour is left unchanged.
        if (android16Feature.isEnabled) {
            WindowCompat.setDecorFitsSystemWindows(window, false)
            // Pads the view by the top and bottom system bar insets only; left and right stay 0.
            ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
                val systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                v.setPadding(0, systemInsets.top, 0, systemInsets.bottom)
                // Consuming the insets stops child views from applying them again.
                WindowInsetsCompat.CONSUMED
            }
        }
    }

    override fun eventReceived(event: Any) {
        // Events may arrive off the main thread, and the Compose state below must be written on
        // the UI thread.
        runOnUiThread {
            when (event) {
                BroadcastMessages.UNREAD_CONTENT_CARDS -> {
                    hasUnreadNotifications.value = true
                    // Returns early, so this event never reaches super.eventReceived; the other
                    // events fall through to it.
                    return@runOnUiThread
                }
            }

            when (event) {
                // Refreshes the inbox and then still passes the event on to the base class.
                BroadcastMessages.CLOSE_LOGIN -> forceRefreshInbox()
            }

            super.eventReceived(event)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Result code sent back by the conversation screen when the conversation was deleted
        if (requestCode == REQUEST_CONVERSATION && resultCode == 1001) {
            // Only this result code shows the deleted banner; other result codes leave it
            // unchanged.
            showConversationDeletedBanner.value = true
        }
        // Every result goes to the account delegate, including the conversation result handled
        // above, so sign-in flows started from this screen get their results.
        accountDelegate.handleActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Shares forceRefreshInbox with the close-login event, so both paths reload the same way.
     */
    fun onAuthSuccess() {
        forceRefreshInbox()
    }

    companion object {
        /**
         * Tags conversation launches so their results can be told apart in onActivityResult.
         */
        private const val REQUEST_CONVERSATION = 999
    }
}
