/*
 * Holds, for each styleable group, an array of attribute resource ids, plus named int positions
 * into many of those arrays. A field named Group_attr holds the slot of that attribute inside the
 * array named Group. For example, ChannelActionsDialog lists 29 ids and its fields run from 0 to
 * 28. In the Android resource convention an array is passed to obtainStyledAttributes, and the
 * matching index fields then read the returned TypedArray. The only links between an index field
 * and its array are the shared name prefix and the ascending order of the array's ids, so both
 * must change together.
 */
package io.getstream.chat.android.ui;

/**
 * The class is final and has only static members, so everything is reached through the class name.
 * All fields are public static and none is final, so none is a compile-time constant. The compiler
 * does not inline them, a switch cannot use them as case labels, and any code may reassign them at
 * run time. The next read then sees the new value.
 */
public final class R$styleable {
    /**
     * This field has no initializer, so Java's default for a static int gives it 0, the first slot
     * of AttachmentGalleryVideoAttachments. That array lists 13 consecutive ids, from 2130970419
     * to 2130970431. The valid indices are therefore 0 to 12, and the last field of the group uses
     * 12.
     */
    public static int AttachmentGalleryVideoAttachments_streamUiAttachmentGalleryViewMediaImagePlaceholder;
    /**
     * Explicit values begin at 1 because the first field of each group relies on the default 0.
     * Writing "= 0" on that field would leave every index unchanged.
     */
    public static int AttachmentGalleryVideoAttachments_streamUiAttachmentGalleryViewMediaPlayIconHeight = 1;
    public static int AttachmentGalleryVideoAttachments_streamUiAttachmentGalleryViewMediaPlayIconWidth = 2;
    public static int AttachmentGalleryVideoAttachments_streamUiAttachmentGalleryViewMediaPlayVideoButtonIcon = 3;
    public static int AttachmentGalleryVideoAttachments_streamUiAttachmentGalleryViewMediaPlayVideoIconBackgroundColor = 4;
    public static int AttachmentGalleryVideoAttachments_streamUiAttachmentGalleryViewMediaPlayVideoIconCornerRadius = 5;
    public static int AttachmentGalleryVideoAttachments_streamUiAttachmentGalleryViewMediaPlayVideoIconElevation = 6;
    public static int AttachmentGalleryVideoAttachments_streamUiAttachmentGalleryViewMediaPlayVideoIconPadding = 7;
    public static int AttachmentGalleryVideoAttachments_streamUiAttachmentGalleryViewMediaPlayVideoIconPaddingBottom = 8;
    public static int AttachmentGalleryVideoAttachments_streamUiAttachmentGalleryViewMediaPlayVideoIconPaddingEnd = 9;
    public static int AttachmentGalleryVideoAttachments_streamUiAttachmentGalleryViewMediaPlayVideoIconPaddingStart = 10;
    public static int AttachmentGalleryVideoAttachments_streamUiAttachmentGalleryViewMediaPlayVideoIconPaddingTop = 11;
    /**
     * This is the last slot of the 13-slot array. Index 13 or more would throw
     * ArrayIndexOutOfBoundsException when applied to AttachmentGalleryVideoAttachments.
     */
    public static int AttachmentGalleryVideoAttachments_streamUiAttachmentGalleryViewMediaPlayVideoIconTint = 12;
    /**
     * The count restarts at 0 through the default value, because each index is relative to its own
     * array and not to the class. AttachmentOptionsView lists 15 ids, so this group uses indices 0
     * to 14.
     */
    public static int AttachmentOptionsView_streamUiAttachmentOptionTextColor;
    public static int AttachmentOptionsView_streamUiAttachmentOptionTextFont = 1;
    public static int AttachmentOptionsView_streamUiAttachmentOptionTextFontAssets = 2;
    public static int AttachmentOptionsView_streamUiAttachmentOptionTextSize = 3;
    public static int AttachmentOptionsView_streamUiAttachmentOptionTextStyle = 4;
    public static int AttachmentOptionsView_streamUiAttachmentOptionsBackgroundColor = 5;
    public static int AttachmentOptionsView_streamUiAttachmentReplyEnabled = 6;
    /**
     * Slot 6 of AttachmentOptionsView holds 2130970438 and slot 7 holds 2130970567. The ids jump,
     * but the index still steps by one, because it counts array slots and not id values.
     */
    public static int AttachmentOptionsView_streamUiDeleteEnabled = 7;
    public static int AttachmentOptionsView_streamUiDeleteIcon = 8;
    public static int AttachmentOptionsView_streamUiDeleteTextTint = 9;
    public static int AttachmentOptionsView_streamUiReplyIcon = 10;
    public static int AttachmentOptionsView_streamUiSaveMediaEnabled = 11;
    public static int AttachmentOptionsView_streamUiSaveMediaIcon = 12;
    public static int AttachmentOptionsView_streamUiShowInChatEnabled = 13;
    public static int AttachmentOptionsView_streamUiShowInChatIcon = 14;
    /**
     * This field defaults to 0, and the next field jumps to 3. No field in this class names slots
     * 1 and 2 of AudioRecordPlayerView, yet those slots still exist in the 52-slot array. Every
     * later index here counts them.
     */
    public static int AudioRecordPlayerView_streamUiAudioRecordPlayerAudioFileIconDrawable;
    public static int AudioRecordPlayerView_streamUiAudioRecordPlayerDurationTextColor = 3;
    public static int AudioRecordPlayerView_streamUiAudioRecordPlayerDurationTextFont = 4;
    public static int AudioRecordPlayerView_streamUiAudioRecordPlayerDurationTextFontAssets = 5;
    public static int AudioRecordPlayerView_streamUiAudioRecordPlayerDurationTextSize = 6;
    public static int AudioRecordPlayerView_streamUiAudioRecordPlayerDurationTextStyle = 7;
    public static int AudioRecordPlayerView_streamUiAudioRecordPlayerDurationTextViewHeight = 8;
    public static int AudioRecordPlayerView_streamUiAudioRecordPlayerDurationTextViewMarginStart = 9;
    public static int AudioRecordPlayerView_streamUiAudioRecordPlayerDurationTextViewWidth = 10;
    public static int AudioRecordPlayerView_streamUiAudioRecordPlayerFileIconContainerVisible = 11;
    public static int AudioRecordPlayerView_streamUiAudioRecordPlayerFileIconContainerWidth = 12;
    public static int AudioRecordPlayerView_streamUiAudioRecordPlayerHeight = 13;
    public static int AudioRecordPlayerView_streamUiAudioRecordPlayerPaddingBottom = 14;
    public static int AudioRecordPlayerView_streamUiAudioRecordPlayerPaddingEnd = 15;
    public static int AudioRecordPlayerView_streamUiAudioRecordPlayerPaddingStart = 16;
    public static int AudioRecordPlayerView_streamUiAudioRecordPlayerPaddingTop = 17;
    public static int AudioRecordPlayerView_streamUiAudioRecordPlayerPauseIconDrawable = 18;
    public static int AudioRecordPlayerView_streamUiAudioRecordPlayerPauseIconDrawableTint = 19;
    public static int AudioRecordPlayerView_streamUiAudioRecordPlayerPlayIconDrawable = 20;
    public static int AudioRecordPlayerView_streamUiAudioRecordPlayerPlayIconDrawableTint = 21;
    public static int AudioRecordPlayerView_streamUiAudioRecordPlayerPlaybackButtonBackground = 22;
    public static int AudioRecordPlayerView_streamUiAudioRecordPlayerPlaybackButtonBackgroundTint = 23;
    public static int AudioRecordPlayerView_streamUiAudioRecordPlayerPlaybackButtonElevation = 24;
    public static int AudioRecordPlayerView_streamUiAudioRecordPlayerPlaybackButtonHeight = 25;
    public static int AudioRecordPlayerView_streamUiAudioRecordPlayerPlaybackButtonPadding = 26;
    public static int AudioRecordPlayerView_streamUiAudioRecordPlayerPlaybackButtonWidth = 27;
    public static int AudioRecordPlayerView_streamUiAudioRecordPlayerPlaybackProgressContainerHeight = 28;
    public static int AudioRecordPlayerView_streamUiAudioRecordPlayerPlaybackProgressContainerWidth = 29;
    public static int AudioRecordPlayerView_streamUiAudioRecordPlayerProgressBarDrawable = 30;
    public static int AudioRecordPlayerView_streamUiAudioRecordPlayerProgressBarDrawableTint = 31;
    public static int AudioRecordPlayerView_streamUiAudioRecordPlayerProgressBarHeight = 32;
    public static int AudioRecordPlayerView_streamUiAudioRecordPlayerProgressBarWidth = 33;
    public static int AudioRecordPlayerView_streamUiAudioRecordPlayerScrubberDrawable = 34;
    public static int AudioRecordPlayerView_streamUiAudioRecordPlayerScrubberDrawableTint = 35;
    public static int AudioRecordPlayerView_streamUiAudioRecordPlayerScrubberWidthDefault = 36;
    public static int AudioRecordPlayerView_streamUiAudioRecordPlayerScrubberWidthPressed = 37;
    public static int AudioRecordPlayerView_streamUiAudioRecordPlayerSpeedButtonBackgroundDrawable = 38;
    public static int AudioRecordPlayerView_streamUiAudioRecordPlayerSpeedButtonBackgroundDrawableTint = 39;
    public static int AudioRecordPlayerView_streamUiAudioRecordPlayerSpeedButtonElevation = 40;
    public static int AudioRecordPlayerView_streamUiAudioRecordPlayerSpeedButtonHeight = 41;
    public static int AudioRecordPlayerView_streamUiAudioRecordPlayerSpeedButtonTextColor = 42;
    public static int AudioRecordPlayerView_streamUiAudioRecordPlayerSpeedButtonTextFont = 43;
    public static int AudioRecordPlayerView_streamUiAudioRecordPlayerSpeedButtonTextFontAssets = 44;
    public static int AudioRecordPlayerView_streamUiAudioRecordPlayerSpeedButtonTextSize = 45;
    public static int AudioRecordPlayerView_streamUiAudioRecordPlayerSpeedButtonTextStyle = 46;
    public static int AudioRecordPlayerView_streamUiAudioRecordPlayerSpeedButtonWidth = 47;
    /**
     * The value jumps from 47 to 50, so slots 48 and 49 of AudioRecordPlayerView have no named
     * index. Slot 47 holds 2130970486 and slot 48 holds 2130970488, because 2130970487 is not in
     * this array. Index 50 therefore holds 2130970490, and the next field, 51, is the array's last
     * slot.
     */
    public static int AudioRecordPlayerView_streamUiAudioRecordPlayerWaveBarHeight = 50;
    public static int AudioRecordPlayerView_streamUiAudioRecordPlayerWaveBarMarginStart = 51;
    /**
     * This field defaults to 0 for AvatarView, an 18-slot array whose fields cover every slot from
     * 0 to 17 without a gap.
     */
    public static int AvatarView_streamUiAvatarBorderColor;
    public static int AvatarView_streamUiAvatarBorderRadius = 1;
    public static int AvatarView_streamUiAvatarBorderWidth = 2;
    public static int AvatarView_streamUiAvatarOnlineIndicatorBorderColor = 3;
    public static int AvatarView_streamUiAvatarOnlineIndicatorColor = 4;
    public static int AvatarView_streamUiAvatarOnlineIndicatorEnabled = 5;
    public static int AvatarView_streamUiAvatarOnlineIndicatorPosition = 6;
    public static int AvatarView_streamUiAvatarShape = 7;
    public static int AvatarView_streamUiAvatarTextColor = 8;
    public static int AvatarView_streamUiAvatarTextFont = 9;
    public static int AvatarView_streamUiAvatarTextFontAssets = 10;
    public static int AvatarView_streamUiAvatarTextSize = 11;
    public static int AvatarView_streamUiAvatarTextStyle = 12;
    /**
     * Index 13 is the first slot after the ids of AvatarView jump. Slot 12 holds 2130970504 and
     * slot 13 holds 2130970659, so the index goes on in steps of one even though the ids do not.
     */
    public static int AvatarView_streamUiGroupAvatarTextColor = 13;
    public static int AvatarView_streamUiGroupAvatarTextFont = 14;
    public static int AvatarView_streamUiGroupAvatarTextFontAssets = 15;
    public static int AvatarView_streamUiGroupAvatarTextSize = 16;
    public static int AvatarView_streamUiGroupAvatarTextStyle = 17;
    /**
     * This field defaults to 0 for ChannelActionsDialog, which lists 29 ids at indices 0 to 28.
     * Between slots 4 and 5 the ids skip 2130970515 and 2130970516. Both appear in
     * StreamUiStyleable, so this array's numbering does not count them.
     */
    public static int ChannelActionsDialog_streamUiChannelActionsBackground;
    /**
     * Slot 1 holds 2130970511. Because the first five ids run consecutively from 2130970510, index
     * k holds 2130970510 + k for k from 0 to 4. After that the formula shifts by two, and slot 5
     * holds 2130970517.
     */
    public static int ChannelActionsDialog_streamUiChannelActionsCancelEnabled = 1;
    public static int ChannelActionsDialog_streamUiChannelActionsCancelIcon = 2;
    public static int ChannelActionsDialog_streamUiChannelActionsDeleteConversationEnabled = 3;
    public static int ChannelActionsDialog_streamUiChannelActionsDeleteConversationIcon = 4;
    public static int ChannelActionsDialog_streamUiChannelActionsItemTextColor = 5;
    public static int ChannelActionsDialog_streamUiChannelActionsItemTextFont = 6;
    public static int ChannelActionsDialog_streamUiChannelActionsItemTextFontAssets = 7;
    public static int ChannelActionsDialog_streamUiChannelActionsItemTextSize = 8;
    public static int ChannelActionsDialog_streamUiChannelActionsItemTextStyle = 9;
    public static int ChannelActionsDialog_streamUiChannelActionsLeaveGroupEnabled = 10;
    public static int ChannelActionsDialog_streamUiChannelActionsLeaveGroupIcon = 11;
    public static int ChannelActionsDialog_streamUiChannelActionsMemberInfoTextColor = 12;
    public static int ChannelActionsDialog_streamUiChannelActionsMemberInfoTextFont = 13;
    public static int ChannelActionsDialog_streamUiChannelActionsMemberInfoTextFontAssets = 14;
    public static int ChannelActionsDialog_streamUiChannelActionsMemberInfoTextSize = 15;
    public static int ChannelActionsDialog_streamUiChannelActionsMemberInfoTextStyle = 16;
    public static int ChannelActionsDialog_streamUiChannelActionsMemberNamesTextColor = 17;
    public static int ChannelActionsDialog_streamUiChannelActionsMemberNamesTextFont = 18;
    public static int ChannelActionsDialog_streamUiChannelActionsMemberNamesTextFontAssets = 19;
    public static int ChannelActionsDialog_streamUiChannelActionsMemberNamesTextSize = 20;
    public static int ChannelActionsDialog_streamUiChannelActionsMemberNamesTextStyle = 21;
    public static int ChannelActionsDialog_streamUiChannelActionsViewInfoEnabled = 22;
    public static int ChannelActionsDialog_streamUiChannelActionsViewInfoIcon = 23;
    public static int ChannelActionsDialog_streamUiChannelActionsWarningItemTextColor = 24;
    public static int ChannelActionsDialog_streamUiChannelActionsWarningItemTextFont = 25;
    public static int ChannelActionsDialog_streamUiChannelActionsWarningItemTextFontAssets = 26;
    public static int ChannelActionsDialog_streamUiChannelActionsWarningItemTextSize = 27;
    public static int ChannelActionsDialog_streamUiChannelActionsWarningItemTextStyle = 28;
    /**
     * This field defaults to 0 for ChannelListHeaderView, which lists 17 ids at indices 0 to 16.
     * Its ids jump from 2130970548 at slot 2 to 2130971140 at slot 3, so the fields after this one
     * do not follow a single offset from the first id.
     */
    public static int ChannelListHeaderView_streamUiActionBackgroundTint;
    public static int ChannelListHeaderView_streamUiActionButtonIcon = 1;
    public static int ChannelListHeaderView_streamUiChannelListSeparatorBackgroundDrawable = 2;
    /**
     * Index 3 holds 2130971140, the first id after the large jump in ChannelListHeaderView.
     * Indices 3 to 13 then run consecutively, so index k holds 2130971137 + k across that stretch.
     */
    public static int ChannelListHeaderView_streamUiOfflineProgressBarTint = 3;
    public static int ChannelListHeaderView_streamUiOfflineTitleFontAssets = 4;
    public static int ChannelListHeaderView_streamUiOfflineTitleTextColor = 5;
    public static int ChannelListHeaderView_streamUiOfflineTitleTextFont = 6;
    public static int ChannelListHeaderView_streamUiOfflineTitleTextSize = 7;
    public static int ChannelListHeaderView_streamUiOfflineTitleTextStyle = 8;
    public static int ChannelListHeaderView_streamUiOnlineTitleFontAssets = 9;
    public static int ChannelListHeaderView_streamUiOnlineTitleTextColor = 10;
    public static int ChannelListHeaderView_streamUiOnlineTitleTextFont = 11;
    public static int ChannelListHeaderView_streamUiOnlineTitleTextSize = 12;
    public static int ChannelListHeaderView_streamUiOnlineTitleTextStyle = 13;
    public static int ChannelListHeaderView_streamUiShowActionButton = 14;
    public static int ChannelListHeaderView_streamUiShowOfflineProgressBar = 15;
    public static int ChannelListHeaderView_streamUiShowUserAvatar = 16;
    /**
     * This field defaults to 0 for ChannelListView, the 48-slot array whose fields here cover
     * indices 0 to 47.
     */
    public static int ChannelListView_streamUiBackgroundLayoutColor;
    /**
     * Index 1 holds 2130970516, which StreamUiStyleable also lists, at its index 3. The same id
     * therefore has a different index in each array that contains it. This field is only
     * meaningful against the ChannelListView array.
     */
    public static int ChannelListView_streamUiChannelActionsDialogStyle = 1;
    public static int ChannelListView_streamUiChannelDeleteEnabled = 2;
    public static int ChannelListView_streamUiChannelDeleteIcon = 3;
    public static int ChannelListView_streamUiChannelHeight = 4;
    /**
     * Slot 5 holds 2130970544 and slot 6 holds 2130970550. The ids 2130970545, 2130970546 and
     * 2130970547 between them appear in StreamUiStyleable and take no slot here, which is why the
     * count does not jump.
     */
    public static int ChannelListView_streamUiChannelListBackgroundColor = 5;
    public static int ChannelListView_streamUiChannelMarginEnd = 6;
    public static int ChannelListView_streamUiChannelMarginStart = 7;
    public static int ChannelListView_streamUiChannelOptionsEnabled = 8;
    public static int ChannelListView_streamUiChannelOptionsIcon = 9;
    public static int ChannelListView_streamUiChannelTitleFontAssets = 10;
    public static int ChannelListView_streamUiChannelTitleMarginStart = 11;
    public static int ChannelListView_streamUiChannelTitleTextColor = 12;
    public static int ChannelListView_streamUiChannelTitleTextFont = 13;
    public static int ChannelListView_streamUiChannelTitleTextSize = 14;
    public static int ChannelListView_streamUiChannelTitleTextStyle = 15;
    public static int ChannelListView_streamUiChannelVerticalSpacerHeight = 16;
    public static int ChannelListView_streamUiChannelVerticalSpacerPosition = 17;
    public static int ChannelListView_streamUiChannelsItemSeparatorDrawable = 18;
    public static int ChannelListView_streamUiDraftMessageLabelTextColor = 19;
    public static int ChannelListView_streamUiEdgeEffectColor = 20;
    public static int ChannelListView_streamUiEmptyStateView = 21;
    public static int ChannelListView_streamUiForegroundLayoutColor = 22;
    public static int ChannelListView_streamUiIndicatorPendingSyncIcon = 23;
    public static int ChannelListView_streamUiIndicatorReadIcon = 24;
    public static int ChannelListView_streamUiIndicatorSentIcon = 25;
    public static int ChannelListView_streamUiLastMessageDateFontAssets = 26;
    public static int ChannelListView_streamUiLastMessageDateTextColor = 27;
    public static int ChannelListView_streamUiLastMessageDateTextFont = 28;
    public static int ChannelListView_streamUiLastMessageDateTextSize = 29;
    public static int ChannelListView_streamUiLastMessageDateTextStyle = 30;
    public static int ChannelListView_streamUiLastMessageFontAssets = 31;
    public static int ChannelListView_streamUiLastMessageTextColor = 32;
    public static int ChannelListView_streamUiLastMessageTextFont = 33;
    public static int ChannelListView_streamUiLastMessageTextSize = 34;
    public static int ChannelListView_streamUiLastMessageTextStyle = 35;
    public static int ChannelListView_streamUiLoadingMoreView = 36;
    public static int ChannelListView_streamUiLoadingView = 37;
    public static int ChannelListView_streamUiMutedChannelIcon = 38;
    public static int ChannelListView_streamUiReadCountEnabled = 39;
    public static int ChannelListView_streamUiShowChannelDeliveryStatusIndicator = 40;
    public static int ChannelListView_streamUiSwipeEnabled = 41;
    public static int ChannelListView_streamUiUnreadMessageCounterBackgroundColor = 42;
    public static int ChannelListView_streamUiUnreadMessageCounterFontAssets = 43;
    public static int ChannelListView_streamUiUnreadMessageCounterTextColor = 44;
    public static int ChannelListView_streamUiUnreadMessageCounterTextFont = 45;
    public static int ChannelListView_streamUiUnreadMessageCounterTextSize = 46;
    /**
     * Index 47 is the last slot of ChannelListView, so the array's length is 48.
     */
    public static int ChannelListView_streamUiUnreadMessageCounterTextStyle = 47;
    /**
     * EditReactionsView has only two ids, 2130971232 and 2130971233. They are also the last two
     * entries of ViewReactionsView, where they sit at indices 6 and 7. So this field (0) and
     * ViewReactionsView_streamUiReactionsBubbleColorMine (6) name the same id in different arrays,
     * and neither can stand in for the other.
     */
    public static int EditReactionsView_streamUiReactionsBubbleColorMine;
    public static int EditReactionsView_streamUiReactionsBubbleColorTheirs = 1;
    /**
     * This field defaults to 0 for FileAttachmentView, whose 17 ids run consecutively from
     * 2130970596 to 2130970612. Index k therefore holds 2130970596 + k, and 16 is the last valid
     * index.
     */
    public static int FileAttachmentView_streamUiFileAttachmentActionButton;
    public static int FileAttachmentView_streamUiFileAttachmentBackgroundColor = 1;
    public static int FileAttachmentView_streamUiFileAttachmentCornerRadius = 2;
    public static int FileAttachmentView_streamUiFileAttachmentFailedAttachmentIcon = 3;
    public static int FileAttachmentView_streamUiFileAttachmentFileSizeFontAssets = 4;
    public static int FileAttachmentView_streamUiFileAttachmentFileSizeTextColor = 5;
    public static int FileAttachmentView_streamUiFileAttachmentFileSizeTextFont = 6;
    public static int FileAttachmentView_streamUiFileAttachmentFileSizeTextSize = 7;
    public static int FileAttachmentView_streamUiFileAttachmentFileSizeTextStyle = 8;
    public static int FileAttachmentView_streamUiFileAttachmentProgressBarDrawable = 9;
    public static int FileAttachmentView_streamUiFileAttachmentStrokeColor = 10;
    public static int FileAttachmentView_streamUiFileAttachmentStrokeWidth = 11;
    public static int FileAttachmentView_streamUiFileAttachmentTitleFontAssets = 12;
    public static int FileAttachmentView_streamUiFileAttachmentTitleTextColor = 13;
    public static int FileAttachmentView_streamUiFileAttachmentTitleTextFont = 14;
    public static int FileAttachmentView_streamUiFileAttachmentTitleTextSize = 15;
    public static int FileAttachmentView_streamUiFileAttachmentTitleTextStyle = 16;
    /**
     * This field defaults to 0 for GiphyMediaAttachmentView, whose 10 ids run consecutively from
     * 2130970631. Valid indices are 0 to 9, and the last field of the group uses 9.
     */
    public static int GiphyMediaAttachmentView_streamUiGiphyMediaAttachmentDimensionRatio;
    public static int GiphyMediaAttachmentView_streamUiGiphyMediaAttachmentGiphyIcon = 1;
    public static int GiphyMediaAttachmentView_streamUiGiphyMediaAttachmentGiphyType = 2;
    public static int GiphyMediaAttachmentView_streamUiGiphyMediaAttachmentHeight = 3;
    public static int GiphyMediaAttachmentView_streamUiGiphyMediaAttachmentImageBackgroundColor = 4;
    public static int GiphyMediaAttachmentView_streamUiGiphyMediaAttachmentPlaceHolderIcon = 5;
    public static int GiphyMediaAttachmentView_streamUiGiphyMediaAttachmentProgressIcon = 6;
    public static int GiphyMediaAttachmentView_streamUiGiphyMediaAttachmentScaleType = 7;
    public static int GiphyMediaAttachmentView_streamUiGiphyMediaAttachmentSizingMode = 8;
    public static int GiphyMediaAttachmentView_streamUiGiphyMediaAttachmentWidth = 9;
    /**
     * This field defaults to 0 for MediaAttachmentGridView, whose 12 consecutive ids run from
     * 2130970694 to 2130970705. Index k therefore holds 2130970694 + k, with 11 the last valid
     * value.
     */
    public static int MediaAttachmentGridView_streamUiMediaAttachmentGridViewImagePlaceholder;
    public static int MediaAttachmentGridView_streamUiMediaAttachmentGridViewPlayVideoButtonIcon = 1;
    public static int MediaAttachmentGridView_streamUiMediaAttachmentGridViewPlayVideoIconBackgroundColor = 2;
    public static int MediaAttachmentGridView_streamUiMediaAttachmentGridViewPlayVideoIconCornerRadius = 3;
    public static int MediaAttachmentGridView_streamUiMediaAttachmentGridViewPlayVideoIconElevation = 4;
    public static int MediaAttachmentGridView_streamUiMediaAttachmentGridViewPlayVideoIconPadding = 5;
    public static int MediaAttachmentGridView_streamUiMediaAttachmentGridViewPlayVideoIconPaddingBottom = 6;
    public static int MediaAttachmentGridView_streamUiMediaAttachmentGridViewPlayVideoIconPaddingEnd = 7;
    public static int MediaAttachmentGridView_streamUiMediaAttachmentGridViewPlayVideoIconPaddingStart = 8;
    public static int MediaAttachmentGridView_streamUiMediaAttachmentGridViewPlayVideoIconPaddingTop = 9;
    public static int MediaAttachmentGridView_streamUiMediaAttachmentGridViewPlayVideoIconTint = 10;
    public static int MediaAttachmentGridView_streamUiMediaAttachmentGridViewShowUserAvatars = 11;
    /**
     * This field defaults to 0 for MediaAttachmentView, whose 20 ids run consecutively from
     * 2130970707 to 2130970726, giving indices 0 to 19.
     */
    public static int MediaAttachmentView_streamUiMediaAttachmentMediaPreviewBackgroundColor;
    public static int MediaAttachmentView_streamUiMediaAttachmentMoreCountFontAssets = 1;
    public static int MediaAttachmentView_streamUiMediaAttachmentMoreCountOverlayColor = 2;
    public static int MediaAttachmentView_streamUiMediaAttachmentMoreCountTextColor = 3;
    public static int MediaAttachmentView_streamUiMediaAttachmentMoreCountTextFont = 4;
    public static int MediaAttachmentView_streamUiMediaAttachmentMoreCountTextSize = 5;
    public static int MediaAttachmentView_streamUiMediaAttachmentMoreCountTextStyle = 6;
    public static int MediaAttachmentView_streamUiMediaAttachmentPlaceHolderIcon = 7;
    public static int MediaAttachmentView_streamUiMediaAttachmentPlaceHolderIconTint = 8;
    public static int MediaAttachmentView_streamUiMediaAttachmentPlayVideoIcon = 9;
    public static int MediaAttachmentView_streamUiMediaAttachmentPlayVideoIconBackgroundColor = 10;
    public static int MediaAttachmentView_streamUiMediaAttachmentPlayVideoIconCornerRadius = 11;
    public static int MediaAttachmentView_streamUiMediaAttachmentPlayVideoIconElevation = 12;
    public static int MediaAttachmentView_streamUiMediaAttachmentPlayVideoIconPadding = 13;
    public static int MediaAttachmentView_streamUiMediaAttachmentPlayVideoIconPaddingBottom = 14;
    public static int MediaAttachmentView_streamUiMediaAttachmentPlayVideoIconPaddingEnd = 15;
    public static int MediaAttachmentView_streamUiMediaAttachmentPlayVideoIconPaddingStart = 16;
    public static int MediaAttachmentView_streamUiMediaAttachmentPlayVideoIconPaddingTop = 17;
    public static int MediaAttachmentView_streamUiMediaAttachmentPlayVideoIconTint = 18;
    /**
     * Index 19 is the last slot of MediaAttachmentView and holds 2130970726. That id is 19 above
     * the first, which confirms the array has no gap.
     */
    public static int MediaAttachmentView_streamUiMediaAttachmentProgressIcon = 19;
    /**
     * Index 0 holds 16843296, the one id outside the run that follows. The array is in ascending
     * order, so this smaller id lands first and pushes every other MessageComposerView id up by
     * one. The first id of the run, 2130970731, sits at index 1, so for every index n from 1
     * upward the slot holds 2130970730 + n.
     */
    public static int MessageComposerView_android_inputType;
    public static int MessageComposerView_streamUiMessageComposerAlsoSendToChannelCheckboxDrawable = 1;
    public static int MessageComposerView_streamUiMessageComposerAlsoSendToChannelCheckboxText = 2;
    public static int MessageComposerView_streamUiMessageComposerAlsoSendToChannelCheckboxTextColor = 3;
    public static int MessageComposerView_streamUiMessageComposerAlsoSendToChannelCheckboxTextFont = 4;
    public static int MessageComposerView_streamUiMessageComposerAlsoSendToChannelCheckboxTextFontAssets = 5;
    public static int MessageComposerView_streamUiMessageComposerAlsoSendToChannelCheckboxTextSize = 6;
    public static int MessageComposerView_streamUiMessageComposerAlsoSendToChannelCheckboxTextStyle = 7;
    public static int MessageComposerView_streamUiMessageComposerAlsoSendToChannelCheckboxVisible = 8;
    public static int MessageComposerView_streamUiMessageComposerAttachmentsButtonIconDrawable = 9;
    public static int MessageComposerView_streamUiMessageComposerAttachmentsButtonIconTintList = 10;
    public static int MessageComposerView_streamUiMessageComposerAttachmentsButtonRippleColor = 11;
    public static int MessageComposerView_streamUiMessageComposerAttachmentsButtonVisible = 12;
    public static int MessageComposerView_streamUiMessageComposerAttachmentsPickerAllowAccessButtonTextColor = 13;
    public static int MessageComposerView_streamUiMessageComposerAttachmentsPickerAllowAccessButtonTextFont = 14;
    public static int MessageComposerView_streamUiMessageComposerAttachmentsPickerAllowAccessButtonTextFontAssets = 15;
    public static int MessageComposerView_streamUiMessageComposerAttachmentsPickerAllowAccessButtonTextSize = 16;
    public static int MessageComposerView_streamUiMessageComposerAttachmentsPickerAllowAccessButtonTextStyle = 17;
    public static int MessageComposerView_streamUiMessageComposerAttachmentsPickerAllowAccessToAudioIconDrawable = 18;
    public static int MessageComposerView_streamUiMessageComposerAttachmentsPickerAllowAccessToAudioText = 19;
    public static int MessageComposerView_streamUiMessageComposerAttachmentsPickerAllowAccessToAudioTextColor = 20;
    public static int MessageComposerView_streamUiMessageComposerAttachmentsPickerAllowAccessToAudioTextFont = 21;
    public static int MessageComposerView_streamUiMessageComposerAttachmentsPickerAllowAccessToAudioTextFontAssets = 22;
    public static int MessageComposerView_streamUiMessageComposerAttachmentsPickerAllowAccessToAudioTextSize = 23;
    public static int MessageComposerView_streamUiMessageComposerAttachmentsPickerAllowAccessToAudioTextStyle = 24;
    public static int MessageComposerView_streamUiMessageComposerAttachmentsPickerAllowAccessToCameraButtonText = 25;
    public static int MessageComposerView_streamUiMessageComposerAttachmentsPickerAllowAccessToCameraIconDrawable = 26;
    public static int MessageComposerView_streamUiMessageComposerAttachmentsPickerAllowAccessToFilesButtonText = 27;
    public static int MessageComposerView_streamUiMessageComposerAttachmentsPickerAllowAccessToFilesIconDrawable = 28;
    public static int MessageComposerView_streamUiMessageComposerAttachmentsPickerAllowAccessToMediaButtonText = 29;
    public static int MessageComposerView_streamUiMessageComposerAttachmentsPickerAllowAccessToMediaIconDrawable = 30;
    public static int MessageComposerView_streamUiMessageComposerAttachmentsPickerAllowAccessToMoreVisualMediaText = 31;
    public static int MessageComposerView_streamUiMessageComposerAttachmentsPickerAllowAccessToVisualMediaIconDrawable = 32;
    public static int MessageComposerView_streamUiMessageComposerAttachmentsPickerAllowAccessToVisualMediaText = 33;
    public static int MessageComposerView_streamUiMessageComposerAttachmentsPickerAllowAccessToVisualMediaTextColor = 34;
    public static int MessageComposerView_streamUiMessageComposerAttachmentsPickerAllowAccessToVisualMediaTextFont = 35;
    public static int MessageComposerView_streamUiMessageComposerAttachmentsPickerAllowAccessToVisualMediaTextFontAssets = 36;
    public static int MessageComposerView_streamUiMessageComposerAttachmentsPickerAllowAccessToVisualMediaTextSize = 37;
    public static int MessageComposerView_streamUiMessageComposerAttachmentsPickerAllowAccessToVisualMediaTextStyle = 38;
    public static int MessageComposerView_streamUiMessageComposerAttachmentsPickerAttachmentTabToggleButtonStateList = 39;
    public static int MessageComposerView_streamUiMessageComposerAttachmentsPickerBackgroundColor = 40;
    public static int MessageComposerView_streamUiMessageComposerAttachmentsPickerCameraAttachmentsTabEnabled = 41;
    public static int MessageComposerView_streamUiMessageComposerAttachmentsPickerCameraAttachmentsTabIconDrawable = 42;
    public static int MessageComposerView_streamUiMessageComposerAttachmentsPickerFileAttachmentItemCheckboxDeselectedDrawable = 43;
    public static int MessageComposerView_streamUiMessageComposerAttachmentsPickerFileAttachmentItemCheckboxSelectedDrawable = 44;
    public static int MessageComposerView_streamUiMessageComposerAttachmentsPickerFileAttachmentItemCheckboxTextColor = 45;
    public static int MessageComposerView_streamUiMessageComposerAttachmentsPickerFileAttachmentItemNameTextColor = 46;
    public static int MessageComposerView_streamUiMessageComposerAttachmentsPickerFileAttachmentItemNameTextFont = 47;
    public static int MessageComposerView_streamUiMessageComposerAttachmentsPickerFileAttachmentItemNameTextFontAssets = 48;
    public static int MessageComposerView_streamUiMessageComposerAttachmentsPickerFileAttachmentItemNameTextSize = 49;
    public static int MessageComposerView_streamUiMessageComposerAttachmentsPickerFileAttachmentItemNameTextStyle = 50;
    public static int MessageComposerView_streamUiMessageComposerAttachmentsPickerFileAttachmentItemSizeTextColor = 51;
    public static int MessageComposerView_streamUiMessageComposerAttachmentsPickerFileAttachmentItemSizeTextFont = 52;
    public static int MessageComposerView_streamUiMessageComposerAttachmentsPickerFileAttachmentItemSizeTextFontAssets = 53;
    public static int MessageComposerView_streamUiMessageComposerAttachmentsPickerFileAttachmentItemSizeTextSize = 54;
    public static int MessageComposerView_streamUiMessageComposerAttachmentsPickerFileAttachmentItemSizeTextStyle = 55;
    public static int MessageComposerView_streamUiMessageComposerAttachmentsPickerFileAttachmentsNoFilesText = 56;
    public static int MessageComposerView_streamUiMessageComposerAttachmentsPickerFileAttachmentsNoFilesTextColor = 57;
    public static int MessageComposerView_streamUiMessageComposerAttachmentsPickerFileAttachmentsNoFilesTextFont = 58;
    public static int MessageComposerView_streamUiMessageComposerAttachmentsPickerFileAttachmentsNoFilesTextFontAssets = 59;
    public static int MessageComposerView_streamUiMessageComposerAttachmentsPickerFileAttachmentsNoFilesTextSize = 60;
    public static int MessageComposerView_streamUiMessageComposerAttachmentsPickerFileAttachmentsNoFilesTextStyle = 61;
    public static int MessageComposerView_streamUiMessageComposerAttachmentsPickerFileAttachmentsTabEnabled = 62;
    public static int MessageComposerView_streamUiMessageComposerAttachmentsPickerFileAttachmentsTabIconDrawable = 63;
    public static int MessageComposerView_streamUiMessageComposerAttachmentsPickerFileManagerIconDrawable = 64;
    public static int MessageComposerView_streamUiMessageComposerAttachmentsPickerMediaAttachmentNoMediaText = 65;
    public static int MessageComposerView_streamUiMessageComposerAttachmentsPickerMediaAttachmentNoMediaTextColor = 66;
    public static int MessageComposerView_streamUiMessageComposerAttachmentsPickerMediaAttachmentNoMediaTextFont = 67;
    public static int MessageComposerView_streamUiMessageComposerAttachmentsPickerMediaAttachmentNoMediaTextFontAssets = 68;
    public static int MessageComposerView_streamUiMessageComposerAttachmentsPickerMediaAttachmentNoMediaTextSize = 69;
    public static int MessageComposerView_streamUiMessageComposerAttachmentsPickerMediaAttachmentNoMediaTextStyle = 70;
    public static int MessageComposerView_streamUiMessageComposerAttachmentsPickerMediaAttachmentsTabEnabled = 71;
    public static int MessageComposerView_streamUiMessageComposerAttachmentsPickerMediaAttachmentsTabIconDrawable = 72;
    public static int MessageComposerView_streamUiMessageComposerAttachmentsPickerMediaMode = 73;
    public static int MessageComposerView_streamUiMessageComposerAttachmentsPickerPollAttachmentsTabEnabled = 74;
    public static int MessageComposerView_streamUiMessageComposerAttachmentsPickerPollAttachmentsTabIconDrawable = 75;
    public static int MessageComposerView_streamUiMessageComposerAttachmentsPickerRecentFilesText = 76;
    public static int MessageComposerView_streamUiMessageComposerAttachmentsPickerRecentFilesTextColor = 77;
    public static int MessageComposerView_streamUiMessageComposerAttachmentsPickerRecentFilesTextFont = 78;
    public static int MessageComposerView_streamUiMessageComposerAttachmentsPickerRecentFilesTextFontAssets = 79;
    public static int MessageComposerView_streamUiMessageComposerAttachmentsPickerRecentFilesTextSize = 80;
    public static int MessageComposerView_streamUiMessageComposerAttachmentsPickerRecentFilesTextStyle = 81;
    public static int MessageComposerView_streamUiMessageComposerAttachmentsPickerSaveAttachmentsOnDismiss = 82;
    public static int MessageComposerView_streamUiMessageComposerAttachmentsPickerSubmitAttachmentsButtonIconDrawable = 83;
    public static int MessageComposerView_streamUiMessageComposerAttachmentsPickerSystemPickerEnabled = 84;
    public static int MessageComposerView_streamUiMessageComposerAttachmentsPickerSystemPickerVisualMediaAllowMultiple = 85;
    public static int MessageComposerView_streamUiMessageComposerAttachmentsPickerSystemPickerVisualMediaType = 86;
    public static int MessageComposerView_streamUiMessageComposerAttachmentsPickerVideoIconDrawable = 87;
    public static int MessageComposerView_streamUiMessageComposerAttachmentsPickerVideoIconDrawableTint = 88;
    public static int MessageComposerView_streamUiMessageComposerAttachmentsPickerVideoIconVisible = 89;
    public static int MessageComposerView_streamUiMessageComposerAttachmentsPickerVideoLengthTextColor = 90;
    public static int MessageComposerView_streamUiMessageComposerAttachmentsPickerVideoLengthTextFont = 91;
    public static int MessageComposerView_streamUiMessageComposerAttachmentsPickerVideoLengthTextFontAssets = 92;
    public static int MessageComposerView_streamUiMessageComposerAttachmentsPickerVideoLengthTextSize = 93;
    public static int MessageComposerView_streamUiMessageComposerAttachmentsPickerVideoLengthTextStyle = 94;
    public static int MessageComposerView_streamUiMessageComposerAttachmentsPickerVideoLengthTextVisible = 95;
    public static int MessageComposerView_streamUiMessageComposerAudioRecordPlayerViewStyle = 96;
    /**
     * Using the offset for MessageComposerView, index 97 holds 2130970730 + 97 = 2130970827. If
     * the leading small id were removed from the array, every index in this group would have to
     * drop by one.
     */
    public static int MessageComposerView_streamUiMessageComposerAudioRecordingButtonEnabled = 97;
    public static int MessageComposerView_streamUiMessageComposerAudioRecordingButtonHeight = 98;
    public static int MessageComposerView_streamUiMessageComposerAudioRecordingButtonIconDrawable = 99;
    public static int MessageComposerView_streamUiMessageComposerAudioRecordingButtonIconTintList = 100;
    public static int MessageComposerView_streamUiMessageComposerAudioRecordingButtonPadding = 101;
    public static int MessageComposerView_streamUiMessageComposerAudioRecordingButtonPreferred = 102;
    public static int MessageComposerView_streamUiMessageComposerAudioRecordingButtonVisible = 103;
    public static int MessageComposerView_streamUiMessageComposerAudioRecordingButtonWidth = 104;
    public static int MessageComposerView_streamUiMessageComposerAudioRecordingFloatingButtonBackgroundDrawable = 105;
    public static int MessageComposerView_streamUiMessageComposerAudioRecordingFloatingButtonBackgroundDrawableTint = 106;
    public static int MessageComposerView_streamUiMessageComposerAudioRecordingFloatingButtonIconDrawable = 107;
    public static int MessageComposerView_streamUiMessageComposerAudioRecordingFloatingButtonIconDrawableTint = 108;
    public static int MessageComposerView_streamUiMessageComposerAudioRecordingFloatingLockIconDrawable = 109;
    public static int MessageComposerView_streamUiMessageComposerAudioRecordingFloatingLockIconDrawableTint = 110;
    public static int MessageComposerView_streamUiMessageComposerAudioRecordingFloatingLockedIconDrawable = 111;
    public static int MessageComposerView_streamUiMessageComposerAudioRecordingFloatingLockedIconDrawableTint = 112;
    public static int MessageComposerView_streamUiMessageComposerAudioRecordingHoldToRecordBackgroundDrawable = 113;
    public static int MessageComposerView_streamUiMessageComposerAudioRecordingHoldToRecordBackgroundDrawableTint = 114;
    public static int MessageComposerView_streamUiMessageComposerAudioRecordingHoldToRecordText = 115;
    public static int MessageComposerView_streamUiMessageComposerAudioRecordingHoldToRecordTextColor = 116;
    public static int MessageComposerView_streamUiMessageComposerAudioRecordingHoldToRecordTextFont = 117;
    public static int MessageComposerView_streamUiMessageComposerAudioRecordingHoldToRecordTextFontAssets = 118;
    public static int MessageComposerView_streamUiMessageComposerAudioRecordingHoldToRecordTextSize = 119;
    public static int MessageComposerView_streamUiMessageComposerAudioRecordingHoldToRecordTextStyle = 120;
    public static int MessageComposerView_streamUiMessageComposerAudioRecordingSlideToCancelStartDrawable = 121;
    public static int MessageComposerView_streamUiMessageComposerAudioRecordingSlideToCancelStartDrawableTint = 122;
    public static int MessageComposerView_streamUiMessageComposerAudioRecordingSlideToCancelText = 123;
    public static int MessageComposerView_streamUiMessageComposerAudioRecordingSlideToCancelTextColor = 124;
    public static int MessageComposerView_streamUiMessageComposerAudioRecordingSlideToCancelTextFont = 125;
    public static int MessageComposerView_streamUiMessageComposerAudioRecordingSlideToCancelTextFontAssets = 126;
    public static int MessageComposerView_streamUiMessageComposerAudioRecordingSlideToCancelTextSize = 127;
    public static int MessageComposerView_streamUiMessageComposerAudioRecordingSlideToCancelTextStyle = 128;
    public static int MessageComposerView_streamUiMessageComposerAudioRecordingWaveformColor = 129;
    public static int MessageComposerView_streamUiMessageComposerCommandSuggestionItemCommandDescriptionText = 130;
    public static int MessageComposerView_streamUiMessageComposerCommandSuggestionItemCommandDescriptionTextColor = 131;
    public static int MessageComposerView_streamUiMessageComposerCommandSuggestionItemCommandDescriptionTextFont = 132;
    public static int MessageComposerView_streamUiMessageComposerCommandSuggestionItemCommandDescriptionTextFontAssets = 133;
    public static int MessageComposerView_streamUiMessageComposerCommandSuggestionItemCommandDescriptionTextSize = 134;
    public static int MessageComposerView_streamUiMessageComposerCommandSuggestionItemCommandDescriptionTextStyle = 135;
    public static int MessageComposerView_streamUiMessageComposerCommandSuggestionItemCommandNameTextColor = 136;
    public static int MessageComposerView_streamUiMessageComposerCommandSuggestionItemCommandNameTextFont = 137;
    public static int MessageComposerView_streamUiMessageComposerCommandSuggestionItemCommandNameTextFontAssets = 138;
    public static int MessageComposerView_streamUiMessageComposerCommandSuggestionItemCommandNameTextSize = 139;
    public static int MessageComposerView_streamUiMessageComposerCommandSuggestionItemCommandNameTextStyle = 140;
    public static int MessageComposerView_streamUiMessageComposerCommandSuggestionsBackgroundColor = 141;
    public static int MessageComposerView_streamUiMessageComposerCommandSuggestionsTitleIconDrawable = 142;
    /**
     * The value jumps from 142 to 144. Slot 143, which holds 2130970873 by the n + 2130970730
     * rule, has no field naming it. This field reads slot 144, which holds 2130970874.
     */
    public static int MessageComposerView_streamUiMessageComposerCommandSuggestionsTitleText = 144;
    public static int MessageComposerView_streamUiMessageComposerCommandSuggestionsTitleTextColor = 145;
    public static int MessageComposerView_streamUiMessageComposerCommandSuggestionsTitleTextFont = 146;
    public static int MessageComposerView_streamUiMessageComposerCommandSuggestionsTitleTextFontAssets = 147;
    public static int MessageComposerView_streamUiMessageComposerCommandSuggestionsTitleTextSize = 148;
    public static int MessageComposerView_streamUiMessageComposerCommandSuggestionsTitleTextStyle = 149;
    public static int MessageComposerView_streamUiMessageComposerCommandsButtonIconDrawable = 150;
    public static int MessageComposerView_streamUiMessageComposerCommandsButtonIconTintList = 151;
    public static int MessageComposerView_streamUiMessageComposerCommandsButtonRippleColor = 152;
    public static int MessageComposerView_streamUiMessageComposerCommandsButtonVisible = 153;
    public static int MessageComposerView_streamUiMessageComposerCommandsHandlingEnabled = 154;
    public static int MessageComposerView_streamUiMessageComposerCooldownTimerBackgroundDrawable = 155;
    public static int MessageComposerView_streamUiMessageComposerCooldownTimerTextColor = 156;
    public static int MessageComposerView_streamUiMessageComposerCooldownTimerTextFont = 157;
    public static int MessageComposerView_streamUiMessageComposerCooldownTimerTextFontAssets = 158;
    public static int MessageComposerView_streamUiMessageComposerCooldownTimerTextSize = 159;
    public static int MessageComposerView_streamUiMessageComposerCooldownTimerTextStyle = 160;
    public static int MessageComposerView_streamUiMessageComposerDismissModeIconDrawable = 161;
    public static int MessageComposerView_streamUiMessageComposerDividerBackgroundDrawable = 162;
    public static int MessageComposerView_streamUiMessageComposerEditModeIconDrawable = 163;
    public static int MessageComposerView_streamUiMessageComposerEditModeText = 164;
    public static int MessageComposerView_streamUiMessageComposerIconDrawableTintColor = 165;
    public static int MessageComposerView_streamUiMessageComposerMentionSuggestionItemIconDrawable = 166;
    public static int MessageComposerView_streamUiMessageComposerMentionSuggestionItemIconDrawableTintColor = 167;
    public static int MessageComposerView_streamUiMessageComposerMentionSuggestionItemMentionText = 168;
    public static int MessageComposerView_streamUiMessageComposerMentionSuggestionItemMentionTextColor = 169;
    public static int MessageComposerView_streamUiMessageComposerMentionSuggestionItemMentionTextFont = 170;
    public static int MessageComposerView_streamUiMessageComposerMentionSuggestionItemMentionTextFontAssets = 171;
    public static int MessageComposerView_streamUiMessageComposerMentionSuggestionItemMentionTextSize = 172;
    public static int MessageComposerView_streamUiMessageComposerMentionSuggestionItemMentionTextStyle = 173;
    public static int MessageComposerView_streamUiMessageComposerMentionSuggestionItemUsernameTextColor = 174;
    public static int MessageComposerView_streamUiMessageComposerMentionSuggestionItemUsernameTextFont = 175;
    public static int MessageComposerView_streamUiMessageComposerMentionSuggestionItemUsernameTextFontAssets = 176;
    public static int MessageComposerView_streamUiMessageComposerMentionSuggestionItemUsernameTextSize = 177;
    public static int MessageComposerView_streamUiMessageComposerMentionSuggestionItemUsernameTextStyle = 178;
    public static int MessageComposerView_streamUiMessageComposerMentionSuggestionsBackgroundColor = 179;
    public static int MessageComposerView_streamUiMessageComposerMentionsHandlingEnabled = 180;
    public static int MessageComposerView_streamUiMessageComposerMessageInputBackgroundDrawable = 181;
    public static int MessageComposerView_streamUiMessageComposerMessageInputCannotSendHintText = 182;
    public static int MessageComposerView_streamUiMessageComposerMessageInputCursorDrawable = 183;
    public static int MessageComposerView_streamUiMessageComposerMessageInputHintColor = 184;
    public static int MessageComposerView_streamUiMessageComposerMessageInputHintText = 185;
    public static int MessageComposerView_streamUiMessageComposerMessageInputMaxLines = 186;
    public static int MessageComposerView_streamUiMessageComposerMessageInputTextColor = 187;
    public static int MessageComposerView_streamUiMessageComposerMessageInputTextFont = 188;
    public static int MessageComposerView_streamUiMessageComposerMessageInputTextFontAssets = 189;
    public static int MessageComposerView_streamUiMessageComposerMessageInputTextSize = 190;
    public static int MessageComposerView_streamUiMessageComposerMessageInputTextStyle = 191;
    public static int MessageComposerView_streamUiMessageComposerMessageInputVideoAttachmentIconBackgroundColor = 192;
    public static int MessageComposerView_streamUiMessageComposerMessageInputVideoAttachmentIconDrawable = 193;
    public static int MessageComposerView_streamUiMessageComposerMessageInputVideoAttachmentIconDrawablePadding = 194;
    public static int MessageComposerView_streamUiMessageComposerMessageInputVideoAttachmentIconDrawablePaddingBottom = 195;
    public static int MessageComposerView_streamUiMessageComposerMessageInputVideoAttachmentIconDrawablePaddingEnd = 196;
    public static int MessageComposerView_streamUiMessageComposerMessageInputVideoAttachmentIconDrawablePaddingStart = 197;
    public static int MessageComposerView_streamUiMessageComposerMessageInputVideoAttachmentIconDrawablePaddingTop = 198;
    public static int MessageComposerView_streamUiMessageComposerMessageInputVideoAttachmentIconDrawableTint = 199;
    public static int MessageComposerView_streamUiMessageComposerMessageInputVideoAttachmentIconElevation = 200;
    public static int MessageComposerView_streamUiMessageComposerMessageInputVideoCornerRadius = 201;
    public static int MessageComposerView_streamUiMessageComposerMessageReplyBackgroundColor = 202;
    public static int MessageComposerView_streamUiMessageComposerMessageReplyShowUserAvatar = 203;
    public static int MessageComposerView_streamUiMessageComposerMessageReplyStrokeColorMine = 204;
    public static int MessageComposerView_streamUiMessageComposerMessageReplyStrokeColorTheirs = 205;
    public static int MessageComposerView_streamUiMessageComposerMessageReplyStrokeWidthMine = 206;
    public static int MessageComposerView_streamUiMessageComposerMessageReplyStrokeWidthTheirs = 207;
    public static int MessageComposerView_streamUiMessageComposerMessageReplyTextColorMine = 208;
    public static int MessageComposerView_streamUiMessageComposerMessageReplyTextColorTheirs = 209;
    public static int MessageComposerView_streamUiMessageComposerMessageReplyTextFontAssetsMine = 210;
    public static int MessageComposerView_streamUiMessageComposerMessageReplyTextFontAssetsTheirs = 211;
    /**
     * Slots 212 and 213, which hold 2130970942 and 2130970943, have no fields naming them. This
     * field reads slot 214, which holds 2130970944. The Mine and Theirs fields on either side
     * still follow the same offset.
     */
    public static int MessageComposerView_streamUiMessageComposerMessageReplyTextSizeMine = 214;
    public static int MessageComposerView_streamUiMessageComposerMessageReplyTextSizeTheirs = 215;
    public static int MessageComposerView_streamUiMessageComposerMessageReplyTextStyleMine = 216;
    public static int MessageComposerView_streamUiMessageComposerMessageReplyTextStyleTheirs = 217;
    public static int MessageComposerView_streamUiMessageComposerReplyModeIconDrawable = 218;
    public static int MessageComposerView_streamUiMessageComposerReplyModeText = 219;
    public static int MessageComposerView_streamUiMessageComposerScrollbarEnabled = 220;
    public static int MessageComposerView_streamUiMessageComposerScrollbarFadingEnabled = 221;
    public static int MessageComposerView_streamUiMessageComposerSendMessageButtonEnabled = 222;
    public static int MessageComposerView_streamUiMessageComposerSendMessageButtonHeight = 223;
    public static int MessageComposerView_streamUiMessageComposerSendMessageButtonIconDrawable = 224;
    public static int MessageComposerView_streamUiMessageComposerSendMessageButtonIconTintList = 225;
    public static int MessageComposerView_streamUiMessageComposerSendMessageButtonPadding = 226;
    public static int MessageComposerView_streamUiMessageComposerSendMessageButtonWidth = 227;
    /**
     * Index 228 is the last slot. MessageComposerView holds 229 ids in all: one outside id and
     * then 228 consecutive ids, from 2130970731 to 2130970958.
     */
    public static int MessageComposerView_streamUiMessageComposerShowMessageReplyView = 228;
    /**
     * This field defaults to 0 for MessageListHeaderView, whose 29 ids give indices 0 to 28. For
     * indices 0 to 23, index k holds 2130970970 + k.
     */
    public static int MessageListHeaderView_streamUiMessageListHeaderBackButtonBadgeBackgroundColor;
    public static int MessageListHeaderView_streamUiMessageListHeaderBackButtonIcon = 1;
    public static int MessageListHeaderView_streamUiMessageListHeaderBackground = 2;
    public static int MessageListHeaderView_streamUiMessageListHeaderDefaultLabelFontAssets = 3;
    public static int MessageListHeaderView_streamUiMessageListHeaderDefaultLabelTextColor = 4;
    public static int MessageListHeaderView_streamUiMessageListHeaderDefaultLabelTextFont = 5;
    public static int MessageListHeaderView_streamUiMessageListHeaderDefaultLabelTextSize = 6;
    public static int MessageListHeaderView_streamUiMessageListHeaderDefaultLabelTextStyle = 7;
    public static int MessageListHeaderView_streamUiMessageListHeaderOfflineLabelFontAssets = 8;
    public static int MessageListHeaderView_streamUiMessageListHeaderOfflineLabelTextColor = 9;
    public static int MessageListHeaderView_streamUiMessageListHeaderOfflineLabelTextFont = 10;
    public static int MessageListHeaderView_streamUiMessageListHeaderOfflineLabelTextSize = 11;
    public static int MessageListHeaderView_streamUiMessageListHeaderOfflineLabelTextStyle = 12;
    public static int MessageListHeaderView_streamUiMessageListHeaderSearchingForNetworkLabelColor = 13;
    public static int MessageListHeaderView_streamUiMessageListHeaderSearchingForNetworkLabelFontAssets = 14;
    public static int MessageListHeaderView_streamUiMessageListHeaderSearchingForNetworkLabelTextFont = 15;
    public static int MessageListHeaderView_streamUiMessageListHeaderSearchingForNetworkLabelTextSize = 16;
    public static int MessageListHeaderView_streamUiMessageListHeaderSearchingForNetworkLabelTextStyle = 17;
    public static int MessageListHeaderView_streamUiMessageListHeaderSearchingForNetworkProgressBarTint = 18;
    public static int MessageListHeaderView_streamUiMessageListHeaderSeparatorBackgroundDrawable = 19;
    public static int MessageListHeaderView_streamUiMessageListHeaderShowBackButton = 20;
    public static int MessageListHeaderView_streamUiMessageListHeaderShowBackButtonBadge = 21;
    public static int MessageListHeaderView_streamUiMessageListHeaderShowSearchingForNetworkProgressBar = 22;
    public static int MessageListHeaderView_streamUiMessageListHeaderShowUserAvatar = 23;
    /**
     * Index 24 holds 2130970995. The id 2130970994 falls between slots 23 and 24 and is not in
     * this array, so from this field onward index k holds 2130970971 + k rather than 2130970970 +
     * k.
     */
    public static int MessageListHeaderView_streamUiMessageListHeaderTitleFontAssets = 24;
    public static int MessageListHeaderView_streamUiMessageListHeaderTitleTextColor = 25;
    public static int MessageListHeaderView_streamUiMessageListHeaderTitleTextFont = 26;
    public static int MessageListHeaderView_streamUiMessageListHeaderTitleTextSize = 27;
    /**
     * Index 28 is the last slot of MessageListHeaderView and holds 2130970999, which matches the
     * shifted offset 2130970971 + 28.
     */
    public static int MessageListHeaderView_streamUiMessageListHeaderTitleTextStyle = 28;
    /**
     * This field defaults to 0 for MessageListView, the largest custom group here. Its array holds
     * 286 ids, and the fields below cover indices 0 to 285.
     */
    public static int MessageListView_streamUIScrollButtonInternalMargin;
    /**
     * Slot 0 holds 2130970402 and slot 1 holds 2130970506. MessageListView's ids are scattered, so
     * no single offset maps its indices to ids, and each field has to be matched by its position
     * in the array.
     */
    public static int MessageListView_streamUiBackgroundColor = 1;
    public static int MessageListView_streamUiBlockUserOptionEnabled = 2;
    public static int MessageListView_streamUiBlockUserOptionIcon = 3;
    public static int MessageListView_streamUiCopyMessageActionEnabled = 4;
    public static int MessageListView_streamUiCopyOptionIcon = 5;
    public static int MessageListView_streamUiDateSeparatorBackgroundColor = 6;
    public static int MessageListView_streamUiDeleteConfirmationEnabled = 7;
    public static int MessageListView_streamUiDeleteMessageEnabled = 8;
    public static int MessageListView_streamUiDeleteOptionIcon = 9;
    public static int MessageListView_streamUiDeletedMessageBackgroundColor = 10;
    public static int MessageListView_streamUiDeletedMessageBackgroundColorMine = 11;
    public static int MessageListView_streamUiDeletedMessageBackgroundColorTheirs = 12;
    public static int MessageListView_streamUiDisableScrollWhenShowingDialog = 13;
    public static int MessageListView_streamUiEditMessageEnabled = 14;
    public static int MessageListView_streamUiEditOptionIcon = 15;
    public static int MessageListView_streamUiEditReactionsBubbleColorMine = 16;
    public static int MessageListView_streamUiEditReactionsBubbleColorTheirs = 17;
    public static int MessageListView_streamUiEditReactionsColumns = 18;
    public static int MessageListView_streamUiEmptyStateTextColor = 19;
    public static int MessageListView_streamUiEmptyStateTextFont = 20;
    public static int MessageListView_streamUiEmptyStateTextFontAssets = 21;
    public static int MessageListView_streamUiEmptyStateTextSize = 22;
    public static int MessageListView_streamUiEmptyStateTextStyle = 23;
    public static int MessageListView_streamUiErrorMessageTextColor = 24;
    public static int MessageListView_streamUiErrorMessageTextFont = 25;
    public static int MessageListView_streamUiErrorMessageTextFontAssets = 26;
    public static int MessageListView_streamUiErrorMessageTextSize = 27;
    public static int MessageListView_streamUiErrorMessageTextStyle = 28;
    public static int MessageListView_streamUiFlagMessageConfirmationEnabled = 29;
    public static int MessageListView_streamUiFlagMessageEnabled = 30;
    public static int MessageListView_streamUiFlagOptionIcon = 31;
    public static int MessageListView_streamUiGiphyCancelButtonTextColor = 32;
    public static int MessageListView_streamUiGiphyCancelButtonTextFont = 33;
    public static int MessageListView_streamUiGiphyCancelButtonTextFontAssets = 34;
    public static int MessageListView_streamUiGiphyCancelButtonTextSize = 35;
    public static int MessageListView_streamUiGiphyCancelButtonTextStyle = 36;
    public static int MessageListView_streamUiGiphyCardBackgroundColor = 37;
    public static int MessageListView_streamUiGiphyCardButtonDividerColor = 38;
    public static int MessageListView_streamUiGiphyCardElevation = 39;
    public static int MessageListView_streamUiGiphyIcon = 40;
    public static int MessageListView_streamUiGiphyLabelTextColor = 41;
    public static int MessageListView_streamUiGiphyLabelTextFont = 42;
    public static int MessageListView_streamUiGiphyLabelTextFontAssets = 43;
    public static int MessageListView_streamUiGiphyLabelTextSize = 44;
    public static int MessageListView_streamUiGiphyLabelTextStyle = 45;
    public static int MessageListView_streamUiGiphyQueryTextColor = 46;
    public static int MessageListView_streamUiGiphyQueryTextFont = 47;
    public static int MessageListView_streamUiGiphyQueryTextFontAssets = 48;
    public static int MessageListView_streamUiGiphyQueryTextSize = 49;
    public static int MessageListView_streamUiGiphyQueryTextStyle = 50;
    public static int MessageListView_streamUiGiphySendButtonTextColor = 51;
    public static int MessageListView_streamUiGiphySendButtonTextFont = 52;
    public static int MessageListView_streamUiGiphySendButtonTextFontAssets = 53;
    public static int MessageListView_streamUiGiphySendButtonTextSize = 54;
    public static int MessageListView_streamUiGiphySendButtonTextStyle = 55;
    public static int MessageListView_streamUiGiphyShuffleButtonTextColor = 56;
    public static int MessageListView_streamUiGiphyShuffleButtonTextFont = 57;
    public static int MessageListView_streamUiGiphyShuffleButtonTextFontAssets = 58;
    public static int MessageListView_streamUiGiphyShuffleButtonTextSize = 59;
    public static int MessageListView_streamUiGiphyShuffleButtonTextStyle = 60;
    public static int MessageListView_streamUiIconBannedIndicator = 61;
    public static int MessageListView_streamUiIconFailedIndicator = 62;
    public static int MessageListView_streamUiIconIndicatorPendingSync = 63;
    public static int MessageListView_streamUiIconIndicatorRead = 64;
    public static int MessageListView_streamUiIconIndicatorSent = 65;
    public static int MessageListView_streamUiIconOnlyVisibleToYou = 66;
    public static int MessageListView_streamUiLinkDescriptionMaxLines = 67;
    public static int MessageListView_streamUiLoadMoreThreshold = 68;
    public static int MessageListView_streamUiMarkAsUnreadEnabled = 69;
    public static int MessageListView_streamUiMarkAsUnreadOptionIcon = 70;
    public static int MessageListView_streamUiMessageBackgroundColorMine = 71;
    public static int MessageListView_streamUiMessageBackgroundColorTheirs = 72;
    public static int MessageListView_streamUiMessageEndMargin = 73;
    public static int MessageListView_streamUiMessageLinkBackgroundColorMine = 74;
    public static int MessageListView_streamUiMessageLinkBackgroundColorTheirs = 75;
    public static int MessageListView_streamUiMessageLinkColorMine = 76;
    public static int MessageListView_streamUiMessageLinkColorTheirs = 77;
    public static int MessageListView_streamUiMessageListAudioRecordPlayerViewStyleOwn = 78;
    public static int MessageListView_streamUiMessageListAudioRecordPlayerViewStyleTheirs = 79;
    public static int MessageListView_streamUiMessageListLoadingMoreView = 80;
    public static int MessageListView_streamUiMessageListLoadingView = 81;
    public static int MessageListView_streamUiMessageMaxWidthFactorMine = 82;
    public static int MessageListView_streamUiMessageMaxWidthFactorTheirs = 83;
    public static int MessageListView_streamUiMessageOptionBackgroundColor = 84;
    public static int MessageListView_streamUiMessageOptionsReactionSorting = 85;
    public static int MessageListView_streamUiMessageOptionsTextColor = 86;
    public static int MessageListView_streamUiMessageOptionsTextFont = 87;
    public static int MessageListView_streamUiMessageOptionsTextFontAssets = 88;
    public static int MessageListView_streamUiMessageOptionsTextSize = 89;
    public static int MessageListView_streamUiMessageOptionsTextStyle = 90;
    public static int MessageListView_streamUiMessageOptionsUserReactionAlignment = 91;
    public static int MessageListView_streamUiMessageReactionsBubbleBorderColorMine = 92;
    public static int MessageListView_streamUiMessageReactionsBubbleBorderColorTheirs = 93;
    public static int MessageListView_streamUiMessageReactionsBubbleBorderWidthMine = 94;
    public static int MessageListView_streamUiMessageReactionsBubbleBorderWidthTheirs = 95;
    public static int MessageListView_streamUiMessageReactionsBubbleColorMine = 96;
    public static int MessageListView_streamUiMessageReactionsBubbleColorTheirs = 97;
    public static int MessageListView_streamUiMessageReplyBackgroundColorMine = 98;
    public static int MessageListView_streamUiMessageReplyBackgroundColorTheirs = 99;
    public static int MessageListView_streamUiMessageReplyLinkBackgroundColorMine = 100;
    public static int MessageListView_streamUiMessageReplyLinkBackgroundColorTheirs = 101;
    public static int MessageListView_streamUiMessageReplyLinkColorMine = 102;
    public static int MessageListView_streamUiMessageReplyLinkColorTheirs = 103;
    public static int MessageListView_streamUiMessageReplyShowUserAvatar = 104;
    public static int MessageListView_streamUiMessageReplyStrokeColorMine = 105;
    public static int MessageListView_streamUiMessageReplyStrokeColorTheirs = 106;
    public static int MessageListView_streamUiMessageReplyStrokeWidthMine = 107;
    public static int MessageListView_streamUiMessageReplyStrokeWidthTheirs = 108;
    public static int MessageListView_streamUiMessageReplyTextColorMine = 109;
    public static int MessageListView_streamUiMessageReplyTextColorTheirs = 110;
    public static int MessageListView_streamUiMessageReplyTextFontAssetsMine = 111;
    public static int MessageListView_streamUiMessageReplyTextFontAssetsTheirs = 112;
    public static int MessageListView_streamUiMessageReplyTextFontMine = 113;
    public static int MessageListView_streamUiMessageReplyTextFontTheirs = 114;
    public static int MessageListView_streamUiMessageReplyTextSizeMine = 115;
    public static int MessageListView_streamUiMessageReplyTextSizeTheirs = 116;
    public static int MessageListView_streamUiMessageReplyTextStyleMine = 117;
    public static int MessageListView_streamUiMessageReplyTextStyleTheirs = 118;
    public static int MessageListView_streamUiMessageStartMargin = 119;
    public static int MessageListView_streamUiMessageStrokeColorMine = 120;
    public static int MessageListView_streamUiMessageStrokeColorTheirs = 121;
    public static int MessageListView_streamUiMessageStrokeWidthMine = 122;
    public static int MessageListView_streamUiMessageStrokeWidthTheirs = 123;
    public static int MessageListView_streamUiMessageTextColorDate = 124;
    public static int MessageListView_streamUiMessageTextColorDateSeparator = 125;
    public static int MessageListView_streamUiMessageTextColorLanguage = 126;
    public static int MessageListView_streamUiMessageTextColorLinkDescription = 127;
    public static int MessageListView_streamUiMessageTextColorLinkLabel = 128;
    public static int MessageListView_streamUiMessageTextColorLinkTitle = 129;
    public static int MessageListView_streamUiMessageTextColorMessageDeleted = 130;
    public static int MessageListView_streamUiMessageTextColorMessageDeletedMine = 131;
    public static int MessageListView_streamUiMessageTextColorMessageDeletedTheirs = 132;
    public static int MessageListView_streamUiMessageTextColorMine = 133;
    public static int MessageListView_streamUiMessageTextColorReadCounter = 134;
    public static int MessageListView_streamUiMessageTextColorTheirs = 135;
    public static int MessageListView_streamUiMessageTextColorThreadCounter = 136;
    public static int MessageListView_streamUiMessageTextColorThreadSeparator = 137;
    public static int MessageListView_streamUiMessageTextColorUserName = 138;
    public static int MessageListView_streamUiMessageTextFontAssetsDate = 139;
    public static int MessageListView_streamUiMessageTextFontAssetsDateSeparator = 140;
    public static int MessageListView_streamUiMessageTextFontAssetsLanguage = 141;
    public static int MessageListView_streamUiMessageTextFontAssetsLinkDescription = 142;
    public static int MessageListView_streamUiMessageTextFontAssetsLinkLabel = 143;
    public static int MessageListView_streamUiMessageTextFontAssetsLinkTitle = 144;
    public static int MessageListView_streamUiMessageTextFontAssetsMessageDeleted = 145;
    public static int MessageListView_streamUiMessageTextFontAssetsMessageDeletedMine = 146;
    public static int MessageListView_streamUiMessageTextFontAssetsMessageDeletedTheirs = 147;
    public static int MessageListView_streamUiMessageTextFontAssetsMine = 148;
    public static int MessageListView_streamUiMessageTextFontAssetsReadCounter = 149;
    public static int MessageListView_streamUiMessageTextFontAssetsTheirs = 150;
    public static int MessageListView_streamUiMessageTextFontAssetsThreadCounter = 151;
    public static int MessageListView_streamUiMessageTextFontAssetsThreadSeparator = 152;
    public static int MessageListView_streamUiMessageTextFontAssetsUserName = 153;
    public static int MessageListView_streamUiMessageTextFontDate = 154;
    public static int MessageListView_streamUiMessageTextFontDateSeparator = 155;
    public static int MessageListView_streamUiMessageTextFontLanguage = 156;
    public static int MessageListView_streamUiMessageTextFontLinkDescription = 157;
    public static int MessageListView_streamUiMessageTextFontLinkLabel = 158;
    public static int MessageListView_streamUiMessageTextFontLinkTitle = 159;
    public static int MessageListView_streamUiMessageTextFontMessageDeleted = 160;
    public static int MessageListView_streamUiMessageTextFontMessageDeletedMine = 161;
    public static int MessageListView_streamUiMessageTextFontMessageDeletedTheirs = 162;
    public static int MessageListView_streamUiMessageTextFontMine = 163;
    public static int MessageListView_streamUiMessageTextFontReadCounter = 164;
    public static int MessageListView_streamUiMessageTextFontTheirs = 165;
    public static int MessageListView_streamUiMessageTextFontThreadCounter = 166;
    public static int MessageListView_streamUiMessageTextFontThreadSeparator = 167;
    public static int MessageListView_streamUiMessageTextFontUserName = 168;
    public static int MessageListView_streamUiMessageTextSizeDate = 169;
    public static int MessageListView_streamUiMessageTextSizeDateSeparator = 170;
    public static int MessageListView_streamUiMessageTextSizeLanguage = 171;
    public static int MessageListView_streamUiMessageTextSizeLinkDescription = 172;
    public static int MessageListView_streamUiMessageTextSizeLinkLabel = 173;
    public static int MessageListView_streamUiMessageTextSizeLinkTitle = 174;
    public static int MessageListView_streamUiMessageTextSizeMessageDeleted = 175;
    public static int MessageListView_streamUiMessageTextSizeMessageDeletedMine = 176;
    public static int MessageListView_streamUiMessageTextSizeMessageDeletedTheirs = 177;
    public static int MessageListView_streamUiMessageTextSizeMine = 178;
    public static int MessageListView_streamUiMessageTextSizeReadCounter = 179;
    public static int MessageListView_streamUiMessageTextSizeTheirs = 180;
    public static int MessageListView_streamUiMessageTextSizeThreadCounter = 181;
    public static int MessageListView_streamUiMessageTextSizeThreadSeparator = 182;
    public static int MessageListView_streamUiMessageTextSizeUserName = 183;
    public static int MessageListView_streamUiMessageTextStyleDate = 184;
    public static int MessageListView_streamUiMessageTextStyleDateSeparator = 185;
    public static int MessageListView_streamUiMessageTextStyleLanguage = 186;
    public static int MessageListView_streamUiMessageTextStyleLinkDescription = 187;
    public static int MessageListView_streamUiMessageTextStyleLinkLabel = 188;
    public static int MessageListView_streamUiMessageTextStyleLinkTitle = 189;
    public static int MessageListView_streamUiMessageTextStyleMessageDeleted = 190;
    public static int MessageListView_streamUiMessageTextStyleMessageDeletedMine = 191;
    public static int MessageListView_streamUiMessageTextStyleMessageDeletedTheirs = 192;
    public static int MessageListView_streamUiMessageTextStyleMine = 193;
    public static int MessageListView_streamUiMessageTextStyleReadCounter = 194;
    public static int MessageListView_streamUiMessageTextStyleTheirs = 195;
    public static int MessageListView_streamUiMessageTextStyleThreadCounter = 196;
    public static int MessageListView_streamUiMessageTextStyleThreadSeparator = 197;
    public static int MessageListView_streamUiMessageTextStyleUserName = 198;
    public static int MessageListView_streamUiMessagesStart = 199;
    public static int MessageListView_streamUiNewMessagesBehaviour = 200;
    public static int MessageListView_streamUiOptionsOverlayDimColor = 201;
    public static int MessageListView_streamUiOptionsOverlayEditReactionsMarginBottom = 202;
    public static int MessageListView_streamUiOptionsOverlayEditReactionsMarginEnd = 203;
    public static int MessageListView_streamUiOptionsOverlayEditReactionsMarginStart = 204;
    public static int MessageListView_streamUiOptionsOverlayEditReactionsMarginTop = 205;
    public static int MessageListView_streamUiOptionsOverlayMessageOptionsMarginBottom = 206;
    public static int MessageListView_streamUiOptionsOverlayMessageOptionsMarginEnd = 207;
    public static int MessageListView_streamUiOptionsOverlayMessageOptionsMarginStart = 208;
    public static int MessageListView_streamUiOptionsOverlayMessageOptionsMarginTop = 209;
    public static int MessageListView_streamUiOptionsOverlayUserReactionsMarginBottom = 210;
    public static int MessageListView_streamUiOptionsOverlayUserReactionsMarginEnd = 211;
    public static int MessageListView_streamUiOptionsOverlayUserReactionsMarginStart = 212;
    public static int MessageListView_streamUiOptionsOverlayUserReactionsMarginTop = 213;
    public static int MessageListView_streamUiPinMessageEnabled = 214;
    public static int MessageListView_streamUiPinOptionIcon = 215;
    public static int MessageListView_streamUiPinnedMessageBackgroundColor = 216;
    public static int MessageListView_streamUiPinnedMessageIndicatorIcon = 217;
    public static int MessageListView_streamUiPinnedMessageIndicatorTextColor = 218;
    public static int MessageListView_streamUiPinnedMessageIndicatorTextFont = 219;
    public static int MessageListView_streamUiPinnedMessageIndicatorTextFontAssets = 220;
    public static int MessageListView_streamUiPinnedMessageIndicatorTextSize = 221;
    public static int MessageListView_streamUiPinnedMessageIndicatorTextStyle = 222;
    public static int MessageListView_streamUiReactionsEnabled = 223;
    public static int MessageListView_streamUiReadCount = 224;
    public static int MessageListView_streamUiReplyEnabled = 225;
    public static int MessageListView_streamUiReplyOptionIcon = 226;
    public static int MessageListView_streamUiRetryMessageEnabled = 227;
    public static int MessageListView_streamUiRetryOptionIcon = 228;
    public static int MessageListView_streamUiScrollButtonBadgeColor = 229;
    public static int MessageListView_streamUiScrollButtonBadgeElevation = 230;
    public static int MessageListView_streamUiScrollButtonBadgeFontAssets = 231;
    public static int MessageListView_streamUiScrollButtonBadgeGravity = 232;
    public static int MessageListView_streamUiScrollButtonBadgeIcon = 233;
    public static int MessageListView_streamUiScrollButtonBadgeTextColor = 234;
    public static int MessageListView_streamUiScrollButtonBadgeTextFont = 235;
    public static int MessageListView_streamUiScrollButtonBadgeTextSize = 236;
    public static int MessageListView_streamUiScrollButtonBadgeTextStyle = 237;
    public static int MessageListView_streamUiScrollButtonBottomMargin = 238;
    public static int MessageListView_streamUiScrollButtonColor = 239;
    public static int MessageListView_streamUiScrollButtonElevation = 240;
    public static int MessageListView_streamUiScrollButtonEnabled = 241;
    public static int MessageListView_streamUiScrollButtonEndMargin = 242;
    public static int MessageListView_streamUiScrollButtonIcon = 243;
    public static int MessageListView_streamUiScrollButtonRippleColor = 244;
    public static int MessageListView_streamUiScrollButtonUnreadEnabled = 245;
    public static int MessageListView_streamUiShowMessageDeliveryStatusIndicator = 246;
    public static int MessageListView_streamUiShowReactionsForUnsentMessages = 247;
    public static int MessageListView_streamUiSwipeToReply = 248;
    public static int MessageListView_streamUiSwipeToReplyIcon = 249;
    public static int MessageListView_streamUiSystemMessageAlignment = 250;
    public static int MessageListView_streamUiSystemMessageTextColor = 251;
    public static int MessageListView_streamUiSystemMessageTextFont = 252;
    public static int MessageListView_streamUiSystemMessageTextFontAssets = 253;
    public static int MessageListView_streamUiSystemMessageTextSize = 254;
    public static int MessageListView_streamUiSystemMessageTextStyle = 255;
    public static int MessageListView_streamUiThreadMessagesStart = 256;
    public static int MessageListView_streamUiThreadReplyOptionIcon = 257;
    public static int MessageListView_streamUiThreadsEnabled = 258;
    public static int MessageListView_streamUiUnblockUserOptionIcon = 259;
    public static int MessageListView_streamUiUnpinOptionIcon = 260;
    public static int MessageListView_streamUiUnreadLabelButtonColor = 261;
    public static int MessageListView_streamUiUnreadLabelButtonEnabled = 262;
    public static int MessageListView_streamUiUnreadLabelButtonFontAssets = 263;
    public static int MessageListView_streamUiUnreadLabelButtonRippleColor = 264;
    public static int MessageListView_streamUiUnreadLabelButtonTextColor = 265;
    public static int MessageListView_streamUiUnreadLabelButtonTextFont = 266;
    public static int MessageListView_streamUiUnreadLabelButtonTextSize = 267;
    public static int MessageListView_streamUiUnreadLabelButtonTextStyle = 268;
    public static int MessageListView_streamUiUnreadSeparatorBackgroundColor = 269;
    public static int MessageListView_streamUiUnreadSeparatorTextColor = 270;
    public static int MessageListView_streamUiUnreadSeparatorTextFont = 271;
    public static int MessageListView_streamUiUnreadSeparatorTextFontAssets = 272;
    public static int MessageListView_streamUiUnreadSeparatorTextSize = 273;
    public static int MessageListView_streamUiUnreadSeparatorTextStyle = 274;
    public static int MessageListView_streamUiUserReactionsBackgroundColor = 275;
    public static int MessageListView_streamUiUserReactionsTitleTextColor = 276;
    public static int MessageListView_streamUiUserReactionsTitleTextFont = 277;
    public static int MessageListView_streamUiUserReactionsTitleTextFontAssets = 278;
    public static int MessageListView_streamUiUserReactionsTitleTextSize = 279;
    public static int MessageListView_streamUiUserReactionsTitleTextStyle = 280;
    public static int MessageListView_streamUiWarningMessageOptionsTextColor = 281;
    public static int MessageListView_streamUiWarningMessageOptionsTextFont = 282;
    public static int MessageListView_streamUiWarningMessageOptionsTextFontAssets = 283;
    public static int MessageListView_streamUiWarningMessageOptionsTextSize = 284;
    /**
     * Index 285 is the last slot of MessageListView, so the array must keep exactly 286 entries
     * for every field in this group to stay in range.
     */
    public static int MessageListView_streamUiWarningMessageOptionsTextStyle = 285;
    /**
     * MessageReplyView lists the single id 2130970583, so this default 0 is its only valid index.
     * Any other value would throw ArrayIndexOutOfBoundsException on that array.
     */
    public static int MessageReplyView_streamUiEllipsize;
    /**
     * This field defaults to 0 for PollView, whose 36 ids run consecutively from 2130971191 to
     * 2130971226. Index k therefore holds 2130971191 + k, and 35 is the last index.
     */
    public static int PollView_streamUiPollCloseFontAssets;
    public static int PollView_streamUiPollCloseTextColor = 1;
    public static int PollView_streamUiPollCloseTextFont = 2;
    public static int PollView_streamUiPollCloseTextSize = 3;
    public static int PollView_streamUiPollCloseTextStyle = 4;
    public static int PollView_streamUiPollOptionCheckDrawable = 5;
    public static int PollView_streamUiPollOptionFontAssets = 6;
    public static int PollView_streamUiPollOptionTextColor = 7;
    public static int PollView_streamUiPollOptionTextFont = 8;
    public static int PollView_streamUiPollOptionTextSize = 9;
    public static int PollView_streamUiPollOptionTextStyle = 10;
    public static int PollView_streamUiPollResultsFontAssets = 11;
    public static int PollView_streamUiPollResultsTextColor = 12;
    public static int PollView_streamUiPollResultsTextFont = 13;
    public static int PollView_streamUiPollResultsTextSize = 14;
    public static int PollView_streamUiPollResultsTextStyle = 15;
    public static int PollView_streamUiPollShowAllOptionsFontAssets = 16;
    public static int PollView_streamUiPollShowAllOptionsTextColor = 17;
    public static int PollView_streamUiPollShowAllOptionsTextFont = 18;
    public static int PollView_streamUiPollShowAllOptionsTextSize = 19;
    public static int PollView_streamUiPollShowAllOptionsTextStyle = 20;
    public static int PollView_streamUiPollSubtitleFontAssets = 21;
    public static int PollView_streamUiPollSubtitleTextColor = 22;
    public static int PollView_streamUiPollSubtitleTextFont = 23;
    public static int PollView_streamUiPollSubtitleTextSize = 24;
    public static int PollView_streamUiPollSubtitleTextStyle = 25;
    public static int PollView_streamUiPollTitleFontAssets = 26;
    public static int PollView_streamUiPollTitleTextColor = 27;
    public static int PollView_streamUiPollTitleTextFont = 28;
    public static int PollView_streamUiPollTitleTextSize = 29;
    public static int PollView_streamUiPollTitleTextStyle = 30;
    public static int PollView_streamUiPollVotesFontAssets = 31;
    public static int PollView_streamUiPollVotesTextColor = 32;
    public static int PollView_streamUiPollVotesTextFont = 33;
    public static int PollView_streamUiPollVotesTextSize = 34;
    /**
     * Index 35 holds 2130971226, the last PollView slot. Adding another PollView id in ascending
     * order would extend the array without renumbering these 36 indices, as long as the new id is
     * larger than 2130971226.
     */
    public static int PollView_streamUiPollVotesTextStyle = 35;
    /**
     * This field defaults to 0 for SearchInputView, which lists 19 ids. Indices 0 to 14 hold
     * 2130971262 + k.
     */
    public static int SearchInputView_streamUiSearchInputViewBackground;
    public static int SearchInputView_streamUiSearchInputViewBackgroundOutlineColor = 1;
    public static int SearchInputView_streamUiSearchInputViewBackgroundOutlineWidth = 2;
    public static int SearchInputView_streamUiSearchInputViewClearInputIcon = 3;
    public static int SearchInputView_streamUiSearchInputViewContainerBackground = 4;
    public static int SearchInputView_streamUiSearchInputViewHeight = 5;
    public static int SearchInputView_streamUiSearchInputViewHintColor = 6;
    public static int SearchInputView_streamUiSearchInputViewHintText = 7;
    public static int SearchInputView_streamUiSearchInputViewIconClearHeight = 8;
    public static int SearchInputView_streamUiSearchInputViewIconClearMarginEnd = 9;
    public static int SearchInputView_streamUiSearchInputViewIconClearWidth = 10;
    public static int SearchInputView_streamUiSearchInputViewIconSearchHeight = 11;
    public static int SearchInputView_streamUiSearchInputViewIconSearchMarginStart = 12;
    public static int SearchInputView_streamUiSearchInputViewIconSearchWidth = 13;
    public static int SearchInputView_streamUiSearchInputViewSearchIcon = 14;
    /**
     * Index 15 holds 2130971278 rather than 2130971277. The skipped id sits in StreamUiStyleable,
     * so from here on index k holds 2130971263 + k, up to 18 for 2130971281.
     */
    public static int SearchInputView_streamUiSearchInputViewTextColor = 15;
    public static int SearchInputView_streamUiSearchInputViewTextMarginEnd = 16;
    public static int SearchInputView_streamUiSearchInputViewTextMarginStart = 17;
    public static int SearchInputView_streamUiSearchInputViewTextSize = 18;
    /**
     * This field defaults to 0 for SearchResultListView, which lists 36 ids. Indices 0 to 6 run
     * from 2130971282 to 2130971288.
     */
    public static int SearchResultListView_streamUiSearchResulListItemHeight;
    public static int SearchResultListView_streamUiSearchResulListItemMarginEnd = 1;
    public static int SearchResultListView_streamUiSearchResulListItemMarginStart = 2;
    public static int SearchResultListView_streamUiSearchResulListItemSeparatorDrawable = 3;
    public static int SearchResultListView_streamUiSearchResulListItemTitleMarginStart = 4;
    public static int SearchResultListView_streamUiSearchResulListItemVerticalSpacerHeight = 5;
    public static int SearchResultListView_streamUiSearchResulListItemVerticalSpacerPosition = 6;
    /**
     * Index 7 holds 2130971290, because 2130971289 sits in StreamUiStyleable and not here. From
     * this slot on, index k holds 2130971283 + k, which gives 2130971318 at the last index, 35.
     */
    public static int SearchResultListView_streamUiSearchResultListBackground = 7;
    public static int SearchResultListView_streamUiSearchResultListEmptyStateIcon = 8;
    public static int SearchResultListView_streamUiSearchResultListEmptyStateTextColor = 9;
    public static int SearchResultListView_streamUiSearchResultListEmptyStateTextFont = 10;
    public static int SearchResultListView_streamUiSearchResultListEmptyStateTextFontAssets = 11;
    public static int SearchResultListView_streamUiSearchResultListEmptyStateTextSize = 12;
    public static int SearchResultListView_streamUiSearchResultListEmptyStateTextStyle = 13;
    public static int SearchResultListView_streamUiSearchResultListMessageTextColor = 14;
    public static int SearchResultListView_streamUiSearchResultListMessageTextFont = 15;
    public static int SearchResultListView_streamUiSearchResultListMessageTextFontAssets = 16;
    public static int SearchResultListView_streamUiSearchResultListMessageTextSize = 17;
    public static int SearchResultListView_streamUiSearchResultListMessageTextStyle = 18;
    public static int SearchResultListView_streamUiSearchResultListMessageTimeTextColor = 19;
    public static int SearchResultListView_streamUiSearchResultListMessageTimeTextFont = 20;
    public static int SearchResultListView_streamUiSearchResultListMessageTimeTextFontAssets = 21;
    public static int SearchResultListView_streamUiSearchResultListMessageTimeTextSize = 22;
    public static int SearchResultListView_streamUiSearchResultListMessageTimeTextStyle = 23;
    public static int SearchResultListView_streamUiSearchResultListProgressBarIcon = 24;
    public static int SearchResultListView_streamUiSearchResultListSearchInfoBarBackground = 25;
    public static int SearchResultListView_streamUiSearchResultListSearchInfoBarTextColor = 26;
    public static int SearchResultListView_streamUiSearchResultListSearchInfoBarTextFont = 27;
    public static int SearchResultListView_streamUiSearchResultListSearchInfoBarTextFontAssets = 28;
    public static int SearchResultListView_streamUiSearchResultListSearchInfoBarTextSize = 29;
    public static int SearchResultListView_streamUiSearchResultListSearchInfoBarTextStyle = 30;
    public static int SearchResultListView_streamUiSearchResultListSenderNameTextColor = 31;
    public static int SearchResultListView_streamUiSearchResultListSenderNameTextFont = 32;
    public static int SearchResultListView_streamUiSearchResultListSenderNameTextFontAssets = 33;
    public static int SearchResultListView_streamUiSearchResultListSenderNameTextSize = 34;
    public static int SearchResultListView_streamUiSearchResultListSenderNameTextStyle = 35;
    /**
     * This field defaults to 0 for SingleReactionView, whose seven consecutive ids from 2130971333
     * give indices 0 to 6.
     */
    public static int SingleReactionView_streamUiSingleReactionBubbleBorderColorMine;
    public static int SingleReactionView_streamUiSingleReactionBubbleBorderColorTheirs = 1;
    public static int SingleReactionView_streamUiSingleReactionBubbleBorderWidthMine = 2;
    public static int SingleReactionView_streamUiSingleReactionBubbleBorderWidthTheirs = 3;
    public static int SingleReactionView_streamUiSingleReactionBubbleColorMine = 4;
    public static int SingleReactionView_streamUiSingleReactionBubbleColorTheirs = 5;
    public static int SingleReactionView_streamUiSingleReactionBubbleOrientation = 6;
    /**
     * This field defaults to 0 for TypingIndicatorView. That array holds 15 ids, but fields here
     * name only indices 0 to 5. Slots 6 to 14, holding 2130971691 to 2130971699, can be reached
     * only by raw index number.
     */
    public static int TypingIndicatorView_streamUiTypingIndicatorAnimationView;
    public static int TypingIndicatorView_streamUiTypingIndicatorUsersTextColor = 1;
    public static int TypingIndicatorView_streamUiTypingIndicatorUsersTextFont = 2;
    public static int TypingIndicatorView_streamUiTypingIndicatorUsersTextFontAssets = 3;
    public static int TypingIndicatorView_streamUiTypingIndicatorUsersTextSize = 4;
    /**
     * Index 5 holds 2130971418, the last of the six consecutive ids that open TypingIndicatorView.
     * The next slot, 6, jumps to 2130971691.
     */
    public static int TypingIndicatorView_streamUiTypingIndicatorUsersTextStyle = 5;
    /**
     * This field defaults to 0 for UnsupportedAttachmentView, whose nine consecutive ids from
     * 2130971442 give indices 0 to 8.
     */
    public static int UnsupportedAttachmentView_streamUiUnsupportedAttachmentBackgroundColor;
    public static int UnsupportedAttachmentView_streamUiUnsupportedAttachmentCornerRadius = 1;
    public static int UnsupportedAttachmentView_streamUiUnsupportedAttachmentStrokeColor = 2;
    public static int UnsupportedAttachmentView_streamUiUnsupportedAttachmentStrokeWidth = 3;
    public static int UnsupportedAttachmentView_streamUiUnsupportedAttachmentTitleFontAssets = 4;
    public static int UnsupportedAttachmentView_streamUiUnsupportedAttachmentTitleTextColor = 5;
    public static int UnsupportedAttachmentView_streamUiUnsupportedAttachmentTitleTextFont = 6;
    public static int UnsupportedAttachmentView_streamUiUnsupportedAttachmentTitleTextSize = 7;
    public static int UnsupportedAttachmentView_streamUiUnsupportedAttachmentTitleTextStyle = 8;
    /**
     * This field defaults to 0 for ViewReactionsView, whose slot 0 holds 2130971019. That id also
     * appears in MessageListView. The remaining seven slots run consecutively from 2130971227 at
     * index 1 to 2130971233 at index 7.
     */
    public static int ViewReactionsView_streamUiMessageOptionsUserReactionOrientation;
    public static int ViewReactionsView_streamUiReactionSorting = 1;
    public static int ViewReactionsView_streamUiReactionsBubbleBorderColorMine = 2;
    public static int ViewReactionsView_streamUiReactionsBubbleBorderColorTheirs = 3;
    public static int ViewReactionsView_streamUiReactionsBubbleBorderWidthMine = 4;
    public static int ViewReactionsView_streamUiReactionsBubbleBorderWidthTheirs = 5;
    public static int ViewReactionsView_streamUiReactionsBubbleColorMine = 6;
    /**
     * Index 7 is the last ViewReactionsView slot and the last index field in the class. Every
     * array declared below is an int[] whose length bounds the indices of its own group.
     */
    public static int ViewReactionsView_streamUiReactionsBubbleColorTheirs = 7;

