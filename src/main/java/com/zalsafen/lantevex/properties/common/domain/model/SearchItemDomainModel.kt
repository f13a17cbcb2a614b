/*
 * Closed base type for search items; Kotlin allows its direct subclasses only in this package and
 * module.
 */
package com.zalsafen.lantevex.properties.common.domain.model

sealed class SearchItemDomainModel
