/*
 * Renders one chat conversation on top of the Stream chat Compose SDK: a top bar with the
 * contact's state and a block, unblock and delete menu, the message list with custom item
 * rendering, overlay banners, the composer and the attachments picker. Three Stream view models
 * built from one channel-scoped factory drive the list, composer and picker. ConversationViewModel
 * does blocking, deletion and attachment filtering, and reports back through side effects that set
 * local state flags. A long press on a message stores it in screen state, which opens an options
 * sheet for own or foreign messages until that sheet clears it. Attachments take a round trip: the
 * picker hands them to ConversationViewModel, and only the filtered set that comes back as a side
 * effect reaches the composer.
 */
package com.fenlelia.lantevex.inbox.ui.screens

import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.fenlelia.android.extensions.view.RawString
import com.fenlelia.android.extensions.view.ResString
import com.fenlelia.lantevex.debug.compose.preview.LantevexThemePreview
import com.fenlelia.lantevex.inbox.extensions.getContactName
import com.fenlelia.lantevex.inbox.extensions.getOtherMember
import com.fenlelia.lantevex.inbox.extensions.isOnline
import com.fenlelia.lantevex.inbox.presentation.R
import com.fenlelia.lantevex.inbox.ui.toAdExtraUiModel
import com.fenlelia.lantevex.inbox.ui.components.BlockedUserIndicator
import com.fenlelia.lantevex.inbox.ui.components.ChannelImage
import com.fenlelia.lantevex.inbox.ui.components.DateSeparator
import com.fenlelia.lantevex.inbox.ui.components.LantevexInputField
import com.fenlelia.lantevex.inbox.ui.components.MessageItem
import com.fenlelia.lantevex.inbox.ui.components.TypingBanner
import com.fenlelia.lantevex.inbox.viewmodel.ConversationSideEffect
import com.fenlelia.lantevex.inbox.viewmodel.ConversationViewModel
import com.fenlelia.lantevex.theme.Spacer
import com.fenlelia.lantevex.ui.components.BadgeType
import com.fenlelia.lantevex.ui.components.BannerType
import com.fenlelia.lantevex.ui.components.LantevexBadge
import com.fenlelia.lantevex.ui.components.LantevexBanner
import com.fenlelia.lantevex.ui.components.LantevexModalBottomSheetLayout
import com.fenlelia.lantevex.ui.components.MessagingTopBarComponent
import com.fenlelia.realestate.presentation.viewmodel.extensions.handleSideEffect
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.abtestingbase.feature.ShowPriceInMessagingFeature
import com.zalsafen.realestate.ui.components.REAutoDismiss
import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.client.utils.message.MessageUtils
import io.getstream.chat.android.compose.ui.attachments.preview.MediaGalleryConfig
import io.getstream.chat.android.compose.ui.attachments.preview.MediaGalleryOptionsConfig
import io.getstream.chat.android.compose.ui.attachments.preview.MediaGalleryPreviewContract
import io.getstream.chat.android.compose.ui.messages.attachments.AttachmentsPicker
import io.getstream.chat.android.compose.ui.messages.list.MessageList
import io.getstream.chat.android.compose.ui.theme.ChatTheme
import io.getstream.chat.android.compose.viewmodel.messages.AttachmentsPickerViewModel
import io.getstream.chat.android.compose.viewmodel.messages.MessageComposerViewModel
import io.getstream.chat.android.compose.viewmodel.messages.MessageListViewModel
import io.getstream.chat.android.compose.viewmodel.messages.MessagesViewModelFactory
import io.getstream.chat.android.models.User
import io.getstream.chat.android.ui.common.permissions.SystemAttachmentsPickerConfig
import io.getstream.chat.android.ui.common.permissions.VisualMediaType
import io.getstream.chat.android.ui.common.state.messages.list.DateSeparatorItemState
import io.getstream.chat.android.ui.common.state.messages.list.EmptyThreadPlaceholderItemState
import io.getstream.chat.android.ui.common.state.messages.list.MessageItemState
import io.getstream.chat.android.ui.common.state.messages.list.MessageListItemState
import io.getstream.chat.android.ui.common.state.messages.list.StartOfTheChannelItemState
import io.getstream.chat.android.ui.common.state.messages.list.UnreadSeparatorItemState
import kotlinx.coroutines.launch
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel

