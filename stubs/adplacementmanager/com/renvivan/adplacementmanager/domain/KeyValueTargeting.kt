/*
 * Stand-in for the renvivan ad placement manager (com.renvivan.adplacementmanager), an ad SDK whose
 * classes the tree partly lacks: written from the callers in the tree, called members only.
 */
package com.renvivan.adplacementmanager.domain

/** One targeting keyword sent with an ad request. */
data class KeyValueTargeting(val key: String, val value: String?)
