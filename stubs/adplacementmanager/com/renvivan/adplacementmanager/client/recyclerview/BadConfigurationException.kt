/*
 * Stand-in for the renvivan ad placement manager (com.renvivan.adplacementmanager), an ad SDK whose
 * classes the tree partly lacks: written from the callers in the tree, called members only.
 */
package com.renvivan.adplacementmanager.client.recyclerview

/** The products configured for a list do not fit it. */
class BadConfigurationException(message: String) : RuntimeException(message)
