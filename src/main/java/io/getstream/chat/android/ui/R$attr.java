/*
 * Groups twenty-one public static int fields, each with a streamUi name and a distinct hex value,
 * in a class that outside code cannot instantiate. Callers read the fields directly. The fields
 * are not final, so their values are fetched at run time rather than copied into the calling code,
 * and any code may overwrite them.
 */
package io.getstream.chat.android.ui;

public final class R$attr {
  public static int streamUiAttachmentGalleryOptionsStyle = 0x7f04072f;

  public static int streamUiAttachmentGalleryVideoAttachmentsStyle = 0x7f040732;

  public static int streamUiAudioRecordPlayerViewStyle = 0x7f040777;

  public static int streamUiChannelListHeaderStyle = 0x7f0407b2;

  public static int streamUiChannelListViewStyle = 0x7f0407b5;

  public static int streamUiMediaAttachmentGridViewStyle = 0x7f040852;

  public static int streamUiMessageComposerViewStyle = 0x7f04094f;

  public static int streamUiMessageListFileAttachmentStyle = 0x7f040957;

  public static int streamUiMessageListGiphyAttachmentStyle = 0x7f040958;

  public static int streamUiMessageListHeaderStyle = 0x7f040972;

  public static int streamUiMessageListMediaAttachmentStyle = 0x7f04097b;

  public static int streamUiMessageListPollStyle = 0x7f04097c;

  /**
   * Values rise in the order the names sort by character code: MessageListPollStyle is 0x7f04097c,
   * MessageListStyle is 0x7f04097d and MessageListUnsupportedAttachmentStyle is 0x7f04097e, since
   * P < S < U.
   */
  public static int streamUiMessageListStyle = 0x7f04097d;

  public static int streamUiMessageListUnsupportedAttachmentStyle = 0x7f04097e;

  public static int streamUiMessageListViewReactionsStyle = 0x7f04097f;

  public static int streamUiSearchInputViewStyle = 0x7f040a8d;

  public static int streamUiSearchResultListViewStyle = 0x7f040ab7;

  public static int streamUiSingleReactionViewStyle = 0x7f040acc;

  public static int streamUiTheme = 0x7f040ad8;

  public static int streamUiTypingIndicatorView = 0x7f040b1b;

  public static int streamUiValidTheme = 0x7f040b41;

  private R$attr() {
  }
}