/**
 * Entry composable for one conversation. channelId is used to build the Stream view models, while
 * channelUuid is used only for deletion through ConversationViewModel. The three callbacks let the
 * host react to back presses, to a finished deletion and to the ad card's link, without this
 * screen knowing about navigation.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ConversationScreen(
    channelId: String,
    channelUuid: String,
    modifier: Modifier = Modifier,
    onBackPressed: () -> Unit,
    onConversationDeleted: () -> Unit,
    onExternalNavigation: (String) -> Unit,
) {
    val context = LocalContext.current

    // Remembered without a key, so the factory is built once while this composable stays in
    // composition. viewModel(factory) uses the factory only when the owner has no view model of
    // that class yet, so later recompositions reuse the same instances.
    val factory = remember {
        MessagesViewModelFactory(
            context = context,
            channelId = channelId,
        )
    }

    // Resolved through Koin and scoped to the current ViewModelStoreOwner. It is separate from the
    // Stream view models and is driven only through the calls and side effects below.
    val conversationViewModel: ConversationViewModel = koinViewModel()

    // The list, composer and picker view models all come from the same factory, so they all work
    // on the channel given by channelId.
    val messageListViewModel: MessageListViewModel = viewModel(
        factory = factory,
    )

    val messageComposerViewModel: MessageComposerViewModel = viewModel(
        factory = factory,
    )

    val attachmentsPickerViewModel: AttachmentsPickerViewModel = viewModel(
        factory = factory,
    )

    // Read from the chat client on every recomposition and may be null. When it is null, the
    // typing filter below compares each id against null and keeps every typing user.
    val currentUser: User? = ChatClient.instance().currentUser

    // Kept as MutableState objects rather than delegated values because the state object itself is
    // passed to REAutoDismiss and LantevexBanner below.
    val showGenericError = remember { mutableStateOf(false) }
    val showBlockSuccessBanner = remember { mutableStateOf(false) }
    val showUnblockSuccessBanner = remember { mutableStateOf(false) }
    // Starts false each time the screen enters composition and changes only through the
    // UserBlocked and UserUnblocked side effects. It hides the typing banner, disables the input
    // and drives the top bar subtitle.
    var isBlocked by remember { mutableStateOf(false) }
    // Holds the list item whose options sheet is showing, and null means no sheet. Only the
    // MessageItemState branch sets it, and both sheets reset it to null on dismiss.
    var longPressedMessage by remember { mutableStateOf<MessageListItemState?>(null) }

    // The safe cast gives null when the channel has no "ad" entry or the entry is not a map, and
    // then adExtraUiModel is null too. In that case the ad card falls back to the localized price
    // text and its button does nothing.
    val adData = messageListViewModel.channel.extraData["ad"] as? Map<String, Any>
    val adExtraUiModel = adData?.toAdExtraUiModel()

    // Recomputed only when the typingUsers reference changes. It drops the current user and uses
    // the id when a name is blank, so a typing user with a blank name and id "u7" becomes "u7".
    // Only whether the list is empty is used below, because the banner shows the contact name.
    val typingUserNames: List<String> = remember(messageListViewModel.typingUsers) {
        messageListViewModel.typingUsers
            .filter { it.id != currentUser?.id }
            .map { it.name.ifBlank { null } ?: it.id }
    }
    val showPriceInMessagingFeatureKoin: ShowPriceInMessagingFeature = koinInject()

    // Always enabled, so this screen handles every back press. An open attachments picker closes
    // first, and only a back press without it reaches onBackPressed.
    BackHandler(enabled = true) {
        if (attachmentsPickerViewModel.isShowingAttachments) {
            attachmentsPickerViewModel.changeAttachmentState(false)
        } else {
            onBackPressed()
        }
    }

    // Side effects are collected with the composition's lifecycle owner and scope. Each branch
    // only sets local state, calls a host callback or forwards to the Stream view models, so the
    // view model never touches UI directly.
    conversationViewModel.sideEffect.handleSideEffect(
        LocalLifecycleOwner.current.lifecycleScope,
        LocalLifecycleOwner.current,
    ) { sideEffect ->
        when (sideEffect) {
            ConversationSideEffect.ShowGenericError -> {
                showGenericError.value = true
            }

            // Blocking and unblocking both set a banner flag and the blocked state in one pass.
            // The subtitle, input field and typing banner therefore all switch together on the
            // next recomposition.
            ConversationSideEffect.UserBlocked -> {
                showBlockSuccessBanner.value = true
                isBlocked = true
            }

            ConversationSideEffect.UserUnblocked -> {
                showUnblockSuccessBanner.value = true
                isBlocked = false
            }

            is ConversationSideEffect.ConversationDeleted -> {
                onConversationDeleted()
            }

            is ConversationSideEffect.AttachmentsFiltered -> {
                // The view model has already removed unsupported files, so the toast only reports
                // that something was dropped. The remaining attachments are still added to the
                // composer, and the picker is closed in both cases.
                if (sideEffect.isNonSupportedAttachments) {
                    Toast.makeText(context, "Solo se pueden adjuntar imágenes", Toast.LENGTH_SHORT).show()
                }
                messageComposerViewModel.addSelectedAttachments(sideEffect.attachments)
                attachmentsPickerViewModel.changeAttachmentState(false)
            }
        }
    }

    // Supplies the configuration that the Stream components below read from ChatTheme. The picker
    // config allows several images at once and camera capture of photos but not video.
    ChatTheme(
        mediaGalleryConfig = MediaGalleryConfig(
            true,
            true,
            true,
            true,
            MediaGalleryOptionsConfig(false, false, true, false),
        ),
        attachmentsPickerConfig = SystemAttachmentsPickerConfig(
            visualMediaAllowMultiple = true,
            visualMediaType = VisualMediaType.IMAGE,
            captureImageAllowed = true,
            captureVideoAllowed = false,
        )
    ) {
        // These ChatTheme values are composition locals, so they must be read here during
        // composition. The onAttachmentClick lambda runs later from a click, outside composition,
        // and uses these captured copies instead.
        val streamDownloadAttachmentUriGenerator = ChatTheme.streamDownloadAttachmentUriGenerator
        val streamDownloadRequestInterceptor = ChatTheme.streamDownloadRequestInterceptor
        val streamCdnImageResizing = ChatTheme.streamCdnImageResizing
        // getOtherMember picks the channel member that is not the current user. otherUser may be
        // null, and then the block and unblock actions below do nothing.
        val otherMember = messageListViewModel.channel.getOtherMember(currentUser)
        val otherUser = otherMember?.user
        val mediaGalleryConfig = ChatTheme.mediaGalleryConfig

        // The column stacks the top bar, the weighted message area and the input controls, with
        // keyboard insets handled on the column itself.
        Column(
            modifier = modifier
                .fillMaxSize()
                .consumeWindowInsets(WindowInsets.ime)
                .windowInsetsPadding(WindowInsets.ime),
        ) {
            // The subtitle checks blocked state first, so a blocked contact shows the blocked text
            // even when online. The colour follows the same rule: error colour when blocked or
            // offline, success colour only when not blocked and online.
            MessagingTopBarComponent(
                title = RawString(
                    messageListViewModel.channel.getContactName(
                        currentUserId = currentUser?.id
                    )
                ),
                subtitle = ResString(
                    if (isBlocked) R.string.blocked_user_state
                    else if (otherUser.isOnline()) R.string.connected else R.string.disconnected
                ),
                subtitleColor = if (isBlocked || !otherUser.isOnline())
                    RETheme.colors.colorError else RETheme.colors.colorSuccess,
                navigationIconClick = onBackPressed,
                onTopBarClick = { },
                actions = {
                    HeaderDropdownMenu(
                        isBlocked = isBlocked,
                        onBlockClick = {
                            otherUser?.id?.let { conversationViewModel.blockUser(it) }
                        },
                        onUnblockClick = {
                            otherUser?.id?.let { conversationViewModel.unblockUser(it) }
                        },
                        onDeleteClick = {
                            conversationViewModel.deleteConversation(channelUuid)
                        }
                    )
                }
            )

            // weight(1f) gives this box all the height left between the top bar and the input
            // controls. Inside it, the banners, options sheet and typing banner are drawn over the
            // message list.
            Box(
                modifier = Modifier.weight(1f)
            ) {
                // itemContent replaces the default item rendering for every list state. Item types
                // not matched below render nothing, and the 16dp bottom padding keeps the last
                // message clear of the input area.
                MessageList(
                    viewModel = messageListViewModel,
                    modifier = Modifier.background(RETheme.colors.colorSurface),
                    contentPadding = PaddingValues(
                        top = 0.dp,
                        bottom = 16.dp
                    ),
                    itemContent = { listItem: MessageListItemState ->
                        when (listItem) {
                            is DateSeparatorItemState -> {
                                // Date separator items pass their date to the shared DateSeparator
                                // component.
                                DateSeparator(date = listItem.date)
                            }

                            is EmptyThreadPlaceholderItemState -> {
                                // Empty thread placeholder
                                Spacer(0.dp)
                            }

                            is MessageItemState -> {
                                // Message item
                                val message = listItem.message
                                // isMine decides the bubble side here and later chooses which
                                // options sheet opens on long press.
                                val isMine = listItem.isMine

                                // showMessageFooter and isMessageRead come from the list state
                                // computed by the Stream view model. isMessageRead is passed to
                                // MessageItem as isDelivered.
                                val showMessageFooter = listItem.showMessageFooter
                                val isMessageRead = listItem.isMessageRead
                                // pointerInput is keyed on listItem, so the gesture coroutine
                                // restarts when this item's state changes, and a later long press
                                // stores the current state, not an old copy. No event is consumed
                                // in this block, so MessageItem's own click handling, such as
                                // attachment taps, still gets the touches.
                                MessageItem(
                                    modifier = Modifier
                                        .fillMaxSize()
                                        .pointerInput(listItem) {
                                            // Holds the gesture until release once a long press is detected
                                            awaitEachGesture {
                                                // requireUnconsumed = false lets detection start
                                                // even when a child has already consumed the down
                                                // event.
                                                awaitFirstDown(requireUnconsumed = false)

                                                // withTimeoutOrNull gives null when no up arrives
                                                // within the long-press timeout, and
                                                // waitForUpOrCancellation also gives null when the
                                                // gesture is cancelled, so upOrCancel is null in
                                                // both cases and the release loop below runs for
                                                // either. Only the timeout selects the message; a
                                                // cancelled gesture, such as a scroll, does not.
                                                var cancelled = false
                                                // The timeout comes from the platform's
                                                // ViewConfiguration, so the long-press delay matches
                                                // the system setting rather than a fixed value.
                                                val upOrCancel = withTimeoutOrNull(viewConfiguration.longPressTimeoutMillis) {
                                                    waitForUpOrCancellation().also { cancelled = it == null }
                                                }

                                                if (upOrCancel == null) {
                                                    if (!cancelled) {
                                                        longPressedMessage = listItem
                                                    }
                                                    // Reads events until no pointer is pressed, so the
                                                    // finger that triggered a long press lifts inside
                                                    // this gesture instead of being treated as a new
                                                    // tap.
                                                    do {
                                                        val event = awaitPointerEvent()
                                                    } while (event.changes.any { it.pressed })
                                                }
                                            }
                                        },
                                    message = message,
                                    showFooter = showMessageFooter,
                                    isFromMe = isMine,
                                    isDelivered = isMessageRead,
                                    onAttachmentClick = { attachment, item ->
                                        val config = mediaGalleryConfig
                                        val uriDownloader = streamDownloadAttachmentUriGenerator
                                        val downloadedRequestInterceptor = streamDownloadRequestInterceptor
                                        val imageCdn = streamCdnImageResizing
                                        val index = item.attachments.indexOf(attachment)
                                        context.startActivity(
                                            MediaGalleryPreviewContract(
                                                config
                                            ).createIntent(
                                                context,
                                                MediaGalleryPreviewContract.Input(
                                                    item,
                                                    index,
                                                    false,
                                                    uriDownloader,
                                                    downloadedRequestInterceptor,
                                                    imageCdn,
                                                    false,
                                                )
                                            )
                                        )
                                    },
                                )
                            }

                            is StartOfTheChannelItemState -> {
                                // Start of channel indicator

                                val name = messageListViewModel.channel.name
                                // The channel name and image come from the channel itself, while
                                // the price comes from the parsed ad data.
                                val image = messageListViewModel.channel.image
                                // With the feature enabled and no ad price, the localized "price
                                // to consult" text is shown. With the feature disabled, the price
                                // is an empty string, which AdCard treats as blank and hides. So a
                                // priced ad shows its price only when the flag is on.
                                val price = if (showPriceInMessagingFeatureKoin.isEnabled) {
                                    adExtraUiModel?.price ?: stringResource(R.string.price_to_consult)
                                } else {
                                    ""
                                }
                                // The card's button opens the ad's linkUrl through the host. When
                                // no ad data was parsed, the click does nothing.
                                AdCard(
                                    channelName = name,
                                    channelImage = image,
                                    price = price,
                                    onClick = {
                                        adExtraUiModel?.let { onExternalNavigation(it.linkUrl) }
                                    },
                                )

                            }

                            is UnreadSeparatorItemState -> {
                                // Unread separator items show the Stream-computed count of unread
                                // messages in the divider badge.
                                NewMessagesDivider(unreadCount = listItem.unreadCount)
                            }

                            else -> {}
                        }
                    }
                )
                // Each banner gets its own flag state, so the error, block and unblock banners can
                // show independently at the top of the message area.
                REAutoDismiss(showGenericError) {
                    LantevexBanner(
                        bannerType = BannerType.topError,
                        visible = showGenericError,
                        content = {
                            Text(
                                text = stringResource(R.string.generic_error),
                            )
                        },
                        trailingContent = {},
                    )
                }
                // This banner and the unblock banner below use context.getString, while the error
                // banner uses stringResource. Both read the same kind of string resource.
                REAutoDismiss(showBlockSuccessBanner) {
                    LantevexBanner(
                        visible = showBlockSuccessBanner,
                        content = {
                            Text(text = context.getString(R.string.blocked_profile))
                        },
                        bannerType = BannerType.topSuccess,
                        trailingContent = {},
                    )
                }
                REAutoDismiss(showUnblockSuccessBanner) {
                    LantevexBanner(
                        visible = showUnblockSuccessBanner,
                        content = {
                            Text(text = context.getString(R.string.unblocked_profile))
                        },
                        bannerType = BannerType.topSuccess,
                        trailingContent = {},
                    )
                }
                // Only the MessageItemState branch assigns longPressedMessage, so the type check
                // mainly smart-casts selected for the message fields used below.
                longPressedMessage.let { selected ->
                    if (selected is MessageItemState) {
                        // The clipboard manager is a composition local, so it is read here and
                        // captured by the onCopy lambdas, which run outside composition.
                        val clipboardManager = LocalClipboardManager.current
                        // Own messages get the sheet with edit and delete; other people's messages
                        // get only reply and copy. Copy places message.text on the clipboard as
                        // plain text.
                        if (selected.isMine) {
                            // Delete is offered only when MessageUtils says the message is not
                            // deleted yet. Deletion itself goes through the Stream list view
                            // model.
                            OwnMessageOptionsBottomSheet(
                                isDeleted = MessageUtils.isDeleted(selected.message),
                                onDismiss = { longPressedMessage = null },
                                onReply = { },
                                onCopy = {
                                    clipboardManager.setText(
                                        annotatedString = AnnotatedString(
                                            text = selected.message.text
                                        )
                                    )
                                },
                                onEdit = { },
                                onDelete = {
                                    messageListViewModel.deleteMessage(message = selected.message)
                                },
                            )
                        } else {
                            ForeignMessageOptionsBottomSheet(
                                onDismiss = { longPressedMessage = null },
                                onReply = { },
                                onCopy = {
                                    clipboardManager.setText(
                                        annotatedString = AnnotatedString(
                                            text = selected.message.text
                                        )
                                    )
                                },
                            )
                        }
                    }
                }
                // The banner is shown only when someone other than the current user is typing and
                // the contact is not blocked. It is pinned to the bottom of the message area over
                // the list, and its title is the contact name rather than the typing names.
                if (typingUserNames.isNotEmpty() && !isBlocked) {
                    TypingBanner(
                        title = messageListViewModel.channel.getContactName(
                            currentUserId = currentUser?.id
                        ),
                        modifier = Modifier
                            .align(Alignment.BottomCenter)
                            .fillMaxWidth(),
                    )
                }
            }
            // The blocked indicator sits directly above the input field, which stays on screen but
            // is disabled while isBlocked is true.
            if (isBlocked) {
                BlockedUserIndicator()
            }
            // Input field
            LantevexInputField(
                composerViewModel = messageComposerViewModel,
                attachmentsPickerViewModel = attachmentsPickerViewModel,
                enabled = !isBlocked,
            )

            // Attachments picker
            if (attachmentsPickerViewModel.isShowingAttachments) {
                // Shown only while the picker view model says attachments are showing, and closed
                // again by onDismiss, by back press or by the AttachmentsFiltered side effect.
                // Selected files go to ConversationViewModel first; they reach the composer only
                // after the filtered set comes back as a side effect.
                AttachmentsPicker(
                    attachmentsPickerViewModel = attachmentsPickerViewModel,
                    onAttachmentsSelected = { attachments ->
                        conversationViewModel.onAttachmentsSelected(attachments)
                    },
                    onTabClick = { _, pickerMode ->
                        attachmentsPickerViewModel.changeAttachmentPickerMode(pickerMode) { false }
                    },
                    onDismiss = {
                        attachmentsPickerViewModel.changeAttachmentState(false)
                    },
                )
            }
        }
    }
}

/**
 * Overflow menu for the top bar. isOpen is local to this composable, so the menu starts closed
 * whenever it re-enters composition. The first item's label and action both follow isBlocked, so
 * it always offers the opposite of the current state.
 */
