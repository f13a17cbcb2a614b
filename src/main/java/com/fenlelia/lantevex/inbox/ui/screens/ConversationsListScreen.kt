/*
 * Renders the inbox's conversation list with Jetpack Compose and routes the user's actions on it
 * to ConversationsListViewModel. ConversationsListScreen holds the error and block-modal flags and
 * draws the optional notification banner. It then hands off to LantevexChannelListScreen, which
 * collects the view model's UI state and chooses among loading, error, empty, the login wall and
 * the list. On the list path, ChannelsListComponent derives unread counts, and ChannelList keeps a
 * selection mode and a selection map that the header and every channelItem row read and write.
 * View model side effects return through handleSideEffect and set the MutableState flags that the
 * outer screen draws as auto-dismissing banners.
 */
package com.fenlelia.lantevex.inbox.ui.screens

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ContentAlpha
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.fenlelia.lantevex.account.ui.components.screens.AuthenticationWallScreen
import com.fenlelia.lantevex.debug.compose.preview.LantevexThemePreview
import com.fenlelia.lantevex.inbox.presentation.R
import com.fenlelia.lantevex.inbox.ui.components.LantevexBlockUserModal
import com.fenlelia.lantevex.inbox.ui.components.MessagingEmptyScreen
import com.fenlelia.lantevex.inbox.viewmodel.ChannelListUiState
import com.fenlelia.lantevex.inbox.viewmodel.ChatSideEffect
import com.fenlelia.lantevex.inbox.viewmodel.ConversationsListViewModel
import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.lantevex.ui.components.BannerType
import com.fenlelia.lantevex.ui.components.LantevexBanner
import com.fenlelia.lantevex.ui.components.LantevexButtons
import com.fenlelia.lantevex.ui.components.LantevexLoading
import com.fenlelia.lantevex.ui.components.NotificationPermissionsBanner
import com.fenlelia.realestate.presentation.viewmodel.extensions.handleSideEffect
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.realestate.ui.components.REAutoDismiss
import io.getstream.chat.android.client.extensions.currentUserUnreadCount
import io.getstream.chat.android.compose.ui.attachments.preview.MediaGalleryConfig
import io.getstream.chat.android.compose.ui.attachments.preview.MediaGalleryOptionsConfig
import io.getstream.chat.android.compose.ui.theme.ChatTheme
import io.getstream.chat.android.models.Channel
import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.SyncStatus
import io.getstream.chat.android.models.User
import org.koin.compose.viewmodel.koinViewModel
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Checkbox
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextOverflow
import com.fenlelia.lantevex.inbox.extensions.getContactName
import com.fenlelia.lantevex.inbox.extensions.getOtherUser
import com.fenlelia.lantevex.inbox.extensions.isOnline
import com.fenlelia.lantevex.inbox.extensions.toRelativeDay
import com.fenlelia.lantevex.inbox.ui.components.ChannelImage
import com.fenlelia.lantevex.ui.components.BadgeType
import com.fenlelia.lantevex.ui.components.LantevexBadge
import java.text.DateFormat

/**
 * Shows one screen per ChannelListUiState and keeps the block-user modal above it. Outcomes of
 * block, delete and unblock calls are turned into the MutableState flags it receives. The caller
 * owns those flags, so they outlive the switches between states.
 */
