/*
 * Manages one Smack XMPP connection over TCP. connect stores the credentials, releases any earlier
 * connection, builds a configuration that uses TLS sockets, registers extension and IQ parsers,
 * then connects and logs in. Incoming stanzas arrive through the async stanza listener. Unless
 * they carry an error, they are converted and passed to XmppConnectionListener, which is also told
 * when a connection closes on error. The stored credentials and the connection field are shared by
 * connect, reconnect and internalConnect, so connect must run before reconnect. sendComposing
 * sends chat-state notifications and retries on failure.
 */
package com.fenlelia.messaging.core.rtm.source

import com.fenlelia.messaging.core.common.data.utils.Mockable
import com.fenlelia.messaging.core.rtm.XmppMessageFactory
import java.io.IOException
import java.net.InetAddress
import java.net.Socket
import java.util.UUID
import javax.net.SocketFactory
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.retry
import org.jivesoftware.smack.ConnectionConfiguration
import org.jivesoftware.smack.ConnectionListener
import org.jivesoftware.smack.SmackException
import org.jivesoftware.smack.StanzaListener
import org.jivesoftware.smack.XMPPConnection
import org.jivesoftware.smack.XMPPException
import org.jivesoftware.smack.packet.Stanza
import org.jivesoftware.smack.parsing.ExceptionLoggingCallback
import org.jivesoftware.smack.provider.ProviderManager
import org.jivesoftware.smack.roster.Roster
import org.jivesoftware.smack.tcp.XMPPTCPConnection
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration
import org.jivesoftware.smackx.chatstates.ChatState
import org.jivesoftware.smackx.chatstates.packet.ChatStateExtension
import org.jivesoftware.smackx.ping.PingFailedListener
import org.jivesoftware.smackx.ping.PingManager
import org.jivesoftware.smackx.receipts.DeliveryReceipt
import timber.log.Timber

