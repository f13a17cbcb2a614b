/*
 * Wraps one Smack XMPPTCPConnection. connect releases any earlier connection, builds a new one
 * from the credentials, attaches this object as connection, stanza and ping listener, then
 * connects and logs in, all on RxJava's io scheduler. Incoming stanzas without an error are
 * converted by XmppMessageFactory and handed to the injected XmppConnectionListener, and so are
 * connection errors; the other Smack callbacks only log. reconnect and internalConnect read the
 * credentials stored by connect, so connect must run first. The connection field is shared state
 * that each connect replaces; disconnect, release and reconnect act on whichever connection is
 * current.
 */
package com.oblera.domain.messaging.rtm.source

import com.oblera.domain.messaging.rtm.XmppMessageFactory
import com.oblera.domain.messaging.utils.Mockable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.net.InetAddress
import java.net.Socket
import java.util.UUID
import javax.net.SocketFactory
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory
import org.jivesoftware.smack.ConnectionConfiguration
import org.jivesoftware.smack.ConnectionListener
import org.jivesoftware.smack.SmackException
import org.jivesoftware.smack.StanzaListener
import org.jivesoftware.smack.XMPPConnection
import org.jivesoftware.smack.XMPPException
import org.jivesoftware.smack.filter.StanzaFilter
import org.jivesoftware.smack.packet.Message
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

/**
 * Manage the XMPP connection. Listens and sends stanzas over the rtm.
 * Uses the Smack lib under the hood
 */
