package com.fenlelia.messaging.core.rtm.model

/**
 * An event of the real-time connection (XMPP): a new message, presence, typing, a blocked user,
 * a deleted conversation, the connection's state or an error.
 */
interface RtmMessage
