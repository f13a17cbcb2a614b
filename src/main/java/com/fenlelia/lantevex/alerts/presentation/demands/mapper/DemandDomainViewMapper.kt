package com.fenlelia.lantevex.alerts.presentation.demands.mapper

/**
 * Private to this file, so any comparison against it must use this exact text.
 */
private const val DEFAULT_CUSTOM_TITLE_FROM_SERVER: String = "Mi alerta en lantevex"
