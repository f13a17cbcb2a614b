/*
 * Hosts the blocked-users screen as Compose content inside the app theme. The activity owns two
 * boolean flags, one for unblock failure and one for unblock success, and hands them to the screen
 * container together with its lifecycle scope and lifecycle owner. The back action goes through
 * the back-press dispatcher of the composition.
 */
package com.fenlelia.lantevex.inbox.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.lifecycle.lifecycleScope
import com.fenlelia.lantevex.inbox.ui.screens.BlockedUsersScreenContainer
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.base.BaseActivity

class BlockedUsersActivity : BaseActivity() {

    /**
     * Kept at activity level as observable state so the container can read and set it; both flags
     * start false.
     */
    private val showUnblockError: MutableState<Boolean> = mutableStateOf(false)
    private val showUnblockSuccess: MutableState<Boolean> = mutableStateOf(false)

    companion object {

        fun getIntent(context: Context): Intent =
            Intent(context, BlockedUsersActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            RETheme {
                // Null when no dispatcher owner is provided, in which case a back click does
                // nothing.
                val backDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
                BlockedUsersScreenContainer(
                    showUnblockError = showUnblockError,
                    showUnblockSuccess = showUnblockSuccess,
                    lifecycleScope = lifecycleScope,
                    lifecycleOwner = this,
                    modifier = Modifier.padding(top = topPadding),
                    onBackClicked = {
                        backDispatcher?.onBackPressed()
                    }
                )
            }
        }
        configureEdgeToEdge(getCurrentView())
    }
}
