/*
 * Wraps a Boolean as an Essential user attribute for the seven-day push alerts key.
 */
package com.zalsafen.lantevex.tracking.model

class HasReceivedPushAlertsInTheLast7Days(
    receive: Boolean
) : UserAttribute.Essential("has_received_push_alerts_in_the_last_7_days", receive)
