/*
 * Exposes one MessagingConfiguration's isDebugMode flag as a Kotlin mutable property reference,
 * reading and writing it through the bound receiver.
 */
package com.oblera.domain.messaging

import kotlin.jvm.internal.MutablePropertyReference0Impl

private class DebugModeReference(messagingConfiguration: MessagingConfiguration)
    : MutablePropertyReference0Impl(
        messagingConfiguration,
        MessagingConfiguration::class.java,
        "isDebugMode",
        "isDebugMode()Z", 0) {

    override fun get(): Any? {
        return (receiver as MessagingConfiguration).isDebugMode
    }

    /**
     * The Boolean cast throws if the value is null or not a Boolean.
     */
    override fun set(value: Any?) {
        (receiver as MessagingConfiguration).isDebugMode = value as Boolean
    }
}
