/*
 * Holds integer identifiers for the library's style resources as public static fields on a final
 * class that cannot be instantiated. As with the string identifiers, the fields are not final, so
 * readers pick up the current value at run time. Declaration order does not follow numeric order
 * either: 2132018037 comes before 2132018035.
 */
package io.getstream.chat.android.ui;

public final class R$style {
    public static int StreamUi_AttachmentGallery_VideoAttachments = 2132018037;
    public static int StreamUi_AttachmentGallery_Options = 2132018035;
    public static int StreamUi_AudioRecordPlayerView = 2132018038;
    public static int StreamUi_ChannelListHeader = 2132018043;
    public static int StreamUi_ChannelList_ActionsDialog = 2132018041;
    public static int StreamUi_ChannelListView = 2132018047;
    public static int StreamUi_MediaAttachmentGridView = 2132018054;
    public static int StreamUi_MessageComposerView = 2132018057;
    public static int StreamUi_MessageList = 2132018058;
    public static int StreamUi_MessageListHeader = 2132018066;
    public static int StreamUi_MessageList_FileAttachment = 2132018059;
    public static int StreamUi_MessageList_GiphyMediaAttachment = 2132018060;
    public static int StreamUi_MessageList_MediaAttachment = 2132018063;
    public static int StreamUi_MessageList_Poll = 2132018064;
    public static int StreamUi_MessageList_UnsupportedAttachment = 2132018065;
    public static int StreamUi_SearchInputView = 2132018070;
    public static int StreamUi_SearchResultListView = 2132018072;
    public static int StreamUi_TypingIndicatorView = 2132018076;
    public static int StreamUiAttachmentBottomSheetDialog = 2132018078;
    public static int StreamUiBottomSheetDialogTheme = 2132018083;
    public static int StreamUiTheme_ChannelListScreen = 2132018102;
    public static int StreamUiTheme = 2132018101;

    /**
     * Private and empty, so the class serves only as a holder of static fields.
     */
    private R$style() {
    }
}