@Mockable
open class XmppConnection(
    private val listener: XmppConnectionListener,
    private val initialConnection: XMPPTCPConnection? = null,
    private val connectionBuilder: XMPPTCPConnectionConfiguration.Builder =
        XMPPTCPConnectionConfiguration.builder(),
) : ConnectionListener, StanzaListener, PingFailedListener {

    /**
     * Set only in connect and read by internalConnect, so calling reconnect before any connect
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var credentialsDTO: XmppCredentialsDTO
    /**
     * Never cleared, so every authentication after the first on this instance counts as a
     * reconnection, even one that follows a fresh connect.
     */
    private var wasAuthenticated = false
    /**
     * Fixed per instance, so reconnects and repeated connects on the same object reuse one
     * resource, while separate instances get different ones.
     */
    private val randomResource = "android_${UUID.randomUUID()}"

    /**
     * Starts as the injected connection, if any, and is reassigned in setupConnection; release
     * detaches it but keeps the reference.
     */
    private var connection: XMPPTCPConnection? = initialConnection

    /**
     * Both report false while no connection exists.
     */
    open fun isConnected(): Boolean = connection?.isConnected ?: false
    open fun isAuthenticated(): Boolean = connection?.isAuthenticated ?: false

    private fun setupConnection(credentialsDTOLocal: XmppCredentialsDTO) {
        // The default SSL sockets, each set to check that the server's certificate names the host.
        val sslSocketFactory = object : SocketFactory() {
            private val default = SSLSocketFactory.getDefault()
            private fun checkHost(socket: Socket) = (socket as SSLSocket).apply {
                sslParameters = sslParameters.apply { endpointIdentificationAlgorithm = "HTTPS" }
            }
            override fun createSocket() = checkHost(default.createSocket())
            override fun createSocket(host: String, port: Int) = checkHost(default.createSocket(host, port))
            override fun createSocket(host: String, port: Int, localHost: InetAddress, localPort: Int) =
                checkHost(default.createSocket(host, port, localHost, localPort))
            override fun createSocket(host: InetAddress, port: Int) = checkHost(default.createSocket(host, port))
            override fun createSocket(address: InetAddress, port: Int, localAddress: InetAddress, localPort: Int) =
                checkHost(default.createSocket(address, port, localAddress, localPort))
        }
        // The socket factory already hands out TLS sockets, so Smack's own STARTTLS negotiation is
        // switched off. Host and service name both come from the credentials' domain, and the port
        // comes from xmppPort.
        val connectionConfiguration = connectionBuilder.setServiceName(credentialsDTOLocal.domain)
            .setDebuggerEnabled(false)
            .setCompressionEnabled(true)
            .setSendPresence(true)
            .setHost(credentialsDTOLocal.domain)
            .setPort(credentialsDTOLocal.xmppPort)
            .setResource(randomResource)
            .setSecurityMode(ConnectionConfiguration.SecurityMode.disabled)
            .setSocketFactory(sslSocketFactory)
            .build()

        // An injected connection is used as given. Only a newly built one gets this object as
        // connection listener, as a stanza listener whose filter accepts every stanza, and a
        // callback that logs parse errors.
        connection = initialConnection ?: XMPPTCPConnection(connectionConfiguration).apply {
            addConnectionListener(this@XmppConnection)
            addAsyncStanzaListener(this@XmppConnection) { true }
            setParsingExceptionCallback(ExceptionLoggingCallback())
        }

        // Static default for rosters, not tied to this connection.
        Roster.setRosterLoadedAtLoginDefault(false)
        // Pings every 40 seconds; failures reach pingFailed, which only logs.
        PingManager.getInstanceFor(connection).pingInterval = 40
        PingManager.getInstanceFor(connection).registerPingFailedListener(this)
        // ProviderManager is process-wide, so each registration maps an element name and namespace
        // to a parser for every connection and is repeated on each connect.
        ProviderManager.addExtensionProvider(
            "active",
            "http://jabber.org/protocol/chatstates",
            ChatStateExtension.Provider(),
        )
        ProviderManager.addExtensionProvider(
            "direction",
            "urn:mc:direction:2",
            DirectionExtension.Provider(),
        )
        // Same name and namespace as MessageUriExtension's constants, so incoming messageUri
        // elements are parsed by MessageUriExtensionProvider.
        ProviderManager.addExtensionProvider(
            "messageUri",
            "urn:mc:messageURI:2",
            MessageUriExtensionProvider(),
        )
        ProviderManager.addExtensionProvider(
            "received",
            "urn:xmpp:receipts",
            DeliveryReceipt.Provider(),
        )

        // IQ parsers, keyed by child element name and namespace like the extension providers
        // above.
        ProviderManager.addIQProvider("data", "urn:mc:delete", IQDeleteProvider())
        ProviderManager.addIQProvider("query", "jabber:x:data", IQQueryProvider())
        ProviderManager.addIQProvider("block", "urn:xmpp:blocking", IQBlockUserProvider())
        ProviderManager.addIQProvider("unblock", "urn:xmpp:blocking", IQUnblockUserProvider())
    }

    open fun disconnect() {
        connection?.disconnect()
    }

    /**
     * Any earlier connection is released before a new one is set up. IOException, XMPPException
     * and SmackException are logged and rethrown; other exceptions pass through unlogged.
     */
    open fun connect(credentialsDTOLocal: XmppCredentialsDTO) {
        this.credentialsDTO = credentialsDTOLocal
        try {
            release()
            setupConnection(credentialsDTOLocal)
            internalConnect()
        } catch (e: IOException) {
            Timber.tag("MESSAGING_TAG").e(e, "connect (...) IOException")
            throw e
        } catch (e: XMPPException) {
            Timber.tag("MESSAGING_TAG").e(e, "connect (...) XMPPException")
            throw e
        } catch (e: SmackException) {
            Timber.tag("MESSAGING_TAG").e(e, "connect (...) SmackException")
            throw e
        }
    }

    /**
     * @throws XMPPException exception
     * @throws SmackException exception
     * @throws IOException exception
     */
    @Throws(IOException::class, XMPPException::class, SmackException::class)
    internal fun internalConnect() {
        // Connects first, then logs in only when not yet authenticated. With no connection the
        // comparison is null == false, which is false, so nothing happens. The username joins id
        // and site: id 42 and site X log in as 42_X.
        connection?.connect()
        if (connection?.isAuthenticated == false) {
            connection?.let {
                val id = credentialsDTO.id + "_" + credentialsDTO.site
                it.login(id, credentialsDTO.password)
            }
        }
    }

    override fun connected(connectionLocal: XMPPConnection) {
        Timber.tag("MESSAGING_TAG").d("connected")
    }

    override fun authenticated(connectionLocal: XMPPConnection, resumed: Boolean) {
        Timber.tag("MESSAGING_TAG").d("authenticated")
        // Only a second or later authentication calls reconnectionSuccessful, which itself only
        // logs.
        if (wasAuthenticated) {
            reconnectionSuccessful()
        }
        wasAuthenticated = true
    }

    override fun connectionClosed() {
        Timber.tag("MESSAGING_TAG").d("connectionClosed")
    }
    /**
     * The only connection event forwarded to the listener; the other callbacks here just log.
     */
    override fun connectionClosedOnError(e: Exception) {
        Timber.tag("MESSAGING_TAG").d("connectionClosedOnError")
        listener.connectionClosedOnError(e)
    }
    override fun reconnectionSuccessful() {
        Timber.tag("MESSAGING_TAG").d("reconnectionSuccessful")
    }

    override fun reconnectingIn(seconds: Int) {
        Timber.tag("MESSAGING_TAG").d("reconnectingIn")
    }

    override fun reconnectionFailed(e: Exception) {
        Timber.tag("MESSAGING_TAG").d("reconnectionFailed")
    }

    override fun pingFailed() {
        Timber.tag("MESSAGING_TAG").d("pingFailed")
    }

    @Throws(SmackException.NotConnectedException::class)
    override fun processPacket(packet: Stanza) {
        // Stanzas carrying an error are dropped silently; every other stanza is converted by
        // XmppMessageFactory and handed to the listener.
        if (packet.error != null) return
        val rtmMessage = XmppMessageFactory.create(packet)
        listener.processPacket(rtmMessage)
    }

    open suspend fun sendComposing(to: String, itemId: String, isComposing: Boolean) {
        // Nothing is sent while disconnected or when the recipient is empty.
        if (isConnected() && to.isNotEmpty()) {
            val message = org.jivesoftware.smack.packet.Message(to, org.jivesoftware.smack.packet.Message.Type.chat)
            // Composing when typing starts and active when it stops; the stanza id is the caller's
            // itemId.
            message.addExtension(ChatStateExtension(if (isComposing) ChatState.composing else ChatState.active))
            message.stanzaId = itemId
            // retry re-collects the flow on any exception, so with MAX_RETRY_XMPP_EVENT of 2 the
            // stanza is sent at most three times. The last failure is logged and rethrown to the
            // caller.
            flow {
                connection!!.sendStanza(message)
                emit(Unit)
            }.retry(MAX_RETRY_XMPP_EVENT).catch {
                Timber.tag("MESSAGING_TAG").e(it, "Error sending composing, isComposing: %s", isComposing)
                throw it
            }.collect()
        }
    }

    /**
     * Listeners are removed before disconnecting, so events from the closing connection no longer
     * reach this object. The field still points to the closed connection until the next setup.
     */
    open fun release() {
        connection?.let {
            it.removeConnectionListener(this)
            it.removeAsyncStanzaListener(this)
            it.removePacketSendingListener(this)
            it.disconnect()
        }
    }

    /**
     * Reuses the existing connection and stored credentials without rebuilding the configuration.
     * On XMPP, IO or Smack failures the connection is released and disconnected before the error
     * is rethrown; any other exception is rethrown untouched.
     */
    open fun reconnect() {
        try {
            Timber.tag("MESSAGING_TAG").d("Reconnecting")
            internalConnect()
        } catch (e: Exception) {
            if (e is XMPPException || e is IOException || e is SmackException) {
                release()
                Timber.tag("MESSAGING_TAG").e(e, "Reconnecting error: ")
                connection?.disconnect()
            }
            throw e
        }
    }
}
