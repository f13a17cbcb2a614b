/*
 * Adds no members of its own; all of its behaviour comes from the interface's default
 * implementations.
 */
package com.fenlelia.messaging.core.integration.ui

public class DefaultMessagingIntegrationDismissModalProvider :
    MessagingIntegrationDismissModalProvider
