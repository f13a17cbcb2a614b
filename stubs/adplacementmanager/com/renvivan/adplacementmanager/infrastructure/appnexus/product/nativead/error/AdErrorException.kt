/*
 * Stand-in for the renvivan ad placement manager (com.renvivan.adplacementmanager), an ad SDK whose
 * classes the tree partly lacks: written from the callers in the tree, called members only.
 */
package com.renvivan.adplacementmanager.infrastructure.appnexus.product.nativead.error

/** The SDK refused to perform an ad request. */
class AdErrorException(message: String) : Exception(message)
