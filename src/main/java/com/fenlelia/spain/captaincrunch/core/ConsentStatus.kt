package com.fenlelia.spain.captaincrunch.core

/**
 * Whether the user lets a vendor run. Anything but Allowed keeps the vendor off.
 */
enum class ConsentStatus {
    Allowed, Denied
}
