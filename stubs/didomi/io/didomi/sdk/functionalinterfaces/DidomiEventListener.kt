// Stand-in for the Didomi consent SDK, which no registry serves: the listener the app registers for consent events.
package io.didomi.sdk.functionalinterfaces

interface DidomiEventListener
