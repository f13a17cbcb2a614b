/*
 * Turns a vendor's consent status into a Boolean that is true only for ConsentStatus.Allowed.
 */
package com.zalsafen.lantevex.consents.base

import com.fenlelia.spain.captaincrunch.core.ConsentStatus
import com.fenlelia.spain.captaincrunch.core.ConsentsManager

fun ConsentsManager.isVendorAllowed(vendorId: String): Boolean =
    isVendorEnabled(vendorId) == ConsentStatus.Allowed
