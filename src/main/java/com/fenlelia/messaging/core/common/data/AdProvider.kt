package com.fenlelia.messaging.core.common.data

import com.fenlelia.messaging.core.conversation.data.model.ItemDataUi

/**
 * What the host app gives the messaging SDK to show the ads its conversations are about: the ads
 * of the given ids (those it can't find are left out).
 */
interface AdProvider<T : ItemDataUi> {
    suspend fun provideAds(adsIds: List<String>): List<T>
}
