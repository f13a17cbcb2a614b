/*
 * Implements FormCacheRepository with an invalidate that does nothing.
 */
package com.zalsafen.lantevex.cache.data.repository

class FormCacheRepositoryStub : FormCacheRepository {

    override suspend fun invalidate() = Unit
}
