/*
 * Stand-in for the renvivan ad placement manager (com.renvivan.adplacementmanager), an ad SDK whose
 * classes the tree partly lacks: written from the callers in the tree, called members only.
 */
package com.renvivan.adplacementmanager.domain

/** The country of a site; its code prefixes the inventory codes and segmentation keys. */
enum class Country(private val code: String) {
    SPAIN("es"),
    ITALY("it");

    fun code(): String = code
}
