/*
 * Holds whether the news-feed tab and the demands tab should each show a badge.
 */
package com.fenlelia.lantevex.alerts.presentation.demands.viewmodel

data class NoveltiesState(
    val newsFeedBadge: Boolean,
    val demandsBadge: Boolean
)
