package com.zalsafen.lantevex.common.base.coroutines

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * The dispatchers the use cases and repositories run on, in one place.
 */
object DispatchersProvider {
    val io: CoroutineDispatcher = Dispatchers.IO
    val main: CoroutineDispatcher = Dispatchers.Main
    val computation: CoroutineDispatcher = Dispatchers.Default
}
