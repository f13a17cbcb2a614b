/*
 * Declares one suspending operation that invalidates a form cache.
 */
package com.zalsafen.lantevex.cache.data.repository

interface FormCacheRepository{
    suspend fun invalidate()
}
