/*
 * Feeds conversation messages into MessageViewHolders, using separate row layouts for incoming and
 * outgoing messages. getItemViewType picks the type from the message direction, and
 * onCreateViewHolder inflates the matching layout and gives the holder the shared conversation
 * presenter and elapsed time display. onBindViewHolder then renders the message at that position.
 * Storing and looking up items is left to UpdatableAdapter.
 */
package com.pelvoria.lantevex.v5.messaging.conversation.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v5.messaging.MessagingSessionConfiguration;
import com.pelvoria.lantevex.v5.messaging.inbox.view.adapter.UpdatableAdapter;
import com.fenlelia.messaging.core.common.ui.utils.UiElapsedTimeDisplay;
import com.oblera.domain.messaging.ConversationPresenter;
import com.oblera.domain.messaging.DisplayMessage;

import java.util.List;

public class MessagesAdapter extends UpdatableAdapter<MessageViewHolder, DisplayMessage> {


    /**
     * View type values returned by getItemViewType; any direction other than OUT maps to
     * IN_MESSAGE.
     */
    public static final int IN_MESSAGE = 0;

    public static final int OUT_MESSAGE = 1;

    private final ConversationPresenter presenter;
    private final UiElapsedTimeDisplay elapsedTimeDisplay;

    public MessagesAdapter(List<DisplayMessage> items,
                           ConversationPresenter presenter,
                           UiElapsedTimeDisplay elapsedTimeDisplay) {
        super(items);

        this.presenter = presenter;
        this.elapsedTimeDisplay = elapsedTimeDisplay;
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        View itemLayoutView;
        // Incoming rows get an empty user name, so their holder falls back to each sender's name.
        // Outgoing rows get the signed-in user's name, which needs a user set in
        // MessagingSessionConfiguration, or getName is called on null.
        String userName = "";
        if (type == IN_MESSAGE) {
            itemLayoutView = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.row_conversation_message_in, viewGroup, false);
        } else {
            itemLayoutView = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.row_conversation_message_out, viewGroup, false);
            userName = MessagingSessionConfiguration.getUser().getName();
        }

        return new MessageViewHolder(itemLayoutView, elapsedTimeDisplay, presenter, userName);
    }

    @Override
    public void onBindViewHolder(MessageViewHolder viewHolder, int position) {
        DisplayMessage message = get(position);
        viewHolder.render(message);
    }

    @Override
    public int getItemViewType(int position) {
        DisplayMessage displayMessage = get(position);
        // Compares with equals, so a null direction throws instead of falling to IN_MESSAGE.
        return displayMessage.getDirection().equals(DisplayMessage.Type.OUT) ? OUT_MESSAGE : IN_MESSAGE;
    }

    public void replaceProvisionalMessage(DisplayMessage savedMessage, DisplayMessage displayMessage) {
        replace(savedMessage, displayMessage);
    }
}