@Composable
internal fun LantevexChannelListScreen(
    model: ConversationsListViewModel = koinViewModel(),
    isConversationDeletedBannerVisible: MutableState<Boolean>,
    isUserBlockedBannerVisible: MutableState<Boolean>,
    showBlockUserModal: MutableState<Boolean>,
    selectedChannelOtherUser: MutableState<User?>,
    lifecycleScope: LifecycleCoroutineScope,
    lifecycleOwner: LifecycleOwner,
    navigateToMessageList: (String?, String?) -> Unit,
    onLoginWithEmailPressed: () -> Unit,
    onSignInWithFacebookPressed: () -> Unit,
    onSignInWithGooglePressed: () -> Unit,
    showGenericError: MutableState<Boolean>,
    onUnblockUsersClick: () -> Unit
) {
    // Collects the view model's state flow tied to the lifecycle, so collection pauses while the
    // owner is below the started state. Each new value recomposes the when below.
    val uiState by model.uiState.collectAsStateWithLifecycle()

    // Exactly one branch is composed per state, so switching state removes the previous screen,
    // including the list's selection state.
    when (uiState) {
        // The error screen shows the generic error title from the shared base UI resources, not a
        // message carried by the state.
        ChannelListUiState.Error -> ErrorScreen(message = stringResource(com.zalsafen.lantevex.baseui.R.string.error_generic_title))
        // The initial state only shows the loading indicator until the view model emits something
        // else.
        ChannelListUiState.Initial -> LantevexLoading()
        is ChannelListUiState.Success -> {
            // The cast is needed because uiState is a delegated property, and Kotlin cannot
            // smart-cast it even inside the is branch.
            val channelState = uiState as ChannelListUiState.Success
            // Blocking takes two steps. The row callback only stores the other user and raises the
            // modal flag. The actual blockUser call happens when the modal is confirmed.
            ChannelsListComponent(
                list = channelState.channels,
                user = channelState.currentUser,
                onDeleteConversationList = { model.deleteConversationList(it) },
                onDeleteConversation = { model.deleteConversation(it) },
                onBlockUser = {
                    selectedChannelOtherUser.value = it
                    showBlockUserModal.value = true
                },
                onUnblockUser = { model.unblockUser(it) },
                onNavigateToMessageList = navigateToMessageList,
                onUnblockUsersClick = onUnblockUsersClick
            )
        }

        // An empty list still gets a header, so the user can reach the unblock option with no
        // conversations.
        ChannelListUiState.Empty -> EmptyChannelsScreen(onUnblockUsersClick)
        // With no signed-in user, the authentication wall replaces the list. The three sign-in
        // callbacks are passed straight through from the caller.
        ChannelListUiState.NoUser -> {
            Column {
                AuthenticationWallScreen(
                    imageId = R.drawable.user_not_logged,
                    titleId = R.string.user_not_logged_title,
                    firstBulletId = R.string.user_not_logged_bullet_1,
                    secondBulletId = R.string.user_not_logged_bullet_2,
                    onLoginWithEmailPressed = onLoginWithEmailPressed,
                    onSignInWithFacebookPressed = onSignInWithFacebookPressed,
                    onSignInWithGooglePressed = onSignInWithGooglePressed
                )

                // Adds fixed bottom space below the wall's content.
                Spacer(modifier = Modifier.height(48.dp))
            }
        }
    }

    // The modal is composed only while a selected user with a non-null id exists. Its visibility
    // comes from showBlockUserModal. Clearing selectedChannelOtherUser removes it from composition
    // altogether.
    selectedChannelOtherUser.value?.id?.let {
        // Confirming calls model.blockUser with the id, but does not close the modal itself. The
        // modal is closed in the BlockConversationSuccess branch below. Cancel only lowers the
        // flag and leaves the selected user set.
        LantevexBlockUserModal(
            modalState = showBlockUserModal,
            userId = it,
            onOkClick = { userId -> model.blockUser(userId) },
            onCancelClick = { showBlockUserModal.value = false }
        )
    }

    // Each side effect maps to a flag change. All three error kinds share the same generic error
    // banner flag.
    model.sideEffect.handleSideEffect(lifecycleScope, lifecycleOwner) {
        when (it) {
            ChatSideEffect.BlockConversationError -> showGenericError.value = true
            // After a successful block, the modal is closed and the selected user cleared. Then
            // the success banner is raised and the list reloaded, so the row can show the blocked
            // state.
            ChatSideEffect.BlockConversationSuccess -> {
                showBlockUserModal.value = false
                selectedChannelOtherUser.value = null
                isUserBlockedBannerVisible.value = true
                model.initializeConversationList()
            }
            ChatSideEffect.DeleteConversationError -> showGenericError.value = true
            // A successful delete only raises the banner. No reload is requested here.
            ChatSideEffect.DeleteConversationSuccess -> isConversationDeletedBannerVisible.value =
                true
            ChatSideEffect.UnblockConversationError -> showGenericError.value = true
            // A successful unblock has no visible reaction in this screen.
            ChatSideEffect.UnblockConversationSuccess -> {}
        }
    }
}

/**
 * The header's overflow menu has a remove entry and an unblock entry. Each entry is enabled by its
 * own flag, and its icon is dimmed to the disabled alpha when the flag is false.
 */
