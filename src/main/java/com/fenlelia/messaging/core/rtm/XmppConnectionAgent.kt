/*
 * Keeps one XMPP real-time connection in step with the user's login state and with whether the app
 * is in the foreground, and posts received packets and connection events to a message bus. Login
 * starts a full connect, which fetches credentials and then opens the connection, retrying after
 * delays set by the retry policy. An error on an open connection triggers a lighter reconnect that
 * falls back to a full connect. All connection work runs as children of one scope, so background,
 * logout and session close stop it by cancelling those children.
 */
package com.fenlelia.messaging.core.rtm

import com.fenlelia.messaging.core.common.data.RtmAgent
import com.fenlelia.messaging.core.common.data.repositories.source.rtm.RtmMessageBus
import com.fenlelia.messaging.core.common.data.usecase.CloseSession
import com.fenlelia.messaging.core.common.data.usecase.GetUserIdUseCase
import com.fenlelia.messaging.core.common.data.utils.Mockable
import com.fenlelia.messaging.core.rtm.model.ErrorMessage
import com.fenlelia.messaging.core.rtm.model.RtmMessage
import com.fenlelia.messaging.core.rtm.model.`in`.RtmConnectedInMessage
import com.fenlelia.messaging.core.rtm.model.`in`.RtmReconnectingMessage
import com.fenlelia.messaging.core.rtm.repository.XmppCredentialsRepository
import com.fenlelia.messaging.core.rtm.source.XmppConnection
import com.fenlelia.messaging.core.rtm.source.XmppConnectionListener
import com.fenlelia.messaging.core.rtm.source.XmppCredentialsDTO
import com.fenlelia.messaging.core.rtm.usecase.RegisterToRtmEvents
import com.fenlelia.messaging.core.rtm.utils.RetryPolicy

import java.util.concurrent.CancellationException

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.retryWhen

import timber.log.Timber

