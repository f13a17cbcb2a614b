/*
 * Drives the inbox screen. Each fetch goes through FetchConversationsUseCase, and readStored then
 * reads the whole stored list back from the database, keeps it in stored and maps it to
 * DisplayConversation rows. initialize must succeed once before update refreshes anything.
 * loadMoreConversations pages on from the last stored conversation, while deleteConversation and
 * the block calls report straight to the Ui. All work runs in one main-thread scope that terminate
 * cancels.
 */
package com.oblera.domain.messaging

import android.os.Bundle
import com.fenlelia.messaging.core.block.data.usecase.BlockUserUseCase
import com.fenlelia.messaging.core.block.data.usecase.IsBlockedUseCase
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.ConversationAndPartnerModel
import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest
import com.fenlelia.messaging.core.conversation.data.usecase.LoadConversationAndPartnerListFromDatabase
import com.fenlelia.messaging.core.inbox.data.usecase.DeleteConversationUseCase
import com.fenlelia.messaging.core.inbox.data.usecase.FetchConversationsUseCase
import com.oblera.baseui.BasePresenter
import com.oblera.baseui.error.ErrorFactory
import com.oblera.baseui.error.UiError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.joda.time.DateTime

/**
 * The inbox of the older screens, on the messaging core's use cases: it fetches the conversations
 * into the core's database and hands the stored ones to the screen, pages on, deletes a
 * conversation and blocks, unblocks or checks a partner.
 */
class InboxPresenter(
    private val fetchConversations: FetchConversationsUseCase,
    private val loadConversations: LoadConversationAndPartnerListFromDatabase,
    private val deleteConversationUseCase: DeleteConversationUseCase,
    private val blockUserUseCase: BlockUserUseCase,
    private val isBlockedUseCase: IsBlockedUseCase,
) : BasePresenter<InboxPresenter.Ui>(object : ErrorFactory() {
    /**
     * Returns null for every throwable, so the presenter adds no error types of its own to the
     * factory.
     */
    override fun createConcreteError(throwable: Throwable): UiError? = null
}) {

    // The callbacks the inbox screen implements. The presenter calls them from coroutines on the
    // main dispatcher.
    interface Ui : BasePresenter.Ui {
        fun didBlock(blockUserId: String, result: Boolean)
        fun didUnblock(blockUserId: String, result: Boolean)
        fun didUserChecked(userId: String, isBlocked: Boolean)
        fun showErrorBlockingUser(userId: String)
        fun showErrorUnblockingUser(userId: String)
        fun showErrorIsUserBlocked(userId: String)
        fun prependOrUpdate(conversations: List<@JvmSuppressWildcards DisplayConversation>)
        fun appendOrUpdate(conversations: List<@JvmSuppressWildcards DisplayConversation>)
        fun willDeleteConversation(conversation: DisplayConversation)
        fun loginRequired()
        fun didDeleteConversation(conversation: DisplayConversation)
        fun showDeleteConversationError(error: Throwable)
        fun showConnectionError(error: Throwable)
        fun showLoadingContainer()
        fun hideLoadingContainer()
        fun showErrorPanel()
        fun setScrollPosition(scrollPosition: Int)
        fun getScrollPosition(): Int
        fun onConversationsLoaded()
        fun onNewConversationsLoaded()
    }

    // SupervisorJob keeps one failed coroutine from cancelling the others. Main makes every Ui
    // callback run on the main thread.
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    // The last list readStored read, in database order. loadMoreConversations pages from its last
    // entry and deleteConversation looks up item types in it. It is empty until the first
    // successful read.
    private var stored: List<ConversationAndPartnerModel> = emptyList()
    // Set only after the first fetch succeeds; nothing resets it.
    private var initialised = false

    override fun initialize(savedState: Bundle?) {
        super.initialize(savedState)
        scope.launch {
            // On failure the flag stays false, so update does nothing until a later initialize
            // succeeds.
            fetchConversations.execute()
                .onSuccess {
                    initialised = true
                    ui.prependOrUpdate(readStored())
                    ui.onConversationsLoaded()
                }
                .onFailure { ui.showConnectionError(it) }
        }
    }

    /** Back on screen: the conversations that came in meanwhile go on top. */
    override fun update() {
        super.update()
        // Skipped before the first successful load, so a return to the screen cannot prepend rows
        // to an inbox that never loaded.
        if (!initialised) return
        scope.launch {
            // A failure here is dropped without telling the Ui.
            fetchConversations.execute(isNew = true)
                .onSuccess {
                    ui.prependOrUpdate(readStored())
                    ui.onNewConversationsLoaded()
                }
        }
    }

    override fun terminate() {
        super.terminate()
        scope.cancel()
    }

    fun loadMoreConversations() {
        // With nothing stored yet there is no conversation to page from, so the call is ignored.
        val last = stored.lastOrNull() ?: return
        scope.launch {
            // readStored returns every stored conversation, not just the new page. appendOrUpdate
            // therefore also gets rows already shown, which match by conversation id.
            fetchConversations.execute(conversation = last.conversationModel)
                .onSuccess { ui.appendOrUpdate(readStored()) }
                .onFailure { ui.showConnectionError(it) }
        }
    }

    fun checkUserBlocked(partnerId: String) {
        scope.launch {
            isBlockedUseCase.execute(partnerId)
                .onSuccess { ui.didUserChecked(partnerId, it) }
                .onFailure { ui.showErrorIsUserBlocked(partnerId) }
        }
    }

    /** The answers say whether the partner is blocked now. */
    fun blockUser(partnerId: String, conversationId: String?, lastMessageId: String?) {
        scope.launch {
            blockUserUseCase.execute(partnerId, true) { it }
                .onSuccess { ui.didBlock(partnerId, true) }
                .onFailure { ui.showErrorBlockingUser(partnerId) }
        }
    }

    fun unblockUser(partnerId: String) {
        scope.launch {
            blockUserUseCase.execute(partnerId, false) { it }
                .onSuccess { ui.didUnblock(partnerId, false) }
                .onFailure { ui.showErrorUnblockingUser(partnerId) }
        }
    }

    fun deleteConversation(conversation: DisplayConversation) {
        // Called before the request starts, so the screen can react at once. didDeleteConversation
        // or showDeleteConversationError follows later.
        ui.willDeleteConversation(conversation)
        // itemType comes from the stored model with the same server id. A conversation that is not
        // in stored sends a null itemType.
        val model = stored.firstOrNull { it.conversationModel.conversationServerId == conversation.conversationId }
        val request = ConversationRequest(
            conversationId = conversation.conversationId,
            partnerId = conversation.partnerId,
            itemType = model?.conversationModel?.itemType,
            itemId = conversation.adId,
        )
        scope.launch {
            deleteConversationUseCase.execute(request) { it }
                .onSuccess { ui.didDeleteConversation(conversation) }
                .onFailure { ui.showDeleteConversationError(it) }
        }
    }

    private suspend fun readStored(): List<DisplayConversation> {
        // Takes only the flow's first emission and replaces stored with it.
        stored = loadConversations.executeFlow().first()
        // Each conversation and partner pair gives one row. The last message id is not known here,
        // so it is null, and a missing lastMessageDate stays null.
        return stored.map { (conversation, partner) ->
            DisplayConversation(
                conversation.conversationServerId,
                partner.userServerId,
                partner.name,
                conversation.itemId,
                conversation.itemName,
                conversation.itemImage,
                conversation.itemPrice,
                null,
                conversation.lastMessageDate?.let { DateTime(it) },
                conversation.unreadMessages,
            )
        }
    }
}
