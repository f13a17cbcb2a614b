// Stand-in for the Didomi consent SDK's event listener (io.didomi.sdk:android, not served).
// Only the events that com.fenlelia.spain.captaincrunch listens to.
package io.didomi.sdk.functionalinterfaces

open class DidomiEventListener {
    open fun consentChanged() {}
    open fun hideNotice() {}
    open fun hidePreferences() {}
}
