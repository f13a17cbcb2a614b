/*
 * Adapts a coroutine-based messaging core to RxJava 1 Observables for a conversation. Each
 * operation runs blocking calls to the core's suspending functions through await, mostly inside
 * fromCallable on the io scheduler. The usual path first asks MessagingAgent to fetch or change
 * data, then reads the stored conversation and messages back from the database and maps them to
 * this layer's Message models. read records the resolved conversation in lastRequest, which
 * markMessageAsRead depends on, so a conversation has to be read before its messages are marked.
 * Lists are ordered by the builder's comparator, newest first by default.
 */
package com.oblera.domain.messaging.usecases;

import android.support.annotation.NonNull;

import com.fenlelia.messaging.core.common.data.exceptions.ConversationNotFoundException;
import com.fenlelia.messaging.core.common.data.usecase.GetUserIdUseCase;
import com.fenlelia.messaging.core.conversation.data.MessagingAgent;
import com.fenlelia.messaging.core.conversation.data.datasource.dto.DeleteConversationDTO;
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.AttachmentModel;
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.ConversationModel;
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.MessageModel;
import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest;
import com.fenlelia.messaging.core.conversation.data.usecase.LoadConversationFromDatabase;
import com.fenlelia.messaging.core.inbox.data.InboxRepository;
import com.oblera.domain.messaging.model.Attachment;
import com.oblera.domain.messaging.model.ContentType;
import com.oblera.domain.messaging.model.Conversation;
import com.oblera.domain.messaging.model.ConversationMessages;
import com.oblera.domain.messaging.model.Message;

