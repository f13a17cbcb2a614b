/*
 * Drives one messaging conversation screen: it loads the message history (by conversation id and
 * last message id, or by item and recipient when no conversation exists yet), pages older
 * messages, pulls in newer ones on notifications or unread-count changes, and sends replies with
 * optimistic provisional messages. Every asynchronous call is an RxJava 1 subscription kept in one
 * CompositeSubscription, which pause() clears. Results come back through the Ui interface. The
 * presenter keeps shared cursors (conversationId, lastMessageId, oldestMessageId, recipientId)
 * that each load updates and the next request reads. Sends made before the first load finishes are
 * queued and then replayed.
 */
package com.oblera.domain.messaging;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.fenlelia.messaging.core.common.data.exceptions.ConversationNotFoundException;
import com.fenlelia.messaging.core.common.ui.utils.CacheDownloadPriorityManager;
import com.fenlelia.messaging.core.common.ui.utils.DownloadPriorityManager;
import com.fenlelia.messaging.core.conversation.data.model.ConversationItem;
import com.fenlelia.messaging.core.notification.ui.NotificationHandler;
import com.fenlelia.messaging.core.notification.ui.NotificationHandlerPool;
import com.fenlelia.messaging.core.notification.ui.model.MessagingNotification;
import com.oblera.baseui.BasePresenter;
import com.oblera.baseui.error.ErrorFactory;
import com.oblera.baseui.error.UiError;
import com.oblera.baseui.scheduler.ExecutionContext;
import com.oblera.crossdomain.session.repository.HLSession;
import com.oblera.crossdomain.session.repository.SessionProvider;
import com.oblera.domain.messaging.domain.PendingMessage;
import com.oblera.domain.messaging.errors.ConversationErrorResolver;
import com.oblera.domain.messaging.errors.ErrorResolver;
import com.oblera.domain.messaging.exceptions.DeleteConversationException;
import com.oblera.domain.messaging.exceptions.RemovePendingMessageException;
import com.oblera.domain.messaging.model.ConversationMessages;
import com.oblera.domain.messaging.model.CreateConversationData;
import com.oblera.domain.messaging.model.Message;
import com.oblera.domain.messaging.model.MessagingFile;
import com.oblera.domain.messaging.usecases.BlockingUseCase;
import com.oblera.domain.messaging.usecases.ConversationUseCase;
import com.oblera.domain.messaging.usecases.CountUnreadMessages;
import com.oblera.domain.messaging.usecases.CreateConversation;
import com.oblera.domain.messaging.usecases.DownloadFile;
import com.oblera.domain.messaging.usecases.ReplyMessage;
import com.zalsafen.lantevex.core.base.utils.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.UUID;

import org.joda.time.DateTime;

import rx.Observable;
import rx.Scheduler;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

import io.reactivex.disposables.Disposable;

/**
 * Besides its own screen actions, it receives refresh triggers from the notification pool through
 * notify, and per-message callbacks (retry, mark read, long press, attachment download, pending
 * removal) as the MessageListener.
 */
