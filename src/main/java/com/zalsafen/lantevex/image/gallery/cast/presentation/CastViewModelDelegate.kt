/*
 * Contract for a view model to follow Cast sessions and be told when one starts.
 */
package com.zalsafen.lantevex.image.gallery.cast.presentation

interface CastViewModelDelegate {
    fun startListening(sessionViewModelListener: SessionViewModelListener)
    fun stopListening()
    fun endCastSession()

    interface SessionViewModelListener {
        fun onSessionStarted()
    }
}
