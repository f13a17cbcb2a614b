package com.zalsafen.lantevex.base.coroutines

/**
 * The same dispatchers as the common package's provider, under the name this package's callers use.
 */
typealias DispatchersProvider = com.zalsafen.lantevex.common.base.coroutines.DispatchersProvider