    /**
     * ActionBar lists 29 ids at indices 0 to 28, in ascending order like every array in this
     * class. A slot's index is therefore the rank of its id within the array, and inserting or
     * removing one id renumbers every later slot. For example, 2130969472 sits at index 13 here
     * but at index 3 in ActionMode, because each array ranks only its own members.
     */
    public static int[] ActionBar = {
        2130968669, 2130968676, 2130968677, 2130969019, 2130969020, 2130969021, 2130969022,
        2130969023, 2130969024, 2130969066, 2130969101, 2130969102, 2130969139, 2130969472, 2130969480, 2130969506,
        2130969507, 2130969512, 2130969548, 2130969573, 2130969717, 2130970109, 2130970212, 2130970233, 2130970234,
        2130971471, 2130971475, 2130971625, 2130971639
    };
    /**
     * This is a one-element array, so index 0 is the only valid position. Its single id, 16842931,
     * also opens CoordinatorLayout_Layout, LinearLayoutCompat_Layout and NavigationView.
     */
    public static int[] ActionBarLayout = { 16842931 };
    public static int[] ActionMenuItemView = { 16843071 };
    /**
     * This array has zero length. Indexing it with any value, including the 0 that an
     * uninitialized index field would hold, throws ArrayIndexOutOfBoundsException.
     */
    public static int[] ActionMenuView = {};
    /**
     * ActionMode lists six ids. Five of them also appear in ActionBar, but only the first two keep
     * the same indices, 0 and 1, in both arrays. The others move because ActionBar ranks more ids
     * between them.
     */
    public static int[] ActionMode = {
        2130968669, 2130968676, 2130968896, 2130969472, 2130971475, 2130971639
    };
    /**
     * Two ids give indices 0 and 1. No index field in this class names them.
     */
    public static int[] ActivityChooserView = { 2130969172, 2130969555 };
    /**
     * AlertDialog lists eight ids. Its single small id, 16842994, comes first because of the
     * ascending order, so the larger ids occupy indices 1 to 7.
     */
    public static int[] AlertDialog = {
        16842994, 2130968756, 2130968759, 2130969705, 2130969706, 2130970099, 2130970324,
        2130970344
    };
    /**
     * This array holds the same six ids, in the same order, as StateListDrawable. They are still
     * separate array objects, so a write to an element of one leaves the other unchanged.
     */
    public static int[] AnimatedStateListDrawableCompat = {
        16843036, 16843156, 16843157, 16843158, 16843532, 16843533
    };
    /**
     * This array has two ids. 16843161 at index 1 is also the only entry of StateListDrawableItem
     * and index 0 of AnimatedStateListDrawableTransition, so the same id has index 1 here and 0
     * there.
     */
    public static int[] AnimatedStateListDrawableItem = {
        16842960, 16843161
    };
    /**
     * This array holds four ids. Its first, 16843161, matches StateListDrawableItem's only entry,
     * and the three after it run consecutively from 16843849 to 16843851.
     */
    public static int[] AnimatedStateListDrawableTransition = {
        16843161, 16843849, 16843850, 16843851
    };
    /**
     * AppBarLayout lists nine ids. The three smaller ones come first, so the larger ids start at
     * index 3, with 2130969139 at that index.
     */
    public static int[] AppBarLayout = {
        16842964, 16843919, 16844096, 2130969139, 2130969173, 2130969694, 2130969695,
        2130969696, 2130970399
    };
    /**
     * This array holds four ids in ascending order: two consecutive pairs, 2130970390–2130970391
     * and 2130970395–2130970396, at indices 0–1 and 2–3.
     */
    public static int[] AppBarLayoutStates = {
        2130970390, 2130970391, 2130970395, 2130970396
    };
    /**
     * This array holds three consecutive ids, from 2130969689 to 2130969691, so index k holds
     * 2130969689 + k.
     */
    public static int[] AppBarLayout_Layout = {
        2130969689, 2130969690, 2130969691
    };
    /**
     * This is another zero-length array. Any indexed read on it throws.
     */
    public static int[] AppCompatEmojiHelper = {};
    /**
     * This array holds four ids. 16843033 takes index 0 because it is the smallest, and the three
     * larger ids follow at 1 to 3.
     */
    public static int[] AppCompatImageView = {
        16843033, 2130970377, 2130971622, 2130971623
    };
    /**
     * AppCompatSeekBar lists four ids. 16843074 is at index 0 here but at index 2 in SwitchCompat,
     * which ranks two smaller ids ahead of it.
     */
    public static int[] AppCompatSeekBar = {
        16843074, 2130971615, 2130971616, 2130971617
    };
    /**
     * AppCompatTextHelper lists seven ids, all below the 2130968xxx range. Its index 0 id,
     * 16842804, also opens AppCompatTextView, SearchView, Tooltip and MaterialTextView.
     */
    public static int[] AppCompatTextHelper = {
        16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667
    };
    /**
     * AppCompatTextView lists 22 ids. Its entries 2130969250 and 2130969260 sit at indices 16 and
     * 17 here but at 12 and 13 in TextAppearance, and 2130971530 and 2130971585 sit at 20 and 21
     * here but at 14 and 15 there.
     */
    public static int[] AppCompatTextView = {
        16842804, 2130968661, 2130968662, 2130968663, 2130968664, 2130968665,
        2130969117, 2130969118, 2130969119, 2130969120, 2130969122, 2130969123, 2130969124, 2130969125, 2130969143,
        2130969211, 2130969250, 2130969260, 2130969604, 2130969698, 2130971530, 2130971585
    };
    /**
     * AppCompatTheme is the longest framework-style array here, with 127 ids at indices 0 to 126.
     * Its run from 2130968583 to 2130968601 skips 2130968592, which MenuItem holds at index 13.
     * That gap is why the ids after it are one lower in index than a simple offset would give.
     */
    public static int[] AppCompatTheme = {
        16842839, 16842926, 2130968579, 2130968580, 2130968581, 2130968582,
        2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968591,
        2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601,
        2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610,
        2130968611, 2130968618, 2130968627, 2130968628, 2130968629, 2130968630, 2130968659, 2130968724, 2130968748,
        2130968749, 2130968750, 2130968751, 2130968752, 2130968761, 2130968762, 2130968842, 2130968853, 2130968909,
        2130968911, 2130968912, 2130968914, 2130968915, 2130968916, 2130968917, 2130968954, 2130968956, 2130968987,
        2130969034, 2130969089, 2130969094, 2130969095, 2130969107, 2130969112, 2130969130, 2130969131, 2130969135,
        2130969136, 2130969138, 2130969506, 2130969537, 2130969701, 2130969702, 2130969703, 2130969704, 2130969707,
        2130969708, 2130969709, 2130969710, 2130969711, 2130969712, 2130969713, 2130969714, 2130969715, 2130970149,
        2130970150, 2130970151, 2130970211, 2130970213, 2130970243, 2130970246, 2130970247, 2130970248, 2130970286,
        2130970291, 2130970293, 2130970294, 2130970361, 2130970362, 2130971491, 2130971553, 2130971555, 2130971556,
        2130971557, 2130971559, 2130971560, 2130971561, 2130971562, 2130971573, 2130971574, 2130971642, 2130971643,
        2130971645, 2130971646, 2130971723, 2130971739, 2130971740, 2130971741, 2130971742, 2130971743, 2130971744,
        2130971745, 2130971746, 2130971747, 2130971748
    };
    /**
     * This single-id array holds 2130970263. PlayerView also contains that id, at index 28, so the
     * same id has index 0 here and 28 there.
     */
    public static int[] AspectRatioFrameLayout = { 2130970263 };
    /**
     * This array holds three consecutive ids, from 2130970405 to 2130970407. No index field in
     * this class names its slots.
     */
    public static int[] AttachmentActivity = {
        2130970405, 2130970406, 2130970407
    };
    /**
     * This array holds 11 ids: 2130970408 at index 0, then 2130970410 to 2130970418 at indices 1
     * to 9, then 2130970706 at index 10. The id 2130970409 sits in StreamUiStyleable. This class
     * declares no index fields for this array.
     */
    public static int[] AttachmentGalleryActivity = {
        2130970408, 2130970410, 2130970411, 2130970412, 2130970413,
        2130970414, 2130970415, 2130970416, 2130970417, 2130970418, 2130970706
    };
    /**
     * This array holds 13 consecutive ids, matched by the 13 index fields at the top of the class.
     */
    public static int[] AttachmentGalleryVideoAttachments = {
        2130970419, 2130970420, 2130970421, 2130970422, 2130970423,
        2130970424, 2130970425, 2130970426, 2130970427, 2130970428, 2130970429, 2130970430, 2130970431
    };
    /**
     * AttachmentOptionsView lists 15 ids. The first seven run consecutively from 2130970432. The
     * last eight are scattered from 2130970567 to 2130971328, which is where the fields for slots
     * 7 to 14 point.
     */
    public static int[] AttachmentOptionsView = {
        2130970432, 2130970433, 2130970434, 2130970435, 2130970436, 2130970437,
        2130970438, 2130970567, 2130970568, 2130970571, 2130971239, 2130971243, 2130971244, 2130971327, 2130971328
    };
    /**
     * AudioRecordPlayerView lists 52 ids. Slots 0 to 47 run consecutively from 2130970439 to
     * 2130970486. Then 2130970487 is skipped, so slots 48 to 51 hold 2130970488 to 2130970491.
     */
    public static int[] AudioRecordPlayerView = {
        2130970439, 2130970440, 2130970441, 2130970442, 2130970443, 2130970444,
        2130970445, 2130970446, 2130970447, 2130970448, 2130970449, 2130970450, 2130970451, 2130970452, 2130970453,
        2130970454, 2130970455, 2130970456, 2130970457, 2130970458, 2130970459, 2130970460, 2130970461, 2130970462,
        2130970463, 2130970464, 2130970465, 2130970466, 2130970467, 2130970468, 2130970469, 2130970470, 2130970471,
        2130970472, 2130970473, 2130970474, 2130970475, 2130970476, 2130970477, 2130970478, 2130970479, 2130970480,
        2130970481, 2130970482, 2130970483, 2130970484, 2130970485, 2130970486, 2130970488, 2130970489, 2130970490,
        2130970491
    };
    /**
     * AvatarView lists 18 ids in two consecutive runs: 2130970492 to 2130970504 at indices 0 to
     * 12, and 2130970659 to 2130970663 at 13 to 17.
     */
    public static int[] AvatarView = {
        2130970492, 2130970493, 2130970494, 2130970495, 2130970496, 2130970497,
        2130970498, 2130970499, 2130970500, 2130970501, 2130970502, 2130970503, 2130970504, 2130970659, 2130970660,
        2130970661, 2130970662, 2130970663
    };
    /**
     * Badge lists 30 ids. 16842997 comes first, and the rest ascend from 2130968657. A field
     * indexing this array would need values from 0 to 29.
     */
    public static int[] Badge = {
        16842997, 2130968657, 2130968670, 2130968680, 2130968681, 2130968682, 2130968683,
        2130968684, 2130968685, 2130968686, 2130968688, 2130968689, 2130968690, 2130968691, 2130968692, 2130968693,
        2130968694, 2130968695, 2130968696, 2130968697, 2130968698, 2130969508, 2130969509, 2130969603, 2130969808,
        2130969813, 2130970126, 2130970128, 2130971720, 2130971721
    };
    /**
     * BaseProgressIndicator lists ten ids, with 16843065 first as the smallest.
     */
    public static int[] BaseProgressIndicator = {
        16843065, 2130969477, 2130969549, 2130969554, 2130970043, 2130970312,
        2130970314, 2130971655, 2130971658, 2130971665
    };
    /**
     * BottomAppBar lists 17 ids, all from the larger range, so 2130968625 is at index 0 and
     * 2130970258 at 16.
     */
    public static int[] BottomAppBar = {
        2130968625, 2130968678, 2130969139, 2130969193, 2130969194, 2130969195,
        2130969196, 2130969197, 2130969198, 2130969199, 2130969481, 2130970037, 2130970108, 2130970141, 2130970143,
        2130970144, 2130970258
    };
    /**
     * This array holds five ids. 16843072 is at index 0 here and also appears in CardView, at
     * index 1.
     */
    public static int[] BottomNavigationView = {
        16843072, 2130969009, 2130969567, 2130970298, 2130970306
    };
    /**
     * BottomSheetBehavior_Layout lists 24 ids. Its first five match SideSheetBehavior_Layout's
     * first five, so those ids share indices 0 to 4 in both arrays. From index 5 on the two arrays
     * diverge.
     */
    public static int[] BottomSheetBehavior_Layout = {
        16843039, 16843040, 16843840, 2130968678, 2130968710, 2130968711,
        2130968712, 2130968713, 2130968714, 2130968716, 2130968717, 2130968718, 2130968719, 2130969454, 2130969750,
        2130969751, 2130969752, 2130970141, 2130970143, 2130970144, 2130970148, 2130970298, 2130970306, 2130970311
    };
    /**
     * This is a single-id array, so only index 0 is valid.
     */
    public static int[] ButtonBarLayout = { 2130968636 };
    /**
     * This array holds two ids, at indices 0 and 1.
     */
    public static int[] Capability = { 2130970240, 2130970309 };
    /**
     * CardView lists 13 ids, two small ones first. 2130968772 therefore sits at index 2, not 0.
     */
    public static int[] CardView = {
        16843071, 16843072, 2130968772, 2130968773, 2130968774, 2130968776, 2130968777,
        2130968778, 2130969025, 2130969026, 2130969028, 2130969029, 2130969031
    };
    /**
     * Carousel lists 11 consecutive ids, from 2130968780 to 2130968790, so index k holds
     * 2130968780 + k.
     */
    public static int[] Carousel = {
        2130968780, 2130968781, 2130968782, 2130968783, 2130968784, 2130968785, 2130968786,
        2130968787, 2130968788, 2130968789, 2130968790
    };
    /**
     * ChannelActionsDialog lists 29 ids. The first five run from 2130970510, and the rest resume
     * at 2130970517 and run to 2130970540. Its index fields span 0 to 28.
     */
    public static int[] ChannelActionsDialog = {
        2130970510, 2130970511, 2130970512, 2130970513, 2130970514, 2130970517,
        2130970518, 2130970519, 2130970520, 2130970521, 2130970522, 2130970523, 2130970524, 2130970525, 2130970526,
        2130970527, 2130970528, 2130970529, 2130970530, 2130970531, 2130970532, 2130970533, 2130970534, 2130970535,
        2130970536, 2130970537, 2130970538, 2130970539, 2130970540
    };
    /**
     * ChannelListHeaderView lists 17 ids, with three runs separated by large jumps: at
     * 2130970548→2130971140 and at 2130971150→2130971325.
     */
    public static int[] ChannelListHeaderView = {
        2130970403, 2130970404, 2130970548, 2130971140, 2130971141, 2130971142,
        2130971143, 2130971144, 2130971145, 2130971146, 2130971147, 2130971148, 2130971149, 2130971150, 2130971325,
        2130971330, 2130971332
    };
    /**
     * ChannelListView lists 48 ids. Several short gaps in its ascending runs hold ids that appear
     * in StreamUiStyleable. The one exception, 2130970516, appears in both arrays.
     */
    public static int[] ChannelListView = {
        2130970507, 2130970516, 2130970541, 2130970542, 2130970543, 2130970544,
        2130970550, 2130970551, 2130970552, 2130970553, 2130970554, 2130970555, 2130970556, 2130970557, 2130970558,
        2130970559, 2130970560, 2130970561, 2130970562, 2130970576, 2130970577, 2130970590, 2130970616, 2130970670,
        2130970671, 2130970672, 2130970673, 2130970674, 2130970675, 2130970676, 2130970677, 2130970678, 2130970679,
        2130970680, 2130970681, 2130970682, 2130970685, 2130970686, 2130971138, 2130971236, 2130971326, 2130971343,
        2130971430, 2130971431, 2130971432, 2130971433, 2130971434, 2130971435
    };
    /**
     * This array holds four ids: 16843016 at index 0, followed by three consecutive ids from
     * 2130968839.
     */
    public static int[] CheckedTextView = {
        16843016, 2130968839, 2130968840, 2130968841
    };
    /**
     * Chip lists 42 ids. Seven framework-range ids come first, so the first large id, 2130968845,
     * is at index 7.
     */
    public static int[] Chip = {
        16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968845,
        2130968846, 2130968850, 2130968851, 2130968854, 2130968855, 2130968856, 2130968858, 2130968859, 2130968860,
        2130968861, 2130968862, 2130968863, 2130968864, 2130968869, 2130968870, 2130968871, 2130968873, 2130968889,
        2130968890, 2130968891, 2130968892, 2130968893, 2130968894, 2130968895, 2130969157, 2130969478, 2130969513,
        2130969518, 2130970267, 2130970298, 2130970306, 2130970320, 2130971575, 2130971590
    };
    /**
     * ChipGroup lists seven ids. 2130970295 and 2130970347 sit at indices 4 and 6 here, and
     * MaterialButtonToggleGroup holds the same pair at indices 2 and 3.
     */
    public static int[] ChipGroup = {
        2130968844, 2130968865, 2130968866, 2130968867, 2130970295, 2130970345, 2130970347
    };
    /**
     * This array holds three ids. 2130969550 at index 0 falls between ids that
     * LinearProgressIndicator holds, so the two arrays interleave without overlapping.
     */
    public static int[] CircularProgressIndicator = {
        2130969550, 2130969552, 2130969553
    };
    /**
     * This array holds two ids, at indices 0 and 1.
     */
    public static int[] ClockFaceView = { 2130968885, 2130968888 };
    /**
     * ClockHandView lists three ids. 2130969786 at index 1 is the only entry of RadialViewGroup,
     * where its index is 0.
     */
    public static int[] ClockHandView = {
        2130968886, 2130969786, 2130970296
    };
    /**
     * CollapsingToolbarLayout lists 24 ids. Its consecutive run 2130969175 to 2130969182 sits at
     * indices 4 to 11.
     */
    public static int[] CollapsingToolbarLayout = {
        2130968900, 2130968901, 2130968902, 2130969032, 2130969175,
        2130969176, 2130969177, 2130969178, 2130969179, 2130969180, 2130969181, 2130969182, 2130969192, 2130969262,
        2130969812, 2130970275, 2130970277, 2130970400, 2130971625, 2130971627, 2130971628, 2130971635, 2130971638,
        2130971641
    };
    /**
     * This array holds two consecutive ids, 2130969619 and 2130969620.
     */
    public static int[] CollapsingToolbarLayout_Layout = {
        2130969619, 2130969620
    };
    /**
     * ColorStateListItem lists five ids. 16843173 at index 0 also opens GradientColorItem, so both
     * arrays place it at index 0.
     */
    public static int[] ColorStateListItem = {
        16843173, 16843551, 16844359, 2130968637, 2130969599
    };
    /**
     * CompoundButton lists four ids. Its first two, 16843015 and 2130968753, are also
     * MaterialCheckBox's first two, at the same indices 0 and 1.
     */
    public static int[] CompoundButton = {
        16843015, 2130968753, 2130968763, 2130968764
    };
    /**
     * Constraint, ConstraintOverride and ConstraintSet share most of their ids, but each has some
     * the others lack. ConstraintSet alone has 16843189 and 16843190 near its start, and
     * ConstraintOverride alone has 2130970095. The same id therefore lands at different indices in
     * each of the three arrays.
     */
    public static int[] Constraint = {
        16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001,
        16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555,
        16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968642,
        2130968645, 2130968705, 2130968706, 2130968707, 2130968837, 2130969014, 2130969015, 2130969116, 2130969230,
        2130969231, 2130969232, 2130969233, 2130969234, 2130969235, 2130969236, 2130969237, 2130969238, 2130969239,
        2130969240, 2130969241, 2130969242, 2130969244, 2130969245, 2130969246, 2130969247, 2130969248, 2130969468,
        2130969621, 2130969622, 2130969623, 2130969624, 2130969625, 2130969626, 2130969627, 2130969628, 2130969629,
        2130969630, 2130969631, 2130969632, 2130969633, 2130969634, 2130969635, 2130969636, 2130969637, 2130969638,
        2130969639, 2130969640, 2130969641, 2130969642, 2130969643, 2130969644, 2130969645, 2130969646, 2130969647,
        2130969648, 2130969649, 2130969650, 2130969651, 2130969652, 2130969653, 2130969654, 2130969655, 2130969656,
        2130969657, 2130969658, 2130969659, 2130969660, 2130969661, 2130969662, 2130969663, 2130969664, 2130969665,
        2130969666, 2130969668, 2130969669, 2130969673, 2130969674, 2130969675, 2130969676, 2130969677, 2130969678,
        2130969679, 2130969682, 2130969693, 2130970093, 2130970094, 2130970157, 2130970194, 2130970204, 2130970235,
        2130970236, 2130970237, 2130971668, 2130971670, 2130971672, 2130971728
    };
    /**
     * ConstraintLayout_Layout includes 2130969011, which is the only id of include, so that id has
     * index 0 there and a much higher index here.
     */
    public static int[] ConstraintLayout_Layout = {
        16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972,
        16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071,
        16843072, 16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968705, 2130968706,
        2130968707, 2130968837, 2130968877, 2130968878, 2130968879, 2130968880, 2130968881, 2130969011, 2130969014,
        2130969015, 2130969230, 2130969231, 2130969232, 2130969233, 2130969234, 2130969235, 2130969236, 2130969237,
        2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969244, 2130969245, 2130969246, 2130969247,
        2130969248, 2130969468, 2130969612, 2130969621, 2130969622, 2130969623, 2130969624, 2130969625, 2130969626,
        2130969627, 2130969628, 2130969629, 2130969630, 2130969631, 2130969632, 2130969633, 2130969634, 2130969635,
        2130969636, 2130969637, 2130969638, 2130969639, 2130969640, 2130969641, 2130969642, 2130969643, 2130969644,
        2130969645, 2130969646, 2130969647, 2130969648, 2130969649, 2130969650, 2130969651, 2130969652, 2130969653,
        2130969654, 2130969655, 2130969656, 2130969657, 2130969658, 2130969659, 2130969660, 2130969661, 2130969662,
        2130969663, 2130969664, 2130969665, 2130969666, 2130969668, 2130969669, 2130969673, 2130969674, 2130969675,
        2130969676, 2130969677, 2130969678, 2130969679, 2130969682, 2130969687, 2130969693
    };
    /**
     * This array holds four consecutive ids, from 2130970249 to 2130970252.
     */
    public static int[] ConstraintLayout_ReactiveGuide = {
        2130970249, 2130970250, 2130970251, 2130970252
    };
    /**
     * This array holds two ids, 2130969017 and 2130970199, at indices 0 and 1.
     */
    public static int[] ConstraintLayout_placeholder = {
        2130969017, 2130970199
    };
    /**
     * ConstraintOverride lists 2130970095 after 2130970094. That extra slot pushes every later id
     * one index further than in Constraint, which has no 2130970095.
     */
    public static int[] ConstraintOverride = {
        16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000,
        16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554,
        16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840,
        2130968642, 2130968645, 2130968705, 2130968706, 2130968707, 2130968837, 2130969014, 2130969116, 2130969230,
        2130969231, 2130969232, 2130969233, 2130969234, 2130969235, 2130969236, 2130969237, 2130969238, 2130969239,
        2130969240, 2130969241, 2130969242, 2130969244, 2130969245, 2130969246, 2130969247, 2130969248, 2130969468,
        2130969621, 2130969622, 2130969623, 2130969627, 2130969631, 2130969632, 2130969633, 2130969636, 2130969637,
        2130969638, 2130969639, 2130969640, 2130969641, 2130969642, 2130969643, 2130969644, 2130969645, 2130969646,
        2130969647, 2130969650, 2130969655, 2130969656, 2130969659, 2130969660, 2130969661, 2130969662, 2130969663,
        2130969664, 2130969665, 2130969666, 2130969668, 2130969669, 2130969673, 2130969674, 2130969675, 2130969676,
        2130969677, 2130969678, 2130969679, 2130969682, 2130969693, 2130970093, 2130970094, 2130970095, 2130970157,
        2130970194, 2130970204, 2130970235, 2130970236, 2130970237, 2130971668, 2130971670, 2130971672, 2130971728
    };
    /**
     * ConstraintSet lists 16843189 and 16843190 after 16843072. Those two extra slots shift every
     * later id two indices further than in Constraint.
     */
    public static int[] ConstraintSet = {
        16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001,
        16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553,
        16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770,
        16843840, 2130968642, 2130968645, 2130968705, 2130968706, 2130968707, 2130968837, 2130969010, 2130969014,
        2130969015, 2130969087, 2130969116, 2130969230, 2130969231, 2130969232, 2130969233, 2130969234, 2130969235,
        2130969236, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969244, 2130969245,
        2130969246, 2130969247, 2130969248, 2130969468, 2130969621, 2130969622, 2130969623, 2130969624, 2130969625,
        2130969626, 2130969627, 2130969628, 2130969629, 2130969630, 2130969631, 2130969632, 2130969633, 2130969634,
        2130969635, 2130969636, 2130969637, 2130969638, 2130969640, 2130969641, 2130969642, 2130969643, 2130969644,
        2130969645, 2130969646, 2130969647, 2130969648, 2130969649, 2130969650, 2130969651, 2130969652, 2130969653,
        2130969654, 2130969655, 2130969656, 2130969657, 2130969658, 2130969659, 2130969660, 2130969661, 2130969663,
        2130969664, 2130969665, 2130969666, 2130969668, 2130969669, 2130969673, 2130969674, 2130969675, 2130969676,
        2130969677, 2130969678, 2130969679, 2130969682, 2130969693, 2130970093, 2130970094, 2130970157, 2130970194,
        2130970204, 2130970237, 2130970388, 2130971670, 2130971672
    };
    /**
     * This array holds two ids, at indices 0 and 1.
     */
    public static int[] CoordinatorLayout = {
        2130969598, 2130970398
    };
    /**
     * CoordinatorLayout_Layout lists seven ids. 16842931 takes index 0 here, as it does in
     * ActionBarLayout and LinearLayoutCompat_Layout.
     */
    public static int[] CoordinatorLayout_Layout = {
        16842931, 2130969616, 2130969617, 2130969618, 2130969667,
        2130969680, 2130969681
    };
    /**
     * CustomAttribute lists 11 ids. The run from 2130969060 to 2130969069 skips 2130969066, which
     * ActionBar holds, so the slots after that point are one lower than the offset from 2130969060
     * would give.
     */
    public static int[] CustomAttribute = {
        2130968656, 2130969060, 2130969061, 2130969062, 2130969063, 2130969064,
        2130969065, 2130969067, 2130969068, 2130969069, 2130970039
    };
    /**
     * DefaultTimeBar lists 14 ids. Many of them reappear in LegacyPlayerControlView,
     * PlayerControlView and PlayerView, each time at a different index.
     */
    public static int[] DefaultTimeBar = {
        2130968623, 2130968624, 2130968703, 2130968704, 2130968745, 2130970201,
        2130970202, 2130970278, 2130970279, 2130970280, 2130970281, 2130970282, 2130971653, 2130971708
    };
    /**
     * DrawerArrowToggle lists eight ids, with 2130968653 at index 0 and 2130971596 at index 7.
     */
    public static int[] DrawerArrowToggle = {
        2130968653, 2130968654, 2130968702, 2130968908, 2130969121, 2130969453,
        2130970360, 2130971596
    };
    /**
     * This single-id array holds 2130969139. The same id appears inside ActionBar, AppBarLayout,
     * BottomAppBar and several other arrays, at differing indices.
     */
    public static int[] DrawerLayout = { 2130969139 };
    /**
     * EditReactionsView lists two ids. Its two index fields, 0 and 1, point at the same ids that
     * ViewReactionsView holds at 6 and 7.
     */
    public static int[] EditReactionsView = {
        2130971232, 2130971233
    };
    /**
     * ExtendedFloatingActionButton lists seven ids. 2130969478 and 2130970320 at indices 4 and 5
     * also appear in Chip and FloatingActionButton.
     */
    public static int[] ExtendedFloatingActionButton = {
        2130968899, 2130969139, 2130969183, 2130969184, 2130969478,
        2130970320, 2130970334
    };
    /**
     * This array holds two consecutive ids. Its first, 2130968708, is the only entry of
     * FloatingActionButton_Behavior_Layout.
     */
    public static int[] ExtendedFloatingActionButton_Behavior_Layout = {
        2130968708, 2130968709
    };
    /**
     * FileAttachmentView lists 17 consecutive ids, one for each of the 17 index fields named after
     * it.
     */
    public static int[] FileAttachmentView = {
        2130970596, 2130970597, 2130970598, 2130970599, 2130970600, 2130970601,
        2130970602, 2130970603, 2130970604, 2130970605, 2130970606, 2130970607, 2130970608, 2130970609, 2130970610,
        2130970611, 2130970612
    };
    /**
     * FloatingActionButton lists 17 ids, with 16842766 first. That id also leads
     * MaterialButtonToggleGroup, MenuGroup and Slider at index 0.
     */
    public static int[] FloatingActionButton = {
        16842766, 2130968678, 2130968679, 2130968723, 2130969139, 2130969157,
        2130969200, 2130969201, 2130969478, 2130969511, 2130969810, 2130970230, 2130970267, 2130970298, 2130970306,
        2130970320, 2130971712
    };
    /**
     * This single-id array holds 2130968708, which is index 0 both here and in
     * ExtendedFloatingActionButton_Behavior_Layout.
     */
    public static int[] FloatingActionButton_Behavior_Layout = {
        2130968708
    };
    /**
     * This array holds two ids, at indices 0 and 1.
     */
    public static int[] FlowLayout = { 2130969584, 2130969699 };
    /**
     * FontFamily lists eight consecutive ids, from 2130969251 to 2130969258.
     */
    public static int[] FontFamily = {
        2130969251, 2130969252, 2130969253, 2130969254, 2130969255, 2130969256,
        2130969257, 2130969258
    };
    /**
     * FontFamilyFont lists ten ids. Five small ones come first, so 2130969249 is at index 5.
     * 2130969260 at index 7 also appears in AppCompatTextView and TextAppearance.
     */
    public static int[] FontFamilyFont = {
        16844082, 16844083, 16844095, 16844143, 16844144, 2130969249, 2130969259,
        2130969260, 2130969261, 2130971677
    };
    /**
     * This array holds three ids, two small ones before 2130969264.
     */
    public static int[] ForegroundLinearLayout = {
        16843017, 16843264, 2130969264
    };
    /**
     * Fragment lists three ids. FragmentContainerView lists two of them, so 16842961 is index 2
     * here but index 1 there.
     */
    public static int[] Fragment = {
        16842755, 16842960, 16842961
    };
    /**
     * This array holds two ids. Both are also in Fragment, but only 16842755 keeps the same index,
     * 0.
     */
    public static int[] FragmentContainerView = {
        16842755, 16842961
    };
    /**
     * GiphyMediaAttachmentView lists ten consecutive ids, matched one to one by its index fields 0
     * to 9.
     */
    public static int[] GiphyMediaAttachmentView = {
        2130970631, 2130970632, 2130970633, 2130970634, 2130970635,
        2130970636, 2130970637, 2130970638, 2130970639, 2130970640
    };
    /**
     * GradientColor lists 12 ids, all from the smaller range. Its last four, 16844048 to 16844051,
     * are consecutive at indices 8 to 11.
     */
    public static int[] GradientColor = {
        16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275,
        16844048, 16844049, 16844050, 16844051
    };
    /**
     * This array holds two ids. 16843173 at index 0 matches ColorStateListItem's index 0.
     */
    public static int[] GradientColorItem = {
        16843173, 16844052
    };
    /**
     * Grid lists 11 consecutive ids, from 2130969457 to 2130969467.
     */
    public static int[] Grid = {
        2130969457, 2130969458, 2130969459, 2130969460, 2130969461, 2130969462, 2130969463,
        2130969464, 2130969465, 2130969466, 2130969467
    };
    /**
     * ImageFilterView lists 14 ids. 2130969538 to 2130969541 are consecutive at indices 5 to 8.
     */
    public static int[] ImageFilterView = {
        2130968639, 2130968720, 2130968744, 2130969033, 2130969055, 2130969538,
        2130969539, 2130969540, 2130969541, 2130970139, 2130970269, 2130970270, 2130970272, 2130971731
    };
    /**
     * Insets lists eight ids. Its first three, 2130969750 to 2130969752, also appear in
     * BottomSheetBehavior_Layout, but there they sit at indices 14 to 16.
     */
    public static int[] Insets = {
        2130969750, 2130969751, 2130969752, 2130970141, 2130970143, 2130970144, 2130970146,
        2130970148
    };
    /**
     * KeyAttribute lists 19 ids. The first eight are consecutive, from 16843551 to 16843558.
     */
    public static int[] KeyAttribute = {
        16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558,
        16843559, 16843560, 16843770, 16843840, 2130969059, 2130969450, 2130970093, 2130970095, 2130971668,
        2130971670, 2130971672
    };
    /**
     * KeyCycle lists 21 ids and shares its first 16 with KeyTimeCycle. After that, KeyCycle runs
     * 2130971733 to 2130971737 while KeyTimeCycle runs 2130971732 to 2130971736. So 2130971733 is
     * index 16 here and index 17 there.
     */
    public static int[] KeyCycle = {
        16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
        16843770, 16843840, 2130969059, 2130969450, 2130970093, 2130970095, 2130971670, 2130971672, 2130971733,
        2130971734, 2130971735, 2130971736, 2130971737
    };
    /**
     * This array has zero length. Any indexed read throws ArrayIndexOutOfBoundsException.
     */
    public static int[] KeyFrame = {};
    /**
     * This array also has zero length, so no index into it is valid.
     */
    public static int[] KeyFramesAcceleration = {};
    /**
     * This array also has zero length. A length check is the only read that cannot throw.
     */
    public static int[] KeyFramesVelocity = {};
    /**
     * KeyPosition lists 12 ids. The four consecutive ids 2130970160 to 2130970163 sit at indices 6
     * to 9.
     */
    public static int[] KeyPosition = {
        2130969059, 2130969116, 2130969450, 2130969596, 2130970095, 2130970157,
        2130970160, 2130970161, 2130970162, 2130970163, 2130970348, 2130971670
    };
    /**
     * KeyTimeCycle lists 21 ids. It matches KeyCycle up to index 15, then starts its last five one
     * id lower, at 2130971732.
     */
    public static int[] KeyTimeCycle = {
        16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
        16843770, 16843840, 2130969059, 2130969450, 2130970093, 2130970095, 2130971670, 2130971672, 2130971732,
        2130971733, 2130971734, 2130971735, 2130971736
    };
    /**
     * KeyTrigger lists 13 ids. Two runs of three, 2130971674–2130971676 and 2130971725–2130971727,
     * close the array at indices 7 to 12.
     */
    public static int[] KeyTrigger = {
        2130969450, 2130970095, 2130970096, 2130970097, 2130970129, 2130970131,
        2130970132, 2130971674, 2130971675, 2130971676, 2130971725, 2130971726, 2130971727
    };
    /**
     * Layout shares many ids with Constraint and ConstraintLayout_Layout but lists fewer of the
     * framework ids. The same large id therefore has a lower index here than in those arrays.
     */
    public static int[] Layout = {
        16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701,
        16843702, 2130968705, 2130968706, 2130968707, 2130968837, 2130969014, 2130969015, 2130969468, 2130969621,
        2130969622, 2130969623, 2130969624, 2130969625, 2130969626, 2130969627, 2130969628, 2130969629, 2130969630,
        2130969631, 2130969632, 2130969633, 2130969634, 2130969635, 2130969636, 2130969637, 2130969638, 2130969639,
        2130969640, 2130969641, 2130969642, 2130969643, 2130969644, 2130969645, 2130969646, 2130969647, 2130969648,
        2130969649, 2130969650, 2130969651, 2130969652, 2130969653, 2130969654, 2130969656, 2130969657, 2130969658,
        2130969659, 2130969660, 2130969661, 2130969662, 2130969663, 2130969664, 2130969665, 2130969666, 2130969668,
        2130969669, 2130969673, 2130969674, 2130969675, 2130969676, 2130969677, 2130969678, 2130969679, 2130969682,
        2130969693, 2130969809, 2130969815, 2130970042, 2130970046
    };
    /**
     * LegacyPlayerControlView lists 23 ids. It starts with the same five ids as DefaultTimeBar, at
     * the same indices 0 to 4.
     */
    public static int[] LegacyPlayerControlView = {
        2130968623, 2130968624, 2130968703, 2130968704, 2130968745,
        2130969035, 2130970201, 2130970202, 2130970262, 2130970278, 2130970279, 2130970280, 2130970281, 2130970282,
        2130970326, 2130970327, 2130970328, 2130970329, 2130970330, 2130970332, 2130971621, 2130971653, 2130971708
    };
    /**
     * LinearLayoutCompat lists nine ids, with five framework-range ids at indices 0 to 4.
     */
    public static int[] LinearLayoutCompat = {
        16842927, 16842948, 16843046, 16843047, 16843048, 2130969102, 2130969110,
        2130970018, 2130970318
    };
    /**
     * This array holds four ids. 16842931 at index 0 matches CoordinatorLayout_Layout's index 0.
     */
    public static int[] LinearLayoutCompat_Layout = {
        16842931, 16842996, 16842997, 16843137
    };
    /**
     * LinearProgressIndicator lists three ids. 2130971664 at index 2 also closes Slider, at its
     * last index, 29.
     */
    public static int[] LinearProgressIndicator = {
        2130969547, 2130969551, 2130971664
    };
    /**
     * This array holds two consecutive ids, 16843436 and 16843437.
     */
    public static int[] ListPopupWindow = {
        16843436, 16843437
    };
    /**
     * MaterialAlertDialog lists five ids, the first four consecutive from 2130968671.
     */
    public static int[] MaterialAlertDialog = {
        2130968671, 2130968672, 2130968673, 2130968674, 2130968678
    };
    /**
     * This array holds six consecutive ids, from 2130969758 to 2130969763.
     */
    public static int[] MaterialAlertDialogTheme = {
        2130969758, 2130969759, 2130969760, 2130969761, 2130969762,
        2130969763
    };
    /**
     * MaterialAutoCompleteTextView lists seven ids. 16843296 at index 0 is also
     * MessageComposerView's index 0 id.
     */
    public static int[] MaterialAutoCompleteTextView = {
        16843296, 16843916, 2130969129, 2130970340, 2130970341,
        2130970342, 2130970343
    };
    /**
     * MaterialButton lists 22 ids. 2130970298 and 2130970306 sit at indices 17 and 18 here, but at
     * 0 and 1 in MaterialShape.
     */
    public static int[] MaterialButton = {
        16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968678,
        2130968679, 2130969043, 2130969139, 2130969512, 2130969514, 2130969515, 2130969516, 2130969530, 2130969531,
        2130970267, 2130970298, 2130970306, 2130971463, 2130971464, 2130971640
    };
    /**
     * This array holds four ids. 16842766 is at index 0, as in FloatingActionButton.
     */
    public static int[] MaterialButtonToggleGroup = {
        16842766, 2130968843, 2130970295, 2130970347
    };
    /**
     * MaterialCalendar lists 11 ids, ending with the consecutive 2130971753 to 2130971755 at
     * indices 8 to 10.
     */
    public static int[] MaterialCalendar = {
        16843277, 2130968678, 2130969072, 2130969073, 2130969074, 2130969075,
        2130970115, 2130970245, 2130971753, 2130971754, 2130971755
    };
    /**
     * MaterialCalendarItem lists ten ids. Its first four are consecutive, from 16843191 to
     * 16843194, the same ids MaterialButton holds at indices 1 to 4.
     */
    public static int[] MaterialCalendarItem = {
        16843191, 16843192, 16843193, 16843194, 2130969565, 2130969577,
        2130969578, 2130969585, 2130969586, 2130969591
    };
    /**
     * MaterialCardView lists 13 ids. It ends with 2130971463 and 2130971464, a pair that
     * MaterialButton and ShapeableImageView also contain.
     */
    public static int[] MaterialCardView = {
        16843237, 2130968775, 2130968845, 2130968847, 2130968848, 2130968849,
        2130968850, 2130970267, 2130970298, 2130970306, 2130970392, 2130971463, 2130971464
    };
    /**
     * MaterialCheckBox lists 11 ids. Its last, 2130971714, is also the only entry of
     * SwitchMaterial and the last of MaterialRadioButton.
     */
    public static int[] MaterialCheckBox = {
        16843015, 2130968753, 2130968755, 2130968757, 2130968758, 2130968763,
        2130968836, 2130968852, 2130969161, 2130969168, 2130971714
    };
    /**
     * This array holds two consecutive ids, 2130970393 and 2130970394.
     */
    public static int[] MaterialCheckBoxStates = {
        2130970393, 2130970394
    };
    /**
     * MaterialDivider lists five ids. 2130969108 and 2130969109 at indices 1 and 2 also appear in
     * NavigationView.
     */
    public static int[] MaterialDivider = {
        2130969103, 2130969108, 2130969109, 2130969111, 2130969605
    };
    /**
     * This array holds two ids. 2130971714 at index 1 is index 0 in SwitchMaterial.
     */
    public static int[] MaterialRadioButton = {
        2130968763, 2130971714
    };
    /**
     * MaterialShape lists only 2130970298 and 2130970306. That same pair reappears in Chip,
     * MaterialButton, ShapeableImageView, TextInputLayout and others, each time at different
     * indices.
     */
    public static int[] MaterialShape = {
        2130970298, 2130970306
    };
    /**
     * MaterialSwitch lists seven ids: four consecutive from 2130971600 and three consecutive from
     * 2130971659.
     */
    public static int[] MaterialSwitch = {
        2130971600, 2130971601, 2130971602, 2130971603, 2130971659, 2130971660,
        2130971661
    };
    /**
     * This array holds three ids. It shares 16844159 and 2130969698 with MaterialTextView at
     * indices 1 and 2 in both arrays.
     */
    public static int[] MaterialTextAppearance = {
        16843958, 16844159, 2130969698
    };
    /**
     * MaterialTextView lists three ids. It differs from MaterialTextAppearance only at index 0.
     */
    public static int[] MaterialTextView = {
        16842804, 16844159, 2130969698
    };
    /**
     * This array holds three ids, at indices 0 to 2.
     */
    public static int[] MaterialTimePicker = {
        2130968678, 2130968887, 2130969597
    };
    /**
     * MaterialToolbar lists five ids. 2130970108 at index 2 also appears in BottomAppBar and
     * SearchBar.
     */
    public static int[] MaterialToolbar = {
        2130969718, 2130969720, 2130970108, 2130971472, 2130971626
    };
    /**
     * MediaActivity lists five consecutive ids, from 2130970689 to 2130970693. This class declares
     * no index fields for it.
     */
    public static int[] MediaActivity = {
        2130970689, 2130970690, 2130970691, 2130970692, 2130970693
    };
    /**
     * MediaAttachmentGridView lists 12 consecutive ids. Its index fields, 0 to 11, name every
     * slot.
     */
    public static int[] MediaAttachmentGridView = {
        2130970694, 2130970695, 2130970696, 2130970697, 2130970698,
        2130970699, 2130970700, 2130970701, 2130970702, 2130970703, 2130970704, 2130970705
    };
    /**
     * MediaAttachmentView lists 20 consecutive ids. Its index fields, 0 to 19, name every slot.
     */
    public static int[] MediaAttachmentView = {
        2130970707, 2130970708, 2130970709, 2130970710, 2130970711, 2130970712,
        2130970713, 2130970714, 2130970715, 2130970716, 2130970717, 2130970718, 2130970719, 2130970720, 2130970721,
        2130970722, 2130970723, 2130970724, 2130970725, 2130970726
    };
    /**
     * MentionListView lists 17 ids. This class declares no index fields for this array, so its
     * slots can be reached only by raw number.
     */
    public static int[] MentionListView = {
        2130970505, 2130970584, 2130971052, 2130971068, 2130971069, 2130971100,
        2130971116, 2130971132, 2130971133, 2130971134, 2130971135, 2130971136, 2130971320, 2130971321, 2130971322,
        2130971323, 2130971324
    };
    /**
     * MenuGroup lists six ids, all from the smaller range.
     */
    public static int[] MenuGroup = {
        16842766, 16842960, 16843156, 16843230, 16843231, 16843232
    };
    /**
     * MenuItem lists 23 ids. 2130968592 at index 13 is the id that AppCompatTheme's consecutive
     * run leaves out.
     */
    public static int[] MenuItem = {
        16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233,
        16843234, 16843235, 16843236, 16843237, 16843375, 2130968592, 2130968612, 2130968614, 2130968638,
        2130969018, 2130969530, 2130969531, 2130970127, 2130970313, 2130971648
    };
    /**
     * MenuView lists nine ids: seven from the smaller range and two larger.
     */
    public static int[] MenuView = {
        16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130970229,
        2130971465
    };
    /**
     * MessageComposerView lists 229 ids: 16843296 first, then 2130970731 to 2130970958 without a
     * gap. The fields for this group name slots 0 to 228, except 143, 212 and 213.
     */
    public static int[] MessageComposerView = {
        16843296, 2130970731, 2130970732, 2130970733, 2130970734, 2130970735,
        2130970736, 2130970737, 2130970738, 2130970739, 2130970740, 2130970741, 2130970742, 2130970743, 2130970744,
        2130970745, 2130970746, 2130970747, 2130970748, 2130970749, 2130970750, 2130970751, 2130970752, 2130970753,
        2130970754, 2130970755, 2130970756, 2130970757, 2130970758, 2130970759, 2130970760, 2130970761, 2130970762,
        2130970763, 2130970764, 2130970765, 2130970766, 2130970767, 2130970768, 2130970769, 2130970770, 2130970771,
        2130970772, 2130970773, 2130970774, 2130970775, 2130970776, 2130970777, 2130970778, 2130970779, 2130970780,
        2130970781, 2130970782, 2130970783, 2130970784, 2130970785, 2130970786, 2130970787, 2130970788, 2130970789,
        2130970790, 2130970791, 2130970792, 2130970793, 2130970794, 2130970795, 2130970796, 2130970797, 2130970798,
        2130970799, 2130970800, 2130970801, 2130970802, 2130970803, 2130970804, 2130970805, 2130970806, 2130970807,
        2130970808, 2130970809, 2130970810, 2130970811, 2130970812, 2130970813, 2130970814, 2130970815, 2130970816,
        2130970817, 2130970818, 2130970819, 2130970820, 2130970821, 2130970822, 2130970823, 2130970824, 2130970825,
        2130970826, 2130970827, 2130970828, 2130970829, 2130970830, 2130970831, 2130970832, 2130970833, 2130970834,
        2130970835, 2130970836, 2130970837, 2130970838, 2130970839, 2130970840, 2130970841, 2130970842, 2130970843,
        2130970844, 2130970845, 2130970846, 2130970847, 2130970848, 2130970849, 2130970850, 2130970851, 2130970852,
        2130970853, 2130970854, 2130970855, 2130970856, 2130970857, 2130970858, 2130970859, 2130970860, 2130970861,
        2130970862, 2130970863, 2130970864, 2130970865, 2130970866, 2130970867, 2130970868, 2130970869, 2130970870,
        2130970871, 2130970872, 2130970873, 2130970874, 2130970875, 2130970876, 2130970877, 2130970878, 2130970879,
        2130970880, 2130970881, 2130970882, 2130970883, 2130970884, 2130970885, 2130970886, 2130970887, 2130970888,
        2130970889, 2130970890, 2130970891, 2130970892, 2130970893, 2130970894, 2130970895, 2130970896, 2130970897,
        2130970898, 2130970899, 2130970900, 2130970901, 2130970902, 2130970903, 2130970904, 2130970905, 2130970906,
        2130970907, 2130970908, 2130970909, 2130970910, 2130970911, 2130970912, 2130970913, 2130970914, 2130970915,
        2130970916, 2130970917, 2130970918, 2130970919, 2130970920, 2130970921, 2130970922, 2130970923, 2130970924,
        2130970925, 2130970926, 2130970927, 2130970928, 2130970929, 2130970930, 2130970931, 2130970932, 2130970933,
        2130970934, 2130970935, 2130970936, 2130970937, 2130970938, 2130970939, 2130970940, 2130970941, 2130970942,
        2130970943, 2130970944, 2130970945, 2130970946, 2130970947, 2130970948, 2130970949, 2130970950, 2130970951,
        2130970952, 2130970953, 2130970954, 2130970955, 2130970956, 2130970957, 2130970958
    };
    /**
     * MessageListHeaderView lists 29 ids. The run from 2130970970 breaks once, after 2130970993,
     * which shifts every index from 24 onward by one relative to the first id.
     */
    public static int[] MessageListHeaderView = {
        2130970970, 2130970971, 2130970972, 2130970973, 2130970974, 2130970975,
        2130970976, 2130970977, 2130970978, 2130970979, 2130970980, 2130970981, 2130970982, 2130970983, 2130970984,
        2130970985, 2130970986, 2130970987, 2130970988, 2130970989, 2130970990, 2130970991, 2130970992, 2130970993,
        2130970995, 2130970996, 2130970997, 2130970998, 2130970999
    };
    /**
     * MessageListView lists 286 ids. Its fields name every slot from 0 to 285. The ids have many
     * small gaps, which is why its indices cannot be computed from the first id.
     */
    public static int[] MessageListView = {
        2130970402, 2130970506, 2130970508, 2130970509, 2130970563, 2130970564,
        2130970565, 2130970566, 2130970569, 2130970570, 2130970572, 2130970573, 2130970574, 2130970575, 2130970578,
        2130970579, 2130970580, 2130970581, 2130970582, 2130970585, 2130970586, 2130970587, 2130970588, 2130970589,
        2130970591, 2130970592, 2130970593, 2130970594, 2130970595, 2130970613, 2130970614, 2130970615, 2130970617,
        2130970618, 2130970619, 2130970620, 2130970621, 2130970622, 2130970623, 2130970624, 2130970625, 2130970626,
        2130970627, 2130970628, 2130970629, 2130970630, 2130970641, 2130970642, 2130970643, 2130970644, 2130970645,
        2130970646, 2130970647, 2130970648, 2130970649, 2130970650, 2130970651, 2130970652, 2130970653, 2130970654,
        2130970655, 2130970664, 2130970665, 2130970666, 2130970667, 2130970668, 2130970669, 2130970683, 2130970684,
        2130970687, 2130970688, 2130970729, 2130970730, 2130970960, 2130970961, 2130970962, 2130970963, 2130970964,
        2130970965, 2130970966, 2130971001, 2130971002, 2130971008, 2130971009, 2130971010, 2130971012, 2130971013,
        2130971014, 2130971015, 2130971016, 2130971017, 2130971018, 2130971020, 2130971021, 2130971022, 2130971023,
        2130971024, 2130971025, 2130971026, 2130971027, 2130971028, 2130971029, 2130971030, 2130971031, 2130971032,
        2130971033, 2130971034, 2130971035, 2130971036, 2130971037, 2130971038, 2130971039, 2130971040, 2130971041,
        2130971042, 2130971043, 2130971044, 2130971045, 2130971046, 2130971047, 2130971048, 2130971049, 2130971050,
        2130971051, 2130971053, 2130971054, 2130971055, 2130971056, 2130971057, 2130971058, 2130971059, 2130971060,
        2130971061, 2130971062, 2130971063, 2130971064, 2130971065, 2130971066, 2130971067, 2130971070, 2130971071,
        2130971072, 2130971073, 2130971074, 2130971075, 2130971076, 2130971077, 2130971078, 2130971079, 2130971080,
        2130971081, 2130971082, 2130971083, 2130971084, 2130971085, 2130971086, 2130971087, 2130971088, 2130971089,
        2130971090, 2130971091, 2130971092, 2130971093, 2130971094, 2130971095, 2130971096, 2130971097, 2130971098,
        2130971099, 2130971101, 2130971102, 2130971103, 2130971104, 2130971105, 2130971106, 2130971107, 2130971108,
        2130971109, 2130971110, 2130971111, 2130971112, 2130971113, 2130971114, 2130971115, 2130971117, 2130971118,
        2130971119, 2130971120, 2130971121, 2130971122, 2130971123, 2130971124, 2130971125, 2130971126, 2130971127,
        2130971128, 2130971129, 2130971130, 2130971131, 2130971137, 2130971139, 2130971151, 2130971152, 2130971153,
        2130971154, 2130971155, 2130971156, 2130971157, 2130971158, 2130971159, 2130971160, 2130971161, 2130971162,
        2130971163, 2130971164, 2130971165, 2130971166, 2130971167, 2130971168, 2130971169, 2130971170, 2130971171,
        2130971172, 2130971234, 2130971235, 2130971238, 2130971240, 2130971241, 2130971242, 2130971245, 2130971246,
        2130971247, 2130971248, 2130971249, 2130971250, 2130971251, 2130971252, 2130971253, 2130971254, 2130971255,
        2130971256, 2130971257, 2130971258, 2130971259, 2130971260, 2130971261, 2130971329, 2130971331, 2130971344,
        2130971345, 2130971346, 2130971347, 2130971348, 2130971349, 2130971350, 2130971351, 2130971410, 2130971411,
        2130971412, 2130971420, 2130971421, 2130971422, 2130971423, 2130971424, 2130971425, 2130971426, 2130971427,
        2130971428, 2130971429, 2130971436, 2130971437, 2130971438, 2130971439, 2130971440, 2130971441, 2130971451,
        2130971452, 2130971453, 2130971454, 2130971455, 2130971456, 2130971458, 2130971459, 2130971460, 2130971461,
        2130971462
    };
    /**
     * This single-id array holds 2130970583, and only MessageReplyView_streamUiEllipsize (0)
     * indexes it.
     */
    public static int[] MessageReplyView = { 2130970583 };
    /**
     * MockView lists six consecutive ids, from 2130970047 to 2130970052.
     */
    public static int[] MockView = {
        2130970047, 2130970048, 2130970049, 2130970050, 2130970051, 2130970052
    };
    /**
     * Motion lists ten ids, several of them also present in Constraint.
     */
    public static int[] Motion = {
        2130968642, 2130968645, 2130969116, 2130970092, 2130970094, 2130970157, 2130970235,
        2130970236, 2130970237, 2130971670
    };
    /**
     * MotionEffect lists eight consecutive ids, from 2130970082 to 2130970089.
     */
    public static int[] MotionEffect = {
        2130970082, 2130970083, 2130970084, 2130970085, 2130970086, 2130970087,
        2130970088, 2130970089
    };
    /**
     * This array holds two ids, at indices 0 and 1.
     */
    public static int[] MotionHelper = { 2130970130, 2130970133 };
    /**
     * MotionLabel lists 25 ids, nine of them from the smaller range. 2130968721 therefore sits at
     * index 9.
     */
    public static int[] MotionLabel = {
        16842901, 16842902, 16842903, 16842904, 16842927, 16843087, 16843108, 16843692,
        16844085, 2130968721, 2130968722, 2130970273, 2130971568, 2130971569, 2130971570, 2130971571, 2130971572,
        2130971586, 2130971587, 2130971588, 2130971589, 2130971591, 2130971592, 2130971593, 2130971594
    };
    /**
     * MotionLayout lists six ids. 2130969612 at index 2 also appears in ConstraintLayout_Layout.
     */
    public static int[] MotionLayout = {
        2130968650, 2130969056, 2130969612, 2130970053, 2130970093, 2130970321
    };
    /**
     * This array holds two ids, at indices 0 and 1.
     */
    public static int[] MotionScene = { 2130969076, 2130969613 };
    /**
     * This array holds three consecutive ids, from 2130971527 to 2130971529.
     */
    public static int[] MotionTelltales = {
        2130971527, 2130971528, 2130971529
    };
    /**
     * NavigationBarActiveIndicator lists five ids, three of them from the smaller range first.
     */
    public static int[] NavigationBarActiveIndicator = {
        16843093, 16843097, 16843173, 2130969749, 2130970298
    };
    /**
     * NavigationBarView lists 16 ids. Its consecutive run 2130969588 to 2130969591 sits at indices
     * 10 to 13.
     */
    public static int[] NavigationBarView = {
        2130968616, 2130968678, 2130969139, 2130969563, 2130969564, 2130969569,
        2130969570, 2130969574, 2130969575, 2130969576, 2130969588, 2130969589, 2130969590, 2130969591, 2130969602,
        2130970036
    };
    /**
     * NavigationRailView lists eight ids and ends with the 2130970298 and 2130970306 pair, at
     * indices 6 and 7.
     */
    public static int[] NavigationRailView = {
        2130969471, 2130969572, 2130970038, 2130970141, 2130970146, 2130970148,
        2130970298, 2130970306
    };
    /**
     * NavigationView lists 36 ids. Four framework-range ids take indices 0 to 3.
     */
    public static int[] NavigationView = {
        16842931, 16842964, 16842973, 16843039, 2130968726, 2130969108, 2130969109,
        2130969127, 2130969139, 2130969471, 2130969564, 2130969566, 2130969568, 2130969569, 2130969570, 2130969571,
        2130969576, 2130969577, 2130969578, 2130969579, 2130969580, 2130969581, 2130969582, 2130969583, 2130969587,
        2130969589, 2130969591, 2130969592, 2130970036, 2130970298, 2130970306, 2130971466, 2130971467, 2130971468,
        2130971469, 2130971649
    };
    /**
     * This array holds two ids, at indices 0 and 1.
     */
    public static int[] OnClick = {
        2130968884, 2130971525
    };
    /**
     * OnSwipe lists 19 ids. The last three, 2130971650 to 2130971652, are consecutive.
     */
    public static int[] OnSwipe = {
        2130968658, 2130969113, 2130969114, 2130969115, 2130969697, 2130969805, 2130969814,
        2130970098, 2130970113, 2130970135, 2130970268, 2130970372, 2130970373, 2130970374, 2130970375, 2130970376,
        2130971650, 2130971651, 2130971652
    };
    /**
     * PinnedMessageListView lists 17 consecutive ids, from 2130971173 to 2130971189. This class
     * declares no index fields for it.
     */
    public static int[] PinnedMessageListView = {
        2130971173, 2130971174, 2130971175, 2130971176, 2130971177, 2130971178,
        2130971179, 2130971180, 2130971181, 2130971182, 2130971183, 2130971184, 2130971185, 2130971186, 2130971187,
        2130971188, 2130971189
    };
    /**
     * PlayerControlView lists 42 ids. It shares many ids with PlayerView, but they sit at
     * different indices, since PlayerView ranks extra ids among them.
     */
    public static int[] PlayerControlView = {
        2130968623, 2130968624, 2130968648, 2130968703, 2130968704, 2130968745,
        2130969035, 2130969207, 2130969451, 2130969452, 2130970116, 2130970159, 2130970200, 2130970201, 2130970202,
        2130970231, 2130970259, 2130970260, 2130970261, 2130970262, 2130970266, 2130970278, 2130970279, 2130970280,
        2130970281, 2130970282, 2130970326, 2130970327, 2130970328, 2130970329, 2130970330, 2130970331, 2130970332,
        2130970333, 2130970335, 2130970336, 2130971476, 2130971477, 2130971621, 2130971653, 2130971708, 2130971730
    };
    /**
     * PlayerView lists 52 ids. 2130970263, the only id of AspectRatioFrameLayout, is at index 28
     * here.
     */
    public static int[] PlayerView = {
        2130968623, 2130968624, 2130968648, 2130968655, 2130968667, 2130968703,
        2130968704, 2130968745, 2130969035, 2130969083, 2130969207, 2130969451, 2130969452, 2130969482, 2130969483,
        2130969542, 2130969594, 2130970116, 2130970159, 2130970200, 2130970201, 2130970202, 2130970203, 2130970231,
        2130970259, 2130970260, 2130970261, 2130970262, 2130970263, 2130970266, 2130970278, 2130970279, 2130970280,
        2130970281, 2130970282, 2130970325, 2130970330, 2130970331, 2130970332, 2130970333, 2130970335, 2130970336,
        2130970337, 2130971476, 2130971477, 2130971485, 2130971621, 2130971653, 2130971708, 2130971717, 2130971718,
        2130971730
    };
    /**
     * PollView lists 36 consecutive ids, matching the 36 index fields named after it.
     */
    public static int[] PollView = {
        2130971191, 2130971192, 2130971193, 2130971194, 2130971195, 2130971196, 2130971197,
        2130971198, 2130971199, 2130971200, 2130971201, 2130971202, 2130971203, 2130971204, 2130971205, 2130971206,
        2130971207, 2130971208, 2130971209, 2130971210, 2130971211, 2130971212, 2130971213, 2130971214, 2130971215,
        2130971216, 2130971217, 2130971218, 2130971219, 2130971220, 2130971221, 2130971222, 2130971223, 2130971224,
        2130971225, 2130971226
    };
    /**
     * This array holds three ids. 16843126 at index 0 is at index 1 in Spinner.
     */
    public static int[] PopupWindow = {
        16843126, 16843465, 2130970138
    };
    /**
     * This is a single-id array, so only index 0 is valid.
     */
    public static int[] PopupWindowBackgroundState = {
        2130970389
    };
    /**
     * PropertySet lists five ids. Each of them also appears in Constraint.
     */
    public static int[] PropertySet = {
        16842972, 16843551, 2130969655, 2130970093, 2130971728
    };
    /**
     * This single-id array holds 2130969786, which ClockHandView holds at index 1.
     */
    public static int[] RadialViewGroup = { 2130969786 };
    /**
     * This array holds two ids, at indices 0 and 1.
     */
    public static int[] RangeSlider = {
        2130970044, 2130971719
    };
    /**
     * This array holds two ids, at indices 0 and 1.
     */
    public static int[] RecycleListView = {
        2130970140, 2130970147
    };
    /**
     * RecyclerView lists 12 ids. Five consecutive ids, 2130969202 to 2130969206, sit at indices 3
     * to 7.
     */
    public static int[] RecyclerView = {
        16842948, 16842987, 16842993, 2130969202, 2130969203, 2130969204, 2130969205,
        2130969206, 2130969614, 2130970265, 2130970359, 2130970378
    };
    /**
     * This is a single-id array, so only index 0 is valid.
     */
    public static int[] ScrimInsetsFrameLayout = { 2130969557 };
    /**
     * This is a single-id array, so only index 0 is valid.
     */
    public static int[] ScrollingViewBehavior_Layout = { 2130968715 };
    /**
     * SearchBar lists 13 ids, three of them from the smaller range first.
     */
    public static int[] SearchBar = {
        16842804, 16843087, 16843088, 2130968678, 2130969077, 2130969080, 2130969139,
        2130969263, 2130969479, 2130970108, 2130971463, 2130971464, 2130971624
    };
    /**
     * SearchInputView lists 19 ids, with one skip after 2130971276. That skip makes its fields
     * from 15 onward use an offset one higher.
     */
    public static int[] SearchInputView = {
        2130971262, 2130971263, 2130971264, 2130971265, 2130971266, 2130971267,
        2130971268, 2130971269, 2130971270, 2130971271, 2130971272, 2130971273, 2130971274, 2130971275, 2130971276,
        2130971278, 2130971279, 2130971280, 2130971281
    };
    /**
     * SearchResultListView lists 36 ids, with one skip after 2130971288. That skip makes its
     * fields from 7 onward use an offset one higher.
     */
    public static int[] SearchResultListView = {
        2130971282, 2130971283, 2130971284, 2130971285, 2130971286, 2130971287,
        2130971288, 2130971290, 2130971291, 2130971292, 2130971293, 2130971294, 2130971295, 2130971296, 2130971297,
        2130971298, 2130971299, 2130971300, 2130971301, 2130971302, 2130971303, 2130971304, 2130971305, 2130971306,
        2130971307, 2130971308, 2130971309, 2130971310, 2130971311, 2130971312, 2130971313, 2130971314, 2130971315,
        2130971316, 2130971317, 2130971318
    };
    /**
     * SearchView lists 29 ids. 16843296 at index 5 is the same id that MessageComposerView and
     * MaterialAutoCompleteTextView hold at index 0.
     */
    public static int[] SearchView = {
        16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968643,
        2130968644, 2130968660, 2130968668, 2130968678, 2130968889, 2130969008, 2130969079, 2130969455, 2130969471,
        2130969479, 2130969532, 2130969611, 2130970238, 2130970239, 2130970283, 2130970284, 2130970285, 2130971470,
        2130971481, 2130971713, 2130971729
    };
    /**
     * ShapeAppearance lists ten ids. The run from 2130969038 skips 2130969043, so the ids after
     * index 4 shift down by one.
     */
    public static int[] ShapeAppearance = {
        2130969038, 2130969039, 2130969040, 2130969041, 2130969042, 2130969044,
        2130969045, 2130969046, 2130969047, 2130969048
    };
    /**
     * ShapeableImageView lists 11 ids. Its first seven, 2130969025 to 2130969031, are consecutive.
     */
    public static int[] ShapeableImageView = {
        2130969025, 2130969026, 2130969027, 2130969028, 2130969029, 2130969030,
        2130969031, 2130970298, 2130970306, 2130971463, 2130971464
    };
    /**
     * SideSheetBehavior_Layout lists eight ids. Its first five match BottomSheetBehavior_Layout at
     * indices 0 to 4, and at index 5 it holds 2130969037 where the other array holds 2130968711.
     */
    public static int[] SideSheetBehavior_Layout = {
        16843039, 16843040, 16843840, 2130968678, 2130968710, 2130969037,
        2130970298, 2130970306
    };
    /**
     * SingleReactionView lists seven consecutive ids, matching its index fields 0 to 6.
     */
    public static int[] SingleReactionView = {
        2130971333, 2130971334, 2130971335, 2130971336, 2130971337, 2130971338,
        2130971339
    };
    /**
     * Slider lists 30 ids, five of them from the smaller range first. The last, 2130971664, is its
     * index 29.
     */
    public static int[] Slider = {
        16842766, 16842788, 16843078, 16843486, 16843487, 2130969469, 2130969470, 2130969600,
        2130969601, 2130970045, 2130971597, 2130971598, 2130971599, 2130971604, 2130971605, 2130971606, 2130971610,
        2130971611, 2130971612, 2130971613, 2130971614, 2130971618, 2130971619, 2130971620, 2130971655, 2130971656,
        2130971657, 2130971662, 2130971663, 2130971664
    };
    /**
     * This array holds three consecutive ids, from 2130970350 to 2130970352.
     */
    public static int[] Snackbar = {
        2130970350, 2130970351, 2130970352
    };
    /**
     * SnackbarLayout lists ten ids and ends with the 2130970298 and 2130970306 pair, at indices 8
     * and 9.
     */
    public static int[] SnackbarLayout = {
        16843039, 2130968613, 2130968647, 2130968675, 2130968678, 2130968679,
        2130969139, 2130969806, 2130970298, 2130970306
    };
    /**
     * Spinner lists five ids. 16843126 is at index 1 here and at index 0 in PopupWindow.
     */
    public static int[] Spinner = {
        16842930, 16843126, 16843131, 16843362, 2130970212
    };
    /**
     * This array holds two ids, at indices 0 and 1.
     */
    public static int[] State = {
        16842960, 2130969016
    };
    /**
     * StateListDrawable lists six ids, identical in content and order to
     * AnimatedStateListDrawableCompat, so any index valid for one reads the same id from the
     * other.
     */
    public static int[] StateListDrawable = {
        16843036, 16843156, 16843157, 16843158, 16843532, 16843533
    };
    /**
     * This single-id array holds 16843161, the id AnimatedStateListDrawableItem holds at index 1.
     */
    public static int[] StateListDrawableItem = {
        16843161
    };
    /**
     * This is a single-id array, so only index 0 is valid.
     */
    public static int[] StateSet = { 2130969081 };
    /**
     * StreamUiStyleable lists 37 ids, and this class declares no index fields for them. Many of
     * its ids fill the gaps in other stream arrays' runs: 2130970487 sits between
     * AudioRecordPlayerView's slots 47 and 48, and 2130970994 between MessageListHeaderView's 23
     * and 24. 2130970516 also appears in ChannelListView.
     */
    public static int[] StreamUiStyleable = {
        2130970409, 2130970487, 2130970515, 2130970516, 2130970545, 2130970546,
        2130970547, 2130970549, 2130970656, 2130970657, 2130970658, 2130970727, 2130970728, 2130970959, 2130970967,
        2130970968, 2130970969, 2130970994, 2130971000, 2130971003, 2130971004, 2130971005, 2130971006, 2130971007,
        2130971011, 2130971190, 2130971237, 2130971277, 2130971289, 2130971319, 2130971340, 2130971341, 2130971342,
        2130971352, 2130971353, 2130971362, 2130971419
    };
    /**
     * SwitchCompat lists 14 ids. 16843074 sits at index 2 here and at index 0 in AppCompatSeekBar.
     */
    public static int[] SwitchCompat = {
        16843044, 16843045, 16843074, 2130970323, 2130970371, 2130971487, 2130971488,
        2130971492, 2130971607, 2130971608, 2130971609, 2130971654, 2130971666, 2130971667
    };
    /**
     * This single-id array holds 2130971714, which is also the last id of MaterialCheckBox and
     * MaterialRadioButton.
     */
    public static int[] SwitchMaterial = { 2130971714 };
    /**
     * This array holds three framework-range ids, at indices 0 to 2.
     */
    public static int[] TabItem = { 16842754, 16842994, 16843087 };
    /**
     * TabLayout lists 27 ids. Its run from 2130971495 skips 2130971517 and 2130971520, so the last
     * five indices sit two ids further on than a plain offset would give.
     */
    public static int[] TabLayout = {
        2130971495, 2130971496, 2130971497, 2130971498, 2130971499, 2130971500, 2130971501,
        2130971502, 2130971503, 2130971504, 2130971505, 2130971506, 2130971507, 2130971508, 2130971509, 2130971510,
        2130971511, 2130971512, 2130971513, 2130971514, 2130971515, 2130971516, 2130971518, 2130971519, 2130971521,
        2130971522, 2130971523
    };
    /**
     * TextAppearance lists 16 ids. Twelve from the smaller range come first, so 2130969250 is at
     * index 12.
     */
    public static int[] TextAppearance = {
        16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105,
        16843106, 16843107, 16843108, 16843692, 16844165, 2130969250, 2130969260, 2130971530, 2130971585
    };
    /**
     * TextEffects lists 14 ids. 2130968721 and 2130968722 sit at indices 9 and 10, the same
     * indices they hold in MotionLabel.
     */
    public static int[] TextEffects = {
        16842901, 16842902, 16842903, 16843087, 16843105, 16843106, 16843107, 16843108,
        16843692, 2130968721, 2130968722, 2130971576, 2130971586, 2130971587
    };
    /**
     * This is a single-id array, so only index 0 is valid.
     */
    public static int[] TextInputEditText = { 2130971580 };
    /**
     * TextInputLayout lists 74 ids, seven of them from the smaller range at indices 0 to 6.
     */
    public static int[] TextInputLayout = {
        16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098,
        2130968731, 2130968732, 2130968733, 2130968734, 2130968735, 2130968736, 2130968737, 2130968738, 2130968739,
        2130968740, 2130968741, 2130969049, 2130969050, 2130969051, 2130969052, 2130969053, 2130969054, 2130969057,
        2130969058, 2130969147, 2130969148, 2130969149, 2130969150, 2130969151, 2130969152, 2130969153, 2130969154,
        2130969162, 2130969163, 2130969164, 2130969165, 2130969166, 2130969167, 2130969169, 2130969170, 2130969174,
        2130969473, 2130969474, 2130969475, 2130969476, 2130969502, 2130969503, 2130969504, 2130969505, 2130970152,
        2130970153, 2130970154, 2130970155, 2130970156, 2130970196, 2130970197, 2130970198, 2130970226, 2130970227,
        2130970228, 2130970298, 2130970306, 2130970381, 2130970382, 2130970383, 2130970384, 2130970385, 2130970386,
        2130970387, 2130971478, 2130971479, 2130971480
    };
    /**
     * This array holds three ids. 16842804 at index 0 matches AppCompatTextHelper's index 0.
     */
    public static int[] ThemeEnforcement = {
        16842804, 2130969155, 2130969156
    };
    /**
     * ThreadListView lists 55 ids, from 2130971354 to 2130971409, leaving out 2130971362, which
     * appears in StreamUiStyleable. This class declares no index fields for it.
     */
    public static int[] ThreadListView = {
        2130971354, 2130971355, 2130971356, 2130971357, 2130971358, 2130971359,
        2130971360, 2130971361, 2130971363, 2130971364, 2130971365, 2130971366, 2130971367, 2130971368, 2130971369,
        2130971370, 2130971371, 2130971372, 2130971373, 2130971374, 2130971375, 2130971376, 2130971377, 2130971378,
        2130971379, 2130971380, 2130971381, 2130971382, 2130971383, 2130971384, 2130971385, 2130971386, 2130971387,
        2130971388, 2130971389, 2130971390, 2130971391, 2130971392, 2130971393, 2130971394, 2130971395, 2130971396,
        2130971397, 2130971398, 2130971399, 2130971400, 2130971401, 2130971402, 2130971403, 2130971404, 2130971405,
        2130971406, 2130971407, 2130971408, 2130971409
    };
    /**
     * Toolbar lists 30 ids. It shares the consecutive run 2130969019 to 2130969024 with ActionBar,
     * at indices 5 to 10 here and 3 to 8 there.
     */
    public static int[] Toolbar = {
        16842927, 16843072, 2130968754, 2130968897, 2130968898, 2130969019, 2130969020,
        2130969021, 2130969022, 2130969023, 2130969024, 2130969717, 2130969719, 2130969807, 2130970036, 2130970106,
        2130970107, 2130970212, 2130971471, 2130971473, 2130971474, 2130971625, 2130971629, 2130971630, 2130971631,
        2130971632, 2130971633, 2130971634, 2130971636, 2130971637
    };
    /**
     * Tooltip lists nine ids, seven of them from the smaller range.
     */
    public static int[] Tooltip = {
        16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968678,
        2130970319
    };
    /**
     * Transform lists 12 ids, nine of them consecutive from 16843552.
     */
    public static int[] Transform = {
        16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
        16843560, 16843770, 16843840, 2130971668
    };
    /**
     * Transition lists 11 ids. 2130969613 at index 5 also appears in MotionScene, at index 1.
     */
    public static int[] Transition = {
        16842960, 2130968666, 2130969012, 2130969013, 2130969133, 2130969613, 2130970090,
        2130970157, 2130970379, 2130971669, 2130971671
    };
    /**
     * TypingIndicatorView lists 15 ids in two consecutive runs of six and nine. Only the first run
     * has index fields here.
     */
    public static int[] TypingIndicatorView = {
        2130971413, 2130971414, 2130971415, 2130971416, 2130971417, 2130971418,
        2130971691, 2130971692, 2130971693, 2130971694, 2130971695, 2130971696, 2130971697, 2130971698, 2130971699
    };
    /**
     * UnsupportedAttachmentView lists nine consecutive ids, matching its index fields 0 to 8.
     */
    public static int[] UnsupportedAttachmentView = {
        2130971442, 2130971443, 2130971444, 2130971445, 2130971446,
        2130971447, 2130971448, 2130971449, 2130971450
    };
    /**
     * Variant lists five ids. 2130969016 at index 0 is also State's index 1.
     */
    public static int[] Variant = {
        2130969016, 2130970254, 2130970255, 2130970256, 2130970257
    };
    /**
     * View lists five ids. 16842752 at index 0 is the smallest id in any array of this class.
     */
    public static int[] View = {
        16842752, 16842970, 2130970142, 2130970145, 2130971595
    };
    /**
     * ViewBackgroundHelper lists three ids, the same trio that opens MaterialButton at indices 0
     * and then 6 and 7.
     */
    public static int[] ViewBackgroundHelper = {
        16842964, 2130968678, 2130968679
    };
    /**
     * This single-id array holds 16842948, which is also index 0 in RecyclerView and in the
     * Constraint arrays.
     */
    public static int[] ViewPager2 = { 16842948 };
    /**
     * ViewReactionsView lists eight ids. Its last two are also the whole of EditReactionsView, so
     * the same two ids have indices 6 and 7 here but 0 and 1 there.
     */
    public static int[] ViewReactionsView = {
        2130971019, 2130971227, 2130971228, 2130971229, 2130971230, 2130971231,
        2130971232, 2130971233
    };
    /**
     * ViewStubCompat lists three framework-range ids, with 16842960 at index 0.
     */
    public static int[] ViewStubCompat = {
        16842960, 16842994, 16842995
    };
    /**
     * ViewTransition lists 15 ids. 2130968576 and 2130968577 at indices 1 and 2 are the smallest
     * larger-range ids in this class.
     */
    public static int[] ViewTransition = {
        16842960, 2130968576, 2130968577, 2130968883, 2130969133, 2130969533,
        2130969534, 2130970090, 2130970095, 2130970134, 2130970157, 2130970297, 2130971669, 2130971709, 2130971724
    };
    /**
     * include lists the single id 2130969011, which ConstraintLayout_Layout also contains.
     */
    public static int[] include = { 2130969011 };

    /**
     * The constructor is private and empty, so code outside the class cannot create an instance.
     * With the class also final, the type serves only as a holder for these static arrays and
     * indices.
     */
    private R$styleable() {
    }
}
