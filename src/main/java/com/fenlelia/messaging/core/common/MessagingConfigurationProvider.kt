/*
 * A function object returning a fresh MessagingConfiguration, with every default, on each
 * invocation.
 */
package com.fenlelia.messaging.core.common

internal object MessagingConfigurationProvider : () -> MessagingConfiguration {
    override fun invoke() = MessagingConfiguration()
}