import org.joda.time.DateTime;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowKt;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ConversationUseCase {

    private final MessagingAgent messagingAgent;
    private final LoadConversationFromDatabase loadConversationFromDatabase;
    private final InboxRepository inboxRepository;
    private final GetUserIdUseCase getUserIdUseCase;
    /**
     * Orders each list built by read; it is never null when the instance comes from Builder.build.
     */
    private final Comparator<Message> messageComparator;
    /**
     * The conversation last loaded: marking a message as read names only the message.
     */
    private ConversationRequest lastRequest;

    /**
     * Copies the builder's fields as they are; called with a Builder that never went through
     * build, messageComparator stays null.
     */
    public ConversationUseCase(Builder builder) {
        this.messagingAgent = builder.messagingAgent;
        this.loadConversationFromDatabase = builder.loadConversationFromDatabase;
        this.inboxRepository = builder.inboxRepository;
        this.getUserIdUseCase = builder.getUserIdUseCase;
        this.messageComparator = builder.messageComparator;

    }

    public Observable<ConversationMessages> getMessages(String conversationId, String lastMessageId) {
        // Looks the conversation up by its id alone, with partner and item left null.
        return load(new ConversationRequest(conversationId, null, null, null)).map(sortMessageList());
    }

    public Observable<ConversationMessages> getMessages(String itemType, String itemId, String recipientId) {
        // Looks the conversation up by recipient and item instead; read still records the server
        // id it resolves to in lastRequest.
        return load(new ConversationRequest(null, recipientId, itemType, itemId)).map(sortMessageList());
    }

    public Observable<ConversationMessages> refreshMessages(String conversationId, String lastMessageId) {
        // Each load asks the server again, so a refresh is a new load.
        return getMessages(conversationId, lastMessageId);
    }

    public Observable<ConversationMessages> getMoreMessages(String conversationId, String oldestMessage) {
        // Paged and newest-message results come from the stored messages, already sorted; they
        // are not sorted again here.
        final ConversationRequest request = new ConversationRequest(conversationId, null, null, null);
        return Observable.fromCallable(new Callable<ConversationMessages>() {
            @Override
            public ConversationMessages call() {
                // The reference message is matched by server id or client id. If it is not stored,
                // nothing is fetched and the result is drawn from what is already stored.
                final MessageModel oldest = find(request, oldestMessage);
                if (oldest != null) {
                    // Asks the server for messages before the stored model's own id (getId) and
                    // waits until they are stored.
                    await((scope, continuation) -> messagingAgent.getPreviousMessages(conversationId, oldest.getId(), continuation));
                }
                ConversationMessages stored = read(request);
                // Takes everything after the reference message, which under newest-first order
                // means older ones: for stored [m5, m4, m3, m2, m1] and oldestMessage m3, the
                // index is 2 and the page is [m2, m1]. An unknown id gives index -1, so the page
                // is the whole list.
                return page(stored, indexOf(stored, oldestMessage) + 1, stored.size());
            }
        }).subscribeOn(Schedulers.io());
    }

    public Observable<ConversationMessages> loadNewestMessages(String conversationId, String newestMessageId) {
        final ConversationRequest request = new ConversationRequest(conversationId, null, null, null);
        return Observable.fromCallable(new Callable<ConversationMessages>() {
            @Override
            public ConversationMessages call() {
                // Newer messages are fetched and stored before the read, so the read includes
                // them.
                await((scope, continuation) -> messagingAgent.getNewMessages(conversationId, newestMessageId, continuation));
                ConversationMessages stored = read(request);
                int newest = indexOf(stored, newestMessageId);
                // Keeps the messages before the given one, which are the newer ones under
                // newest-first order: for [m5, m4, m3] and m4, the index is 1 and the page is
                // [m5]. An unknown id gives the whole list, and an id at index 0 gives an empty
                // page.
                return page(stored, 0, newest < 0 ? stored.size() : newest);
            }
        }).subscribeOn(Schedulers.io());
    }

    public Observable<Boolean> markMessageAsRead(final String messageId) {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // lastRequest is read when the callable runs, not when the Observable is made, so
                // a load finishing in between changes which conversation is used; before any read
                // it is still null.
                return await((scope, continuation) -> messagingAgent.markMessageAsRead(lastRequest, messageId, continuation));
            }
        }).subscribeOn(Schedulers.io());
    }

    public Observable<Boolean> markMessageAsUnread(String messageId) {
        return markMessageAsRead(messageId);
    }

    public Observable<Boolean> deleteConversation(String lastMessageId, final String conversationId) {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                ConversationRequest request = new ConversationRequest(conversationId, null, null, null);
                // The user id is awaited first because the inbox delete needs it.
                String userId = await((scope, continuation) -> getUserIdUseCase.invoke(continuation));
                DeleteConversationDTO result = await((scope, continuation) -> inboxRepository.deleteConversation(userId, request, null, continuation));
                // Success comes from the repository's DTO; an exception from either call reaches
                // the subscriber as onError through fromCallable.
                return result.isSuccess();
            }
        }).subscribeOn(Schedulers.io());
    }

    public Observable<Boolean> removePendingMessage(final String temporalId, final String conversationId){
        // Unlike the other operations this one has no subscribeOn, so its blocking awaits run on
        // whichever thread subscribes.
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                try{
                    final MessageModel pending = find(new ConversationRequest(conversationId, null, null, null), temporalId);
                    // Emits false when no stored message matches temporalId by server or client
                    // id; otherwise it deletes by the model's own id and emits the core's result.
                    subscriber.onNext(pending != null && (Boolean) await((scope, continuation) -> messagingAgent.deleteMessage(pending.getId(), continuation)));
                }catch (Exception e){
                    // Any exception from the lookup or the delete becomes a false value instead of
                    // onError, and onCompleted still follows.
                    subscriber.onNext(false);
                }
                subscriber.onCompleted();
            }
        });
    }


    /**
     * Asks the server for the conversation's messages into the core's database, then reads them.
     */
    private Observable<ConversationMessages> load(final ConversationRequest request) {
        return Observable.fromCallable(new Callable<ConversationMessages>() {
            @Override
            public ConversationMessages call() {
                // The fetch is awaited before reading, so the read sees the messages it stored.
                await((scope, continuation) -> messagingAgent.initialiseConversationMessages(request, continuation));
                return read(request);
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * The stored conversation and its messages, as this layer's models.
     */
    ConversationMessages read(ConversationRequest request) {
        // Takes only the first value the database flow emits, so this is a snapshot, not a
        // subscription.
        ConversationModel conversation = await((scope, continuation) -> FlowKt.first(loadConversationFromDatabase.execute(request), continuation));
        if (conversation == null) {
            // Inside the fromCallable wrappers this exception reaches subscribers as onError.
            throw new ConversationNotFoundException();
        }
        String conversationId = conversation.getConversationServerId();
        // Stores the server id together with the request's partner and item, so a load started by
        // recipient and item still gives markMessageAsRead a real conversation id.
        lastRequest = new ConversationRequest(conversationId, request.getPartnerId(), request.getItemType(), request.getItemId());
        // Messages are queried with the caller's request, not with the rebuilt lastRequest.
        List<MessageModel> models = await((scope, continuation) -> FlowKt.first(messagingAgent.getMessagesFromDatabase(request), continuation));
        List<Message> messages = new ArrayList<>();
        for (MessageModel model : models) {
            messages.add(toMessage(model, conversationId));
        }
        // Sorted here so the paging in getMoreMessages and loadNewestMessages can rely on index
        // order.
        Collections.sort(messages, messageComparator);
        return new ConversationMessages(false, messages, new Conversation(conversationId, request.getPartnerId()));
    }

    private MessageModel find(ConversationRequest request, String messageId) {
        // Returns the first stored message whose server id or client id equals messageId; a null
        // messageId matches nothing.
        List<MessageModel> models = await((scope, continuation) -> FlowKt.first(messagingAgent.getMessagesFromDatabase(request), continuation));
        for (MessageModel model : models) {
            if (messageId != null && (messageId.equals(model.getMessageServerId()) || messageId.equals(model.getClientId()))) {
                return model;
            }
        }
        return null;
    }

    private static int indexOf(ConversationMessages messages, String messageId) {
        for (int i = 0; i < messages.size(); i++) {
            // Compares with Message.getId, which toMessage sets to the server id, or to the client
            // id while there is none; the result is -1 when nothing matches.
            if (messages.get(i).getId().equals(messageId)) {
                return i;
            }
        }
        return -1;
    }

    private static ConversationMessages page(ConversationMessages messages, int from, int to) {
        // A range where from is not below to, such as (0, 0) or (3, 2), gives a new empty list
        // instead of calling subList.
        return new ConversationMessages(false, from < to ? messages.subList(from, to) : new ArrayList<Message>(), messages.getConversation());
    }

    /**
     * A stored message in this layer's form: its server id (the client id while it has none),
     * outgoing and read ones read, failed, sending or sent.
     */
    public static Message toMessage(MessageModel model, String conversationId) {
        List<Attachment> attachments = new ArrayList<>();
        if (model.getAttachments() != null) {
            for (AttachmentModel attachment : model.getAttachments()) {
                attachments.add(new Attachment(attachment.getRemotePath(), ContentType.fromMimeType(attachment.getContentType())));
            }
        }
        // Failed takes precedence over sending; a message that is neither counts as completed.
        Message.Status status = model.isStatusFailed() ? Message.Status.FAILED
                : model.isCreatedOrSending() ? Message.Status.SENDING : Message.Status.COMPLETED;
        // Incoming messages keep their stored read flag, while outgoing ones always count as read.
        return new Message(new DateTime(model.getSendDate()), model.isDirectionIn() ? "IN" : "OUT", "",
                !model.isDirectionIn() || model.isRead(), "", model.getText(), "",
                model.getMessageServerId() != null ? model.getMessageServerId() : model.getClientId(),
                conversationId, attachments, status);
    }

    /**
     * Runs one of the core's suspending calls on this thread and gives its result.
     */
    public static <T> T await(Function2<CoroutineScope, kotlin.coroutines.Continuation<? super T>, Object> call) {
        try {
            // runBlocking holds the calling thread until the suspending call finishes, and
            // rethrows any exception that call ends with.
            return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, call);
        } catch (InterruptedException e) {
            // Interruption while blocked surfaces as an unchecked IllegalStateException carrying
            // the InterruptedException as its cause.
            throw new IllegalStateException(e);
        }
    }

    @NonNull
    private Func1<ConversationMessages, ConversationMessages> sortMessageList() {
        return new Func1<ConversationMessages, ConversationMessages>() {
            @Override
            public ConversationMessages call(ConversationMessages messages) {
                Collections.sort(messages, messageComparator);
                return messages;
            }
        };
    }

    /**
     * Takes the four required collaborators; the comparator is optional and is set through
     * withMessageComparator.
     */
    public static Builder builder(MessagingAgent messagingAgent, LoadConversationFromDatabase loadConversationFromDatabase,
                                  InboxRepository inboxRepository, GetUserIdUseCase getUserIdUseCase) {
        return new Builder(messagingAgent, loadConversationFromDatabase, inboxRepository, getUserIdUseCase);
    }

    public static class Builder {

        private MessagingAgent messagingAgent;
        private LoadConversationFromDatabase loadConversationFromDatabase;
        private InboxRepository inboxRepository;
        private GetUserIdUseCase getUserIdUseCase;
        private Comparator<Message> messageComparator;

        public Builder(MessagingAgent messagingAgent, LoadConversationFromDatabase loadConversationFromDatabase,
                       InboxRepository inboxRepository, GetUserIdUseCase getUserIdUseCase) {
            this.messagingAgent = messagingAgent;
            this.loadConversationFromDatabase = loadConversationFromDatabase;
            this.inboxRepository = inboxRepository;
            this.getUserIdUseCase = getUserIdUseCase;
        }

        public ConversationUseCase.Builder withMessageComparator(Comparator<Message> messageComparator) {
            this.messageComparator = messageComparator;
            return this;
        }

        public ConversationUseCase build() {
            // The default comparator is filled in before construction, because the constructor
            // copies whatever the builder holds.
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
                        // Later dates sort first: a message at 1000 ms against one at 2000 ms
                        // gives 1, which puts the 2000 ms message ahead. Equal times give 0.
                        return dateRhs > dateLhs ? 1 : (dateLhs > dateRhs ? -1 : 0);
                    }
                };
            }
        }

    }
}
