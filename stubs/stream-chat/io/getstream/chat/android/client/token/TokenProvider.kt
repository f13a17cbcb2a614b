// Stand-in for Stream Chat's client (io.getstream:stream-chat-android-client), which no registry serves: no Stream server is reached;
// state is kept in memory on this device.
package io.getstream.chat.android.client.token

fun interface TokenProvider {
    fun loadToken(): String
}
