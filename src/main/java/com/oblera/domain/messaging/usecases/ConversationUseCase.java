package com.oblera.domain.messaging.usecases;

import android.support.annotation.NonNull;

import com.oblera.domain.messaging.MessagingAgent;
import com.oblera.domain.messaging.model.ConversationMessages;
import com.oblera.domain.messaging.model.Message;

import java.util.Collections;
import java.util.Comparator;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

/**
 * Wraps the messaging agent and sorts full conversation loads with a configurable comparator.
 */
public class ConversationUseCase {

    private final MessagingAgent messagingAgent;
    private final Comparator<Message> messageComparator;

    public ConversationUseCase(Builder builder) {
        this.messagingAgent = builder.messagingAgent;
        this.messageComparator = builder.messageComparator;

    }

    public Observable<ConversationMessages> getMessages(String conversationId, String lastMessageId) {
        // Sorting happens after each emission and reorders the emitted list in place. It does not
        // build a copy.
        return messagingAgent.getMessages(lastMessageId, conversationId).map(sortMessageList());
    }

    public Observable<ConversationMessages> getMessages(String itemType, String itemId, String recipientId) {
        return messagingAgent.getMessages(itemType, itemId, recipientId).map(sortMessageList());
    }

    public Observable<ConversationMessages> refreshMessages(String conversationId, String lastMessageId) {
        // Invalidation runs right away at call time, not when the returned Observable is
        // subscribed. Cached data is dropped before the reload is even requested.
        messagingAgent.invalidate(conversationId);
        return getMessages(conversationId, lastMessageId);
    }

    public Observable<ConversationMessages> getMoreMessages(String conversationId, String oldestMessage) {
        // Paged and newest-message results are passed through exactly as the agent emits them.
        // They are not re-sorted here.
        return messagingAgent.getOldMessages(conversationId, oldestMessage);
    }

    public Observable<ConversationMessages> loadNewestMessages(String conversationId, String newestMessageId) {
        return messagingAgent.getNewMessages(conversationId, newestMessageId);
    }

    public Observable<Boolean> markMessageAsRead(String messageId) {
        return messagingAgent.markMessageAsRead(messageId);
    }

    public Observable<Boolean> markMessageAsUnread(String messageId) {
        return messagingAgent.markMessageAsRead(messageId);
    }

    public Observable<Boolean> deleteConversation(String lastMessageId, String conversationId) {
        return messagingAgent.deleteConversation(lastMessageId, conversationId);
    }

    public Observable<Boolean> removePendingMessage(final String temporalId, final String conversationId){
        // Deletion is deferred until subscription. Any exception is turned into false, so this
        // stream always completes and never emits an error.
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                try{
                    messagingAgent.deletePendingMessage(temporalId, conversationId);
                    subscriber.onNext(true);
                }catch (Exception e){
                    subscriber.onNext(false);
                }
                subscriber.onCompleted();
            }
        });
    }


    @NonNull
    private Func1<ConversationMessages, ConversationMessages> sortMessageList() {
        return new Func1<ConversationMessages, ConversationMessages>() {
            @Override
            public ConversationMessages call(ConversationMessages messages) {
                // Requires a non-null list. With the default comparator, every message must have a
                // non-null date.
                Collections.sort(messages, messageComparator);
                return messages;
            }
        };
    }

    public static Builder builder(MessagingAgent messagingAgent) {
        return new Builder(messagingAgent);
    }

    public static class Builder {

        private MessagingAgent messagingAgent;
        private Comparator<Message> messageComparator;

        public Builder(MessagingAgent messagingAgent) {
            this.messagingAgent = messagingAgent;
        }

        public ConversationUseCase.Builder withMessageComparator(Comparator<Message> messageComparator) {
            this.messageComparator = messageComparator;
            return this;
        }

        /**
         * Fills in the default comparator when none was set, so messageComparator is never null
         * after build.
         */
        public ConversationUseCase build() {
            checkMessageCompartor();
            return new ConversationUseCase(this);
        }

        private void checkMessageCompartor() {
            if (messageComparator == null) {
                messageComparator = new Comparator<Message>() {
                    @Override
                    public int compare(Message message1, Message message2) {
                        long dateLhs = message1.getDate().getMillis();
                        long dateRhs = message2.getDate().getMillis();
                        // Newest first: messages dated 200 and 100 come out as 200, then 100.
                        // Equal dates compare as 0.
                        return dateRhs > dateLhs ? 1 : (dateLhs > dateRhs ? -1 : 0);
                    }
                };
            }
        }

    }
}
