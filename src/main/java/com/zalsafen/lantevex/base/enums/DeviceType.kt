package com.zalsafen.lantevex.base.enums

enum class DeviceType(val value: Int) {
    UNDEFINED(0),
    MOBILE(1),
    TABLET7(2),
    TABLET10(3);

    /**
     * An empty companion still allows extension functions called directly on DeviceType.
     */
    companion object

}