@Composable
private fun HeaderDropdownMenu(
    isBlocked: Boolean,
    onBlockClick: () -> Unit,
    onUnblockClick: () -> Unit,
    onDeleteClick: () -> Unit,
) {
    var isOpen by remember { mutableStateOf(false) }

    Box(
        modifier = Modifier.wrapContentSize(Alignment.TopEnd),
    ) {
        IconButton(onClick = { isOpen = true }) {
            Icon(
                imageVector = Icons.Default.MoreVert,
                contentDescription = null,
            )
        }
        // Tapping outside the menu calls onDismissRequest, which only closes the menu and triggers
        // no action.
        DropdownMenu(
            expanded = isOpen,
            onDismissRequest = { isOpen = false },
        ) {
            DropdownMenuItem(
                text = {
                    if (isBlocked) {
                        Text(text = stringResource(R.string.unblock_user))
                    } else {
                        Text(text = stringResource(R.string.block_user))
                    }
                },
                onClick = {
                    if (isBlocked) onUnblockClick() else onBlockClick()
                    isOpen = false
                },
            )
            // The menu closes before delete is requested. The screen reacts to a finished deletion
            // only when the ConversationDeleted side effect arrives.
            DropdownMenuItem(
                text = { Text(text = stringResource(R.string.delete)) },
                onClick = {
                    isOpen = false
                    onDeleteClick()
                },
            )
        }
    }
}