@Composable
private fun HeaderDropdownMenu(
    canDelete: Boolean,
    canUnblock: Boolean,
    onRemove: () -> Unit,
    onUnblock: () -> Unit
) {
    // The open state is local to this menu and is remembered across recompositions. It starts
    // closed.
    val expanded = remember { mutableStateOf(false) }
    Box(
        modifier = Modifier.wrapContentSize(Alignment.TopEnd),
    ) {
        // Tapping the icon opens the menu. Dismissing it by tapping outside closes it again
        // through onDismissRequest.
        IconButton(onClick = { expanded.value = true }) {
            Icon(
                painter = painterResource(R.drawable.ic_more_vert),
                contentDescription = null,
                tint = RETheme.colors.colorOnSurface
            )
        }
        DropdownMenu(
            expanded = expanded.value,
            onDismissRequest = { expanded.value = false }
        ) {
            // The remove entry closes the menu before running onRemove. In ConversationHeader,
            // onRemove is onHeaderClick, so this entry enters selection mode rather than deleting
            // anything.
            DropdownMenuItem(
                text = {
                    Row(
                        verticalAlignment = Alignment.Top,
                        horizontalArrangement = Arrangement.Start,
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.ic_edit),
                            null,
                            modifier = Modifier.size(16.dp),
                            tint = RETheme.colors.colorOnSurface.copy(
                                if (canDelete) ContentAlpha.medium else ContentAlpha.disabled
                            )
                        )
                        Spacer(modifier = Modifier.size(8.dp))
                        Text(
                            text = stringResource(id = R.string.remove_conversations),
                            style = RETheme.typography.body2,
                        )
                    }
                },
                enabled = canDelete,
                onClick = {
                    expanded.value = false
                    onRemove()
                },
            )
            // The unblock entry runs onUnblock first and then closes the menu. The end state is
            // the same as for remove: the menu is closed.
            DropdownMenuItem(
                text = {
                    Row(
                        verticalAlignment = Alignment.Top,
                        horizontalArrangement = Arrangement.Start,
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.ic_unblock_user),
                            null,
                            modifier = Modifier.size(16.dp),
                            tint = RETheme.colors.colorOnSurface.copy(
                                if (canUnblock) ContentAlpha.medium else ContentAlpha.disabled
                            )
                        )
                        Spacer(modifier = Modifier.size(8.dp))
                        Text(
                            text = stringResource(id = R.string.unblock_profiles),
                            style = RETheme.typography.body2,
                        )
                    }
                },
                enabled = canUnblock,
                onClick = {
                    onUnblock()
                    expanded.value = false
                },
            )
        }
    }
}

/**
 * Public entry for the inbox tab. Below an optional notification banner, it stacks the channel
 * list screen, then draws the three result banners after the column.
 */
