/*
 * Declares an empty internal class that is visible only within its module.
 */
package com.fenlelia.messaging.xmpp

internal class XmppFeature