public class ConversationPresenter extends BasePresenter<ConversationPresenter.Ui>
        implements NotificationHandler, MessageListener {

    private final CountUnreadMessages countUnreadMessages;
    private final Scheduler scheduler;
    private final BlockingUseCase blockingUseCase;
    private final ConversationUseCase conversationUseCase;
    private final CreateConversation createConversation;
    private final NotificationHandlerPool notificationHandlerPool;
    private final ReplyMessage replyMessage;
    private final DownloadFile downloadFile;
    private final DownloadPriorityManager downloadPriorityManager;
    /**
     * Turns every MessagingException and its subclasses into Ui calls; displayError is the only
     * reader.
     */
    private ErrorResolver<Ui> errorResolver;

    /**
     * Scroll position saved in pause() and restored after the next full load completes, so
     * returning to the screen keeps its place.
     */
    public int firstViewIndex;
    /**
     * Set only through setState, which also refreshes the loading and error containers; null is
     * shown the same as LOADING.
     */
    public State state;
    /**
     * Gates sending: false until the first history load ends (success or error) and again after
     * pause(); while false, replies go to pendingToSendQueue instead of the network.
     */
    public boolean isResumed = false;

    private String recipientId;
    private String conversationId;
    /**
     * Paging cursor for loadMoreConversationMessages, taken from the last element of each loaded
     * batch.
     */
    private String oldestMessageId;
    /**
     * Id of the newest completed message; while it is null there is no conversation yet, so a
     * reply creates one instead of answering.
     */
    private String lastMessageId;
    /**
     * Last unread count that passed the filter in loadUnreadMessagesCounter; -1 means none seen
     * since the counter was restarted.
     */
    private long pendingMessages;
    private String itemType;
    private String itemId;
    private String subject;
    private String userProfilePicture;

    private Subscription counterSubscription;
    private Subscription loadMessagesSubscription;
    private Subscription loadNewMessagesSubscription;
    /**
     * Messages with a send in flight, so processSendingMessages does not start a second send for
     * them; lookups depend on DisplayMessage's equals and hashCode.
     */
    private final HashSet<DisplayMessage> sendingMessages = new HashSet<>();
    /**
     * Holds every subscription this presenter starts; clear() in pause() unsubscribes them all and
     * leaves the container usable for the next update().
     */
    private CompositeSubscription compositeSubscription = new CompositeSubscription();
    /**
     * Replies typed while isResumed is false, in arrival order; drained by
     * processPendingToSendMessages.
     */
    private Queue<PendingMessage> pendingToSendQueue = new LinkedList<>();

    private ConversationPresenter(final Builder builder) {

        // builder.scheduler is never null here, because build() fills in the main-thread scheduler
        // before calling this constructor.
        super(builder.errorFactory, builder.ui, new ExecutionContext(Schedulers.computation(), builder.scheduler));
        this.scheduler = builder.scheduler;
        this.blockingUseCase = builder.blockingUseCase;
        this.conversationUseCase = builder.conversationUseCase;
        this.countUnreadMessages = builder.countUnreadMessages;
        this.createConversation = builder.createConversation;
        this.notificationHandlerPool = builder.notificationHandlerPool;
        this.replyMessage = builder.replyMessage;
        this.itemType = builder.itemType;
        this.itemId = builder.itemId;
        this.recipientId = builder.recipientId;
        this.downloadFile = builder.downloadFile;
        this.downloadPriorityManager = builder.downloadPriorityManager;
        this.conversationId = builder.conversationId;
        this.lastMessageId = builder.lastMessageId;
        this.subject = builder.subject;
        this.errorResolver = builder.errorResolver;
    }

    /**
     * Starts a builder for an existing conversation; item type, item id and recipient stay null
     * until the loaded data fills them in.
     */
    public static Builder builder(String conversationId, String lastMessageId, NotificationHandlerPool notificationHandlerPool) {
        return new Builder(conversationId, lastMessageId, notificationHandlerPool);
    }

    /**
     * Starts a builder for a conversation that may not exist yet, identified by the item and the
     * recipient; lastMessageId stays null, so the first reply goes through createConversation.
     */
    public static Builder builder(String itemType, String itemId, String recipientId, String subject, NotificationHandlerPool notificationHandlerPool) {
        return new Builder(itemType, itemId, recipientId, subject, notificationHandlerPool);
    }

    /**
     * Collects dependencies for the presenter. Most setters reject null right away, and build()
     * checks the required use cases again and supplies defaults for the optional ones.
     */
    public static class Builder {

        private SessionProvider<HLSession> sessionProvider;
        private ReplyMessage replyMessage;
        private Scheduler scheduler;
        private ConversationUseCase conversationUseCase;
        private CountUnreadMessages countUnreadMessages;
        private CreateConversation createConversation;
        private Ui ui;
        private BlockingUseCase blockingUseCase;
        private ErrorResolver<Ui> errorResolver;
        private ErrorFactory errorFactory;
        private final NotificationHandlerPool notificationHandlerPool;
        private final String itemType;
        private final String itemId;
        private String recipientId;
        private String conversationId;
        private String lastMessageId;
        private String subject;
        private DownloadFile downloadFile;
        private DownloadPriorityManager downloadPriorityManager;

        /**
         * Leaves recipientId null so the recipientId(...) setter may still be called once.
         */
        public Builder(String conversationId, String lastMessageId, NotificationHandlerPool notificationHandlerPool) {
            this.lastMessageId = lastMessageId;
            this.notificationHandlerPool = notificationHandlerPool;
            this.conversationId = conversationId;
            itemId = null;
            itemType = null;
            recipientId = null;
        }

        /**
         * recipientId is set here, so a later recipientId(...) call throws unless this value was
         * null or empty.
         */
        public Builder(String itemType, String itemId, String recipientId, String subject, NotificationHandlerPool notificationHandlerPool) {
            this.itemId = itemId;
            this.itemType = itemType;
            this.recipientId = recipientId;
            this.notificationHandlerPool = notificationHandlerPool;
            this.subject = subject;
        }

        /**
         * Allows the recipient to be set only while it is still empty; a second non-empty
         * assignment throws IllegalStateException.
         */
        public Builder recipientId(String recipientId) {
            if (!StringUtils.isEmpty(this.recipientId)) {
                throw new IllegalStateException("The recipientId is already set");
            }
            this.recipientId = recipientId;
            return this;
        }

        /**
         * Rejects null at once; the stored provider is not passed on to the presenter by the
         * constructor.
         */
        public Builder sessionProvider(SessionProvider<HLSession> sessionProvider) {
            if (sessionProvider == null) {
                throw new IllegalArgumentException("ConversationPresenter needs a valid SessionRepositoryInterface to be built");
            }
            this.sessionProvider = sessionProvider;
            return this;
        }

        public Builder replyMessage(ReplyMessage replyMessage) {
            if (replyMessage == null) {
                throw new IllegalArgumentException("ConversationPresenter needs a valid ReplyMessage to be built");
            }
            this.replyMessage = replyMessage;
            return this;
        }

        /**
         * Scheduler on which results are observed; if it is left null, build() uses the Android
         * main thread.
         */
        public Builder observerScheduler(Scheduler scheduler) {
            this.scheduler = scheduler;
            return this;
        }

        public Builder conversationUseCase(ConversationUseCase conversationUseCase) {
            this.conversationUseCase = conversationUseCase;
            return this;
        }

        public Builder blockUseCase(BlockingUseCase blockingUseCase) {
            this.blockingUseCase = blockingUseCase;
            return this;
        }

        public Builder ui(ConversationPresenter.Ui ui) {
            this.ui = ui;
            return this;
        }

        public Builder countUnreadMessages(CountUnreadMessages countUnreadMessages) {
            if (countUnreadMessages == null)
                throw new IllegalArgumentException("ConversationPresenter needs a valid CountUnreadMessages to be build");
            this.countUnreadMessages = countUnreadMessages;
            return this;
        }

        public Builder createConversation(CreateConversation createConversation) {
            if (createConversation == null)
                throw new IllegalArgumentException("ConversationPresenter needs a valid createConversation to be build");
            this.createConversation = createConversation;
            return this;
        }

        public Builder downloadPriorityManager(DownloadPriorityManager downloadPriorityManager) {
            if (downloadPriorityManager == null)
                throw new IllegalArgumentException("ConversationPresenter needs a valid DownloadPriorityManager to be build");

            this.downloadPriorityManager = downloadPriorityManager;
            return this;
        }

        public Builder downloadFile(DownloadFile downloadFile) {
            if (downloadFile == null)
                throw new IllegalArgumentException("ConversationPresenter needs a valid DownloadFile to be build");
            this.downloadFile = downloadFile;
            return this;
        }

        public Builder errorResolver(ErrorResolver<Ui> errorResolver){
            this.errorResolver = errorResolver;
            return this;
        }

        public Builder errorFactory(ErrorFactory errorFactory) {
            this.errorFactory = errorFactory;
            return this;
        }

        /**
         * Validation runs before the scheduler default so that a missing required use case fails
         * with IllegalStateException before anything is built.
         */
        public ConversationPresenter build() {
            validateDependencies();
            if (this.scheduler == null) {
                this.scheduler = AndroidSchedulers.mainThread();
            }
            return new ConversationPresenter(this);
        }

        /**
         * The blocking, conversation, create-conversation and reply use cases are required and
         * throw when missing; the download priority manager, error factory and error resolver get
         * defaults instead.
         */
        private void validateDependencies() {
            validateBlockinUseCase();
            validateConversationUseCase();
            validateCreateConversation();
            validateReplyMessage();
            validateDownloadPriorityManager();
            validateErrorFactory();
            validateErrorResolver();
        }

        private void validateDownloadPriorityManager() {
            if (downloadPriorityManager == null) {
                downloadPriorityManager = new CacheDownloadPriorityManager();
            }
        }

        private void validateReplyMessage() {
            if (this.replyMessage == null) {
                throw new IllegalStateException("Inbox needs an ReplyMessage to be built");
            }
        }

        private void validateCreateConversation() {
            if (this.createConversation == null) {
                throw new IllegalStateException("Inbox needs an CreateConversation to be built");
            }
        }

        private void validateBlockinUseCase() {
            if (this.blockingUseCase == null) {
                throw new IllegalStateException("Inbox needs an BlockingUseCase to be built");
            }
        }

        private void validateConversationUseCase() {
            if (this.conversationUseCase == null) {
                throw new IllegalStateException("Inbox needs an ConversationUseCase to be built");
            }
        }

        private void validateErrorFactory() {
            if (errorFactory == null) {
                // Default factory whose createConcreteError returns null for every throwable.
                errorFactory = new ErrorFactory() {
                    @Override
                    protected UiError createConcreteError(Throwable throwable) {
                        return null;
                    }
                };
            }
        }

        private void validateErrorResolver() {
            if (this.errorResolver == null) {
                this.errorResolver = new ConversationErrorResolver();
            }
        }
    }

    /**
     * Blocks the recipient; on success the reply box is disabled and the blocked notice is shown,
     * on any error only the blocking error is shown.
     */
    public void blockUser() {
        // No observeOn is applied here, so both callbacks run on whatever thread the converted
        // RxJava 2 source emits on.
        Subscription blockingSubscription = toV1(blockingUseCase
                .blockUser(recipientId))
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean success) {
                        getUi().setReplyBoxEnabled(false);
                        getUi().showMessageIsBlocked();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        getUi().showErrorBlockingUser();
                    }
                });
        compositeSubscription.add(blockingSubscription);
    }

    /**
     * Reverse of blockUser: re-enables the reply box on success; like blockUser it observes on the
     * emitting thread.
     */
    public void unblockUser() {
        Subscription unblockingSubscription = toV1(blockingUseCase
                .unblockUser(recipientId))
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean success) {
                        getUi().setReplyBoxEnabled(true);
                        getUi().showMessageIsUnblocked();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        getUi().showErrorUnblockingUser();
                    }
                });
        compositeSubscription.add(unblockingSubscription);
    }

    /**
     * Shows the reply box in its initializing state, then enables or disables it from the
     * recipient's blocked flag; called each time a full history load completes.
     */
    public void initReplyBox() {
        getUi().initializingReplyBox();
        Subscription isBlockedSubscription = toV1(blockingUseCase
                .isBlockedUser(recipientId))
                .observeOn(scheduler)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean isBlocked) {
                        // For true this disables the box, then the branch below shows the blocked
                        // notice and disables it again; for false it only enables it.
                        getUi().setReplyBoxEnabled(!isBlocked);
                        if (isBlocked) {
                            getUi().showMessageIsBlocked();
                            getUi().setReplyBoxEnabled(false);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        getUi().showErrorCheckingUser();
                    }
                });
        compositeSubscription.add(isBlockedSubscription);
    }

    /**
     * Entry point when the screen becomes active: reload everything, then listen for new-message
     * notifications; pause() undoes the registration.
     */
    @Override
    public void update() {
        initialize();
        notificationHandlerPool.register(this);
    }

    /**
     * Retries every message that comes back with SENDING status but has no send in flight in this
     * presenter, e.g. after pause() cleared sendingMessages while a send was still running.
     */
    private synchronized void processSendingMessages(List<DisplayMessage> displayMessages) {
        for (DisplayMessage displayMessage : displayMessages) {
            boolean isSending = displayMessage.getStatus().equals(DisplayMessage.Status.SENDING);
            if (isSending && !sendingMessages.contains(displayMessage)) {
                onRetry(displayMessage);
            }
        }
    }

    /**
     * Called only after isResumed has been set to true; if it were still false, each sendMessage
     * call would put the message back into the queue and this loop would never end.
     */
    private synchronized void processPendingToSendMessages() {
        while (!pendingToSendQueue.isEmpty()) {
            PendingMessage pendingMessage = pendingToSendQueue.poll();
            sendMessage(pendingMessage.getText(), pendingMessage.getFile());
        }
    }

    /**
     * Order matters for the first screen: the state UI shows the loader (state is null or
     * LOADING), then history loads and the unread counter restarts.
     */
    private void initialize() {
        updateStateUi();
        loadConversationMessages();
        loadUnreadMessagesCounter();
    }

    /**
     * Stops all running work and notifications; in-flight sends are cancelled, which is why
     * sendingMessages is cleared and processSendingMessages may retry them after the next load.
     */
    @Override
    public void pause() {
        // clear() unsubscribes loadMessagesSubscription as well, which lets
        // loadConversationMessages start again on the next update().
        compositeSubscription.clear();
        notificationHandlerPool.unregister(this);
        // The Ui is read here, so pause() needs a live Ui.
        firstViewIndex = getUi().getScrollPosition();
        sendingMessages.clear();
        isResumed = false;
    }

    /**
     * Restarts the unread-message stream and triggers a visible refresh each time the count
     * changes to a positive value.
     */
    protected void loadUnreadMessagesCounter() {
        if (counterSubscription != null && !counterSubscription.isUnsubscribed()) {
            counterSubscription.unsubscribe();
        }
        // Resetting to -1 makes the first emitted count pass the filter. Example: emissions 3, 3,
        // 0, 5 pass as 3, 0, 5; the second 3 is dropped, and only 3 and 5 trigger a refresh.
        pendingMessages = -1;
        counterSubscription =
                countUnreadMessages
                        .getScheduledPendingMessages()
                        .filter(new Func1<Long, Boolean>() {
                            @Override
                            public Boolean call(Long unreadMessages) {
                                // unreadMessages is unboxed here, so the comparison is by value,
                                // not by Long identity.
                                return unreadMessages != pendingMessages;
                            }
                        })
                        .doOnNext(new Action1<Long>() {
                            @Override
                            public void call(Long unreadMessages) {
                                pendingMessages = unreadMessages;
                            }
                        })
                        .observeOn(scheduler)
                        .subscribe(new Action1<Long>() {
                            @Override
                            public void call(Long unreadMessages) {
                                if (unreadMessages > 0) {
                                    loadNewestConversationMessages(true);
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                Log.d("ConversationPresenter", "error getting counter");
                            }
                        });
        compositeSubscription.add(counterSubscription);
    }

    /**
     * Loads the first page of history; does nothing while an earlier full or paging load is still
     * subscribed, because both share loadMessagesSubscription.
     */
    public void loadConversationMessages() {
        if (loadMessagesSubscription != null && !loadMessagesSubscription.isUnsubscribed()) {
            return;
        }
        getUi().willLoadConversationMessages();
        Observable<ConversationMessages> messages;
        // With a known last message the conversation is fetched by id; otherwise it is looked up
        // by item and recipient, which is the path for the item-based builder.
        if (!StringUtils.isEmpty(lastMessageId)) {
            messages = conversationUseCase.getMessages(conversationId, lastMessageId);
        } else {
            messages = conversationUseCase.getMessages(itemType, itemId, recipientId);
        }

        // observeOn comes before map, so the stored ids and the mapping run on the presenter's
        // scheduler, the same thread that reads them in other callbacks.
        loadMessagesSubscription = messages
                .observeOn(scheduler)
                .map(new Func1<ConversationMessages, List<DisplayMessage>>() {
                    @Override
                    public List<DisplayMessage> call(ConversationMessages conversationMessages) {
                        // Updates the conversation and recipient ids and lastMessageId first, so
                        // later sends and refreshes use the values from this response.
                        storeConversationData(conversationMessages);
                        storeOldestMessageId(conversationMessages);
                        return extractMessages(conversationMessages);
                    }
                })
                .subscribe(new Action1<List<DisplayMessage>>() {
                    @Override
                    public void call(List<DisplayMessage> displayMessages) {
                        getUi().prependMessages(displayMessages);
                        // Runs after prependMessages so retried messages are appended to a list
                        // that already holds the loaded history.
                        processSendingMessages(displayMessages);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable t) {
                        // A missing conversation counts as a loaded, empty screen rather than an
                        // error; the reply box is not initialized on this path, because that only
                        // happens in onCompleted.
                        if (t instanceof ConversationNotFoundException) {
                            getUi().didLoadConversationMessages();
                            setState(State.LOADED);
                        } else {
                            displayError(new MessagingException(t));
                            setState(State.ERROR);
                        }
                        // Set on both error paths too, so queued replies are no longer held back;
                        // they are not drained here, though, only on completion.
                        isResumed = true;
                    }
                }, new Action0() {
                    // Completion order: reply box, restore scroll, hide loader, fetch anything
                    // newer without the refresh indicator, then allow sending and flush queued
                    // replies.
                    @Override
                    public void call() {
                        initReplyBox();
                        getUi().didLoadConversationMessages();
                        getUi().setScrollPosition(firstViewIndex);
                        setState(State.LOADED);
                        loadNewestConversationMessages(false);
                        isResumed = true;
                        processPendingToSendMessages();
                    }
                });
        compositeSubscription.add(loadMessagesSubscription);
    }

    /**
     * Pages older messages; skipped when any full or paging load is running or when lastMessageId
     * is empty, i.e. there is no conversation yet.
     */
    public void loadMoreConversationMessages() {
        if ((loadMessagesSubscription == null ||
                loadMessagesSubscription.isUnsubscribed()) && !StringUtils.isEmpty(lastMessageId)) {
            setState(State.LOADING_MORE);
            getUi().willLoadConversationMessages();
            // oldestMessageId is the cursor; each batch moves it to its own last element, so
            // repeated calls walk back through the history.
            loadMessagesSubscription = conversationUseCase.getMoreMessages(conversationId, oldestMessageId)
                    .observeOn(scheduler)
                    .map(new Func1<ConversationMessages, List<DisplayMessage>>() {
                        @Override
                        public List<DisplayMessage> call(ConversationMessages conversationMessages) {
                            storeOldestMessageId(conversationMessages);
                            return extractMessages(conversationMessages);
                        }
                    })
                    .subscribe(new Action1<List<DisplayMessage>>() {
                        @Override
                        public void call(List<DisplayMessage> displayMessages) {
                            // Older messages go to the end of the list, matching the newest-first
                            // order that storeLastMessageId and storeOldestMessageId assume.
                            getUi().appendMessages(displayMessages);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            displayError(new MessagingException(throwable));
                        }
                    }, new Action0() {
                        @Override
                        public void call() {
                            getUi().didLoadConversationMessages();
                            setState(State.LOADED);
                        }
                    });
            compositeSubscription.add(loadMessagesSubscription);
        }
    }

    /**
     * A null lastMessageId means no conversation exists yet, so the text becomes its first
     * message; otherwise it is sent as a reply.
     */
    public void replyToMessage(String message) {
        getUi().willReplyToMessage();
        if (lastMessageId == null) {
            createConversation(message);
        } else {
            sendMessage(message, null);
        }
    }

    /**
     * Same decision as the text-only overload; only the reply path passes the file on.
     */
    public void replyToMessage(String message, File file) {
        getUi().willReplyToMessage();
        if (lastMessageId == null) {
            createConversation(message);
        } else {
            sendMessage(message, file);
        }
    }

    /**
     * Either queues the reply until the first load completes or shows it at once as a provisional
     * SENDING message and starts the network send.
     */
    private void sendMessage(String message, File file) {
        if (!isResumed) {
            pendingToSendQueue.add(new PendingMessage(message, file));
        } else {
            // The random UUID serves both as the provisional message id and as the unique id
            // passed to ReplyMessage, linking the server result to the placeholder.
            String temporaryId = UUID.randomUUID().toString();
            DisplayMessage displayMessage = new DisplayMessage(
                    new DateTime(),
                    DisplayMessage.Type.OUT,
                    "",
                    true,
                    "",
                    message,
                    "",
                    temporaryId,
                    conversationId,
                    DisplayMessage.Status.SENDING,
                    userProfilePicture);
            getUi().addProvisionalMessage(displayMessage);
            sendMessage(displayMessage, file);
        }
    }

    @Override
    public void onRetry(DisplayMessage displayMessage) {
        displayMessage.setStatus(DisplayMessage.Status.SENDING);
        getUi().appendMessage(displayMessage);
        File file = extractFile(displayMessage);
        sendMessage(displayMessage, file);
    }

    /**
     * Common send path for new and retried messages; lastMessageId is read at send time, so it
     * reflects the latest load.
     */
    private void sendMessage(DisplayMessage displayMessage, File file) {
        String uniqueId = displayMessage.getId();
        String text = displayMessage.getText();
        // doOnSubscribe registers the message as in flight before the request starts, so a load
        // finishing in between does not retry it a second time.
        Subscription replyMessageSubscription =
                replyMessage.execute(conversationId, lastMessageId, text, file, uniqueId)
                        .observeOn(scheduler)
                        .doOnSubscribe(addMessageToSendingList(displayMessage))
                        .subscribe(sendMessageOnNext(displayMessage),
                                sendMessageOnError(displayMessage),
                                sendMessageComplete(displayMessage));
        compositeSubscription.add(replyMessageSubscription);
    }

    /**
     * Adds the message to sendingMessages when the reply subscription starts.
     */
    @NonNull
    private Action0 addMessageToSendingList(final DisplayMessage displayMessage) {
        return new Action0() {
            @Override
            public void call() {
                sendingMessages.add(displayMessage);
            }
        };
    }

    /**
     * Only the first attachment is considered; its remote path is used as a local file path, and
     * null is returned when there is no attachment or that file does not exist.
     */
    @Nullable
    private File extractFile(DisplayMessage failedMessage) {
        File file = null;
        if (failedMessage.getAttachmentsCount() > 0) {
            file = new File(failedMessage.getAttachments().get(0).getRemotePath());
            if (!file.exists()) {
                file = null;
            }
        }
        return file;
    }

    /**
     * After a successful send this stops tracking the message and fetches newer messages without
     * the refresh indicator, which also moves lastMessageId forward.
     */
    @NonNull
    private Action0 sendMessageComplete(final DisplayMessage failedMessage) {
        return new Action0() {
            @Override
            public void call() {
                getUi().didReplyToMessage();
                sendingMessages.remove(failedMessage);
                loadNewestConversationMessages(false);
            }
        };
    }

    /**
     * Swaps the provisional message for the server's version, carrying over the cached profile
     * picture url, which the mapped message does not set here.
     */
    @NonNull
    private Action1<Message> sendMessageOnNext(final DisplayMessage failedMessage) {
        return new Action1<Message>() {
            @Override
            public void call(Message message) {
                DisplayMessage sentMessage = DisplayMessageMapper.map(message);
                sentMessage.setProfilePictureUrl(userProfilePicture);
                getUi().updateMessage(sentMessage, failedMessage);
            }
        };
    }

    /**
     * Marks the provisional message FAILED so the Ui can offer a retry, reports the error, and
     * stops tracking it so a later load may resend it.
     */
    @NonNull
    private Action1<Throwable> sendMessageOnError(final DisplayMessage displayMessage) {
        return new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                displayMessage.setStatus(DisplayMessage.Status.FAILED);
                getUi().messageReplyFailed(displayMessage);
                displayError(new MessagingException(throwable));
                sendingMessages.remove(displayMessage);
            }
        };
    }


    /**
     * Creates the conversation with the first message, the item, the recipient and the subject; on
     * completion it reloads the screen, which now finds a lastMessageId, so later replies use the
     * reply path.
     */
    public void createConversation(String message) {
        ConversationItem item = new ConversationItem(itemType, itemId);
        CreateConversationData conversationData = new CreateConversationData(item, recipientId, message);
        conversationData.setSubject(subject);
        Subscription createConversationSubscription =
                createConversation
                        .createConversation(conversationData)
                        .observeOn(scheduler)
                        .subscribe(new Action1<ConversationMessages>() {
                            @Override
                            public void call(ConversationMessages conversationMessages) {
                                // Stores the new conversation id and lastMessageId before
                                // initialize() runs in onCompleted and reads them.
                                storeConversationData(conversationMessages);
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                getUi().showErrorCreatingConversation();
                            }
                        }, new Action0() {
                            @Override
                            public void call() {
                                getUi().didCreateConversation();
                                initialize();
                            }
                        });
        compositeSubscription.add(createConversationSubscription);
    }

    /**
     * Only an existing conversation can be deleted; with an empty lastMessageId this does nothing
     * and shows nothing.
     */
    public void deleteConversation() {
        if (!StringUtils.isEmpty(lastMessageId)) {
            getUi().willDeleteConversation();
            Subscription deleteConversationSubscription = conversationUseCase
                    .deleteConversation(lastMessageId, conversationId)
                    .observeOn(scheduler)
                    .subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean aBoolean) {
                            getUi().didDeleteConversation();
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            displayError(new DeleteConversationException(throwable));
                        }
                    });
            compositeSubscription.add(deleteConversationSubscription);
        }
    }

    /**
     * Starts the mark-as-read request through the inherited executeUseCase and ignores its result;
     * the local flag is set right away, without waiting for the server.
     */
    @Override
    public void markMessageAsRead(DisplayMessage message) {

        executeUseCase(conversationUseCase.markMessageAsRead(message.getId()), new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
            }
        });

        message.setRead(true);
    }

    /**
     * User-triggered refresh: loads newer messages with the refresh indicator.
     */
    public void refresh() {
        loadNewestConversationMessages(true);
    }

    /**
     * Every state change goes through here so the loader and error panel stay in step with state.
     */
    private void setState(State state) {
        this.state = state;
        updateStateUi();
    }

    /**
     * LOADING_MORE matches no branch, so the containers stay as they are while older pages load.
     */
    private void updateStateUi() {
        if (state == null || state == State.LOADING) {
            getUi().showLoadingContainer();
        } else if (state == State.LOADED) {
            getUi().hideLoadingContainer();
        } else if (state == State.ERROR) {
            getUi().showErrorPanel();
        }
    }

    /**
     * Copies the message text to the clipboard and confirms with a toast; messages that are null
     * or have empty text are ignored.
     */
    @Override
    public void onContentLongPressed(DisplayMessage message) {
        if (hasText(message)) {
            // The Java literals "\\n", "\\r" and "\\t" are two-character backslash sequences, so
            // only those literal sequences are removed, not real line breaks or tabs.
            getUi().copyToClipboard(message.getText().replace("\\n", "").replace("\\r", "").replace("\\t", ""));
            getUi().showToastCopiedToClipboard();
        }
    }

    /**
     * Downloads one attachment and updates its message in the Ui; does nothing when the message
     * has no attachments at all.
     */
    @Override
    public void downloadAttachment(final DisplayMessage displayMessage, final DisplayAttachment attachment, boolean activeFetch) {
        if (displayMessage.getAttachments().isEmpty()) {
            return;
        }

        // Only an active fetch shows the LOADING state; a passive fetch leaves the status alone
        // until a result arrives.
        if (activeFetch) {
            attachment.setStatus(DisplayAttachment.Status.LOADING);
        }

        // This call sets its own threads, a new thread for the work and the main thread for
        // results, instead of the presenter's scheduler.
        compositeSubscription.add(
                downloadFile.execute(attachment, activeFetch)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.newThread())
                        .subscribe(new Action1<MessagingFile>() {
                            @Override
                            public void call(MessagingFile file) {
                                attachment.setLocalUri(file.getUri());
                                attachment.setStatus(DisplayAttachment.Status.CACHED);
                                getUi().updateMessage(displayMessage);
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                attachment.setStatus(DisplayAttachment.Status.ERROR_FETCHING);
                                getUi().updateMessage(displayMessage);
                                displayError(new MessagingException(throwable));
                            }
                        }));
    }

    /**
     * True only for a non-null message whose text is not empty.
     */
    private boolean hasText(DisplayMessage message) {
        return message != null && !StringUtils.isEmpty(message.getText());
    }

    /**
     * Every notification triggers a visible refresh of newer messages; the method always returns
     * false.
     */
    @Override
    public boolean notify(MessagingNotification notification) {
        loadNewestConversationMessages(true);
        return false;
    }

    /**
     * Fetches messages newer than lastMessageId and prepends them; a newer call cancels one still
     * running, so only the latest request delivers.
     */
    public void loadNewestConversationMessages(boolean showRefresh) {
        if (isLoadingNewMessages()) {
            loadNewMessagesSubscription.unsubscribe();
        }
        // Needs both ids; before a conversation exists (item-based builder, before creation) this
        // returns quietly.
        if (StringUtils.isEmpty(conversationId) || StringUtils.isEmpty(lastMessageId)) {
            return;
        }
        Observable<ConversationMessages> messages;
        // true uses refreshMessages (user refresh, notifications, unread changes); false uses
        // loadNewestMessages (after a full load or a successful send).
        if (showRefresh) {
            messages = conversationUseCase.refreshMessages(conversationId, lastMessageId);
        } else {
            messages = conversationUseCase.loadNewestMessages(conversationId, lastMessageId);
        }

        loadNewMessagesSubscription = messages
                .observeOn(scheduler)
                .map(new Func1<ConversationMessages, List<DisplayMessage>>() {
                    @Override
                    public List<DisplayMessage> call(ConversationMessages conversationMessages) {
                        storeConversationData(conversationMessages);
                        return extractMessages(conversationMessages);
                    }
                })
                .subscribe(new Action1<List<DisplayMessage>>() {
                    @Override
                    public void call(List<DisplayMessage> displayMessages) {
                        // Unlike the full load, completion here does not change state or the reply
                        // box; it only tells the Ui the load finished.
                        getUi().prependMessages(displayMessages);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable t) {
                        displayError(new MessagingException(t));
                    }
                }, new Action0() {
                    @Override
                    public void call() {
                        getUi().didLoadConversationMessages();
                    }
                });
        compositeSubscription.add(loadNewMessagesSubscription);
    }

    /**
     * True while the newer-messages request is still subscribed.
     */
    private boolean isLoadingNewMessages() {
        return loadNewMessagesSubscription != null &&
                !loadNewMessagesSubscription.isUnsubscribed();
    }

    /**
     * Maps each message for display and, as a side effect, starts downloads for its attachments,
     * so every load path also fetches attachments.
     */
    @NonNull
    private List<DisplayMessage> extractMessages(ConversationMessages conversationMessages) {
        List<DisplayMessage> displayMessages = new ArrayList<>();
        for (Message message : conversationMessages) {
            DisplayMessage displayMessage = DisplayMessageMapper.map(message);
            displayMessages.add(displayMessage);
            loadAttachments(displayMessage);
        }
        return displayMessages;
    }

    /**
     * Only COMPLETED messages with attachments are fetched; the priority manager decides whether
     * each one counts as an active fetch (with LOADING status) or a passive one.
     */
    private void loadAttachments(DisplayMessage displayMessage) {
        if (displayMessage.getStatus() == DisplayMessage.Status.COMPLETED &&
                displayMessage.getAttachmentsCount() > 0) {
            for (final DisplayAttachment attachment : displayMessage.getAttachments()) {
                downloadAttachment(displayMessage, attachment, downloadPriorityManager.forceToDownload());
            }
        }
    }

    /**
     * Updates the shared cursors from a response; each store keeps the old value when the response
     * lacks the data.
     */
    private void storeConversationData(ConversationMessages conversationMessages) {
        storeConversationId(conversationMessages);
        storeRecipientId(conversationMessages);
        storeLastMessageId(conversationMessages);
        storeUserProfilePicture(conversationMessages);
    }

    /**
     * Replaces the cached picture whenever conversation data is present, even if its url is null.
     */
    private void storeUserProfilePicture(ConversationMessages conversation) {
        if (conversation.getConversation() != null) {
            userProfilePicture = conversation.getConversation().getUserProfilePictureUrl();
        }
    }

    /**
     * Keeps the current recipient when the response has no conversation or an empty partner id.
     */
    private void storeRecipientId(ConversationMessages conversation) {
        if (conversation.getConversation() != null && !StringUtils.isEmpty(conversation.getConversation().getPartnerId())) {
            recipientId = conversation.getConversation().getPartnerId();
        }
    }

    /**
     * Same rule as the recipient: only a non-empty conversation id replaces the stored one.
     */
    private void storeConversationId(ConversationMessages conversation) {
        if (conversation.getConversation() != null && !StringUtils.isEmpty(conversation.getConversation().getConversationId())) {
            conversationId = conversation.getConversation().getConversationId();
        }
    }

    /**
     * Takes the first COMPLETED message in the batch as the newest. Example: statuses SENDING "a",
     * COMPLETED "b", COMPLETED "c" give "b"; if none are completed, the old value stays.
     */
    private void storeLastMessageId(ConversationMessages conversation) {
        if (!conversation.isEmpty()) {
            for (Message m : conversation) {
                if (m.getStatus().equals(Message.Status.COMPLETED)) {
                    lastMessageId = m.getId();
                    break;
                }
            }
        }
    }

    /**
     * Takes the last element as the oldest; an empty batch leaves the cursor unchanged, so paging
     * stops moving.
     */
    private void storeOldestMessageId(ConversationMessages conversationMessages) {
        if (conversationMessages.size() > 0) {
            oldestMessageId = conversationMessages.get(conversationMessages.size() - 1).getId();
        }
    }

    /**
     * All load, send and download errors pass through here to the resolver together with the
     * current Ui.
     */
    private void displayError(MessagingException t) {
        errorResolver.displayError(t, getUi());
    }

    /**
     * The block use case answers in RxJava 2; this presenter subscribes in RxJava 1.
     */
    private static <T> Observable<T> toV1(final io.reactivex.Observable<T> source) {
        // Each RxJava 1 subscription opens its own RxJava 2 subscription to the source and
        // forwards next, error and completion.
        return Observable.create(new Observable.OnSubscribe<T>() {
            @Override
            public void call(final Subscriber<? super T> subscriber) {
                final Disposable disposable = source.subscribe(subscriber::onNext, subscriber::onError, subscriber::onCompleted);
                // Ties the two libraries' lifetimes: unsubscribing the RxJava 1 subscriber (for
                // example through compositeSubscription.clear()) disposes the RxJava 2
                // subscription.
                subscriber.add(Subscriptions.create(disposable::dispose));
            }
        });
    }

    /**
     * Deletes a message that has not been sent yet and removes it from the Ui once the use case
     * reports back, whatever the Boolean result.
     */
    @Override
    public void removePendingMessage(final DisplayMessage displayMessage) {
        // The message's own conversation id is used, not the presenter's field.
        final String conversationId = displayMessage.getConversationId();
        final String messageId = displayMessage.getId();

        Subscription removeMessageSubscription = conversationUseCase
                .removePendingMessage(messageId, conversationId)
                .observeOn(scheduler)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean isRemoved) {
                        getUi().removeMessage(displayMessage);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        displayError(new RemovePendingMessageException(throwable));
                    }
                });
        compositeSubscription.add(removeMessageSubscription);
    }

    /**
     * View contract this presenter calls; the will/did pairs frame each asynchronous action.
     */
    public interface Ui extends BasePresenter.Ui{

        void loginRequired();

        /**
         * Read in pause() to save firstViewIndex.
         */
        int getScrollPosition();

        void showErrorPanel();

        void willLoadConversationMessages();

        void hideLoadingContainer();

        void didLoadConversationMessages();

        void setScrollPosition(int scrollToPosition);

        /**
         * Used for history and newer messages, which arrive newest first.
         */
        void prependMessages(List<DisplayMessage> displayMessages);

        /**
         * Used for older pages from loadMoreConversationMessages.
         */
        void appendMessages(List<DisplayMessage> displayMessages);

        void showLoadingContainer();

        void willReplyToMessage();

        void didReplyToMessage();

        void showMessageIsBlocked();

        void setReplyBoxEnabled(boolean isEnabled);

        void showErrorBlockingUser();

        void showMessageIsUnblocked();

        void showErrorUnblockingUser();

        void initializingReplyBox();

        void showErrorCheckingUser();

        void updateMessage(DisplayMessage update);

        /**
         * Replaces the provisional message previous with the server's message update after a
         * successful send.
         */
        void updateMessage(DisplayMessage update, DisplayMessage previous);

        void showErrorCreatingConversation();

        void didCreateConversation();

        void willDeleteConversation();

        void removeMessage(DisplayMessage displayMessage);

        void didDeleteConversation();

        void showGenericError(int i);

        void showConnectionError(Throwable t);

        /**
         * Shows an outgoing placeholder with a temporary UUID id before the send completes.
         */
        void addProvisionalMessage(DisplayMessage message);

        void appendMessage(DisplayMessage message);

        void copyToClipboard(String text);

        void showToastCopiedToClipboard();

        void messageReplyFailed(DisplayMessage failedMessage);
    }

    /**
     * Screen loading states; updateStateUi reacts to LOADING, LOADED and ERROR, and LOADING_MORE
     * only marks a page load in progress.
     */
    public enum State {LOADING, LOADING_MORE, LOADED, ERROR}
}
