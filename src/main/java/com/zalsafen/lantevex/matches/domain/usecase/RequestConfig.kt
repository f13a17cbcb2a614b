/*
 * Two request modes: one allows cached data, the other forces a network fetch.
 */
package com.zalsafen.lantevex.matches.domain.usecase

enum class RequestConfig {
    AllowCache,
    ForceNetwork
}
