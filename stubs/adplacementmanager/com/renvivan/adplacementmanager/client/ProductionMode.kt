/*
 * Stand-in for the renvivan ad placement manager (com.renvivan.adplacementmanager), an ad SDK whose
 * classes the tree partly lacks: written from the callers in the tree, called members only.
 */
package com.renvivan.adplacementmanager.client

/** Which ads the manager serves: the live ones, the pre-production inventory, or placeholders. */
enum class ProductionMode {
    PRODUCTION,
    PRE_PRODUCTION,
    PLACEHOLDER
}
