/*
 * Splits a message row into two sides. The presenter side takes the message and the row's clicks.
 * The UI side is driven by the presenter's show and hide calls.
 */
package com.oblera.domain.messaging.presenters;

import android.net.Uri;

import com.oblera.domain.messaging.DisplayAttachment;
import com.oblera.domain.messaging.DisplayMessage;

/**
 * A message row: what it shows and the taps it answers.
 */
public interface MessagePresenterInterface {

    void render(DisplayMessage displayMessage);

    void onContenctClick();

    void onTrashClick();

    void onImageClick(DisplayAttachment displayAttachment);

    /**
     * Implemented by the row view. MessagePresenter calls these methods from render and from its
     * click handlers.
     */
    interface UI {

        void showMessage(String message);

        void showImage(DisplayAttachment displayAttachment);

        void showErrorView();

        void hideErrorView();

        void showPublishedText(String publishedDate);

        void showSendingText();

        void openFile(Uri fileUri);

        void showLoadingSpinner(DisplayAttachment attachment);

        void showErrorLoadingFile(DisplayAttachment attachment);

        void hideAttachmentLayout();

        void showTapToDownloadImage(DisplayAttachment attachment);
    }
}
