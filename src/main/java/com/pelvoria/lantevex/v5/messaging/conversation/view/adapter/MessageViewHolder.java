/*
 * A row of the conversation list that also acts as the UI of its own MessagePresenter. render
 * hands each message to that presenter, which calls back the show and hide methods here to fill in
 * text, time, image and error state. Each holder gets its presenter from the shared
 * MessagingServiceLocator at construction. It keeps the conversation presenter so it can mark
 * unread messages as read and retry failed sends. The initial shown is that of the user name given
 * at creation or, when that is empty, that of the sender of each rendered message.
 */
package com.pelvoria.lantevex.v5.messaging.conversation.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v5.messaging.MessagingServiceLocator;
import com.bumptech.glide.Glide;
import com.fenlelia.messaging.core.common.data.utils.MessagingElapsedTimeDisplay;
import com.zalsafen.lantevex.core.base.utils.StringUtils;
import com.oblera.domain.messaging.ConversationPresenter;
import com.oblera.domain.messaging.DisplayAttachment;
import com.oblera.domain.messaging.DisplayMessage;
import com.oblera.domain.messaging.presenters.MessagePresenter;
import com.oblera.domain.messaging.presenters.MessagePresenterInterface;

class MessageViewHolder extends RecyclerView.ViewHolder implements MessagePresenterInterface.UI {


    @Bind(R.id.nameFirstChar)
    TextView nameFirstCharTextView;

    @Bind(R.id.messageContent)
    TextView messageContent;

    @Bind(R.id.messagePublished)
    TextView messagePublished;

    @Bind(R.id.replyError)
    View errorMessage;

    @Bind(R.id.message_image)
    ImageView imageView;

    private final Context context;

    /**
     * Uppercase first letter of the name given at creation, or empty when none was given. It stays
     * fixed for the holder's life while the message changes on each render.
     */
    private final String nameFirstChar;
    /**
     * The message given to the latest render. showMessage and the retry click read it, so render
     * must run before them.
     */
    private DisplayMessage displayMessage;
    private MessagePresenter messagePresenter;
    private final ConversationPresenter conversationPresenter;

    MessageViewHolder(View itemView, MessagingElapsedTimeDisplay elapsedTimeDisplay, ConversationPresenter conversationPresenter, String userName) {
        super(itemView);

        ButterKnife.bind(this, itemView);

        this.context = itemView.getContext();

        this.conversationPresenter = conversationPresenter;

        this.nameFirstChar = getFirstCharOfUserName(userName);

        initPresenter(elapsedTimeDisplay);
    }

    private void initPresenter(MessagingElapsedTimeDisplay elapsedTimeDisplay) {
        // getInstance turns this item view context into the application context, but only on its
        // first call.
        MessagingServiceLocator serviceLocator = MessagingServiceLocator.getInstance(context);
        messagePresenter = serviceLocator.provideMessagePresenter(this, elapsedTimeDisplay, conversationPresenter);
    }

    void render(DisplayMessage displayMessage) {
        // Stored before the presenter renders, because callbacks the presenter triggers, such as
        // showMessage, read it.
        this.displayMessage = displayMessage;

        messagePresenter.render(displayMessage);

        // Outgoing rows are created with the signed-in user's name and incoming rows with an empty
        // one, so only incoming rows fall back to the sender's name. For example, a sender named
        // "blue" shows "B".
        if (nameFirstChar.isEmpty()) {
            String nameFirstChar = getFirstCharOfUserName(displayMessage.getFromName());
            nameFirstCharTextView.setText(nameFirstChar);
        } else {
            nameFirstCharTextView.setText(nameFirstChar);
        }
    }

    @NonNull
    private String getFirstCharOfUserName(String name) {
        String nameChar = "";

        if (!StringUtils.isEmpty(name)) {
            nameChar = name.substring(0, 1).toUpperCase();
        }
        return nameChar;
    }

    @OnClick(R.id.messageContent)
    void onContenctClick(View view) {
        messagePresenter.onContenctClick();
    }

    @OnClick(R.id.message_error_remove_button)
    void onTrashClick(View view) {
        messagePresenter.onTrashClick();
    }

    @Override
    public void showMessage(String message) {
        // Read messages are shown plain. Unread ones are shown in bold and are reported to the
        // conversation presenter as read in the same step. Because the text is escaped first, any
        // markup inside a message shows literally and only the added tags take effect.
        if (displayMessage.isRead()) {
            messageContent.setText(Html.fromHtml(replaceReturnsInText(message)));
        } else {
            messageContent.setText(Html.fromHtml("<b>" + replaceReturnsInText(message) + "</b>"));
            conversationPresenter.markMessageAsRead(displayMessage);
        }
    }

    // Escapes the text as HTML and turns its line breaks into <br /> tags
    private String replaceReturnsInText(String message) {
        // Each run of real newlines or literal backslash-n sequences becomes a single break. For
        // example, "a<b\n\nc" becomes "a&lt;b<br />c".
        return TextUtils.htmlEncode(message).replaceAll("(\\n|\\\\n)+", "<br />");
    }

    @Override
    public void showImage(final DisplayAttachment displayAttachment) {
        if (context != null) {
            imageView.setVisibility(View.VISIBLE);
            // Glide loads the attachment's local URI. A tap on the image goes back to the message
            // presenter with the same attachment.
            Glide.with(context).load(displayAttachment.getLocalUri()).into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    messagePresenter.onImageClick(displayAttachment);
                }
            });
        }
    }


    @Override
    public void showErrorView() {
        errorMessage.setVisibility(View.VISIBLE);
        // The listener reads displayMessage when it is tapped, so a retry targets whichever
        // message this holder rendered last.
        errorMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                conversationPresenter.onRetry(displayMessage);
            }
        });
    }

    @Override
    public void showPublishedText(String publishedDate) {
        messagePublished.setText(publishedDate);
    }

    @Override
    public void hideErrorView() {
        errorMessage.setVisibility(View.GONE);
    }

    @Override
    public void showSendingText() {
        // The sending label takes the place of the published time until showPublishedText sets the
        // time.
        messagePublished.setText(R.string.message_sending);
    }

    @Override
    public void openFile(Uri fileUri) {
        // Asks the system to show the URI as an image. If no app can handle that, startActivity
        // throws ActivityNotFoundException.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setDataAndType(fileUri, "image/*");
        context.startActivity(intent);
    }

    @Override
    public void showLoadingSpinner(DisplayAttachment attachment) {
        // We don't show any spinner
    }

    @Override
    public void showErrorLoadingFile(DisplayAttachment attachment) {
        if (context != null) {
            // The previous image is cleared, as no new image is loaded into the view.
            imageView.setImageDrawable(null);
            imageView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideAttachmentLayout() {
        imageView.setVisibility(View.GONE);
    }

    @Override
    public void showTapToDownloadImage(DisplayAttachment attachment) {
        // Leaves an empty, visible image view in the attachment's place.
        imageView.setImageDrawable(null);
        imageView.setVisibility(View.VISIBLE);
    }

}
