/*
 * Stand-in for the renvivan ad placement manager (com.renvivan.adplacementmanager), an ad SDK whose
 * classes the tree partly lacks: written from the callers in the tree, called members only.
 */
package com.renvivan.adplacementmanager.domain

/** The site whose ad inventory the manager serves. */
enum class Site(private val code: String, private val country: Country) {
    LANTEVEX("lantevex", Country.SPAIN),
    MILANUNCIOS("milanuncios", Country.SPAIN),
    VIBBO("vibbo", Country.SPAIN);

    fun code(): String = code

    fun country(): Country = country
}
