// Stand-in for the Didomi consent SDK, which no registry serves: thrown when the SDK is used before it is ready.
package io.didomi.sdk.exceptions

class DidomiNotReadyException(message: String = "Didomi SDK is not ready") : Exception(message)
