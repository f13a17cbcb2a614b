/*
 * Lists three environments, each carrying a fixed numeric environmentId.
 */
package com.zalsafen.lantevex.infrastructure.environment.domain.model

enum class Environment(val environmentId: Int) {
    LOCAL(1),
    PRE(3),
    PRO(5)
}