/**
 * Header card shown at the start of the channel: a 40dp channel image, a name and optional price
 * column that takes the free width, and a bordered button that calls onClick.
 */
@Suppress("LongParameterList")
@Composable
private fun AdCard(
    channelName: String,
    channelImage: String,
    price: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(RETheme.colors.colorSupportContainer)
            .padding(horizontal = 16.dp, vertical = 8.dp),
        contentAlignment = Alignment.CenterStart,
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            ChannelImage(channelImage, Modifier.size(40.dp))

            Spacer(8.dp)

            // weight(1f) lets the text column shrink first, so long names and prices are cut to
            // one line with an ellipsis and the button keeps its size.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .align(Alignment.CenterVertically),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = channelName,
                    style = RETheme.typography.body2Bold,
                    color = RETheme.colors.colorOnSupportContainer,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
                // A blank price, such as the empty string passed when the price feature is off,
                // removes the second line, leaving only the name centred next to the image.
                if (price.isNotBlank()) {
                    Text(
                        text = price,
                        style = RETheme.typography.body2,
                        color = RETheme.colors.colorOnSupportContainer,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                }
            }

            Spacer(12.dp)

            TextButton(
                onClick = onClick,
                modifier = Modifier.height(32.dp),
                shape = RoundedCornerShape(8.dp),
                border = BorderStroke(1.dp, RETheme.colors.colorMain),
            ) {
                Text(
                    text = stringResource(R.string.consult),
                    style = RETheme.typography.caption1,
                )
            }
        }
    }
}

