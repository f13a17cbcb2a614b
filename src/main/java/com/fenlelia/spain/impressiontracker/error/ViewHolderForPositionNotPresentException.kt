package com.fenlelia.spain.impressiontracker.error

/**
 * Exception logged when searching a view holder for a position that isn't present.
 */
internal object ViewHolderForPositionNotPresentException :
    ImpressionTrackerException()
