package com.fenlelia.spain.impressiontracker

/**
 * Where the impression tracker reports what goes wrong.
 */
interface Logger {
    fun e(throwable: Throwable, message: String)
}
