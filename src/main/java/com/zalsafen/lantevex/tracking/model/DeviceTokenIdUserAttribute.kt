/*
 * A non-essential user attribute that stores its value under the key device_token_id.
 */
package com.zalsafen.lantevex.tracking.model

class DeviceTokenIdUserAttribute(value: String) : UserAttribute.NonEssential("device_token_id", value)
