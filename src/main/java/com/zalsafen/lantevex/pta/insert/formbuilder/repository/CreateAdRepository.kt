/*
 * Declares the suspending call that creates an ad and returns its response data.
 */
package com.zalsafen.lantevex.pta.insert.formbuilder.repository

import com.zalsafen.lantevex.pta.insert.formbuilder.data.api.model.AdCreatedDataModel

interface CreateAdRepository {

    suspend fun createAd(): AdCreatedDataModel
}