@Composable
fun ConversationsListScreen(
    showNotificationBanner: Boolean,
    isConversationDeletedBannerVisible: MutableState<Boolean>,
    isUserBlockedBannerVisible: MutableState<Boolean>,
    selectedChannelOtherUser: MutableState<User?>,
    lifecycleScope: LifecycleCoroutineScope,
    lifecycleOwner: LifecycleOwner,
    onNavToSettings: () -> Unit,
    navigateToMessageList: (String?, String?) -> Unit,
    onLoginWithEmailPressed: () -> Unit,
    onSignInWithFacebookPressed: () -> Unit,
    onSignInWithGooglePressed: () -> Unit,
    onUnblockUsersClick: () -> Unit
) {
    // These flags are owned here rather than in LantevexChannelListScreen. That way they persist
    // while that screen switches between its loading, error, empty and list states.
    val showGenericError = remember { mutableStateOf(false) }
    val showBlockUserModal = remember { mutableStateOf(false) }
    Column(
        modifier = Modifier.background(RETheme.colors.colorSurface)
    ) {
        // The banner appears only when the caller asks for it. Tapping it calls onNavToSettings.
        if (showNotificationBanner) {
            NotificationPermissionsBanner(
                text = stringResource(R.string.notification_permission_banner_inbox_text),
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(top = 24.dp)
                    .padding(bottom = 16.dp)
            ) {
                onNavToSettings()
            }
        }
        // The view model comes from the default koinViewModel parameter of
        // LantevexChannelListScreen, since none is passed here.
        LantevexChannelListScreen(
            isConversationDeletedBannerVisible = isConversationDeletedBannerVisible,
            isUserBlockedBannerVisible = isUserBlockedBannerVisible,
            showBlockUserModal = showBlockUserModal,
            selectedChannelOtherUser = selectedChannelOtherUser,
            lifecycleScope = lifecycleScope,
            lifecycleOwner = lifecycleOwner,
            navigateToMessageList = navigateToMessageList,
            onLoginWithEmailPressed = onLoginWithEmailPressed,
            onSignInWithFacebookPressed = onSignInWithFacebookPressed,
            onSignInWithGooglePressed = onSignInWithGooglePressed,
            showGenericError = showGenericError,
            onUnblockUsersClick = onUnblockUsersClick
        )
    }

    // Each banner is composed only while its flag is true. REAutoDismiss and LantevexBanner
    // receive the flag object itself, not its value. Setting the flag to false removes the banner
    // through this if.
    if (isConversationDeletedBannerVisible.value) {
        REAutoDismiss(visible = isConversationDeletedBannerVisible) {
            LantevexBanner(
                bannerType = BannerType.topSuccess,
                visible = isConversationDeletedBannerVisible,
                leadingContent = { Text(stringResource(R.string.conversation_deleted_title)) },
                content = { Text(stringResource(R.string.conversation_deleted_description)) })
        }
    }

    // Uses the success container colours for both texts. The deleted banner above uses the default
    // text style.
    if (isUserBlockedBannerVisible.value) {
        REAutoDismiss(visible = isUserBlockedBannerVisible) {
            LantevexBanner(
                bannerType = BannerType.topSuccess,
                visible = isUserBlockedBannerVisible,
                leadingContent = {
                    Text(
                        text = stringResource(R.string.blocked_profile),
                        style = RETheme.typography.headline2.copy(color = RETheme.colors.colorOnSuccessContainer),
                    )
                },
                content = {
                    Text(
                        text = stringResource(R.string.profile_blocked_success),
                        style = RETheme.typography.small.copy(color = RETheme.colors.colorOnSuccessContainer),
                    )
                })
        }
    }

    // A single error banner serves block, delete and unblock failures. Several failures in a row
    // just keep the same flag true.
    if (showGenericError.value) {
        REAutoDismiss(visible = showGenericError) {
            LantevexBanner(
                bannerType = BannerType.topError,
                visible = showGenericError,
                leadingContent = { Text(stringResource(R.string.generic_error_title)) },
                content = { Text(stringResource(R.string.generic_error_description)) })
        }
    }
}

/**
 * The title row always shows. Outside selection mode it has the overflow menu, and in selection
 * mode a close button. Selection mode adds a bulk delete button. The defaults describe normal mode
 * with both menu actions enabled and no-op callbacks.
 */
@Composable
private fun ConversationHeader(
    isSelectionMode: Boolean = false,
    selectedCount: Int = 0,
    canDelete: Boolean = true,
    canUnblock: Boolean = true,
    onHeaderClick: () -> Unit = {},
    onDeleteSelectedClick: () -> Unit = {},
    onUnblockClick: () -> Unit = {}
) {
    // animateContentSize animates the height change when the bulk delete button appears or
    // disappears.
    Column(
        modifier = Modifier.animateContentSize()
    ) {
        Row(
            modifier = Modifier
                .height(56.dp)
                .padding(start = 12.dp, end = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Text(
                text = stringResource(R.string.inbox_messages),
                color = RETheme.colors.colorOnSurface,
                style = RETheme.typography.headline2
            )
            // The weighted spacer takes all free width, pushing the trailing controls to the end
            // of the 56dp row.
            Spacer(modifier = Modifier.weight(1f))

            // The trailing Row is itself clickable with onHeaderClick, in addition to the buttons
            // inside it.
            Row(
                modifier = Modifier.clickable {
                    onHeaderClick()
                },
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // In normal mode, the menu's remove entry is wired to onHeaderClick, so choosing
                // it switches the list into selection mode.
                if (isSelectionMode.not()) {
                    HeaderDropdownMenu(
                        canDelete = canDelete,
                        canUnblock = canUnblock,
                        onRemove = onHeaderClick,
                        onUnblock = onUnblockClick
                    )
                } else {
                    // In selection mode, the close button also calls onHeaderClick. In ChannelList
                    // that toggles selection mode off and clears every selection.
                    IconButton(
                        onClick = onHeaderClick,
                        modifier = Modifier.size(48.dp)
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.ic_messaging_close),
                            contentDescription = stringResource(R.string.close),
                            tint = RETheme.colors.colorMain,
                        )
                    }
                }
            }
        }

        if (isSelectionMode) {
            // The button is enabled only with at least one selected row. For example, 3 selected
            // gives the plural bulk text formatted with 3. 0 selected gives the empty text and a
            // disabled button.
            val hasSelection = selectedCount > 0
            val colors = LantevexButtons.filledInboxButtonColors()

            LantevexButtons.FilledLargeButton(
                onClick = onDeleteSelectedClick,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp)
                    .padding(bottom = 12.dp),
                enabled = hasSelection,
                text = if (hasSelection) stringResource(
                    R.string.delete_conversations_bulk,
                    selectedCount
                )
                else stringResource(R.string.delete_conversations_empty),
                colors = colors
            )
        }
    }
    // The divider sits outside the animated Column, so its position shifts with the header's
    // height but it is not part of the animation.
    HorizontalDivider(
        thickness = 1.dp,
        color = RETheme.colors.colorOutline
    )
}

