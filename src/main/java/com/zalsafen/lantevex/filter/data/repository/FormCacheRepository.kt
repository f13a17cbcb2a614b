/*
 * Declares one suspending invalidate operation, so it can only be called from a coroutine or
 * another suspend function.
 */
package com.zalsafen.lantevex.filter.data.repository

interface FormCacheRepository {
    suspend fun invalidate()
}
