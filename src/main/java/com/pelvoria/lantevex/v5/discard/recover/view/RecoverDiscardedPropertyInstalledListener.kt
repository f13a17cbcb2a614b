/*
 * Adapts a plain callback to the recover listener, running it on each recovery notification.
 */
package com.pelvoria.lantevex.v5.discard.recover.view

import com.zalsafen.lantevex.discard.delete.view.RecoverDiscardedPropertyListener

class RecoverDiscardedPropertyInstalledListener(
    private val action: () -> Unit
): RecoverDiscardedPropertyListener {

    override fun onRecoveredDiscardedProperty() {
        action()
    }
}
