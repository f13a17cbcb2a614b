package com.zalsafen.lantevex.filter.domain.model

/**
 * Identifier of a saved search (the search history's row id). Written from its callers: they build it from the
 * entity id and read it back through value.
 */
@JvmInline
value class SearchId(val value: Long)
