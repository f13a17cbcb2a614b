/*
 * Handles the recovered-property callback with an empty body, so nothing happens.
 */
package com.zalsafen.lantevex.discard.delete.view

class RecoverDiscardedPropertyInstantListener : RecoverDiscardedPropertyListener {

    override fun onRecoveredDiscardedProperty() {
    }
}
