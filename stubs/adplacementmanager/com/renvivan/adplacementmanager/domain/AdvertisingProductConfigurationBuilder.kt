/*
 * Stand-in for the renvivan ad placement manager (com.renvivan.adplacementmanager), an ad SDK whose
 * classes the tree partly lacks: written from the callers in the tree, called members only.
 */
package com.renvivan.adplacementmanager.domain

/** Builds the configuration of one ad product. */
interface AdvertisingProductConfigurationBuilder<T> {
    fun build(): T
}
