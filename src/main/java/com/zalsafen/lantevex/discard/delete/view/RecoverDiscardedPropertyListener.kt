package com.zalsafen.lantevex.discard.delete.view

/**
 * Told when a discarded property has been recovered.
 */
interface RecoverDiscardedPropertyListener {
    fun onRecoveredDiscardedProperty()
}
