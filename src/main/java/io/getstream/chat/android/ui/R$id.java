/*
 * Holds 307 named int identifiers as public static fields of a final class that cannot be
 * instantiated, so other code reads them as R$id.name without creating an object. Every value has
 * 0x7f0a in its upper 16 bits. The values rise strictly as the field names rise in ASCII order, so
 * no two fields share a value. The fields are not final, so they are not compile-time constants:
 * callers read each one from the class at run time instead of having it inlined, and they cannot
 * be used as switch case labels. The class initializes all of them together on its first access.
 */
package io.getstream.chat.android.ui;

/**
 * Declared final, so it cannot be subclassed; apart from the constructor, every member is a static
 * field.
 */
public final class R$id {
    /**
     * Private, so no code outside the class can create an instance; the fields are reached through
     * the class name alone.
     */
    private R$id() {}

    /**
     * Lowest value in the class: 0x7f0a0039 is 2131361849 in decimal. It is positive because the
     * top byte 0x7f is below 0x80, so signed comparisons and sorts of these values behave as they
     * do for ordinary positive ints.
     */
    public static int actionButton = 0x7f0a0039;
    /**
     * ASCII puts 'B' (66) before '_' (95), so actionButton sorts first and holds the smaller
     * value, 0x0039 in the low half against 0x0046 here.
     */
    public static int action_create_poll = 0x7f0a0046;
    public static int addACommentLabel = 0x7f0a005b;
    public static int addACommentLabelSwitch = 0x7f0a005c;
    public static int addOption = 0x7f0a005d;
    public static int additionalInfo = 0x7f0a0060;
    public static int alsoSendToChannelCheckBox = 0x7f0a0073;
    public static int anonymousPollLabel = 0x7f0a007c;
    public static int anonymousPollSwitch = 0x7f0a007d;
    /**
     * Names that share a stem, such as attachButton, attachmentActionsButton and
     * attachmentsButton, still hold distinct values. A lookup by value has to compare the full int
     * and cannot rely on the stem of the name.
     */
    public static int attachButton = 0x7f0a0083;
    public static int attachmentActionsButton = 0x7f0a0084;
    public static int attachmentButtonsContainer = 0x7f0a0085;
    public static int attachmentContainer = 0x7f0a0086;
    public static int attachmentDateTextView = 0x7f0a0087;
    public static int attachmentOptionsMenu = 0x7f0a0088;
    public static int attachmentPager = 0x7f0a0089;
    public static int attachmentsButton = 0x7f0a008a;
    public static int attachmentsContainer = 0x7f0a008b;
    public static int attachmentsRecyclerView = 0x7f0a008c;
    public static int audioAccessImageView = 0x7f0a008d;
    public static int audioAccessTextView = 0x7f0a008e;
    public static int audioFileIcon = 0x7f0a008f;
    public static int audioFileIconContainer = 0x7f0a0090;
    public static int audioImageView = 0x7f0a0091;
    /**
     * Consecutive fields need not differ by one: audioImageView is 0x0091 in the low half and this
     * field is 0x0093, a step of 2. One field's value cannot be worked out by adding an offset to
     * its neighbour's.
     */
    public static int audioRecordsView = 0x7f0a0093;
    public static int audioSeekBar = 0x7f0a0094;
    public static int audioSpeedButton = 0x7f0a0095;
    public static int avatarFirstVote = 0x7f0a00a4;
    public static int avatarSecondVote = 0x7f0a00a5;
    public static int award = 0x7f0a00a6;
    public static int backButton = 0x7f0a00a8;
    public static int backButtonBadge = 0x7f0a00a9;
    public static int backButtonContainer = 0x7f0a00aa;
    public static int barrier = 0x7f0a00bc;
    public static int blurLayer = 0x7f0a00c4;
    public static int bottomBar = 0x7f0a00ca;
    public static int bottomLine = 0x7f0a00ce;
    /**
     * Steps can be much larger: bottomLine is 0x00ce and this field is 0x00f1, a difference of 35.
     * Only the order of the values is consistent, not the spacing between them.
     */
    public static int button_capture = 0x7f0a00f1;
    public static int button_files = 0x7f0a0102;
    public static int button_media = 0x7f0a0104;
    public static int button_polls = 0x7f0a010e;
    public static int cancelButton = 0x7f0a012b;
    public static int cardView = 0x7f0a0130;
    public static int centerContainer = 0x7f0a0142;
    public static int centerContent = 0x7f0a0143;
    public static int centerOverlapContent = 0x7f0a0146;
    public static int channelAvatarView = 0x7f0a014e;
    public static int channelListHeaderView = 0x7f0a0151;
    public static int channelListView = 0x7f0a0152;
    public static int channelMembersInfoTextView = 0x7f0a0153;
    public static int channelMembersTextView = 0x7f0a0154;
    public static int channelNameLabel = 0x7f0a0155;
    /**
     * Abbreviated names such as this one are ordinary identifiers, and their values follow the
     * same ascending order as every other field.
     */
    public static int chatMessagesRV = 0x7f0a0156;
    /**
     * A name that is a prefix of another sorts first, so check (0x0157) comes before
     * checkedTextView (0x015c).
     */
    public static int check = 0x7f0a0157;
    public static int checkedTextView = 0x7f0a015c;
    public static int clearInputButton = 0x7f0a0162;
    public static int closeButton = 0x7f0a0167;
    public static int commandIconImageView = 0x7f0a01e6;
    public static int commandNameTextView = 0x7f0a01e7;
    public static int commandQueryTextView = 0x7f0a01e8;
    public static int commandsButton = 0x7f0a01e9;
    public static int commandsTitleTextView = 0x7f0a01ea;
    public static int connectingContainer = 0x7f0a01f4;
    public static int connectingProgressBar = 0x7f0a01f5;
    public static int connectingTextView = 0x7f0a01f6;
    /**
     * The same prefix rule orders container (0x01fe) before containerView (0x01ff), a step of
     * exactly 1.
     */
    public static int container = 0x7f0a01fe;
    public static int containerView = 0x7f0a01ff;
    public static int contentContainer = 0x7f0a020d;
    public static int controls = 0x7f0a0214;
    public static int cooldownBadgeTextView = 0x7f0a0217;
    /**
     * date, dateContainer, dateLabel and dateTextView take 0x0229 through 0x022c with no step
     * larger than 1.
     */
    public static int date = 0x7f0a0229;
    public static int dateContainer = 0x7f0a022a;
    public static int dateLabel = 0x7f0a022b;
    public static int dateTextView = 0x7f0a022c;
    public static int defaultEmptyStateView = 0x7f0a0231;
    public static int defaultLoadingView = 0x7f0a0232;
    public static int delete = 0x7f0a0234;
    public static int deleteImageView = 0x7f0a0235;
    public static int deleteLabel = 0x7f0a0236;
    public static int deleteMessage = 0x7f0a0237;
    public static int deliveryFailedIcon = 0x7f0a0238;
    public static int deliveryStatusIcon = 0x7f0a0239;
    public static int descriptionTextView = 0x7f0a0241;
    /**
     * The step from descriptionTextView (0x0241) to this field (0x029b) is 0x5a, or 90. This is
     * one of the larger jumps between adjacent names.
     */
    public static int dismissInputModeButton = 0x7f0a029b;
    public static int draftMessageLabel = 0x7f0a02a0;
    public static int duration = 0x7f0a02b1;
    public static int editMessage = 0x7f0a02b7;
    public static int editReactionsView = 0x7f0a02b8;
    public static int editedInfo = 0x7f0a02bb;
    public static int editedLabel = 0x7f0a02bc;
    public static int emptyContainer = 0x7f0a02bf;
    public static int emptyImage = 0x7f0a02c1;
    public static int emptyLabel = 0x7f0a02c2;
    public static int emptyPlaceholderTextView = 0x7f0a02c3;
    public static int emptyStateViewContainer = 0x7f0a02c4;
    public static int fileAttachmentsView = 0x7f0a0318;
    public static int fileManagerImageView = 0x7f0a0319;
    public static int fileNameTextView = 0x7f0a031a;
    public static int fileSize = 0x7f0a031b;
    public static int fileSizeTextView = 0x7f0a031c;
    public static int fileThumbImageView = 0x7f0a031d;
    public static int fileTitle = 0x7f0a031e;
    public static int fileTypeIcon = 0x7f0a031f;
    public static int fileTypeImageView = 0x7f0a0320;
    public static int firstMineUserImage = 0x7f0a032f;
    public static int firstTheirUserImage = 0x7f0a0330;
    /**
     * Because names and values rise together, a binary search by value and a binary search by name
     * over these 307 fields land on the same position. For example, searching for 0x7f0a0341 finds
     * flow, which sorts alphabetically between firstTheirUserImage and footerContent.
     */
    public static int flow = 0x7f0a0341;
    public static int footerContent = 0x7f0a0345;
    public static int footnote = 0x7f0a0346;
    public static int galleryOverviewButton = 0x7f0a0357;
    public static int galleryViewPager = 0x7f0a0358;
    public static int gapView = 0x7f0a0359;
    public static int giphyIconImageView = 0x7f0a035d;
    public static int giphyLabel = 0x7f0a035e;
    public static int giphyLabelTextView = 0x7f0a035f;
    public static int giphyPreview = 0x7f0a0360;
    public static int giphyQueryTextView = 0x7f0a0361;
    public static int grantPermissionsImageView = 0x7f0a0365;
    public static int grantPermissionsInclude = 0x7f0a0366;
    public static int grantPermissionsTextView = 0x7f0a0367;
    public static int guideline = 0x7f0a036d;
    public static int header = 0x7f0a036f;
    public static int headerContent = 0x7f0a0370;
    public static int headerLeftActionButton = 0x7f0a0371;
    public static int headerTitleTextView = 0x7f0a0372;
    public static int holdToRecordText = 0x7f0a0387;
    public static int horizontalDivider = 0x7f0a038c;
    public static int horizontalGuideline = 0x7f0a038d;
    public static int iconImageView = 0x7f0a0394;
    public static int imageView = 0x7f0a03a0;
    public static int inputField = 0x7f0a03d2;
    public static int inputModeHeaderContainer = 0x7f0a03d3;
    public static int inputModeImageView = 0x7f0a03d4;
    public static int inputModeTextView = 0x7f0a03d5;
    public static int instantCommandImageView = 0x7f0a03d8;
    public static int itemBackgroundView = 0x7f0a03de;
    public static int itemForegroundView = 0x7f0a03df;
    /**
     * ivImage sorts after itemForegroundView because 'v' (118) is above 't' (116) at the second
     * letter. The values agree: 0x03e2 against 0x03df.
     */
    public static int ivImage = 0x7f0a03e2;
    public static int labelContainer = 0x7f0a03e7;
    public static int labelTextView = 0x7f0a03e8;
    public static int lastMessageLabel = 0x7f0a03f1;
    public static int lastMessageTimeLabel = 0x7f0a03f2;
    public static int leadingContent = 0x7f0a0405;
    public static int linkAttachmentView = 0x7f0a0419;
    public static int linkPreviewContainer = 0x7f0a041a;
    public static int linkPreviewImageView = 0x7f0a041b;
    public static int loadImage = 0x7f0a0438;
    public static int loadingProgressBar = 0x7f0a043c;
    public static int loadingViewContainer = 0x7f0a043d;
    /**
     * marginEnd precedes marginStart because 'E' is below 'S', giving 0x046f and then 0x0470. The
     * next field, mediaAttachmentGridView, jumps to 0x0582, a step of 274.
     */
    public static int marginEnd = 0x7f0a046f;
    public static int marginStart = 0x7f0a0470;
    public static int mediaAttachmentGridView = 0x7f0a0582;
    public static int mediaAttachmentView = 0x7f0a0583;
    public static int mediaFileRecyclerView = 0x7f0a0585;
    public static int mediaImageView = 0x7f0a0586;
    public static int mediaInformationTextView = 0x7f0a0587;
    public static int mediaRecyclerView = 0x7f0a0588;
    public static int mediaThumbnailImageView = 0x7f0a0589;
    public static int mentionNameTextView = 0x7f0a058d;
    public static int mentionsIcon = 0x7f0a058e;
    public static int messageComposerView = 0x7f0a0592;
    public static int messageContainer = 0x7f0a0593;
    public static int messageEditText = 0x7f0a0594;
    public static int messageFooterContainerInner = 0x7f0a0596;
    public static int messageFooterLabel = 0x7f0a0597;
    public static int messageInputContainer = 0x7f0a0599;
    public static int messageLabel = 0x7f0a059b;
    public static int messageListHeaderView = 0x7f0a059c;
    public static int messageListView = 0x7f0a059d;
    public static int messageOptionsContainer = 0x7f0a059e;
    public static int messageOptionsScroll = 0x7f0a059f;
    public static int messageOptionsView = 0x7f0a05a0;
    public static int messageReplyView = 0x7f0a05a1;
    public static int messageStatusImageView = 0x7f0a05a2;
    public static int messageText = 0x7f0a05a3;
    public static int messageTimeLabel = 0x7f0a05a5;
    public static int moreCount = 0x7f0a05b6;
    public static int moreCountLabel = 0x7f0a05b7;
    public static int moreOptionsImageView = 0x7f0a05b8;
    /**
     * multipleAnswersCount sits at 0x0610, 88 above moreOptionsImageView (0x05b8), because 'o'
     * sorts before 'u' at the second letter.
     */
    public static int multipleAnswersCount = 0x7f0a0610;
    public static int multipleAnswersLabel = 0x7f0a0611;
    public static int multipleAnswersSwitch = 0x7f0a0612;
    public static int muteIcon = 0x7f0a0614;
    public static int name = 0x7f0a0617;
    public static int offlineContainer = 0x7f0a063e;
    public static int offlineProgressBar = 0x7f0a063f;
    public static int offlineRetryButton = 0x7f0a0640;
    public static int offlineTextView = 0x7f0a0641;
    public static int offlineTitleContainer = 0x7f0a0642;
    public static int onlineTextView = 0x7f0a0652;
    /**
     * option, optionList, optionListContainer and optionsContainer run from 0x0663 to 0x0666.
     * optionListContainer precedes optionsContainer because 'L' (76) is below 's' (115).
     */
    public static int option = 0x7f0a0663;
    public static int optionList = 0x7f0a0664;
    public static int optionListContainer = 0x7f0a0665;
    public static int optionsContainer = 0x7f0a0666;
    public static int optionsLabel = 0x7f0a0667;
    public static int pagerContainer = 0x7f0a066e;
    public static int photoView = 0x7f0a067d;
    public static int pinIndicatorTextView = 0x7f0a0683;
    public static int placeHolderImageView = 0x7f0a0685;
    public static int playButton = 0x7f0a06a0;
    public static int playButtonCardView = 0x7f0a06a1;
    public static int playButtonImageView = 0x7f0a06a2;
    public static int playIconCardView = 0x7f0a06a3;
    public static int playIconImageView = 0x7f0a06a4;
    public static int playbackProgressContainer = 0x7f0a06a5;
    public static int playerView = 0x7f0a06a6;
    public static int pollClose = 0x7f0a06a8;
    public static int pollResults = 0x7f0a06a9;
    public static int pollShowAllOptions = 0x7f0a06aa;
    public static int pollView = 0x7f0a06ab;
    public static int progressBar = 0x7f0a06b8;
    public static int question = 0x7f0a06e9;
    /**
     * quetionLabel sorts after question because 's' precedes 't' at the fourth letter, which gives
     * it 0x06ea against 0x06e9.
     */
    public static int quetionLabel = 0x7f0a06ea;
    public static int reactionsSpace = 0x7f0a06f1;
    public static int reactionsView = 0x7f0a06f2;
    public static int readCount = 0x7f0a06f3;
    public static int readCountView = 0x7f0a06f4;
    public static int recentFilesRecyclerView = 0x7f0a06f5;
    public static int recentFilesTextView = 0x7f0a06f6;
    public static int recordAudioButton = 0x7f0a06fa;
    public static int recordingComplete = 0x7f0a06fb;
    public static int recordingDelete = 0x7f0a06fc;
    public static int recordingPlayback = 0x7f0a06fd;
    public static int recordingSlider = 0x7f0a06fe;
    public static int recordingStop = 0x7f0a06ff;
    public static int recordingTimer = 0x7f0a0700;
    public static int recordingWaveform = 0x7f0a0701;
    /**
     * recyclerView (0x0703) follows recordingWaveform (0x0701) because 'y' is above 'o' at the
     * fourth letter.
     */
    public static int recyclerView = 0x7f0a0703;
    public static int removeButton = 0x7f0a070b;
    public static int reply = 0x7f0a0717;
    public static int replyAvatarView = 0x7f0a0718;
    public static int replyContainer = 0x7f0a0719;
    public static int replyText = 0x7f0a071a;
    public static int replyView = 0x7f0a071c;
    public static int saveMedia = 0x7f0a0735;
    public static int scrollActionButton = 0x7f0a0744;
    public static int scrollToBottomButton = 0x7f0a0747;
    public static int scrollView = 0x7f0a0748;
    public static int searchIcon = 0x7f0a074f;
    public static int searchInfoBar = 0x7f0a0750;
    public static int searchInputView = 0x7f0a0751;
    public static int searchListView = 0x7f0a0752;
    public static int searchResultListView = 0x7f0a0753;
    public static int secondMineUserImage = 0x7f0a0762;
    public static int secondTheirUserImage = 0x7f0a0763;
    public static int selectionIndicator = 0x7f0a076d;
    public static int selectionMarkImageView = 0x7f0a076e;
    public static int selectionOverlayView = 0x7f0a076f;
    public static int sendAnyway = 0x7f0a0771;
    public static int sendButton = 0x7f0a0772;
    /**
     * Uppercase sorts below lowercase, so sendMessageButton (0x0773) comes before senderNameLabel
     * (0x0774): 'M' (77) is below 'e' (101).
     */
    public static int sendMessageButton = 0x7f0a0773;
    public static int senderNameLabel = 0x7f0a0774;
    public static int sentFiles = 0x7f0a0775;
    public static int separator = 0x7f0a0776;
    public static int shareMediaButton = 0x7f0a0778;
    public static int showInChat = 0x7f0a0780;
    public static int shuffleButton = 0x7f0a0782;
    public static int spacer = 0x7f0a0798;
    public static int subtitle = 0x7f0a07d4;
    public static int subtitleContainer = 0x7f0a07d5;
    public static int suggestAnOptionLabel = 0x7f0a07d7;
    public static int suggestAnOptionSwitch = 0x7f0a07d8;
    public static int suggestionsCardView = 0x7f0a07da;
    public static int suggestionsRecyclerView = 0x7f0a07db;
    /**
     * Underscored names follow the same ASCII rule. The text_ group spans 0x0819 to 0x0869 in
     * uneven steps of 60, 17 and 3.
     */
    public static int text_capture = 0x7f0a0819;
    public static int text_files = 0x7f0a0855;
    public static int text_media = 0x7f0a0866;
    public static int text_poll = 0x7f0a0869;
    public static int threadGuideline = 0x7f0a088c;
    public static int threadRepliesButton = 0x7f0a088f;
    public static int threadsOrnamentLeft = 0x7f0a0893;
    public static int threadsOrnamentRight = 0x7f0a0894;
    public static int thumbImageView = 0x7f0a0895;
    public static int thumbnailImageView = 0x7f0a0896;
    public static int time = 0x7f0a0898;
    public static int timeView = 0x7f0a0899;
    public static int title = 0x7f0a089a;
    public static int titleImageView = 0x7f0a089c;
    public static int titleTextView = 0x7f0a089d;
    /**
     * toolbar follows titleTextView because 'o' sorts after 'i' at the second letter, giving
     * 0x08a5 against 0x089d.
     */
    public static int toolbar = 0x7f0a08a5;
    public static int trailingContent = 0x7f0a08b3;
    public static int typingIndicatorView = 0x7f0a08c7;
    public static int unreadCountBadge = 0x7f0a08cd;
    public static int unreadCountTextView = 0x7f0a08ce;
    public static int unreadLabelButton = 0x7f0a08cf;
    public static int unreadSeparatorLabel = 0x7f0a08d0;
    public static int uploadingContainer = 0x7f0a08d5;
    public static int userAvatarCardView = 0x7f0a08d7;
    public static int userAvatarMineView = 0x7f0a08d8;
    public static int userAvatarView = 0x7f0a08d9;
    public static int userNameTextView = 0x7f0a08da;
    public static int userReactionView = 0x7f0a08db;
    public static int userReactionsTitleTextView = 0x7f0a08dd;
    public static int userReactionsView = 0x7f0a08de;
    public static int userTextView = 0x7f0a08df;
    public static int usernameTextView = 0x7f0a08e7;
    /**
     * Digits compare as characters, so verticalDivider1 (0x0913) precedes verticalDivider2
     * (0x0914). Both precede verticalGuideline because '1' and '2' are below 'G'.
     */
    public static int verticalDivider1 = 0x7f0a0913;
    public static int verticalDivider2 = 0x7f0a0914;
    public static int verticalGuideline = 0x7f0a0915;
    public static int videoInformationConstraintLayout = 0x7f0a0918;
    public static int videoLengthTextView = 0x7f0a0919;
    public static int videoLogoImageView = 0x7f0a091a;
    public static int visualMediaAccessImageView = 0x7f0a093f;
    public static int visualMediaAccessTextView = 0x7f0a0940;
    public static int votes = 0x7f0a0942;
    public static int votesPercentage = 0x7f0a0943;
    /**
     * Highest value in the class: 0x7f0a0944 is 2131364164 in decimal. All 307 values lie between
     * this one and actionButton's 2131361849.
     */
    public static int webView = 0x7f0a0944;
}
