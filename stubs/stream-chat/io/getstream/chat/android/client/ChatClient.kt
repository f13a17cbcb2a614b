// Stand-in for Stream Chat's client (io.getstream:stream-chat-android-client), which no registry serves: state is kept in memory
// on this device; with the lantevex.backend.url setting, the user's channels and blocked users come from the back-end replacement's
// /stream/ part, which stands for the Stream server (stubs/backend).
package io.getstream.chat.android.client

import android.content.Context
import io.getstream.chat.android.client.api.models.QueryUsersRequest
import io.getstream.chat.android.client.logger.ChatLogLevel
import io.getstream.chat.android.client.notifications.handler.NotificationConfig
import io.getstream.chat.android.client.plugin.factory.PluginFactory
import io.getstream.chat.android.client.token.TokenProvider
import io.getstream.chat.android.models.Channel
import io.getstream.chat.android.models.ConnectionData
import io.getstream.chat.android.models.Member
import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.SyncStatus
import io.getstream.chat.android.models.User
import io.getstream.chat.android.models.UserBlock
import io.getstream.result.Result
import io.getstream.result.call.Call
import kotlinx.coroutines.flow.MutableStateFlow
import org.json.JSONArray
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL
import java.util.Date

class ChatClient private constructor() {
    @Volatile
    private var user: User? = null

    /** Known users by id: the connected user, the members of the user's channels and the users the user blocked. */
    private val users = LinkedHashMap<String, User>()
    private val blockedUserIds = LinkedHashSet<String>()

    /** The chat server's address (the back-end replacement's /stream/), or null with no server to reach. */
    private val serverUrl: String? = System.getProperty("lantevex.backend.url")?.takeIf { it.isNotBlank() }?.let { "$it/stream" }

    /** The connected user's token, which the server takes as the user's authorization. */
    @Volatile
    private var token: String? = null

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

    /** The users the connected user blocked, as the server has them (the app blocks through its own back end). */
    fun queryBlockedUsers(): Call<List<UserBlock>> = Call {
        runCatching {
            fetch("/users/block")?.getJSONArray("blocks")?.let { blocks ->
                val blocked = blocks.objects().map { user(it.getJSONObject("blocked_user")) }
                synchronized(users) { blocked.forEach { users[it.id] = it } }
                synchronized(blockedUserIds) { blockedUserIds.clear(); blocked.mapTo(blockedUserIds) { it.id } }
            }
        }.fold(
            onSuccess = { Result.Success(synchronized(blockedUserIds) { blockedUserIds.map { UserBlock(it) } }) },
            onFailure = { Result.Failure(io.getstream.result.Error.GenericError("Blocked users not loaded: ${it.message}")) },
        )
    }

    fun queryUsers(query: QueryUsersRequest): Call<List<User>> = Call {
        val matching = synchronized(users) { users.values.filter { query.matches(it) } }
        Result.Success(matching.drop(query.offset).take(query.limit))
    }

    /** The token is kept as the user's authorization with the server; an empty token refuses the connection. */
    fun connectUser(user: User, tokenProvider: TokenProvider): Call<ConnectionData> = Call {
        val loaded = tokenProvider.loadToken()
        if (loaded.isEmpty()) {
            Result.Failure(io.getstream.result.Error.GenericError("No token for user ${user.id}"))
        } else {
            this.user = user
            token = loaded
            synchronized(users) { users[user.id] = user }
            Result.Success(ConnectionData(user, user.id))
        }
    }

    fun disconnect(flushPersistence: Boolean): Call<Unit> = Call {
        user = null
        token = null
        channels.value = emptyList()
        synchronized(blockedUserIds) { blockedUserIds.clear() }
        if (flushPersistence) synchronized(messages) { messages.clear() }
        Result.Success(Unit)
    }

    /**
     * Keeps the user's channels as the server lists them (a watched channel's members, last messages and
     * unread count); messages sent here and not yet taken by a server stay after the server's.
     */
    internal fun fetchChannels() {
        val answer = runCatching { fetch("/channels") }.getOrNull() ?: return
        val list = answer.getJSONArray("channels").objects().map { channel(it) }
        synchronized(users) { list.flatMap { it.members }.forEach { users[it.user.id] = it.user } }
        list.forEach { channel ->
            val held = messagesOf(channel.cid)
            held.value = channel.messages + held.value.filter { it.syncStatus != SyncStatus.COMPLETED }
        }
        channels.value = list
    }

    /** The server's JSON answer to a GET of [path] as the connected user; null with no server or no user. */
    private fun fetch(path: String): JSONObject? {
        val base = serverUrl ?: return null
        val auth = token ?: return null
        val id = user?.id ?: return null
        val connection = URL("$base$path?user_id=${java.net.URLEncoder.encode(id, "UTF-8")}").openConnection() as HttpURLConnection
        return try {
            connection.setRequestProperty("Authorization", auth)
            connection.inputStream.use { JSONObject(it.reader().readText()) }
        } finally {
            connection.disconnect()
        }
    }

    private fun channel(json: JSONObject): Channel {
        val members = json.getJSONArray("members").objects().map { Member(user(it.getJSONObject("user"))) }
        val type = json.getString("type")
        val id = json.getString("id")
        val messages = json.getJSONArray("messages").objects().map { m ->
            Message(
                id = m.getString("id"),
                cid = "$type:$id",
                text = m.getString("text"),
                user = members.firstOrNull { it.user.id == m.getString("user_id") }?.user ?: User(id = m.getString("user_id")),
                createdAt = Date(m.getLong("created_at")),
            )
        }
        return Channel(id = id, type = type, name = json.optString("name"), members = members, messages = messages, unreadCount = json.optInt("unread_count"))
    }

    private fun user(json: JSONObject) = User(id = json.getString("id"), name = json.optString("name"), isBanned = json.optBoolean("banned"))

    private fun JSONArray.objects(): List<JSONObject> = (0 until length()).map { getJSONObject(it) }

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
