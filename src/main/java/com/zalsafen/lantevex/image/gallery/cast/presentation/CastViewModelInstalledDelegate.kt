/*
 * Tracks the current Cast session for a view model by registering a listener with the shared
 * SessionManager, which is null without Google services. startListening registers the listener and
 * stores the caller's callback, which fires only when a new session starts. Resume callbacks
 * record the session, and failure or end callbacks clear it. stopListening unregisters and forgets
 * the session. endCastSession ends a live or connecting session, then drops both the session and
 * the callback.
 */
package com.zalsafen.lantevex.image.gallery.cast.presentation

import android.app.Application
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManager
import com.zalsafen.lantevex.base.utils.extensions.isGoogleServicesEnabled
import com.zalsafen.lantevex.image.gallery.cast.CastSessionManagerListenerAdapter
import timber.log.Timber

class CastViewModelInstalledDelegate(
    application: Application
) : CastViewModelDelegate {

    /**
     * Null when Google services are disabled, and every method below then does nothing with it.
     */
    private val sessionManager: SessionManager? = if (application.isGoogleServicesEnabled()) {
        CastContext.getSharedInstance(application).sessionManager
    } else {
        null
    }

    /**
     * Set only by the listener callbacks, so it stays null until a start or resume is seen after
     * startListening.
     */
    private var currentCastSession: CastSession? = null
    var sessionViewModelListener: CastViewModelDelegate.SessionViewModelListener? = null
        private set

    private val sessionManagerListener = object : CastSessionManagerListenerAdapter() {
        override fun onSessionStarted(
            session: CastSession,
            sessionId: String
        ) {
            super.onSessionStarted(session, sessionId)
            currentCastSession = session
            // Only a fresh start notifies the view model, while resumed sessions update the field
            // silently.
            sessionViewModelListener?.onSessionStarted()
        }

        override fun onSessionResuming(
            session: CastSession,
            sessionId: String
        ) {
            currentCastSession = session
        }

        override fun onSessionResumed(
            session: CastSession,
            wasSuspended: Boolean
        ) {
            currentCastSession = session
        }

        override fun onSessionStartFailed(
            session: CastSession,
            error: Int
        ) {
            Timber.e("onSessionStartFailed error: $error")
            currentCastSession = null
        }

        override fun onSessionEnded(
            session: CastSession,
            error: Int
        ) {
            currentCastSession = null
        }

        override fun onSessionResumeFailed(
            session: CastSession,
            error: Int
        ) {
            Timber.e("onSessionResumeFailed error: $error")
            currentCastSession = null
        }
    }

    override fun startListening(sessionViewModelListener: CastViewModelDelegate.SessionViewModelListener) {
        // Without a manager the callback is not stored either, so it is never invoked.
        sessionManager?.let {
            it.addSessionManagerListener(sessionManagerListener, CastSession::class.java)
            this.sessionViewModelListener = sessionViewModelListener
        }
    }

    override fun stopListening() {
        sessionManager?.removeSessionManagerListener(sessionManagerListener, CastSession::class.java)
        // The stored callback is left in place, and only endCastSession clears it.
        currentCastSession = null
    }

    override fun endCastSession() {
        // Checking isConnecting as well ends a session still being set up, and passing true also
        // stops casting on the receiver.
        if (currentCastSession?.isConnected == true || currentCastSession?.isConnecting == true) {
            sessionManager?.endCurrentSession(true)
        }
        // Cleared even when nothing was ended, so no callback fires until startListening runs
        // again.
        currentCastSession = null
        sessionViewModelListener = null
    }
}
