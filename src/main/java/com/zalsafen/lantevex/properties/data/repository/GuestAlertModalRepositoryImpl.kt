/*
 * Delegates each call unchanged to GuestAlertModalDiskDataSource, so that source decides what load
 * returns and where the flag is kept.
 */
package com.zalsafen.lantevex.properties.data.repository

import com.zalsafen.lantevex.properties.data.datasource.GuestAlertModalDiskDataSource

internal class GuestAlertModalRepositoryImpl(
    private val dataSource: GuestAlertModalDiskDataSource
) : GuestAlertModalRepository {
    override fun load(): Boolean {
        return dataSource.load()
    }

    override fun saveModalShown() {
        dataSource.saveModalShown()
    }
}
