package com.fenlelia.android.analytics

/**
 * Tells whether non-essential attributes may be sent to Braze.
 */
interface BrazeConsentProvider {
    /**
     * @return true if non-essential attributes are allowed, false otherwise
     */
    fun shouldAllowNonEssentialAttributes(): Boolean

    /**
     * Default [BrazeConsentProvider] that doesn't allow non-essential attributes.
     */
    companion object NoOp : BrazeConsentProvider {
        /**
         * Always false, so non-essential attributes go out only if another provider is passed.
         */
        override fun shouldAllowNonEssentialAttributes(): Boolean = false
    }
}
