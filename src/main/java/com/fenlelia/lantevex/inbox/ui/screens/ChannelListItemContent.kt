/*
 * Renders one row of a lazy channel list by gathering the channel's other-member status, selection
 * flag and unread count and passing them, with the action callbacks, to ChannelListItem. Edit mode
 * comes from a shared MutableState, and selection lives in a SnapshotStateMap keyed by channel id.
 * While edit mode is on, a tap toggles that map; otherwise it calls onChannelClick.
 */
package com.fenlelia.lantevex.inbox.ui.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fenlelia.lantevex.inbox.extensions.getOtherUser
import com.fenlelia.lantevex.inbox.extensions.isOnline
import com.fenlelia.realestate.theme.RETheme
import io.getstream.chat.android.models.Channel
import io.getstream.chat.android.models.User

class ChannelListItemContent(
    private val items: List<Channel>,
    private val currentUser: User,
    private val isEditModeEnabled: MutableState<Boolean>,
    private val selectedChannelList: SnapshotStateMap<String, Boolean>,
    private val channelsUnreadCount: Map<String, Int>,
    private val deleteConversation: (String) -> Unit,
    private val blockUser: (String) -> Unit,
    private val unblockUser: (String) -> Unit,
    private val onChannelClick: (String, String) -> Unit,
    private val channels: List<Channel>
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must be valid for items, or this lookup throws.
        val item = items[index]

        Column {
            val isMemberOnline = getOtherUser(channel = item, currentUser = currentUser).isOnline()
            // When no other member is found, the row is treated as not banned.
            val isOtherUserBanned = getOtherUser(channel = item, currentUser = currentUser)?.isBanned ?: false
            // Reading the state through the delegate during composition makes the row recompose
            // when edit mode changes.
            val isEditMode by isEditModeEnabled

            ChannelListItem(
                channel = item,
                currentUserId = currentUser.id,
                isEditMode = isEditMode,
                isOnline = isMemberOnline,
                isUserBanned = isOtherUserBanned,
                isSelected = selectedChannelList[item.id] ?: false,
                unreadMessages = channelsUnreadCount[item.id] ?: 0,
                onDeleteConversation = deleteConversation,
                onBlockUser = blockUser,
                onUnblockUser = unblockUser,
                onChannelClick = { cid ->
                    if (!isEditModeEnabled.value) {
                        // Outside edit mode, the tap forwards the cid from ChannelListItem along
                        // with this channel's id as the event key.
                        val channelCardTapEventKey = item.id
                        onChannelClick(cid, channelCardTapEventKey)
                    } else {
                        // A missing entry counts as unselected, so the first tap stores true; the
                        // map write then recomposes the row with its new selection.
                        selectedChannelList[item.id] = !(selectedChannelList[item.id] ?: false)
                    }
                }
            )

            // With three channels lastIndex is 2, so rows 0 and 1 get a divider and row 2 does
            // not.
            if (index < channels.lastIndex) {
                Spacer(modifier = Modifier.height(8.dp))
                HorizontalDivider(
                    color = RETheme.colors.colorOutlineHigh,
                    thickness = 1.dp
                )
            }
        }
    }
}
