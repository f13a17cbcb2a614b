/*
 * Implements invalidate as a no-op that changes nothing and returns at once.
 */
package com.zalsafen.lantevex.filter.data.repository

class FormCacheRepositoryStub : FormCacheRepository {
    override suspend fun invalidate() {
    }
}
