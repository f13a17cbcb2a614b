package com.fenlelia.spain.captaincrunch.core

/**
 * A vendor that may run only with the user's consent to all of its purposes.
 */
interface CookieVendor {
    val vendorPurposes: List<Purpose>
}
