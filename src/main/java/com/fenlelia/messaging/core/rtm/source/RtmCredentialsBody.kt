/*
 * Credentials request body holding only a priority, 1 by default.
 */
package com.fenlelia.messaging.core.rtm.source

class RtmCredentialsBody(val priority: Int = 1)