/**
 * The empty inbox is a scrollable column with the header and an empty-state illustration. It is
 * used for ChannelListUiState.Empty.
 */
@Composable
fun EmptyChannelsScreen(
    onUnblockUsersClick: () -> Unit
) {
    Column(Modifier.verticalScroll(rememberScrollState())) {
        // Remove is disabled because there is nothing to select. Unblock stays enabled, and
        // selection mode keeps its default of off, so the header always shows the menu here.
        ConversationHeader(
            canDelete = false,
            onUnblockClick = { onUnblockUsersClick() }
        )
        // The empty state shows an image, a title and two bullet strings.
        MessagingEmptyScreen(
            image = R.drawable.messaging_empty_view,
            title = stringResource(id = R.string.no_messages_title),
            bullets = listOf(
                stringResource(id = R.string.no_messagest_bullet_1),
                stringResource(id = R.string.no_messages_bullet_2)
            )
        )
    }
}

/**
 * A full-size centred column with an image and the given message, drawn on the background colour.
 */
@Composable
fun ErrorScreen(message: String) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(RETheme.colors.colorBackground),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        Image(
            painter = painterResource(R.drawable.noconection),
            contentDescription = "",
            modifier = Modifier.height(200.dp)
        )
        // This call takes a Dp, not a Modifier, so it resolves to the theme module's Spacer
        // imported above.
        Spacer(16.dp)
        Text(
            text = message,
            color = RETheme.colors.colorOnSurface,
            style = RETheme.typography.body,
            textAlign = TextAlign.Center
        )
    }

}

/**
 * Derives the per-channel unread counts from the channels, then passes everything on to
 * ChannelList unchanged.
 */
@Composable
private fun ChannelsListComponent(
    list: List<Channel>,
    user: User,
    onDeleteConversationList: (List<String>) -> Unit,
    onDeleteConversation: (String) -> Unit,
    onBlockUser: (User) -> Unit,
    onUnblockUser: (String) -> Unit,
    onNavigateToMessageList: (String?, String?) -> Unit,
    onUnblockUsersClick: () -> Unit
) {
    // Unread message count per channel id
    val unreadCountMap = list.associate { it.id to it.currentUserUnreadCount() }

    // The arguments are positional, so their order must keep matching ChannelList's parameter
    // list.
    ChannelList(
        list,
        user,
        unreadCountMap,
        onDeleteConversationList,
        onDeleteConversation,
        onBlockUser,
        onUnblockUser,
        onNavigateToMessageList,
        onUnblockUsersClick
    )
}

/**
 * Owns the selection mode and selection map. The header item and every row read and write these
 * same two states, so a tap on a row is reflected in the header's count.
 */
