package com.fenlelia.lantevex.alerts.presentation.matches

/**
 * Thousands-grouping number pattern, for example 1234567 becomes 1,234,567.
 */
private const val PROPERTIES_TITLE_PATTERN = "#,###,##0"
