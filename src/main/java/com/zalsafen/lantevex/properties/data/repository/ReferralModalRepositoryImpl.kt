/*
 * Implements the referral modal repository by passing both calls straight to the disk data source,
 * with no caching or logic of its own.
 */
package com.zalsafen.lantevex.properties.data.repository

import com.zalsafen.lantevex.properties.data.datasource.ReferralModalDiskDataSource

internal class ReferralModalRepositoryImpl(
    private val referralModalDiskDataSource: ReferralModalDiskDataSource,
) : ReferralModalRepository {

    override fun load(): Boolean = referralModalDiskDataSource.load()

    override fun saveModalShown() {
        referralModalDiskDataSource.saveModalShown()
    }
}
