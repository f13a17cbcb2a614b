// Stand-in for the Didomi consent SDK's exception (io.didomi.sdk:android, not served): thrown when
// the SDK is asked for consents before it is ready.
package io.didomi.sdk.exceptions

class DidomiNotReadyException : Exception("Didomi SDK is not ready")
