package com.fenlelia.messaging.core.common.data

/**
 * Builds the real-time connection's agent for the messaging object locator.
 */
interface RtmObjectLocator {
    val rtmAgent: RtmAgent
}
