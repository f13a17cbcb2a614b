/*
 * Implements every CastSession lifecycle callback as an empty body, so a subclass overrides only
 * the events it cares about. The class is open and holds no state. A subclass that calls super
 * therefore gains no extra behaviour. In this package an anonymous subclass uses it to track
 * start, resume, failure and end events and to ignore the others.
 */
package com.zalsafen.lantevex.image.gallery.cast

import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManagerListener

open class CastSessionManagerListenerAdapter : SessionManagerListener<CastSession> {
    override fun onSessionStarting(session: CastSession) {
    }

    override fun onSessionStarted(
        session: CastSession,
        sessionId: String
    ) {
    }

    override fun onSessionStartFailed(
        session: CastSession,
        error: Int
    ) {
    }

    override fun onSessionEnding(session: CastSession) {
    }

    override fun onSessionEnded(
        session: CastSession,
        error: Int
    ) {
    }

    override fun onSessionResuming(
        session: CastSession,
        sessionId: String
    ) {
    }

    override fun onSessionResumed(session: CastSession, wasSuspended: Boolean) {
    }

    override fun onSessionResumeFailed(
        session: CastSession,
        error: Int
    ) {
    }

    override fun onSessionSuspended(
        session: CastSession,
        reason: Int
    ) {
    }
}