/**
 * Draws a full-width 1dp line with the badge centred on top of it, because the Box centres both
 * children over each other. The badge text is the new_messages string formatted with unreadCount,
 * so 3 unread messages fill that string with 3.
 */
@Composable
fun NewMessagesDivider(unreadCount: Int) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp),
        contentAlignment = Alignment.Center,
    ) {
        HorizontalDivider(
            thickness = 1.dp,
            color = RETheme.colors.colorOutline,
        )
        LantevexBadge(
            type = BadgeType.error,
            text = stringResource(R.string.new_messages, unreadCount)
        )
    }
}

/**
 * Loads the image through Coil with a 500ms crossfade and crops it to 36dp. The corner radius of
 * 18dp is half the size, so the image is clipped to a circle.
 */
@Composable
private fun ChannelAvatar(
    channelImage: String,
) {
    val context = LocalContext.current
    AsyncImage(
        model = ImageRequest.Builder(context = context)
            .data(channelImage)
            .crossfade(500)
            .build(),
        modifier = Modifier
            .size(36.dp)
            .clip(RoundedCornerShape(18.dp)),
        contentScale = ContentScale.Crop,
        contentDescription = null,
    )
}

/**
 * Options sheet for the user's own messages. skipPartiallyExpanded makes it open fully at once.
 * isVisible is always true, so the caller controls visibility by whether it composes this sheet at
 * all.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalLayoutApi::class)
@Composable
fun OwnMessageOptionsBottomSheet(
    isDeleted: Boolean,
    onDismiss: () -> Unit,
    onReply: () -> Unit,
    onCopy: () -> Unit,
    onEdit: () -> Unit,
    onDelete: () -> Unit,
) {
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
    )
    val scope = rememberCoroutineScope()

    // Each option runs its own action and then this helper, which starts the hide animation and
    // calls onDismiss right away, without waiting for the animation to finish.
    val afterClick: () -> Unit = {
        scope.launch { sheetState.hide() }
        onDismiss()
    }

    LantevexModalBottomSheetLayout(
        isVisible = true,
        onDismiss = onDismiss,
        sheetState = sheetState,
        contentPadding = PaddingValues(16.dp),
    ) {
        MessageOptionItem(
            emoji = R.drawable.ic_reply,
            text = stringResource(R.string.message_options_reply),
            onClick = {
                onReply()
                afterClick()
            },
        )
        MessageOptionItem(
            emoji = R.drawable.ic_copy,
            text = stringResource(R.string.message_options_copy),
            onClick = {
                onCopy()
                afterClick()
            },
        )
        MessageOptionItem(
            emoji = R.drawable.ic_edit,
            text = stringResource(R.string.message_options_edit),
            onClick = {
                onEdit()
                afterClick()
            },
        )
        // A message that is already deleted gets no delete option. When shown, delete is tinted
        // with the accent colour.
        if (!isDeleted) {
            MessageOptionItem(
                emoji = R.drawable.ic_bin,
                text = stringResource(R.string.message_options_delete),
                tint = RETheme.colors.colorAccent,
                onClick = {
                    onDelete()
                    afterClick()
                },
            )
        }
    }
}

/**
 * Options sheet for other people's messages, with only reply and copy, narrower horizontal padding
 * and the same dismiss behaviour as the own-message sheet.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ForeignMessageOptionsBottomSheet(
    onDismiss: () -> Unit,
    onReply: () -> Unit,
    onCopy: () -> Unit,
) {
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
    )
    val scope = rememberCoroutineScope()

    val afterClick: () -> Unit = {
        scope.launch { sheetState.hide() }
        onDismiss()
    }

    LantevexModalBottomSheetLayout(
        isVisible = true,
        onDismiss = onDismiss,
        sheetState = sheetState,
        contentPadding = PaddingValues(horizontal = 8.dp, vertical = 16.dp),
    ) {
        MessageOptionItem(
            emoji = R.drawable.ic_reply,
            text = stringResource(R.string.message_options_reply),
            onClick = {
                onReply()
                afterClick()
            },
        )
        MessageOptionItem(
            emoji = R.drawable.ic_copy,
            text = stringResource(R.string.message_options_copy),
            onClick = {
                onCopy()
                afterClick()
            },
        )
    }
}

/**
 * One tappable row of an options sheet. The Surface makes the whole row clickable, and tint
 * colours both the icon and the label.
 */
