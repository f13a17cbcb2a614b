/*
 * Function object that builds a fresh default MessagingConfiguration on each call.
 */
package com.oblera.domain.messaging

private object MessagingConfigurationFactory : () -> MessagingConfiguration {

    override fun invoke(): MessagingConfiguration = MessagingConfiguration()

}
