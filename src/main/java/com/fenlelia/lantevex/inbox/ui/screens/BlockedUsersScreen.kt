/*
 * Shows the list of blocked chat users and lets the viewer unblock them.
 * BlockedUsersScreenContainer collects the view model's UI state, asks for a load when it enters
 * composition, and passes the state and an unblock callback to the stateless BlockedUsersScreen.
 * View-model side effects set one of two caller-owned boolean states, which BlockedUsersScreen
 * reads to decide whether to show a success or an error banner. A successful unblock also asks for
 * a fresh load of the list. BlockedUserItem draws one row, BlockedUsersTopBar draws the header,
 * and the last three functions are previews.
 */
package com.fenlelia.lantevex.inbox.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.fenlelia.android.extensions.view.ResString
import com.fenlelia.lantevex.debug.compose.preview.LantevexThemePreview
import com.fenlelia.lantevex.inbox.presentation.R
import com.fenlelia.lantevex.inbox.ui.components.MessagingEmptyScreen
import com.fenlelia.lantevex.inbox.viewmodel.BlockedListUiState
import com.fenlelia.lantevex.inbox.viewmodel.BlockedUsersEffect
import com.fenlelia.lantevex.inbox.viewmodel.BlockedUsersViewModel
import com.fenlelia.lantevex.ui.components.BannerType
import com.fenlelia.lantevex.ui.components.LantevexBanner
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.lantevex.ui.components.LantevexLoading
import com.fenlelia.lantevex.ui.components.TopBarComponent
import com.fenlelia.realestate.presentation.viewmodel.extensions.handleSideEffect
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.realestate.ui.components.REAutoDismiss
import io.getstream.chat.android.models.User
import org.koin.compose.viewmodel.koinViewModel

/**
 * Wires the view model to the screen. The caller owns the two banner flags and supplies the
 * lifecycle scope and owner, which go only to handleSideEffect.
 */
@Composable
internal fun BlockedUsersScreenContainer(
    viewModel: BlockedUsersViewModel = koinViewModel(),
    showUnblockError: MutableState<Boolean>,
    showUnblockSuccess: MutableState<Boolean>,
    lifecycleScope: LifecycleCoroutineScope,
    lifecycleOwner: LifecycleOwner,
    modifier: Modifier = Modifier,
    onBackClicked: () -> Unit,
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, and each
    // new state read through this delegate recomposes the screen.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    // The Unit key means the load starts once when the container enters composition and does not
    // restart on recomposition.
    LaunchedEffect(Unit) {
        viewModel.loadBlockedUsers()
    }
    BlockedUsersScreen(
        uiState,
        showUnblockError,
        showUnblockSuccess,
        modifier,
        onUnblockClicked = { user -> viewModel.unblockUser(user) },
        onBackClicked = onBackClicked,
    )
    // An error only raises the error flag. A success raises the success flag and reloads the
    // blocked list, so the screen gets new state after the change, which may be Empty if no
    // blocked users remain.
    viewModel.sideEffect.handleSideEffect(lifecycleScope, lifecycleOwner) {
        when (it) {
            BlockedUsersEffect.UnblockConversationError -> {
                showUnblockError.value = true
            }

            BlockedUsersEffect.UnblockConversationSuccess -> {
                showUnblockSuccess.value = true
                viewModel.loadBlockedUsers()
            }
        }
    }
}

/**
 * Stateless screen that renders a given state. It takes the flags as MutableState rather than
 * plain Booleans so the banner composables can write to them.
 */
