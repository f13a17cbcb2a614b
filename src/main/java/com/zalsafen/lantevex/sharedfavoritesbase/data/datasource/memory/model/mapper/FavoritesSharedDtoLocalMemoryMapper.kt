package com.zalsafen.lantevex.sharedfavoritesbase.data.datasource.memory.model.mapper

import com.fenlelia.lantevex.base.properties.data.datasource.api.model.mapper.TransactionTypeDataDomainMapper

/**
 * Declares no members beyond the injected transaction type mapper.
 */
class FavoritesSharedDtoLocalMemoryMapper(
    private val transactionTypeDataDomainMapper: TransactionTypeDataDomainMapper
)
