/*
 * Enumerates the five profile settings entries; the trailing semicolon closes an empty body.
 */
package com.fenlelia.lantevex.profile.ui.models

enum class Settings {
    MODIFY_USER_DATA,
    CHANGE_PASSWORD,
    VALIDATE_PHONE,
    COMMS_AND_ADS,
    DOWNLOAD_MY_DATA,
    ;
}