@Mockable
internal open class XmppConnectionAgent(
    internal val retryPolicy: RetryPolicy = RetryPolicy(),
    private val xmppEventBus: RtmMessageBus,
    private val credentialsRepository: XmppCredentialsRepository,
    private val isAppInForegroundFlow: StateFlow<Boolean>,
    private val getUserIdUseCase: GetUserIdUseCase,
    private val registerToRtmEvents: RegisterToRtmEvents,
    coroutineContext: CoroutineContext,
    xmppConnection: XmppConnection? = null
) : XmppConnectionListener, RtmAgent, CloseSession {

    private val scope = CoroutineScope(coroutineContext)

    internal var xmppConnection: XmppConnection =
        xmppConnection ?: XmppConnection(this)

    /**
     * Set after the first successful connect; it decides whether returning to the foreground uses
     * reconnect or a full login.
     */
    private var wasConnected: Boolean = false
    private var loggedIn: Boolean = false

    private var connectJob: Job? = null
    /**
     * A null job or a finished job counts as not connecting.
     */
    private val isConnecting get() = connectJob?.isActive == true

    /**
     * Resetting the counter here means later failures start their delays from the beginning again.
     */
    private val onConnectSucceed: () -> Unit = {
        Timber.tag("MESSAGING_TAG").d("RTM Connected")
        wasConnected = true
        xmppEventBus.post(RtmConnectedInMessage())
        retryPolicy.cleanCounter()
    }

    private val onConnectFailed: (Throwable) -> Unit = { exception ->
        Timber.tag("MESSAGING_TAG").e(exception, "RTM onError")
        xmppEventBus.post(ErrorMessage(exception))
        retryPolicy.cleanCounter()
    }

    init {
        // A StateFlow emits its current value on collection, so the foreground or background
        // handler runs once at construction.
        isAppInForegroundFlow
            .onEach {
                if (it)
                    onForeground()
                else
                    onBackground()
            }
            .launchIn(CoroutineScope(coroutineContext))
    }

    private suspend fun credentials(): XmppCredentialsDTO =
        credentialsRepository.getCredentials(getUserIdUseCase())

    @Synchronized
    override fun onLogin() {
        loggedIn = true
        // Connects only when not yet authenticated and in the foreground. Any earlier job is
        // cancelled first so two connect flows never race.
        if (!xmppConnection.isAuthenticated() && isAppInForegroundFlow.value) {
            connectJob?.cancel()
            registerToRtmEvents.execute()
            retryPolicy.cleanCounter()
            connectJob = connect()
                .onEach { onConnectSucceed() }
                .catch { onConnectFailed(it) }
                .launchIn(scope)
        }
    }

    override fun processPacket(message: RtmMessage) {
        xmppEventBus.post(message)
    }

    override fun connectionClosedOnError(e: Exception) {
        reconnect(withDelay = true)
    }

    internal fun reconnect(withDelay: Boolean) {
        // A running connect or reconnect wins, so repeated errors don't start parallel attempts.
        if (isConnecting) return

        if (withDelay) xmppEventBus.post(RtmReconnectingMessage())

        // Each run of the flow calls reconnect on the connection once and emits once. The retry
        // policy wraps it, with or without a delay.
        connectJob = retryPolicy.reconnect(
            withDelay,
            flow {
                xmppConnection.reconnect()
                emit(Unit)
            }
        )
            // if reconnecting fails, fall back to a full connection
            .catch { emit(retryPolicy.executeAfterDelay(connect()).first()) }
            .catch { onConnectFailed(it) }
            .onEach { onConnectSucceed() }
            .launchIn(scope)
    }

    /**
     * If the credentials ask for a delay or have no conversations, the filter drops them and the
     * flow ends without emitting, so no success or failure handler runs. The inner retryWhen
     * always returns true, so it retries the connect without limit using the XMPP delay. The outer
     * retryWhen refetches the credentials with the other delay.
     */
    private fun connect(): Flow<Unit> = flow { emit(credentials()) }
        .filter { credential ->
            !credential.isDelay && credential.hasConversations
        }.flatMapLatest { credentials ->
            flow {
                xmppConnection.connect(credentials)
                emit(Unit)
            }
                .retryWhen { cause, _ ->
                    delay(retryPolicy.getXmppRetryPolicyDelay(cause))
                    true
                }
        }.retryWhen { cause, _ ->
            delay(retryPolicy.getMcRetryPolicyDelay(cause))
            true
        }

    override fun onLogout() {
        disconnect()
        loggedIn = false
        // Credentials are cleared after the disconnect is started, so the next login fetches them
        // again.
        credentialsRepository.clear()
    }

    /**
     * Cancels every running job first, including any connect, and then launches the disconnect in
     * the same scope.
     */
    private fun disconnect() = scope.coroutineContext
        .cancelChildren()
        .run {
            scope.launch {
                try {
                    xmppConnection.disconnect()
                    Timber.tag("MESSAGING_TAG").d("Disconnected")
                } catch (throwable: Throwable) {
                    // Rethrowing cancellation lets the coroutine stop normally. Other errors are
                    // only logged.
                    if (throwable is CancellationException) throw throwable
                    Timber.tag("MESSAGING_TAG").e(throwable, "Error disconnecting")
                }
            }
        }

    private fun onForeground() {
        Timber.tag("MESSAGING_TAG").d("App in foreground...")
        // Foreground does nothing before login or while the connection is already up.
        if (!loggedIn || xmppConnection.isConnected()) return
        Timber.tag("MESSAGING_TAG").d("Reconnecting...")
        retryPolicy.cleanCounter()
        if (wasConnected) {
            reconnect(withDelay = false)
        } else {
            onLogin()
        }
    }

    private fun onBackground() {
        Timber.tag("MESSAGING_TAG").d("App in background...")
        Timber.tag("MESSAGING_TAG").d("Disconnecting...")
        disconnect()
    }

    override fun closeSession() {
        // Only stops running jobs. Unlike logout, it neither disconnects nor clears credentials.
        scope.coroutineContext.cancelChildren()
    }

    override suspend fun sendTyping(jid: String, itemId: String, isTyping: Boolean) {
        xmppConnection.sendComposing(jid, itemId, isTyping)
    }
}
