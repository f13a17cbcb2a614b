/*
 * Stand-in for the Saitama advertising SDK's Environment (com.fenlelia.android.saitama), which the tree
 * partly lacks and no registry serves: written from the callers in the tree, called members only;
 * it loads and shows no ad.
 */
package com.fenlelia.android.saitama.domain.configuration

enum class Environment {
    PRODUCTION,
    PLACEHOLDER
}