@Composable
fun MessageOptionItem(
    @DrawableRes emoji: Int,
    text: String,
    tint: Color = RETheme.colors.colorOnSurface,
    onClick: () -> Unit,
) {
    Surface(
        onClick = onClick,
        shape = RoundedCornerShape(16.dp),
        color = RETheme.colors.colorSurface,
    ) {
        // mergeDescendants with the label as contentDescription makes accessibility services read
        // the row as one element. The icon therefore has no description of its own.
        Row(
            modifier = Modifier
                .padding(8.dp)
                .semantics(mergeDescendants = true) {
                    contentDescription = text
                },
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                modifier = Modifier.size(24.dp),
                painter = painterResource(emoji),
                contentDescription = null,
                tint = tint,
            )
            Spacer(modifier = Modifier.size(16.dp))
            Text(
                text = text,
                style = RETheme.typography.body1,
                color = tint,
                modifier = Modifier.weight(1f),
            )
        }
    }
}

/**
 * Preview of the ad card with a price, which shows both the name and price lines.
 */
@Preview
@Composable
fun AdCardPreview() {
    LantevexThemePreview {
        AdCard(
            channelName = "Inmobiliaria XYZ",
            channelImage = "",
            price = "465.000 €",
            onClick = {},
        )
    }
}

/**
 * Preview of the ad card with an empty price, which shows only the name line.
 */
@Preview
@Composable
fun AdCardEmptyPricePreview() {
    LantevexThemePreview {
        AdCard(
            channelName = "Inmobiliaria XYZ",
            channelImage = "",
            price = "",
            onClick = {},
        )
    }
}

/**
 * Preview of a single option row using the default tint.
 */
@Preview
@Composable
fun MessageOptionItemPreview() {
    LantevexThemePreview {
        MessageOptionItem(
            emoji = R.drawable.ic_reply,
            text = "Reply",
            onClick = {},
        )
    }
}
