package com.zalsafen.lantevex.microsite.view.ui

// Adapts onSupportNavigateUp to a Unit-returning callback, discarding its result
internal class AgencyPropertiesSupportNavigateUpReference(
    private val receiver: AgencyPropertiesActivity
) : () -> Unit {

    /**
     * Keeps a strong reference to the activity, so don't keep this past the activity's lifetime.
     */
    override fun invoke() {
        receiver.onSupportNavigateUp()
    }
}
