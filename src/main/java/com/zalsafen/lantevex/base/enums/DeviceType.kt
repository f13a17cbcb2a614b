package com.zalsafen.lantevex.base.enums

enum class DeviceType(val value: Int) {
    UNDEFINED(0),
    MOBILE(1),
    TABLET7(2),
    TABLET10(3);

    companion object {
        /**
         * Whether the device class that the R.integer.DeviceType resource gives is one of the
         * tablets (7 or 10 inch).
         */
        fun isTabletDevice(value: Int): Boolean = value == TABLET7.value || value == TABLET10.value
    }

}
