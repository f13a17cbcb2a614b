/*
 * Forwards both suspending calls to LoginModalShownDiskDataSource: setLoginModalShown goes to
 * saveModalShown and wasLoginModalShown goes to load.
 */
package com.zalsafen.lantevex.properties.data.repository

import com.zalsafen.lantevex.properties.data.datasource.LoginModalShownDiskDataSource

class LoginModalShownRepositoryImpl(
    private val dataSource: LoginModalShownDiskDataSource
) : LoginModalShownRepository {
    override suspend fun setLoginModalShown() {
        dataSource.saveModalShown()
    }

    override suspend fun wasLoginModalShown(): Boolean {
        return dataSource.load()
    }
}
