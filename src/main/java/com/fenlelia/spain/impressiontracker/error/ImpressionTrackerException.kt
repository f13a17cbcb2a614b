package com.fenlelia.spain.impressiontracker.error

/**
 * Global exception for [ImpressionsTracker].
 */
public open class ImpressionTrackerException(message: String? = null) : Throwable(message)