@Composable
private fun ChannelList(
    list: List<Channel>,
    user: User,
    unreadCountMap: Map<String, Int>,
    onDeleteConversationList: (List<String>) -> Unit,
    onDeleteConversation: (String) -> Unit,
    onBlockUser: (User) -> Unit,
    onUnblockUser: (String) -> Unit,
    onNavigateToMessageList: (String?, String?) -> Unit,
    onUnblockUsersClick: () -> Unit
) {
    // Selection mode starts off and is remembered for as long as ChannelList stays in composition.
    val selectionMode = remember { mutableStateOf(false) }
    // The map is seeded once, with every current channel id set to false. Because remember has no
    // key, channels that appear later have no entry until they are tapped. Rows treat a missing
    // entry as unselected.
    val selectionMap = remember {
        mutableStateMapOf<String, Boolean>().apply {
            list.forEach { put(it.id, false) }
        }
    }

    // Wraps the list in the chat SDK's theme, with a media gallery config whose flags are passed
    // positionally.
    ChatTheme(
        mediaGalleryConfig = MediaGalleryConfig(
            true,
            false,
            false,
            true,
            MediaGalleryOptionsConfig(false, false, false, false)
        )
    ) {

        // The lazy column holds one header item, one item per channel and a trailing spacer. All
        // items are spaced 8dp apart.
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {

            item {
                // The count is recomputed from the map on every recomposition. For example, {a:
                // true, b: false, c: true} gives 2.
                ConversationHeader(
                    isSelectionMode = selectionMode.value,
                    selectedCount = selectionMap.filter { it.value }.size,
                    onHeaderClick = {
                        selectionMode.value = !selectionMode.value
                        if (!selectionMode.value) {
                            selectionMap.keys.forEach { selectionMap[it] = false }
                        }
                    },
                    onDeleteSelectedClick = {
                        val selected = selectionMap.filter { it.value }.keys.toList()
                        onDeleteConversationList(selected)
                        selectionMap.keys.forEach { selectionMap[it] = false }
                        selectionMode.value = false
                    },
                    onUnblockClick = onUnblockUsersClick
                )
            }

            // itemsIndexed supplies the index, so each row can tell whether it is last. No key is
            // given, so items are identified by position.
            itemsIndexed(list) { index, channel ->
                channelItem(
                    index = index,
                    channel = channel,
                    channels = list,
                    user = user,
                    selectionMode = selectionMode,
                    selectionMap = selectionMap,
                    unreadCountMap = unreadCountMap,
                    onDeleteConversation = onDeleteConversation,
                    onBlockUser = onBlockUser,
                    onUnblockUser = onUnblockUser,
                    onNavigateToMessageList = onNavigateToMessageList
                )
            }

            // The extra 32dp at the end keeps the last row off the bottom edge.
            item {
                Spacer(Modifier.height(32.dp))
            }
        }
    }
}

/**
 * One conversation row: the ad's image, the other member's name and presence, the ad's title, the
 * last message and its time, the unread count and the row's options (delete, block or unblock).
 * In selection mode a tap toggles the row's selection instead of opening the conversation.
 */
