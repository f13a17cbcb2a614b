/*
 * Holds a list of listeners and, when execute is called, tells each one in insertion order that an
 * integration has finished.
 */
package com.fenlelia.messaging.core.integration.data.usecase

class IntegrationListenerManager(
    private val integrationListenerList: MutableList<IntegrationListener> = mutableListOf()
) {
    interface IntegrationListener {
        fun onIntegrationFinished()
    }

    /**
     * Duplicates are not checked, so a listener added twice is notified twice; remove drops only
     * its first occurrence.
     */
    fun add(integrationListener: IntegrationListener) = integrationListenerList.add(integrationListener)
    fun remove(integrationListener: IntegrationListener) = integrationListenerList.remove(
        integrationListener
    )

    fun execute() {
        integrationListenerList.forEach {
            it.onIntegrationFinished()
        }
    }
}
