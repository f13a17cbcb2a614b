/*
 * Binds one DisplayMessage to a row view. render writes the text, the status line and the first
 * attachment to the UI, and keeps the message. The click handlers pass that kept message to
 * MessageListener. render must run before any click, because the handlers read the field it sets.
 */
package com.oblera.domain.messaging.presenters;

import com.fenlelia.messaging.core.common.data.utils.MessagingElapsedTimeDisplay;
import com.oblera.domain.messaging.DisplayAttachment;
import com.oblera.domain.messaging.DisplayMessage;
import com.oblera.domain.messaging.MessageListener;
import com.zalsafen.lantevex.core.base.utils.StringUtils;

/**
 * One message row: its text, its state (sending, failed, or sent with its date) and its first
 * file; a tap on the text copies it, the bin removes a message that was not sent, a tap on the
 * file opens it once downloaded or downloads it.
 */
public class MessagePresenter implements MessagePresenterInterface {

    private final UI ui;
    private final MessagingElapsedTimeDisplay elapsedTimeDisplay;
    private final MessageListener messageListener;
    /**
     * Set by render and reused by every click handler; null until the first render.
     */
    private DisplayMessage displayMessage;

    public MessagePresenter(UI ui, MessagingElapsedTimeDisplay elapsedTimeDisplay, MessageListener messageListener) {
        this.ui = ui;
        this.elapsedTimeDisplay = elapsedTimeDisplay;
        this.messageListener = messageListener;
    }

    @Override
    public void render(DisplayMessage displayMessage) {
        this.displayMessage = displayMessage;
        // Text that StringUtils counts as empty skips showMessage.
        if (!StringUtils.isEmpty(displayMessage.getText())) {
            ui.showMessage(displayMessage.getText());
        }
        // SENDING and FAILED show no date. Any other status, COMPLETED included, shows the time
        // elapsed since the message date.
        if (displayMessage.getStatus() == DisplayMessage.Status.SENDING) {
            ui.hideErrorView();
            ui.showSendingText();
        } else if (displayMessage.getStatus() == DisplayMessage.Status.FAILED) {
            ui.showErrorView();
        } else {
            ui.hideErrorView();
            ui.showPublishedText(elapsedTimeDisplay.elapsedTimeToString(displayMessage.getDate().toDate()));
        }
        renderAttachment();
    }

    private void renderAttachment() {
        // Only the first attachment is shown: a message with three files shows only index 0.
        if (displayMessage.getAttachmentsCount() == 0) {
            ui.hideAttachmentLayout();
            return;
        }
        DisplayAttachment attachment = displayMessage.getAttachments().get(0);
        switch (attachment.getStatus()) {
            case CACHED:
                ui.showImage(attachment);
                break;
            case LOADING:
                ui.showLoadingSpinner(attachment);
                break;
            case ERROR_FETCHING:
                ui.showErrorLoadingFile(attachment);
                break;
            // IDLE, the status DisplayMessageMapper gives every new attachment, offers a tap to
            // download.
            default:
                ui.showTapToDownloadImage(attachment);
        }
    }

    @Override
    public void onContenctClick() {
        messageListener.onContentLongPressed(displayMessage);
    }

    @Override
    public void onTrashClick() {
        messageListener.removePendingMessage(displayMessage);
    }

    @Override
    public void onImageClick(DisplayAttachment displayAttachment) {
        // Only a CACHED attachment has a local file to open. IDLE, LOADING and ERROR_FETCHING all
        // ask the listener to download, with activeFetch true.
        if (displayAttachment.getStatus() == DisplayAttachment.Status.CACHED) {
            ui.openFile(displayAttachment.getLocalUri());
        } else {
            messageListener.downloadAttachment(displayMessage, displayAttachment, true);
        }
    }
}