@Suppress("LongParameterList")
@Composable
private fun channelItem(
    index: Int,
    channel: Channel,
    channels: List<Channel>,
    user: User,
    selectionMode: MutableState<Boolean>,
    selectionMap: SnapshotStateMap<String, Boolean>,
    unreadCountMap: Map<String, Int>,
    onDeleteConversation: (String) -> Unit,
    onBlockUser: (User) -> Unit,
    onUnblockUser: (String) -> Unit,
    onNavigateToMessageList: (String?, String?) -> Unit
) {
    // getOtherUser may return null, so every use below guards with a safe call or a default.
    val otherUser = channel.getOtherUser(currentUser = user)
    // A banned other user changes three things: the preview text becomes the blocked label in the
    // error colour, and the row menu offers unblock instead of block.
    val isOtherUserBanned = otherUser?.isBanned ?: false
    // A channel missing from the map reads as unselected.
    val isSelected = selectionMap[channel.id] ?: false
    // Channels missing from the count map show no badge and no bold preview.
    val unreadMessages = unreadCountMap[channel.id] ?: 0
    // The last element of channel.messages is treated as the latest message. With no messages it
    // is null, so the date is hidden and the preview is empty.
    val lastMessage = channel.messages.lastOrNull()

    Column {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    // Outside selection mode, a tap opens the conversation with both its cid and
                    // its id.
                    if (!selectionMode.value) {
                        onNavigateToMessageList(channel.cid, channel.id)
                    } else {
                        // A missing entry counts as unselected, so the first tap selects.
                        selectionMap[channel.id] = !isSelected
                    }
                }
                .padding(horizontal = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The checkbox appears only in selection mode. Both the checkbox and a tap on the row
            // write the same map entry.
            if (selectionMode.value) {
                Checkbox(
                    checked = isSelected,
                    onCheckedChange = { selectionMap[channel.id] = it }
                )
            }
            Box {
                ChannelImage(channel.image, Modifier.size(56.dp))
                // isOnline is called on the nullable otherUser. When it is true, a 10dp circle in
                // the success colour is drawn at the image's top end.
                if (otherUser.isOnline()) {
                    Box(
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .size(10.dp)
                            .clip(CircleShape)
                            .background(RETheme.colors.colorSuccess)
                    )
                }
            }
            Spacer(modifier = Modifier.size(12.dp))
            Column(modifier = Modifier.weight(1f)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The contact name is found with the current user's id. It is a single line,
                    // ellipsized, and takes the width left over beside the date.
                    Text(
                        text = channel.getContactName(user.id),
                        modifier = Modifier.weight(1f),
                        color = RETheme.colors.colorOnSurface,
                        style = RETheme.typography.body2Bold,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                    // The date appears only when the last message has createdAt. A relative-day
                    // resource from toRelativeDay wins. When that returns null, the date falls
                    // back to the device locale's short date format.
                    lastMessage?.createdAt?.let {
                        Text(
                            text = it.toRelativeDay()?.let { day -> stringResource(day) }
                                ?: DateFormat.getDateInstance(DateFormat.SHORT).format(it),
                            color = RETheme.colors.colorOnSurface,
                            style = RETheme.typography.caption,
                        )
                    }
                }
                // The channel's own name is shown as the second line, also limited to one
                // ellipsized line.
                Text(
                    text = channel.name,
                    color = RETheme.colors.colorOnSurface,
                    style = RETheme.typography.caption,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // Order matters here: blocked wins, then no message, then deleted, then
                    // attachment-only. For example, a deleted message that still has text shows
                    // the deleted label. Blank text with one attachment shows the attached-image
                    // label.
                    Text(
                        text = when {
                            isOtherUserBanned -> stringResource(R.string.blocked_user_state)
                            lastMessage == null -> ""
                            lastMessage.deletedAt != null -> stringResource(R.string.conversation_message_deleted)
                            lastMessage.text.isBlank() && lastMessage.attachments.isNotEmpty() ->
                                stringResource(R.string.attached_image)
                            else -> lastMessage.text
                        },
                        modifier = Modifier.weight(1f),
                        color = if (isOtherUserBanned) RETheme.colors.colorError else RETheme.colors.colorOnSurface,
                        style = if (unreadMessages > 0) RETheme.typography.body2Bold else RETheme.typography.body2,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                    // The badge shows the raw count. For example, 3 unread shows "3", and 0 or
                    // less shows nothing.
                    if (unreadMessages > 0) {
                        LantevexBadge(type = BadgeType.error, text = unreadMessages.toString())
                    }
                }
            }
            // The row menu is hidden in selection mode, so only the bulk delete in the header is
            // available then.
            if (!selectionMode.value) {
                // Block and unblock do nothing when otherUser, or its id, is null. Block goes to
                // the modal flow in LantevexChannelListScreen, while unblock calls
                // model.unblockUser directly.
                ChannelItemDropdownMenu(
                    isUserBanned = isOtherUserBanned,
                    onDelete = { onDeleteConversation(channel.id) },
                    onBlock = { otherUser?.let(onBlockUser) },
                    onUnblock = { otherUser?.id?.let(onUnblockUser) }
                )
            }
        }

        // Bounded by channels: no spacer or divider follows the last channel.
        if (index < channels.lastIndex) {
            // The spacer and divider come after the row's own content, in addition to the lazy
            // column's 8dp spacing between items.
            Spacer(modifier = Modifier.height(8.dp))
            HorizontalDivider(
                color = RETheme.colors.colorOutlineHigh,
                thickness = 1.dp
            )
        }
    }
}

/**
 * The options of one conversation row: delete it, and block or unblock its other member.
 */
