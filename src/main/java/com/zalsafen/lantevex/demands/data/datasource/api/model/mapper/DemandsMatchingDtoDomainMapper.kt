/*
 * Keeps a searcher property mapper as a dependency, and the class body declares no members of its
 * own.
 */
package com.zalsafen.lantevex.demands.data.datasource.api.model.mapper

import com.zalsafen.lantevex.properties.data.datasource.api.model.mapper.SearcherPropertyDtoDomainMapper

class DemandsMatchingDtoDomainMapper(
        private val searcherPropertyDtoDomainMapper: SearcherPropertyDtoDomainMapper
)
