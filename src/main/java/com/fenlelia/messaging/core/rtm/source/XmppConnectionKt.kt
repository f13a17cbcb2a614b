/*
 * Retries after a failed send; 2 means three attempts in total.
 */
@file:JvmName("XmppConnectionKt")

package com.fenlelia.messaging.core.rtm.source

const val MAX_RETRY_XMPP_EVENT = 2L
