// Stand-in for Stream Chat's client (io.getstream:stream-chat-android-client), which no registry serves: no Stream server is reached;
// state is kept in memory on this device.
package io.getstream.chat.android.client

import android.content.Context
import io.getstream.chat.android.client.api.models.QueryUsersRequest
import io.getstream.chat.android.client.logger.ChatLogLevel
import io.getstream.chat.android.client.notifications.handler.NotificationConfig
import io.getstream.chat.android.client.plugin.factory.PluginFactory
import io.getstream.chat.android.client.token.TokenProvider
import io.getstream.chat.android.models.Channel
import io.getstream.chat.android.models.ConnectionData
import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.User
import io.getstream.chat.android.models.UserBlock
import io.getstream.result.Result
import io.getstream.result.call.Call
import kotlinx.coroutines.flow.MutableStateFlow

class ChatClient private constructor() {
    @Volatile
    private var user: User? = null

    /** Known users by id; nothing fills it without a server. */
    private val users = LinkedHashMap<String, User>()
    private val blockedUserIds = LinkedHashSet<String>()

    /** Push tokens registered for this device, by provider name. */
    internal val deviceTokens: MutableMap<String, String> = LinkedHashMap()

    /** Channels the current user belongs to. */
    internal val channels = MutableStateFlow<List<Channel>>(emptyList())

    /** Messages by channel cid. */
    internal val messages = LinkedHashMap<String, MutableStateFlow<List<Message>>>()

    @get:JvmName("currentUserValue")
    val currentUser: User?
        get() = user

    fun getCurrentUser(): User? = user

    fun queryBlockedUsers(): Call<List<UserBlock>> = Call {
        Result.Success(synchronized(blockedUserIds) { blockedUserIds.map { UserBlock(it) } })
    }

    fun queryUsers(query: QueryUsersRequest): Call<List<User>> = Call {
        val matching = synchronized(users) { users.values.filter { query.matches(it) } }
        Result.Success(matching.drop(query.offset).take(query.limit))
    }

    /** Without a server the token is only asked for; an empty token refuses the connection. */
    fun connectUser(user: User, tokenProvider: TokenProvider): Call<ConnectionData> = Call {
        if (tokenProvider.loadToken().isEmpty()) {
            Result.Failure(io.getstream.result.Error.GenericError("No token for user ${user.id}"))
        } else {
            this.user = user
            synchronized(users) { users[user.id] = user }
            Result.Success(ConnectionData(user, user.id))
        }
    }

    fun disconnect(flushPersistence: Boolean): Call<Unit> = Call {
        user = null
        channels.value = emptyList()
        if (flushPersistence) synchronized(messages) { messages.clear() }
        Result.Success(Unit)
    }

    internal fun messagesOf(cid: String): MutableStateFlow<List<Message>> =
        synchronized(messages) { messages.getOrPut(cid) { MutableStateFlow(emptyList()) } }

    /** With no Stream server, the key, push settings, log level and plugins change nothing. */
    class Builder(apiKey: String, appContext: Context) {
        fun notifications(config: NotificationConfig): Builder = this
        fun logLevel(level: ChatLogLevel): Builder = this
        fun withPlugins(vararg pluginFactories: PluginFactory): Builder = this
        fun build(): ChatClient = ChatClient().also { instance = it }
    }

    companion object {
        @Volatile
        private var instance: ChatClient? = null

        @JvmStatic
        fun isInitialized(): Boolean = instance != null

        @JvmStatic
        fun instance(): ChatClient = instance
            ?: throw IllegalStateException("ChatClient.Builder::build() must be called before obtaining ChatClient instance")
    }
}
