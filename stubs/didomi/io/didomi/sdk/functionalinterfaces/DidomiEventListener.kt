// Stand-in for the Didomi consent SDK, which no registry serves: the listener the app registers for
// consent events; only the events com.fenlelia.spain.captaincrunch listens to.
package io.didomi.sdk.functionalinterfaces

interface DidomiEventListener {
    fun consentChanged() {}
    fun hideNotice() {}
    fun hidePreferences() {}
}
