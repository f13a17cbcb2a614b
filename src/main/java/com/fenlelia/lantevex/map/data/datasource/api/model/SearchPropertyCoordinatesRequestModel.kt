package com.fenlelia.lantevex.map.data.datasource.api.model

/**
 * File-private; a joined value containing a comma would split wrongly.
 */
private const val SEPARATOR = ","
