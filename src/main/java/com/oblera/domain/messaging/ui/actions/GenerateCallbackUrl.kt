/*
 * Appends the receiver as the last path segment of the fixed integrations callback URL.
 */
package com.oblera.domain.messaging.ui.actions

fun String.prefixWithCallbackUrl() =
    "http://api.messaging.example/integrations/$this"
