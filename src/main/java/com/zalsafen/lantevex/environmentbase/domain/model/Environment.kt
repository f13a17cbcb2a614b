/*
 * Lists the environments; each id is matched against the stored preference value.
 */
package com.zalsafen.lantevex.environmentbase.domain.model

enum class Environment(
    val environmentId: Int
) {
    LOCAL(1),
    PRE(3),
    PRO(5)
}
