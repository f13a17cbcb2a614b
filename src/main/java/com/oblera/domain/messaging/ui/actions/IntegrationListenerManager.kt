/*
 * Holds integration listeners and notifies each of them, in registration order, when execute runs.
 */
package com.oblera.domain.messaging.ui.actions

internal class IntegrationListenerManager(
    private val integrationListenerList: MutableList<IntegrationListener> = mutableListOf()
) {

    /**
     * Duplicates are kept, so a listener added twice is notified twice.
     */
    fun add(integrationListener: IntegrationListener) = integrationListenerList.add(integrationListener)
    fun remove(integrationListener: IntegrationListener) = integrationListenerList.remove(integrationListener)

    fun execute() {
        integrationListenerList.forEach(IntegrationListener::onIntegrationFinished)
    }

    internal interface IntegrationListener {
        fun onIntegrationFinished()
    }
}
