/*
 * Hook for components that release per-session state; the default does nothing.
 */
package com.fenlelia.messaging.core.common.data.usecase

interface CloseSession {
    fun closeSession() {}
}