@Mockable
open class XmppConnection(
    private val listener: XmppConnectionListener,
    private var connection: XMPPTCPConnection? = null,
    private val connectionBuilder: XMPPTCPConnectionConfiguration.Builder = XMPPTCPConnectionConfiguration.builder()
) : ConnectionListener, StanzaListener, PingFailedListener {

    /**
     * Assigned when connect is called and read by internalConnect for the login name and password;
     * reconnect before any connect fails when it reads this, and the failure reaches the
     * subscriber through onError.
     */
    private lateinit var credentialsDTO: XmppCredentialsDTO
    /**
     * Set on the first authenticated callback and never reset, even by connect with new
     * credentials, so every later authentication is logged as a reconnection.
     */
    private var wasAuthenticated: Boolean = false
    /**
     * Chosen once per instance, so every connection this object builds uses the same resource:
     * "android_" followed by a random UUID.
     */
    private val randomResource = "android_${UUID.randomUUID()}"

    /**
     * False while no connection has been built.
     */
    open val isConnected: Boolean
        get() = connection?.isConnected ?: false

    open val isAuthenticated: Boolean
        get() = connection?.isAuthenticated ?: false

    /**
     * connectionBuilder is kept across calls, so each call overwrites the same builder's settings
     * before building a new connection from them.
     */
    private fun setupConnection(credentialsDTOLocal: XmppCredentialsDTO) {

        // The default SSL sockets, each set to check that the server's certificate names the host.
        val socketFactory = object : SocketFactory() {
            private val default = SSLSocketFactory.getDefault()
            // getSSLParameters returns a copy, so the changed copy has to be assigned back for the
            // host-name check to apply; the cast requires that the default factory produces SSL
            // sockets.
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

        // With the security mode disabled, Smack does no STARTTLS; the link is encrypted only
        // because the socket factory hands out TLS sockets from the start. The domain serves as
        // both service name and host.
        val config = connectionBuilder
            .setServiceName(credentialsDTOLocal.domain)
            .setDebuggerEnabled(false)
            .setCompressionEnabled(true)
            .setSendPresence(true)
            .setHost(credentialsDTOLocal.domain)
            .setPort(credentialsDTOLocal.xmppPort)
            .setResource(randomResource)
            .setSecurityMode(ConnectionConfiguration.SecurityMode.disabled)
            .setSocketFactory(socketFactory)
            .build()

        val tmpConnection = XMPPTCPConnection(config)

        // Listeners are attached before connecting so that the first connected and authenticated
        // callbacks reach this object; the filter accepts every stanza.
        tmpConnection.addConnectionListener(this)
        tmpConnection.addAsyncStanzaListener(this, StanzaFilter { true })
        tmpConnection.setParsingExceptionCallback(ExceptionLoggingCallback())

        // Stored before connecting so that isConnected, release and disconnect act on the new
        // connection.
        connection = tmpConnection

        // A process-wide Smack default, not tied to this connection: rosters created after this
        // call do not fetch the contact list at login.
        Roster.setRosterLoadedAtLoginDefault(false)

        // The interval is in seconds; failed pings are reported to pingFailed.
        PingManager.getInstanceFor(tmpConnection).pingInterval = 40
        PingManager.getInstanceFor(tmpConnection).registerPingFailedListener(this)

        registerExtensionProviders()
    }

    /**
     * Maps each element name and namespace pair to a parser, so that matching children of incoming
     * stanzas arrive as typed extensions or IQs. ProviderManager is static, so each connect
     * registers the same providers again for the whole process.
     */
    private fun registerExtensionProviders() {
        ProviderManager.addExtensionProvider(
            ChatState.active.name,
            "http://jabber.org/protocol/chatstates",
            ChatStateExtension.Provider()
        )
        ProviderManager.addExtensionProvider(
            "direction",
            "urn:mc:direction:2",
            DirectionExtension.Provider()
        )
        ProviderManager.addExtensionProvider(
            MessageUriExtension.ELEMENT,
            MessageUriExtension.NAMESPACE,
            MessageUriExtensionProvider()
        )
        ProviderManager.addExtensionProvider(
            DeliveryReceipt.ELEMENT,
            DeliveryReceipt.NAMESPACE,
            DeliveryReceipt.Provider()
        )
        ProviderManager.addIQProvider(
            "data",
            "urn:mc:delete",
            IQDeleteProvider()
        )
        ProviderManager.addIQProvider(
            "query",
            "jabber:x:data",
            IQQueryProvider()
        )
        // block and unblock share one namespace and are told apart only by element name.
        ProviderManager.addIQProvider(
            "block",
            "urn:xmpp:blocking",
            IQBlockUserProvider()
        )
        ProviderManager.addIQProvider(
            "unblock",
            "urn:xmpp:blocking",
            IQUnblockUserProvider()
        )
    }

    /**
     * Emits true once the current connection, if any, is closed, and also when there is none.
     * Unlike release, it leaves this object's listeners attached.
     */
    open fun disconnect(): Observable<Boolean> {

        return Observable.create<Boolean> { subscriber ->

            connection?.disconnect()

            if (!subscriber.isDisposed) {
                subscriber.onNext(true)
                subscriber.onComplete()
            }
        }.subscribeOn(Schedulers.io())
    }

    open fun connect(credentialsDTOLocal: XmppCredentialsDTO): Observable<Boolean> {

        // Stored at call time, not at subscription, so a later reconnect uses these credentials
        // even if the returned Observable is never subscribed.
        credentialsDTO = credentialsDTOLocal

        return Observable.create<Boolean> { subscriber ->

            try {

                // Detaches this object from the old connection before disconnecting it, so the old
                // connection's shutdown fires no callbacks here.
                release()
                setupConnection(credentialsDTOLocal)
                internalConnect()

                if (!subscriber.isDisposed) {
                    subscriber.onNext(true)
                    subscriber.onComplete()
                }

            } catch (ioException: IOException) {
                // Exceptions other than these three are not caught here; Observable.create passes
                // them to onError itself.
                Timber.tag("MESSAGING_TAG")
                    .e(ioException, "connect (...) IOException, XMPPException, SmackException")

                if (!subscriber.isDisposed) {
                    subscriber.onError(ioException)
                }

            } catch (xmppException: XMPPException) {
                Timber.tag("MESSAGING_TAG")
                    .e(xmppException, "connect (...) IOException, XMPPException, SmackException")

                if (!subscriber.isDisposed) {
                    subscriber.onError(xmppException)
                }

            } catch (smackException: SmackException) {
                Timber.tag("MESSAGING_TAG")
                    .e(smackException, "connect (...) IOException, XMPPException, SmackException")

                if (!subscriber.isDisposed) {
                    subscriber.onError(smackException)
                }
            }
        }.subscribeOn(Schedulers.io())
    }

    /**
     * The connection is opened first, then login runs only if the connection is not yet
     * authenticated. The user name is id and site joined by an underscore: id "42" and site "eu"
     * give "42_eu". With no connection, the comparison with false fails and nothing happens.
     */
    internal fun internalConnect() {
        connection?.connect()

        if (connection?.isAuthenticated == false) {
            connection?.login("${credentialsDTO.id}_${credentialsDTO.site}", credentialsDTO.password)
        }
    }

    override fun connected(connectionLocal: XMPPConnection) {
        Timber.tag("MESSAGING_TAG").d("connected")
    }

    override fun authenticated(connectionLocal: XMPPConnection, resumed: Boolean) {
        Timber.tag("MESSAGING_TAG").d("authenticated")

        // Only authentications after the first one count as reconnections.
        if (wasAuthenticated) {
            reconnectionSuccessful()
        }

        wasAuthenticated = true
    }

    override fun connectionClosed() {
        Timber.tag("MESSAGING_TAG").d("connectionClosed")
    }

    /**
     * Only closes with an error are forwarded to the listener; a normal close is just logged.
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

    /**
     * Called on Smack's async listener threads for every stanza; stanzas that carry an error are
     * dropped before conversion.
     */
    override fun processPacket(packet: Stanza) {

        if (packet.error != null) {
            return
        }

        val message = XmppMessageFactory.create(packet)
        listener.processPacket(message)
    }

    /**
     * Sends a chat-state message and emits true only when connected and to is non-empty; otherwise
     * nothing is emitted. retry(2) resubscribes up to twice on error, so a NotConnectedException
     * leads to at most three attempts. There is no subscribeOn, so it runs on the subscriber's
     * thread.
     */
    open fun sendComposing(to: String, itemId: String, isComposing: Boolean): Single<Boolean> {
        return Single.create<Boolean> { subscriber ->
            try {
                if (isConnected && to.isNotEmpty()) {

                    val chatState = if (isComposing) ChatState.composing else ChatState.active
                    val stanza = Message(to, Message.Type.chat).apply {
                        addExtension(ChatStateExtension(chatState))
                        // The stanza id reuses the caller's itemId.
                        setStanzaId(itemId)
                    }
                    connection?.sendStanza(stanza)

                    if (!subscriber.isDisposed) {
                        subscriber.onSuccess(true)
                    }
                }
            } catch (e: SmackException.NotConnectedException) {
                if (!subscriber.isDisposed) {
                    subscriber.onError(e)
                }

                Timber.tag("MESSAGING_TAG").e(e, "Error sending composing, isComposing: %s", isComposing)
            }
        }.retry(2)
    }

    /**
     * Listeners are removed before the disconnect so that the shutdown fires no callbacks here.
     * The connection reference is kept, so isConnected then reads false and reconnect reuses the
     * same object.
     */
    open fun release() {
        connection?.removeConnectionListener(this)
        connection?.removeAsyncStanzaListener(this)
        connection?.removePacketSendingListener(this)
        connection?.disconnect()
    }

    /**
     * Reuses the current connection and stored credentials without rebuilding them. With no
     * connection, internalConnect does nothing and true is still emitted.
     */
    open fun reconnect(): Observable<Boolean> {
        return Observable.create<Boolean> { subscriber ->

            try {
                Timber.tag("MESSAGING_TAG").d("Reconnecting")

                internalConnect()

                if (!subscriber.isDisposed) {
                    subscriber.onNext(true)
                    subscriber.onComplete()
                }
            } catch (e: Exception) {

                // For connection-level failures the listeners are detached and the connection is
                // closed before the error is reported.
                if (e is XMPPException || e is IOException || e is SmackException) {
                    release()
                    Timber.tag("MESSAGING_TAG").e(e, "Reconnecting error: ")

                    if (!subscriber.isDisposed) {
                        subscriber.onError(e)
                    }

                    connection?.disconnect()
                }

                // After the first onError the emitter is disposed, so for the three types above
                // this check fails and no second error is sent; any other exception reaches the
                // subscriber only here.
                if (!subscriber.isDisposed) {
                    subscriber.onError(e)
                }
            }
        }.subscribeOn(Schedulers.io())
    }

}