@Composable
internal fun BlockedUsersScreen(
    uiState: BlockedListUiState,
    showUnblockError: MutableState<Boolean>,
    showUnblockSuccess: MutableState<Boolean>,
    modifier: Modifier = Modifier,
    onUnblockClicked: (User) -> Unit,
    onBackClicked: () -> Unit,
) {
    // The IME insets are applied as padding and then consumed, so children that read the same
    // insets do not pad for the keyboard a second time.
    Column(
        modifier =
            modifier
                .fillMaxSize()
                .consumeWindowInsets(WindowInsets.ime)
                .windowInsetsPadding(WindowInsets.ime),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        BlockedUsersTopBar(onBackClicked)

        // With weight(1f), the box takes whatever height the top bar and any composed banner leave
        // free.
        Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
            // Initial shows a loader, Empty shows an illustration with two hint bullets, and
            // Success shows the list.
            when (uiState) {
                BlockedListUiState.Empty ->
                    MessagingEmptyScreen(
                        image = R.drawable.messaging_empty_view,
                        title = stringResource(R.string.no_blocked_profiles_title),
                        bullets =
                            listOf(
                                stringResource(R.string.no_blocked_profiles_bullet_1),
                                stringResource(R.string.no_blocked_profiles_bullet_2),
                            ),
                    )

                is BlockedListUiState.Success ->
                    LazyColumn(modifier = Modifier.padding(horizontal = 16.dp)) {
                        // Rows are keyed by user id, so when a reload removes an unblocked user,
                        // the remaining rows keep their identity instead of shifting state by
                        // position.
                        items(uiState.users, key = { user -> user.id }) { user ->
                            BlockedUserItem(user = user, onUnblockClicked = onUnblockClicked)
                        }
                    }

                BlockedListUiState.Initial -> LantevexLoading()
            }
        }

        // Each banner is composed only while its flag is true. The same state object goes to
        // REAutoDismiss and to the banner.
        if (showUnblockSuccess.value) {
            REAutoDismiss(showUnblockSuccess) {
                LantevexBanner(
                    visible = showUnblockSuccess,
                    bannerType = BannerType.topSuccess,
                    content = {
                        Text(text = "Correcto")
                        Text(text = "Usuario desbloqueado correctamente ")
                    },
                )
            }
        }
        // The error banner follows the same pattern as the success banner. If both flags are true,
        // both banners are composed, with the success banner first.
        if (showUnblockError.value) {
            REAutoDismiss(showUnblockError) {
                LantevexBanner(
                    visible = showUnblockError,
                    bannerType = BannerType.topError,
                    content = {
                        Text(text = "Errorr")
                        Text(text = "Error al desbloquear el usuario")
                    },
                )
            }
        }
    }
}

/**
 * A single row with name and "blocked" badge on the left and the unblock button pushed to the
 * right by SpaceBetween. The click hands the whole User back, not just its id.
 */
@Composable
fun BlockedUserItem(
    user: User,
    onUnblockClicked: (User) -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {

        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = user.name,
                style = RETheme.typography.body1Bold,
            )
            Spacer(modifier = Modifier.height(4.dp))
            // The background comes before the padding in the chain, so the rounded colored badge
            // also covers the 8 dp horizontal and 4 dp vertical padding around the text.
            Text(
                modifier = Modifier
                    .background(
                        color = RETheme.colors.colorAlertContainer,
                        shape = RoundedCornerShape(16.dp),
                    )
                    .padding(
                        horizontal = 8.dp,
                        vertical = 4.dp,
                    ),
                text = stringResource(R.string.blocked_user_state),
                color = RETheme.colors.colorOnAlertContainer,
                style = RETheme.typography.body1Bold,
            )
        }

        LantevexButtons.OutlinedMediumButton(
            onClick = { onUnblockClicked(user) },
            text = stringResource(R.string.unblock_button),
        )
    }
}

/**
 * The title is wrapped in ResString, which TopBarComponent takes instead of a plain string.
 */
@Composable
fun BlockedUsersTopBar(onBack: () -> Unit) {
    TopBarComponent(
        title = ResString(R.string.blocked_profiles),
        onBackClick = onBack,
    )
}

/**
 * Previews the Initial state, so the loader is shown. Both flags start false, so no banner
 * appears.
 */
@Preview
@Composable
fun BlockedUsersScreenPreview() {
    LantevexThemePreview {
        BlockedUsersScreen(
            uiState = BlockedListUiState.Initial,
            showUnblockError = remember { mutableStateOf(false) },
            showUnblockSuccess = remember { mutableStateOf(false) },
            onUnblockClicked = {},
            onBackClicked = {},
        )
    }
}

@Preview
@Composable
fun BlockedUserItemPreview() {
    // Previews a single row with a sample user built only from an id and a name.
    LantevexThemePreview {
        BlockedUserItem(
            user = User(id = "1", name = "Jetpack Composer"),
            onUnblockClicked = {},
        )
    }
}

/**
 * Previews the top bar alone, with a back action that does nothing.
 */
@Preview
@Composable
fun HeadingPreview() {
    LantevexThemePreview {
        BlockedUsersTopBar(onBack = {})
    }
}