@Composable
private fun ChannelItemDropdownMenu(
    isUserBanned: Boolean,
    onDelete: () -> Unit,
    onBlock: () -> Unit,
    onUnblock: () -> Unit
) {
    // Each row keeps its own open state, so opening one row's menu leaves the others closed.
    val expanded = remember { mutableStateOf(false) }
    Box(
        modifier = Modifier.wrapContentSize(Alignment.TopEnd),
    ) {
        IconButton(onClick = { expanded.value = true }) {
            Icon(
                painter = painterResource(R.drawable.ic_more),
                contentDescription = stringResource(R.string.more_options),
                tint = RETheme.colors.colorPrimary,
            )
        }
        DropdownMenu(
            expanded = expanded.value,
            onDismissRequest = { expanded.value = false }
        ) {
            // Delete closes the menu and calls onDelete right away. There is no confirmation step
            // in this file.
            DropdownMenuItem(
                text = { Text(text = stringResource(R.string.delete_conversation), style = RETheme.typography.body2) },
                leadingIcon = { Icon(painter = painterResource(R.drawable.ic_bin), contentDescription = null) },
                onClick = {
                    expanded.value = false
                    onDelete()
                },
            )
            // One entry switches between unblock and block depending on the ban state. The label,
            // the icon and the action all follow the same flag.
            DropdownMenuItem(
                text = {
                    Text(
                        text = stringResource(if (isUserBanned) R.string.unblock_user else R.string.block_profile),
                        style = RETheme.typography.body2
                    )
                },
                leadingIcon = {
                    Icon(
                        painter = painterResource(if (isUserBanned) R.drawable.ic_unblock_user else R.drawable.ic_block_user),
                        contentDescription = null
                    )
                },
                onClick = {
                    expanded.value = false
                    if (isUserBanned) onUnblock() else onBlock()
                },
            )
        }
    }
}

/**
 * Builds two sample channels and renders ChannelList directly, skipping ChannelsListComponent. The
 * unread counts therefore come from the given map rather than from the channels: channel-2 shows a
 * "3" badge and a bold preview, and channel-1 shows neither.
 */
@Composable
private fun CustomChannelListPreview() {
    // The first channel's message is sent by this current user, and the second by another user.
    val currentUser = User(id = "current-user-id", name = "Tú")
    val mockChannels = listOf(
        Channel.Builder()
            .withId("channel-1")
            .withType("messaging")
            .withName("Anuncio de Laura")
            .withImage("https://placekitten.com/200/200")
            .withMessages(
                listOf(
                    Message(
                        id = "msg-1",
                        text = "Hola, ¿estás interesada?",
                        syncStatus = SyncStatus.COMPLETED,
                        user = currentUser
                    )
                )
            )
            .build(),
        Channel.Builder()
            .withId("channel-2")
            .withType("messaging")
            .withName("Piso en Gracia")
            .withImage("https://placekitten.com/300/300")
            .withMessages(
                listOf(
                    Message(
                        id = "msg-2",
                        text = "¿Te gustaría agendar una visita?",
                        syncStatus = SyncStatus.COMPLETED,
                        user = User(id = "other-user")
                    )
                )
            )
            .build()
    )
    // Wraps the preview in both the preview theme and RETheme, because the list reads RETheme
    // colours and typography.
    LantevexThemePreview {
        RETheme {
            ChannelList(
                list = mockChannels,
                user = currentUser,
                unreadCountMap = mapOf("channel-1" to 0, "channel-2" to 3),
                onDeleteConversationList = {},
                onDeleteConversation = {},
                onBlockUser = {},
                onUnblockUser = {},
                onNavigateToMessageList = { _, _ -> },
                onUnblockUsersClick = {}
            )
        }
    }
}

/**
 * Renders the error screen with the same generic title resource used for ChannelListUiState.Error.
 */
@Composable
private fun ErrorScreenPreview() {
    LantevexThemePreview {
        ErrorScreen(
            message = stringResource(com.zalsafen.lantevex.baseui.R.string.error_generic_title)
        )
    }
}

@Composable
private fun EmptyScreenPreview() {
    // Renders the empty inbox with a no-op unblock callback.
    LantevexThemePreview {
        EmptyChannelsScreen(
            onUnblockUsersClick = {}
        )
    }
}
